// Stand-in for `CipherState`, a cipher-state holder of the obfuscator's string-decoding runtime, which is not
// in the tree: plain fields for the decoders to fill; its mixing function (if any) fails with a clear
// message, so a path that needs a hidden string stops there (see README, "Hidden strings").
package app.tango.core;

final class CipherState {
    int index;
    int shift;
    int current;
    int position;
    int left;
    int right;
    int key;
    char output;

    static int mix(int word) {
        throw HiddenStrings.unavailable("CipherState.mix");
    }
}
