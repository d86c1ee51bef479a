// Stand-in for `IntCell`, a cipher-state holder of the obfuscator's string-decoding runtime, which is
// not in the tree: a plain field for the decoder to fill (see README, "Hidden strings").
package app.tango.core;

final class IntCell {
    int value;
}
