// Stand-in for `InvokeBridge`, the protection library's key-stream setup for its payload cipher, which is
// not in the tree. It computes nothing: each call fails with a clear message. SensorCipher, its only
// user, stops earlier at its hidden key (see README, "Hidden strings").
package app.tango.core;

final class InvokeBridge {
    private InvokeBridge() {}

    static Object invoke(int noise1, int noise2, int noise3, int code, int noise4, Object[] args, int codeOffset) {
        throw new IllegalStateException("InvokeBridge: the payload cipher is not in the tree");
    }
}
