package app.tango.core;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Encodes a ResponseData into a positional JSONArray and maps menu selections to their label
 * strings. Every path runs through dispatch, which derives a selector from its integer arguments
 * and runs one of three bodies: the array encoding, the selection mapping, or the single label
 * read. The public wrappers transformAll and labelFor call private helpers that pack their
 * argument into an Object[] and call dispatch with a fixed constant pair. The mapping body hands
 * each element back to labelFor, so one encode can re-enter dispatch many times. The static
 * counters phase and stride are read and rewritten on every path, each new value reduced modulo
 * 128.
 */
public final class ResponseEncoder {
    /**
     * Counter shared by all dispatch bodies; each body derives stride from it on entry and writes
     * a new phase on exit.
     */
    private static int phase;
    private static int stride = 1;

    /**
     * Packs the selection into a one-element array for dispatch; the constant pair passed as i3
     * and mode decides which body runs, and the result is cast to String, matching what labelOf
     * returns.
     */
    private static String selectionLabel(LabeledItem selected) {
        Object[] args = {selected};
        int k1 = EncoderKeys.Source.pid();
        // The two keys are fetched in this order but passed swapped, k2 as i4 and k1 as i5.
        int k2 = EncoderKeys.Source.pid();
        return (String) dispatch(EncoderKeys.Source.pid(), EncoderKeys.Source.pid(), 1404381267, k2, k1, args, -1404381267);
    }

    /**
     * Reads args[0] as a LabeledItem and returns its label field, updating both counters on the
     * way.
     */
    private static Object labelOf(Object[] args) {
        LabeledSource selection = (LabeledItem) args[0];
        int i = phase;
        // i2 is i XOR 113 written with and/or/not; adding twice the shared bits gives i4 = i +
        // 113, so for phase 0 stride becomes 113 and parity 1.
        int i2 = (i & ~113) | (~i & 113);
        int i3 = (i & 113) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        int i5 = i4 % 128;
        stride = i5;
        int parity = i4 % 2;
        // The label is read before the parity branch, so a null selection fails here first.
        String text = selection.label;
        if (parity == 0) {
            throw null;
        }
        int i6 = i5 & 33;
        // The masked terms reduce to stride + 33; from stride 113 this is 146, and 146 % 128 gives
        // phase 18.
        phase = (((i5 | 33) & (~i6)) - ~(-(-(i6 << 1))) - 1) % 128;
        return text;
    }

    /**
     * Same packing pattern as selectionLabel, with a different constant pair and a cast of the
     * result to Iterable.
     */
    private static Iterable transformIterable(Iterable iterable) {
        Object[] args = {iterable};
        int k1 = EncoderKeys.Source.pid();
        int k2 = EncoderKeys.Source.pid();
        return (Iterable) dispatch(EncoderKeys.Source.pid(), EncoderKeys.Source.pid(), 935238869, k2, k1, args, -935238867);
    }

    /**
     * Wraps the given Iterable with Sequences.wrap so that elements are mapped through labelFor.
     */
    private static Object mapSelections(Object[] args) {
        Iterable selections = (Iterable) args[0];
        int i = phase;
        // (i & 24) + (i | 24) equals i + 24, so stride becomes (phase + 23) % 128.
        stride = ((i & 24) + (i | 24) - 1) % 128;
        // Each element handed to the mapper is cast to LabeledItem, so any other element type
        // fails with ClassCastException when it is mapped.
        Iterable mapped = MappedIterable.wrap(given -> labelFor((LabeledItem) given), selections);
        int i2 = stride;
        // i3 is stride + 13, and its remainder modulo 128 becomes the new phase.
        int i3 = (i2 & 13) + (i2 | 13);
        phase = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return mapped;
    }

    /**
     * Public entry used as the mapper for ResponseData selections in the encoding body.
     */
    public static Iterable transformAll(Iterable iterable) {
        return transformIterable(iterable);
    }

