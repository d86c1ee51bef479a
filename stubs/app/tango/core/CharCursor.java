// Stand-in for `CharCursor`, a cipher-state holder of the obfuscator's string-decoding runtime, which is not
// in the tree: plain fields for the decoders to fill (see README, "Hidden strings").
package app.tango.core;

final class CharCursor {
    int index;
}
