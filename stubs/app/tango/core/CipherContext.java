// Stand-in for `CipherContext`, a cipher-state holder of the obfuscator's string-decoding runtime, which is not
// in the tree: plain fields for the decoders to fill (see README, "Hidden strings").
package app.tango.core;

final class CipherContext {
    int index;
    int first;
    int second;
    int firstRow;
    int secondRow;
    int firstColumn;
    int secondColumn;
}