    /**
     * Public entry that goes through dispatch for one selection's label.
     */
    public static String labelFor(LabeledItem selection) {
        return ResponseEncoder.selectionLabel(selection);
    }

    // Mixes the key arguments into a selector: 1 encodes a ResponseData as a JSON array,
    // 2 maps selections to their labels, anything else reads one selection's label.
    public static Object dispatch(int i, int i2, int i3, int i4, int i5, Object[] argsRaw, int mode) {
        // x, y and z are bitwise mixes of i3, i5 and mode; base and square fold in all five key
        // values, and the selector is a polynomial over them in wrapping int arithmetic. Only
        // results 1 and 2 are special, and any other value falls through to labelOf, so callers
        // must pass a matching constant pair.
        int notI5 = ~i5;
        int mask = ~i3 | notI5;
        int x = ~(i3 | i5) | ~(mask | mode);
        int y = notI5 | i3;
        int z = mode | ~mask;
        int base = mode + i3 + i4 + -1587644119 * i + 1302866265 * i2;
        int square = base * base;
        int first = mode * -855313886 - 1253577507 + i3 * -855313886 + x * -13 + y * 13 + z * 13 + -855313873 * i4
                + -1467678585 * i + 593082711 * i2 + square * 74579968;
        int selector = mode * -1579585154 + 1163788288 + -1579585154 * i3 + -914001539 * x + y * 914001539 + 914001539 * z
                + -665583616 * i4 + 1500774400 * i + -1456209920 * i2 + -2144468992 * square + first * first * -1668153344;
        if (selector != 1) {
            if (selector != 2) {
                return labelOf(argsRaw);
            }
            return mapSelections(argsRaw);
        }
        // Each array holds a builder and the value to append; the chain threads one builder
        // through them in turn.
        Object[] buildArgs = new Object[1];
        Object[] putPayloadArgs = new Object[2];
        Object[] putKindArgs = new Object[2];
        Object[] putFourthTextArgs = new Object[2];
        Object[] putSecondLongArgs = new Object[2];
        Object[] putFirstLongArgs = new Object[2];
        Object[] putThirdTextArgs = new Object[2];
        Object[] putNumberArgs = new Object[2];
        Object[] putEntriesArgs = new Object[2];
        Object[] entriesArgs = new Object[1];
        Object[] putSecondTextArgs = new Object[2];
        Object[] putTagArgs = new Object[2];
        Object[] putFirstTextArgs = new Object[2];
        Object[] putSelectionsArgs = new Object[2];
        Object[] selectionsBuildArgs = new Object[1];
        Object[] selectionsPutArgs = new Object[2];
        Object[] selectionArgs = new Object[2];
        Object[] flagArgs = new Object[2];
        Object[] payloadArgs = new Object[2];
        // argsRaw[0] must be a ResponseData, or the cast throws.
        ResponseData request = (ResponseData) argsRaw[0];
        int current = phase;
        // The expression reduces to stride = (phase + 117) % 128; for phase 0 this gives 117.
        int i6 = (current ^ 117 | current & 117) << 1;
        int i7 = -(~current & 117 | current & ~117);
        stride = ((i6 & i7) + (i7 | i6)) % 128;
        payloadArgs[0] = request.payload;
        // The payload is wrapped in a Maybe mapped to JSON here, but it is only unwrapped with
        // orNull at the end of the chain, so an absent payload goes into the array as null.
        payloadArgs[1] = (CollectionMapper) given -> PayloadJson.toJson((ResponseEnvelope) given);
        int k1 = MaybeKeys.pid();
        int k2 = MaybeKeys.pid();
        int k3 = MaybeKeys.pid();
        Label payload = (Label) Label.dispatch(1942207406, k1, k2, MaybeKeys.pid(), k3, payloadArgs, -1942207405);
        Object[] newFlagsBuilderArgs = new Object[0];
        int k4 = JsonKeys.pid();
        int k5 = JsonKeys.pid();
        int k6 = JsonKeys.pid();
        // The outer builder starts empty; every later append lands on it in call order.
        flagArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, k5, JsonKeys.pid(), k4, k6, newFlagsBuilderArgs, 1102729990);
        Object[] newFlagSetArgs = new Object[0];
        int k7 = FlagKeys.pid();
        int k8 = FlagKeys.pid();
        // Packs five boolean fields into one flag value through a FlagSet builder and keeps its
        // value as the first appended element.
        flagArgs[1] = ((FlagSet.Builder) FlagSet.dispatch(FlagKeys.pid(), 393172536, -393172536, FlagKeys.pid(), k7, k8, newFlagSetArgs))
                .set(1, request.bit1).set(4, request.bit4).set(8, request.bit8).set(16, request.bit16).set(64, request.bit64).build().value;
        int k9 = JsonKeys.pid();
        int k10 = JsonKeys.pid();
        int k11 = JsonKeys.pid();
        JsonArrayBuilder flagsBuilder = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, k10, JsonKeys.pid(), k9, k11, flagArgs, -1343225172);
        Object[] newSelectionsBuilderArgs = new Object[0];
        int k12 = JsonKeys.pid();
        int k13 = JsonKeys.pid();
        int k14 = JsonKeys.pid();
        // A second, separate builder collects only the selection labels so they can be appended as
        // one nested array.
        JsonArrayBuilder selectionsBuilder = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, k13, JsonKeys.pid(), k12, k14, newSelectionsBuilderArgs, 1102729990);
        selectionArgs[0] = request.selections;
        selectionArgs[1] = (CollectionMapper) given -> transformAll((Iterable) given);
        selectionsPutArgs[0] = selectionsBuilder;
        int k15 = MaybeKeys.pid();
        int k16 = MaybeKeys.pid();
        int k17 = MaybeKeys.pid();
        // An absent selections Maybe falls back to Collections.EMPTY_SET, so the nested array is
        // still built from an empty Iterable.
        selectionsPutArgs[1] = (Iterable) ((Label) Label.dispatch(1942207406, k15, k16, MaybeKeys.pid(), k17, selectionArgs, -1942207405)).orElse(Collections.EMPTY_SET);
        int k18 = JsonKeys.pid();
        int k19 = JsonKeys.pid();
        int k20 = JsonKeys.pid();
        selectionsBuildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1560219733, k19, JsonKeys.pid(), k18, k20, selectionsPutArgs, -1560219733);
        putSelectionsArgs[0] = flagsBuilder;
        int k21 = JsonKeys.pid();
        int k22 = JsonKeys.pid();
        int k23 = JsonKeys.pid();
        // The nested builder is turned into a JSONArray with the same constants as the final
        // build, then appended to the outer builder.
        putSelectionsArgs[1] = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, k22, JsonKeys.pid(), k21, k23, selectionsBuildArgs, 1904313853);
        int k24 = JsonKeys.pid();
        int k25 = JsonKeys.pid();
        int k26 = JsonKeys.pid();
        putFirstTextArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(876936124, k25, JsonKeys.pid(), k24, k26, putSelectionsArgs, -876936121);
        // Optional text and number fields are unwrapped with orNull, so an absent value is passed
        // as null to the put call.
        putFirstTextArgs[1] = (String) request.firstText.getOrNull();
        int k27 = JsonKeys.pid();
        int k28 = JsonKeys.pid();
        int k29 = JsonKeys.pid();
        putTagArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, k28, JsonKeys.pid(), k27, k29, putFirstTextArgs, 1873590313);
        putTagArgs[1] = request.tag;
        int k30 = JsonKeys.pid();
        int k31 = JsonKeys.pid();
        int k32 = JsonKeys.pid();
        putSecondTextArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, k31, JsonKeys.pid(), k30, k32, putTagArgs, -1343225172);
        putSecondTextArgs[1] = (String) request.secondText.getOrNull();
        int k33 = JsonKeys.pid();
        int k34 = JsonKeys.pid();
        int k35 = JsonKeys.pid();
        JsonArrayBuilder textBuilder = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, k34, JsonKeys.pid(), k33, k35, putSecondTextArgs, 1873590313);
        entriesArgs[0] = request.entries;
        putEntriesArgs[0] = textBuilder;
        int k36 = ArrayKeys.pid();
        // Entries are turned into their own JSONArray by JsonArrays.dispatch before being
        // appended.
        putEntriesArgs[1] = (JSONArray) JsonArrays.dispatch(-1157880578, ArrayKeys.pid(), ArrayKeys.pid(), 1157880579, entriesArgs, k36, ArrayKeys.pid());
        int k37 = JsonKeys.pid();
        int k38 = JsonKeys.pid();
        int k39 = JsonKeys.pid();
        putNumberArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(876936124, k38, JsonKeys.pid(), k37, k39, putEntriesArgs, -876936121);
        putNumberArgs[1] = (Integer) request.number.getOrNull();
        int k40 = JsonKeys.pid();
        int k41 = JsonKeys.pid();
        int k42 = JsonKeys.pid();
        putThirdTextArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(1343225177, k41, JsonKeys.pid(), k40, k42, putNumberArgs, -1343225172);
        putThirdTextArgs[1] = (String) request.thirdText.getOrNull();
        int k43 = JsonKeys.pid();
        int k44 = JsonKeys.pid();
        int k45 = JsonKeys.pid();
        putFirstLongArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, k44, JsonKeys.pid(), k43, k45, putThirdTextArgs, 1873590313);
        putFirstLongArgs[1] = (Long) request.firstLong.getOrNull();
        int k46 = JsonKeys.pid();
        int k47 = JsonKeys.pid();
        int k48 = JsonKeys.pid();
        putSecondLongArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-165779907, k47, JsonKeys.pid(), k46, k48, putFirstLongArgs, 165779908);
        putSecondLongArgs[1] = (Long) request.secondLong.getOrNull();
        int k49 = JsonKeys.pid();
        int k50 = JsonKeys.pid();
        int k51 = JsonKeys.pid();
        putFourthTextArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-165779907, k50, JsonKeys.pid(), k49, k51, putSecondLongArgs, 165779908);
        putFourthTextArgs[1] = (String) request.fourthText.getOrNull();
        int k52 = JsonKeys.pid();
        int k53 = JsonKeys.pid();
        int k54 = JsonKeys.pid();
        putKindArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, k53, JsonKeys.pid(), k52, k54, putFourthTextArgs, 1873590313);
        // kind is written as its toString(), so a null kind throws NullPointerException here.
        putKindArgs[1] = request.kind.toString();
        int k55 = JsonKeys.pid();
        int k56 = JsonKeys.pid();
        int k57 = JsonKeys.pid();
        putPayloadArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1873590309, k56, JsonKeys.pid(), k55, k57, putKindArgs, 1873590313);
        putPayloadArgs[1] = (JSONObject) payload.getOrNull();
        int k58 = JsonKeys.pid();
        int k59 = JsonKeys.pid();
        int k60 = JsonKeys.pid();
        // Field positions follow this call order: flags, selections, first text, tag, second text,
        // entries, number, third text, first long, second long, fourth text, kind, payload;
        // reordering the chain moves fields to other indices.
        buildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-982632733, k59, JsonKeys.pid(), k58, k60, putPayloadArgs, 982632741);
        int k61 = JsonKeys.pid();
        int k62 = JsonKeys.pid();
        int k63 = JsonKeys.pid();
        JSONArray array = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, k62, JsonKeys.pid(), k61, k63, buildArgs, 1904313853);
        int last = stride;
        int i8 = last & 53;
        int i9 = -(-(last ^ 53 | i8));
        // The masks reduce to stride + 53, so from stride 117 phase becomes 170 % 128 = 42.
        phase = ((i8 ^ i9) + ((i9 & i8) << 1)) % 128;
        return array;
    }
}
