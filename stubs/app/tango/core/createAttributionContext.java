// Stand-in for `createAttributionContext`, a cipher-state holder of the obfuscator's string-decoding runtime,
// which is not in the tree: plain fields for the decoders to fill; its transform fails with a clear
// message, so a path that needs a hidden string stops there (see README, "Hidden strings").
package app.tango.core;

final class createAttributionContext {
    int Protection;
    int isInProtectionProcess;

    static char[] transform(long seed, char[] input, int key) {
        throw HiddenStrings.unavailable("createAttributionContext.transform");
    }
}
