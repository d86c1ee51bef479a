/*
 * The values ResponseEncoder writes into its positional JSON array: five flag bits, the selected
 * items, optional texts and numbers, entries, a kind and an optional response payload.
 */
package app.tango.core;

/**
 * All seventeen fields are final and copied straight from the constructor; entries holds the
 * caller's Iterable itself, not a snapshot of its elements.
 */
public final class ResponseData {
    public final boolean bit1;
    public final boolean bit4;
    public final boolean bit8;
    public final boolean bit16;
    public final boolean bit64;
    public final Label selections;
    public final Label firstText;
    /**
     * The only boxed number here, so it may be null; number, firstLong and secondLong are carried
     * as Label instead.
     */
    public final Integer tag;
    public final Label secondText;
    public final Iterable entries;
    public final Label number;
    public final Label thirdText;
    public final Label firstLong;
    public final Label secondLong;
    public final Label fourthText;
    /**
     * Typed Object, so the compiler accepts any value for kind.
     */
    public final Object kind;
    public final Label payload;

    /**
     * No argument is checked; the parameters follow field order, and with five booleans and long
     * runs of Labels side by side, a swapped pair still compiles.
     */
    public ResponseData(boolean bit1, boolean bit4, boolean bit8, boolean bit16, boolean bit64, Label selections,
            Label firstText, Integer tag, Label secondText, Iterable entries, Label number, Label thirdText,
            Label firstLong, Label secondLong, Label fourthText, Object kind, Label payload) {
        this.bit1 = bit1;
        this.bit4 = bit4;
        this.bit8 = bit8;
        this.bit16 = bit16;
        this.bit64 = bit64;
        this.selections = selections;
        this.firstText = firstText;
        this.tag = tag;
        this.secondText = secondText;
        this.entries = entries;
        this.number = number;
        this.thirdText = thirdText;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.fourthText = fourthText;
        this.kind = kind;
        this.payload = payload;
    }
}
