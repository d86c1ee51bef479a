// Shared failure of the stand-ins for the obfuscator's string-decoding runtime (not in the tree):
// a path that needs a hidden string stops with this message (see README, "Hidden strings").
package app.tango.core;

final class HiddenStrings {
    private HiddenStrings() {}

    static IllegalStateException unavailable(String where) {
        return new IllegalStateException("hidden string: " + where
                + " needs the obfuscator's decoding runtime, which is not in the tree");
    }
}
