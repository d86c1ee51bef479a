// Stand-in for `CipherEngine`, the protection library's payload cipher (key setup, encrypting a range,
// finishing), which is not in the tree. It encrypts nothing: each call fails with a clear message.
// SensorCipher, its only user, stops earlier at its hidden key (see README, "Hidden strings").
package app.tango.core;

final class CipherEngine {
    static Object invoke(int noise1, int noise2, int noise3, Object[] args, int code, int codeOffset, int noise4) {
        throw new IllegalStateException("CipherEngine: the payload cipher is not in the tree");
    }
}
