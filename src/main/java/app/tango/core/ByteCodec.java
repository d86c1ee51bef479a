/*
 * Turns a request and its connection data into one byte array, along with helpers that turn
 * strings, numbers, labels, identities and cache keys into bytes in Encodings.utf8. Every
 * helper is reached through dispatch, which takes an argument array, a fixed pair of codes and
 * four ConnectionKey.salt() values, and switches on an arithmetic mix of them; the small private
 * wrappers exist only to build those calls. The main path runs from apply to encodeRequest to
 * serializeRecord, which builds sixteen byte parts, takes a header integer from deriveValue and
 * packs the parts with ByteSupport.dispatch. All methods read and rewrite the static flowState and
 * flowCounter, so the branch each call takes depends on the calls made before it.
 */
package app.tango.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ByteCodec implements BinaryFunction {
    // Parity state stepped on every call; some parities lead to the failing branches below.
    private static int flowCounter;
    /**
     * Starts at 1. Every update below reduces its result with % 128, so flowState and flowCounter
     * stay between -127 and 127, and only their low bit picks a branch.
     */
    private static int flowState = 1;
    /**
     * Read once, by the static initializer.
     */
    private static int flowSeed = 1;
    /**
     * The one shared codec, handed out by sharedInstance. It is created during class
     * initialization, after the int fields above it have been assigned.
     */
    private static final ByteCodec INSTANCE = new ByteCodec();
    /**
     * Shared zero-length fallback. Every absent optional field in serializeRecord contributes this
     * same array instance.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Set only by the static initializer.
     */
    private static int flowOffset;

    static {
        int seed = ByteCodec.flowSeed;
        // (seed | 0x1a) * 2 - (seed ^ 0x1a) equals seed + 0x1a, so this is seed + 25. With
        // flowSeed 1 it works out as 54 - 27 - 1 = 26.
        flowOffset = (((seed | 0x1a) << 1) - (seed ^ 0x1a) - 1) % 128;
    }

    // Folds the key bytes together with the record and query flags into one integer.
    private static Object deriveValue(Object[] args) {
        // Filler for factor slots 4, 8, 9 and 11, which take no record or query field and always
        // contribute -1.
        Integer placeholder = -1;
        // Stays 0 when query.valid is true but the parity test further down comes out even.
        int validSign = 0;
        Object[] weightArgs = new Object[2];
        Object[] sourceArgs = new Object[1];
        Object[] expandArgs = new Object[2];
        Object[] iterArgs = new Object[1];
        Object[] bytesArgs = new Object[1];
        // The argument order is key bytes, RecordValue, QueryKey, which is the order
        // serializeRecord builds in deriveArgs.
        byte[] key = (byte[]) args[0];
        PayloadSpec value = (PayloadSpec) args[1];
        QueryKey query = (QueryKey) args[2];
        int state = ByteCodec.flowState;
        int mix1 = state & 0x1d;
        int mix2 = (state | 0x1d) & ~mix1;
        int mix3 = mix1 << 1;
        // mix2 is state ^ 0x1d and mix3 is twice state & 0x1d, and their sum equals state + 29. So
        // flowCounter becomes (flowState + 29) % 128; for flowState 1 that is 30.
        ByteCodec.flowCounter = ((mix2 & mix3) + (mix2 | mix3)) % 128;
        // key must hold at least one byte, or key[0] throws. The lead byte is widened with its
        // sign before >>> 4, so 0x35 gives high 3 and low 5, while -1 gives high 0x0FFFFFFF and
        // low 15.
        byte lead = key[0];
        bytesArgs[0] = key;
        int high = lead >>> 4;
        int low = lead & 0xf;
        int stamp = IteratorSupport.salt();
        int stamp1 = IteratorSupport.salt();
        int stamp2 = IteratorSupport.salt();
        // The key bytes go to ByteSupport.dispatch as a one-element argument array, and the
        // Iterable it returns is iterated next.
        iterArgs[0] = (Iterable) ByteSupport.dispatch(stamp, IteratorSupport.salt(), 799819798, stamp1, stamp2, bytesArgs, -799819792);
        int pairSalt = PairKey.salt();
        int pairSalt1 = PairKey.salt();
        int pairSalt2 = PairKey.salt();
        Iterator iterator = (Iterator) IterableSupport.dispatch(PairKey.salt(), 521572933, iterArgs, -521572930, pairSalt, pairSalt2, pairSalt1);
        expandArgs[0] = iterator;
        // The first element is consumed and dropped, so only the elements after it are expanded
        // below.
        iterator.next();
        // Each remaining element is turned into an iterator by byteToIterator, and the results are
        // flattened into one sequence.
        expandArgs[1] = (CollectionMapper) item -> byteToIterator((Byte) item);
        int pairSalt3 = PairKey.salt();
        int pairSalt4 = PairKey.salt();
        int pairSalt5 = PairKey.salt();
        sourceArgs[0] = IteratorFlattener.flatten((Iterator) MappingIterator.dispatch(1334659426, PairKey.salt(), pairSalt3, pairSalt4, pairSalt5, -1334659423, expandArgs));
        int nameSalt = NamedValue.nextId();
        int nameSalt1 = NamedValue.nextId();
        weightArgs[0] = (Iterator) IteratorSupport.dispatch(NamedValue.nextId(), nameSalt1, 2117472094, -2117472092, sourceArgs, nameSalt, NamedValue.nextId());
        // Each PairKey from that sequence is combined with the nibbles high and low through
        // multiplyPairs, which gives the weights that are zipped with the factors below.
        weightArgs[1] = (CollectionMapper) item -> multiplyPairs(high, low, (PairKey) item);
        int pairSalt6 = PairKey.salt();
        int pairSalt7 = PairKey.salt();
        int pairSalt8 = PairKey.salt();
        Iterator weights = (Iterator) MappingIterator.dispatch(1334659426, PairKey.salt(), pairSalt6, pairSalt7, pairSalt8, -1334659423, weightArgs);
        Integer width = value.width;
        Integer height = value.height;
        int enabledSign;
        // Boolean fields become factors of +1 or -1. Each branch also moves the shared state: here
        // flowState becomes (flowCounter + 17) % 128.
        if (value.enabled) {
            ByteCodec.flowState = (ByteCodec.flowCounter + 17) % 128;
            enabledSign = 1;
        } else {
            int state1 = ByteCodec.flowState;
            int mix7 = state1 & 0xf;
            int mix8 = -(-(state1 ^ 0xf | mix7));
            // mix8 simplifies to state1 | 0xf, so the sum is (state1 & 15) + (state1 | 15), which
            // equals flowState + 15.
            ByteCodec.flowCounter = ((mix7 ^ mix8) + ((mix8 & mix7) << 1)) % 128;
            enabledSign = -1;
        }
        Integer enabled = enabledSign;
        int secureSign;
        // When secure is true, flowCounter becomes flowState + 121 (mod 128), and the factor is 1
        // when that is even and 0 when it is odd. For example, flowState 1 gives 122, so the
        // factor is 1; flowState 2 gives 123, so the factor is 0. When secure is false the factor
        // is -1.
        if (query.secure) {
            int state1 = ByteCodec.flowState;
            int mix8 = state1 | 0x79;
            int mix9 = mix8 << 1;
            int mix10 = -(~(state1 & 0x79) & mix8);
            int mix11 = ((mix9 | mix10) << 1) - (mix10 ^ mix9);
            ByteCodec.flowCounter = mix11 % 128;
            secureSign = mix11 % 2 != 0 ? 0 : 1;
        } else {
            int state1 = ByteCodec.flowState;
            int mix8 = state1 & 0x49;
            int mix9 = state1 ^ 0x49 | mix8;
            // This reduces to flowCounter = (flowState + 73) % 128.
            ByteCodec.flowCounter = ((mix8 ^ mix9) + ((mix9 & mix8) << 1)) % 128;
            secureSign = -1;
        }
        Integer secure = secureSign;
        // When valid is true, flowState becomes flowCounter + 21 and the factor is 1 only if that
        // is odd; otherwise it stays 0. When valid is false, flowState becomes flowCounter + 121
        // and the factor is -1.
        if (query.valid) {
            int counter = ByteCodec.flowCounter;
            int mix8 = counter & 0x15;
            int mix9 = (counter | 0x15) & ~mix8;
            int mix10 = mix8 << 1;
            int mix11 = (mix9 & mix10) + (mix9 | mix10);
            ByteCodec.flowState = mix11 % 128;
            if (mix11 % 2 != 0) {
                validSign = 1;
            }
        } else {
            int counter = ByteCodec.flowCounter;
            ByteCodec.flowState = ((counter ^ 0x7a) + ((counter & 0x7a) << 1) - 1) % 128;
            validSign = -1;
        }
        Integer valid = validSign;
        int visibleSign;
        if (value.visible) {
            // When visible is true, flowCounter becomes flowState + 105 and then flowState becomes
            // that value + 33. When it is false, the other branch sets flowCounter to flowState +
            // 7.
            int mix9 = (ByteCodec.flowState + 105) % 128;
            ByteCodec.flowCounter = mix9;
            int mix10 = mix9 & 0x21;
            ByteCodec.flowState = (mix10 - ~(mix9 ^ 0x21 | mix10) - 1) % 128;
            visibleSign = 1;
        } else {
            int state1 = ByteCodec.flowState;
            int mix9 = state1 & 7;
            int mix10 = (state1 | 7) & ~mix9;
            int mix11 = mix9 << 1;
            ByteCodec.flowCounter = ((mix10 & mix11) + (mix10 | mix11)) % 128;
            visibleSign = -1;
        }
        Integer visible = visibleSign;
        int activeSign;
        if (value.active) {
            int counter = ByteCodec.flowCounter;
            // When active is true, flowState becomes flowCounter + 111 and flowCounter becomes
            // that value + 99. When it is false, flowCounter becomes flowState + 79.
            int mix10 = ((counter ^ 0x6f) + ((counter & 0x6f) << 1)) % 128;
            ByteCodec.flowState = mix10;
            ByteCodec.flowCounter = ((mix10 ^ 0x64) + ((mix10 & 0x64) << 1) - 1) % 128;
            activeSign = 1;
        } else {
            int state1 = ByteCodec.flowState;
            int mix10 = (state1 ^ 0x4f | state1 & 0x4f) << 1;
            int mix11 = -(~state1 & 0x4f | state1 & ~0x4f);
            ByteCodec.flowCounter = ((mix10 ^ mix11) + ((mix11 & mix10) << 1)) % 128;
            activeSign = -1;
        }
        Integer active = activeSign;
        int queryEnabledSign;
        if (query.enabled) {
            int counter = ByteCodec.flowCounter;
            // mix11 is counter ^ 0x3b and mix12 is twice counter & 0x3b, so flowState becomes
            // flowCounter + 59. The next step is equivalent to adding 1, so flowCounter ends as
            // flowState + 1.
            int mix11 = counter & ~0x3b | ~counter & 0x3b;
            int mix12 = (counter & 0x3b) << 1;
            int mix13 = ((mix11 & mix12) + (mix12 | mix11)) % 128;
            ByteCodec.flowState = mix13;
            int mix14 = mix13 & 1;
            ByteCodec.flowCounter = ((~mix14 & (mix13 | 1)) - ~-(-(mix14 << 1)) - 1) % 128;
            queryEnabledSign = 1;
        } else {
            int counter = ByteCodec.flowCounter;
            int mix11 = counter & 0x59;
            // (counter & 0x59) + (counter | 0x59) equals counter + 89, which becomes the new
            // flowState.
            ByteCodec.flowState = (mix11 - ~(counter ^ 0x59 | mix11) - 1) % 128;
            queryEnabledSign = -1;
        }
        Integer queryEnabled = queryEnabledSign;
        int strictSign;
        if (query.strict) {
            int counter = ByteCodec.flowCounter;
            // These steps add 11 to flowCounter to give flowState. The false branch below gives
            // flowCounter = flowState + 29.
            int mix12 = counter & ~0xb | 0xb & ~counter;
            int mix13 = -(-((counter & 0xb) << 1));
            ByteCodec.flowState = ((mix12 & mix13) + (mix13 | mix12)) % 128;
            strictSign = 1;
        } else {
            int state1 = ByteCodec.flowState;
            int mix12 = state1 ^ 0x1d;
            ByteCodec.flowCounter = (((state1 & 0x1d | mix12) << 1) - mix12) % 128;
            strictSign = -1;
        }
        Object[] zipArgs = new Object[2];
        // The factor slots are fixed: width, height, the four record and query flags, the
        // placeholders, port and so on. The zip pairs factors[i] with the i-th weight, so
        // reordering this array changes the result.
        Integer[] factors = new Integer[14];
        Integer strict = strictSign;
        Integer port = query.port;
        factors[0] = width;
        factors[1] = height;
        factors[2] = enabled;
        factors[3] = secure;
        factors[4] = placeholder;
        factors[5] = valid;
        factors[6] = visible;
        factors[7] = active;
        factors[8] = placeholder;
        factors[9] = placeholder;
        factors[10] = queryEnabled;
        factors[11] = placeholder;
        factors[12] = strict;
        factors[13] = port;
        zipArgs[0] = weights;
        zipArgs[1] = Arrays.asList(factors).iterator();
        int identitySalt = AppIdentity.startupTime();
        int identitySalt1 = AppIdentity.startupTime();
        // The fold seeds the total with 2015653483 and passes each zipped PairKey with the running
        // Integer to multiplyInteger. The result is unboxed with intValue, so a null total at the
        // end would throw.
        int intValue = ((Integer) ReduceSupport.fold((Iterator) ZipIterator.dispatch(identitySalt, 32662933, zipArgs, AppIdentity.startupTime(), identitySalt1, -32662932, AppIdentity.startupTime()),
                2015653483, (total, item) -> multiplyInteger((Integer) total, (PairKey) item))).intValue();
        // Two salt values are mixed with fixed constants and then compared. intValue is returned
        // only when mix35 is greater than the right-hand expression.
        int salt = ConnectionKey.salt();
        int mix12 = 0x48fa9c9d & salt;
        int mix13 = ~mix12 & (0x48fa9c9d | salt);
        int mix14 = ~salt;
        int mix15 = mix12 & mix13 | mix13 ^ mix12;
        int mix16 = mix15 & 0x2b285e25;
        int mix17 = (mix15 | 0x2b285e25) & ~mix16;
        int mix18 = (mix17 & mix16 | mix17 ^ mix16) * -676;
        int mix19 = 0xca306963 & mix18;
        int mix20 = mix19 - ~(mix18 ^ 0xca306963 | mix19) - 1;
        int mix21 = ~(0x48fa9c9d & mix14 | 0x48fa9c9d ^ mix14);
        int mix22 = -~-(-((mix21 & 0x94052142 | 0x94052142 ^ mix21) * 676));
        int mix23 = ((mix20 | mix22) << 1) - (mix22 ^ mix20) - 1;
        int mix24 = ~salt & (mix14 | salt);
        int mix25 = 0x2b285e25 & mix24;
        int mix26 = ~((mix24 | 0x2b285e25) & ~mix25 | mix25);
        int mix27 = mix26 & 0x40d28098 | (~mix26 & 0x40d28098 | 0xbf2d7f67 & mix26);
        int mix28 = ~(salt & 0xdcffbddf | 0xdcffbddf ^ salt);
        int mix29 = mix27 & mix28;
        int mix30 = (mix28 | mix27) & ~mix29;
        int mix31 = -(-((mix30 & mix29 | mix30 ^ mix29) * 676));
        int mix32 = mix23 ^ mix31;
        int mix33 = (mix31 & mix23 | mix32) << 1;
        int mix34 = -mix32;
        int mix35 = (mix33 ^ mix34) + ((mix33 & mix34) << 1);
        int salt1 = ConnectionKey.salt();
        int mix36 = 0x4d6f7eba & salt1;
        int mix37 = ~mix36 & (0x4d6f7eba | salt1);
        int mix38 = (mix36 & mix37 | mix37 ^ mix36) * -859;
        int mix39 = 0x7725b6fa & mix38;
        int mix40 = mix38 ^ 0x7725b6fa | mix39;
        int mix41 = ~salt1;
        int mix42 = ~(0x4d6f7eba | mix41);
        int mix43 = ~(salt1 | 0xb6bd8775);
        int mix44 = mix42 & mix43;
        int mix45 = (mix43 | mix42) & ~mix44;
        int mix46 = 0x962d8774 & mix41;
        int mix47 = (0x962d8774 | mix41) & ~mix46;
        int mix48 = ~(mix47 & mix46 | mix47 ^ mix46);
        int mix49 = 0xdf6ffffe & mix48 | ~mix48 & 0x20900001;
        int mix50 = mix48 & 0x20900001;
        if (mix35 <= (mix39 ^ mix40) + ((mix40 & mix39) << 1) - ~((mix45 & mix44 | mix45 ^ mix44) * 859) - 1
                - ~-~-(-((mix50 & mix49 | mix49 ^ mix50) * 859)) - 2) {
            throw null;
        }
        return intValue;
    }

    private static byte[] encodeElements(Iterable elements) {
        // Wraps the iterable in the one-element argument array that dispatch hands to its target.
        Object[] args = {elements};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        // Four fresh salts fill firstSalt, secondSalt, thirdSalt and fourthSalt in this shuffled
        // order. Each position has its own coefficient in dispatch, so swapping them changes the
        // branch that is chosen.
        return (byte[]) dispatch(args, salt1, 407739168, ConnectionKey.salt(), salt, -407739149, salt2);
    }

    /**
     * Encodes one cache-key part. It is used as the element encoder in dispatch case 2.
     */
    private static byte[] encodeCacheKeyPart(String part) {
        Object[] args = {part};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, 2118770898, ConnectionKey.salt(), salt, -2118770894, salt2);
    }

    /**
     * Takes a boxed Byte in args[0]. It is reached from dispatch case 13.
     */
    private static Object expandByte(Object[] args) {
        Object[] listArgs = new Object[1];
        Number number = (Byte) args[0];
        int counter = ByteCodec.flowCounter;
        int mix = counter & 0x3f;
        // (counter & 63) + (counter | 63) equals counter + 63, which becomes flowState. Only an
        // odd value leads to the path that returns.
        int mix1 = mix + (counter ^ 0x3f | mix);
        flowState = mix1 % 128;
        int parity = mix1 % 2;
        // The byte is unboxed and placed alone in the argument array for ByteSupport.dispatch,
        // which returns a List that is then iterated.
        listArgs[0] = number.byteValue();
        if (parity != 0) {
            int stamp = IteratorSupport.salt();
            int stamp1 = IteratorSupport.salt();
            int stamp2 = IteratorSupport.salt();
            Iterator iterator = ((List) ByteSupport.dispatch(stamp, IteratorSupport.salt(), 766100147, stamp1, stamp2, listArgs, -766100144)).iterator();
            int counter1 = ByteCodec.flowCounter;
            int mix3 = counter1 & 0x1b;
            int mix4 = (counter1 | 0x1b) & ~mix3;
            int mix5 = mix3 << 1;
            // This sum equals flowCounter + 27. The iterator is returned only when the sum is odd.
            int mix6 = (mix4 ^ mix5) + ((mix4 & mix5) << 1);
            flowState = mix6 % 128;
            if (mix6 % 2 == 0) {
                throw null;
            }
            return iterator;
        }
        int stamp = IteratorSupport.salt();
        int stamp1 = IteratorSupport.salt();
        int stamp2 = IteratorSupport.salt();
        ((List) ByteSupport.dispatch(stamp, IteratorSupport.salt(), 766100147, stamp1, stamp2, listArgs, -766100144)).iterator();
        throw null;
    }

    /**
     * Writes the decimal form of a Long, for example 1234 as the bytes of "1234" and -5 as "-5".
     */
    private static Object longBytes(Object[] args) {
        Number number = (Long) args[0];
        int state = ByteCodec.flowState;
        int mix = (state | 0x35) << 1;
        int mix1 = -(~state & 0x35 | state & ~0x35);
        // mix is twice state | 0x35 and mix1 is -(state ^ 0x35), so flowCounter becomes flowState
        // + 53. The even branch is the one that returns normally.
        int mix2 = (mix & mix1) + (mix1 | mix);
        flowCounter = mix2 % 128;
        if (mix2 % 2 != 0) {
            byte[] bytes = Long.toString(number.longValue()).getBytes(Encodings.utf8);
            int trap = 27 / 0;
            return bytes;
        }
        return Long.toString(number.longValue()).getBytes(Encodings.utf8);
    }

    private static Object cacheKeysBytes(Object[] args) {
        Collection cacheKeys = (Collection) args[0];
        // flowState becomes flowCounter + 69, and the bytes are returned only when this sum is
        // odd.
        int mix = flowCounter + 69;
        flowState = mix % 128;
        if (mix % 2 == 0) {
            Object[] joinArgs = {IterableHelper.toList(MappedIterable.wrap(item -> pairToBytes((CacheKey) item), cacheKeys))};
            int stamp = IteratorSupport.salt();
            int stamp1 = IteratorSupport.salt();
            int stamp2 = IteratorSupport.salt();
            byte[] bytes = (byte[]) ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
            int trap = 99 / 0;
            return bytes;
        }
        // Each CacheKey goes through pairToBytes. The mapped list is joined into one array by
        // ByteSupport.dispatch with the same codes used for every join in this class.
        Object[] joinArgs = {IterableHelper.toList(MappedIterable.wrap(item -> pairToBytes((CacheKey) item), cacheKeys))};
        int stamp = IteratorSupport.salt();
        int stamp1 = IteratorSupport.salt();
        int stamp2 = IteratorSupport.salt();
        return (byte[]) ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
    }

    /**
     * Encodes the optional category that serializeRecord stores in part 4.
     */
    private static byte[] encodeCategory(String category) {
        Object[] args = {category};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -1339809879, ConnectionKey.salt(), salt, 1339809889, salt2);
    }

    private static Object encodeRequest(Object[] args) {
        // args holds the codec, the request and the connection, in the order apply builds them.
        // The codec itself is not read.
        ByteCodec codec = (ByteCodec) args[0];
        Object[] recordArgs = new Object[2];
        Object request = args[1];
        Object connection = args[2];
        int state = ByteCodec.flowState;
        int mix = state & 0x45;
        // (state & 0x45) + (state | 0x45) equals flowState + 69, which becomes flowCounter.
        ByteCodec.flowCounter = (mix + (state ^ 0x45 | mix)) % 128;
        // The casts require a StartException request and a ConnectionKey connection, and throw
        // ClassCastException for other types. The array order, request first, is the order
        // serializeRecord reads.
        recordArgs[0] = (StartException) request;
        recordArgs[1] = (ConnectionKey) connection;
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        byte[] bytes = (byte[]) dispatch(recordArgs, salt1, 411244232, ConnectionKey.salt(), salt, -411244217, salt2);
        int counter = ByteCodec.flowCounter;
        int mix1 = (counter | 0x51) << 1;
        int mix2 = -(~counter & 0x51 | counter & ~0x51);
        // This sum equals flowCounter + 81, which becomes flowState. The bytes are returned only
        // when it is odd.
        int mix3 = (mix1 & mix2) + (mix1 | mix2);
        ByteCodec.flowState = mix3 % 128;
        if (mix3 % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Encodes the optional tag that serializeRecord stores in part 3.
     */
    private static byte[] encodeTag(String tag) {
        Object[] args = {tag};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -1384236487, ConnectionKey.salt(), salt, 1384236504, salt2);
    }

    private static Object joinElements(Object[] args) {
        Iterable elements = (Iterable) args[0];
        int state = ByteCodec.flowState;
        int mix = (state ^ 0x27 | state & 0x27) << 1;
        int mix1 = -(~state & 0x27 | state & ~0x27);
        // These steps reduce to flowCounter = flowState + 39. The even branch returns the joined
        // bytes.
        int mix2 = ((mix | mix1) << 1) - (mix1 ^ mix);
        flowCounter = mix2 % 128;
        if (mix2 % 2 == 0) {
            // ElementEncoder maps each element, and ByteSupport.dispatch concatenates the mapped
            // results into one array.
            Object[] joinArgs = {MappedIterable.wrap(new ElementEncoder(), elements)};
            int stamp = IteratorSupport.salt();
            int stamp1 = IteratorSupport.salt();
            int stamp2 = IteratorSupport.salt();
            return (byte[]) ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
        }
        Object[] joinArgs = {MappedIterable.wrap(new ElementEncoder(), elements)};
        int stamp = IteratorSupport.salt();
        int stamp1 = IteratorSupport.salt();
        int stamp2 = IteratorSupport.salt();
        byte[] bytes = (byte[]) ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
        throw null;
    }

    private static Object serializeRecord(Object[] args) {
        Object[] joinArgs = new Object[1];
        byte[][] parts = new byte[16][];
        Object[] headerArgs = new Object[2];
        Object[] deriveArgs = new Object[3];
        // The request is read as a LabeledSource for its label. The connection supplies both
        // record and query.
        LabeledSource source = (StartException) args[0];
        ConnectionKey connection = (ConnectionKey) args[1];
        ConnectionKey.salt();
        ConnectionKey.salt();
        PayloadSpec record = connection.record;
        QueryKey query = connection.query;
        String label = source.label;
        Charset charset = Encodings.utf8;
        // The label bytes are used twice: as the first argument to the header derivation and as
        // the first input to the header part.
        byte[] labelBytes = (byte[]) (deriveArgs[0] = label.getBytes(charset));
        deriveArgs[1] = connection.record;
        deriveArgs[2] = connection.query;
        headerArgs[0] = labelBytes;
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        // The header integer is computed from label bytes, record and query, and must come back as
        // a non-null Integer before it is unboxed.
        headerArgs[1] = ((Integer) dispatch(deriveArgs, salt1, 841495292, ConnectionKey.salt(), salt, -841495286, salt2)).intValue();
        int salt3 = ConnectionKey.salt();
        int salt4 = ConnectionKey.salt();
        int salt5 = ConnectionKey.salt();
        // parts[0] is built from the label bytes and the derived integer, so it is the only part
        // that depends on every record and query flag.
        parts[0] = (byte[]) dispatch(headerArgs, salt4, 1506809953, ConnectionKey.salt(), salt3, -1506809952, salt5);
        // record.name and record.title are required: getBytes on null throws NullPointerException.
        parts[1] = record.label.getBytes(charset);
        Object[] noteArgs = {record.owner, (CollectionMapper) item -> encodeNote((String) item)};
        int checkSalt1 = Checks.salt();
        int checkSalt2 = Checks.salt();
        int checkSalt3 = Checks.salt();
        // The note's Label is passed to the joiner whole, not unwrapped with orElse like the other
        // optional fields.
        Object[] noteJoinArgs = {(Label) Label.dispatch(1942207406, checkSalt1, checkSalt2, Checks.salt(), checkSalt3, noteArgs, -1942207405)};
        int stamp = IteratorSupport.salt();
        int stamp1 = IteratorSupport.salt();
        int stamp2 = IteratorSupport.salt();
        parts[2] = (byte[]) ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, noteJoinArgs, 692809704);
        Object[] tagArgs = {query.tag, (CollectionMapper) item -> encodeTag((String) item)};
        int checkSalt4 = Checks.salt();
        int checkSalt5 = Checks.salt();
        int checkSalt6 = Checks.salt();
        Label tag = (Label) Label.dispatch(1942207406, checkSalt4, checkSalt5, Checks.salt(), checkSalt6, tagArgs, -1942207405);
        byte[] empty = ByteCodec.EMPTY_BYTES;
        // An absent tag contributes EMPTY_BYTES, so every part slot is filled even when a field is
        // missing.
        parts[3] = (byte[]) tag.orElse(empty);
        Object[] categoryArgs = {query.category, (CollectionMapper) item -> encodeCategory((String) item)};
        int checkSalt8 = Checks.salt();
        int checkSalt9 = Checks.salt();
        int checkSalt10 = Checks.salt();
        parts[4] = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt8, checkSalt9, Checks.salt(), checkSalt10, categoryArgs, -1942207405)).orElse(empty);
        parts[5] = record.title.getBytes(charset);
        Object[] elementArgs = {query.elements, (CollectionMapper) item -> encodeElements((Iterable) item)};
        int checkSalt11 = Checks.salt();
        int checkSalt12 = Checks.salt();
        int checkSalt13 = Checks.salt();
        parts[6] = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt11, checkSalt12, Checks.salt(), checkSalt13, elementArgs, -1942207405)).orElse(empty);
        Object[] cacheKeyArgs = {record.parent, (CollectionMapper) item -> encodeCollection((Collection) item)};
        int checkSalt14 = Checks.salt();
        int checkSalt15 = Checks.salt();
        int checkSalt16 = Checks.salt();
        parts[7] = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt14, checkSalt15, Checks.salt(), checkSalt16, cacheKeyArgs, -1942207405)).orElse(empty);
        // Each attribute value is encoded and joined, in the order the map's values() iterates.
        Object[] attributeArgs = {MappedIterable.wrap(item -> encodeAttribute((String) item), record.attributes.values())};
        int stamp3 = IteratorSupport.salt();
        int stamp4 = IteratorSupport.salt();
        int stamp5 = IteratorSupport.salt();
        byte[] attributeBytes = (byte[]) ByteSupport.dispatch(stamp3, IteratorSupport.salt(), -692809700, stamp4, stamp5, attributeArgs, 692809704);
        // query.identities is an array; each AppIdentity is encoded by recordToBytes before the
        // list is joined.
        Object[] identityArgs = {IterableHelper.toList(MappedIterable.of(item -> recordToBytes((AppIdentity) item), query.identities))};
        int stamp6 = IteratorSupport.salt();
        int stamp7 = IteratorSupport.salt();
        int stamp8 = IteratorSupport.salt();
        byte[] identitiesBytes = (byte[]) ByteSupport.dispatch(stamp6, IteratorSupport.salt(), -692809700, stamp7, stamp8, identityArgs, 692809704);
        Object[] limitArgs = {query.limit, (CollectionMapper) item -> integerToBytes((Integer) item)};
        int checkSalt17 = Checks.salt();
        int checkSalt18 = Checks.salt();
        int checkSalt19 = Checks.salt();
        // An optional integer limit is written as its decimal text, or as empty bytes when it is
        // absent.
        byte[] limitBytes = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt17, checkSalt18, Checks.salt(), checkSalt19, limitArgs, -1942207405)).orElse(empty);
        Object[] descriptionArgs = {query.description, (CollectionMapper) item -> encodeDescription((String) item)};
        int checkSalt20 = Checks.salt();
        int checkSalt21 = Checks.salt();
        int checkSalt22 = Checks.salt();
        byte[] descriptionBytes = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt20, checkSalt21, Checks.salt(), checkSalt22, descriptionArgs, -1942207405)).orElse(empty);
        Object[] createdArgs = {query.created, (CollectionMapper) item -> encodeCreated((Long) item)};
        int checkSalt23 = Checks.salt();
        int checkSalt24 = Checks.salt();
        int checkSalt25 = Checks.salt();
        byte[] createdBytes = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt23, checkSalt24, Checks.salt(), checkSalt25, createdArgs, -1942207405)).orElse(empty);
        Object[] updatedArgs = {query.updated, (CollectionMapper) item -> encodeUpdated((Long) item)};
        int checkSalt26 = Checks.salt();
        int checkSalt27 = Checks.salt();
        int checkSalt28 = Checks.salt();
        byte[] updatedBytes = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt26, checkSalt27, Checks.salt(), checkSalt28, updatedArgs, -1942207405)).orElse(empty);
        Object[] sourceArgs = {query.source, (CollectionMapper) item -> encodeSource((String) item)};
        int checkSalt29 = Checks.salt();
        int checkSalt30 = Checks.salt();
        int checkSalt31 = Checks.salt();
        byte[] sourceBytes = (byte[]) ((Label) Label.dispatch(1942207406, checkSalt29, checkSalt30, Checks.salt(), checkSalt31, sourceArgs, -1942207405)).orElse(empty);
        // query.mode must be non-null; its toString text forms the last part.
        byte[] modeBytes = query.mode.toString().getBytes(charset);
        // Parts 8 to 15 are stored only after every encoding above has run. The slot order defines
        // the output layout, so moving a field changes the bytes produced.
        parts[8] = attributeBytes;
        parts[9] = identitiesBytes;
        parts[10] = limitBytes;
        parts[11] = descriptionBytes;
        parts[12] = createdBytes;
        parts[13] = updatedBytes;
        parts[14] = sourceBytes;
        parts[15] = modeBytes;
        joinArgs[0] = parts;
        int stamp9 = IteratorSupport.salt();
        int stamp10 = IteratorSupport.salt();
        int stamp11 = IteratorSupport.salt();
        // All sixteen parts go to ByteSupport.dispatch under a different code pair from the plain
        // joins, producing the packed record.
        byte[] packed = (byte[]) ByteSupport.dispatch(stamp9, IteratorSupport.salt(), 2072535802, stamp10, stamp11, joinArgs, -2072535797);
        int state = ByteCodec.flowState;
        // This reduces to flowCounter = flowState + 9. packed is returned only when that value is
        // even.
        int mix = ((state | 0xa) << 1) - (state ^ 0xa) - 1;
        flowCounter = mix % 128;
        if (mix % 2 != 0) {
            throw null;
        }
        return packed;
    }

    private static Object guardedStringBytes(Object[] args) {
        // The salt-mixing below only decides between two branches that both encode text with
        // Encodings.utf8. Only the second branch returns the bytes.
        String text = (String) args[0];
        int salt = ConnectionKey.salt();
        int mix = ~salt;
        int mix1 = 0x45b96a5e & mix;
        int mix2 = (mix | 0x45b96a5e) & ~mix1;
        int mix3 = mix2 & mix1 | mix2 ^ mix1;
        int mix4 = (mix3 | ~mix3) & ~mix3;
        int mix5 = 0x77a4ac4e & mix4;
        int mix6 = (mix4 | 0x77a4ac4e) & ~mix5;
        int mix7 = 689121135 - ~-(-((mix6 & mix5 | mix6 ^ mix5) * 226));
        int mix8 = 0x885b53b1 & salt;
        int mix9 = (0x885b53b1 | salt) & ~mix8;
        int mix10 = ~salt;
        int mix11 = mix9 & mix8 | mix9 ^ mix8;
        int mix12 = (mix11 | ~mix11) & ~mix11;
        int mix13 = mix12 & 0x45a0284e | 0x45a0284e ^ mix12;
        int mix14 = 0x45b96a5e ^ mix10 | 0x45b96a5e & mix10;
        int mix15 = mix14 & 0x77a4ac4e;
        int mix16 = (0x77a4ac4e | mix14) & ~mix15;
        int mix17 = ~(mix16 & mix15 | mix16 ^ mix15);
        int mix18 = mix13 ^ mix17;
        int mix19 = mix13 & mix17;
        int mix20 = -~((mix19 & mix18 | mix18 ^ mix19) * -113);
        int mix21 = -2 - ~((mix7 ^ mix20) + ((mix20 & mix7) << 1));
        int mix22 = 0x45b96a5e & mix10 | 0xba4695a1 & salt;
        int mix23 = salt & 0x45b96a5e;
        int mix24 = -~-(-(~(mix23 & mix22 | mix22 ^ mix23) * 113));
        int mix25 = (mix21 ^ mix24) + ((mix24 & mix21) << 1) - 1;
        int salt1 = ConnectionKey.salt();
        int mix26 = ~salt1;
        int mix27 = ~salt1 & (mix26 | salt1);
        int mix28 = 0xadfa41b2 & mix27;
        int mix29 = (mix27 | 0xadfa41b2) & ~mix28;
        int mix30 = -~-(-((mix29 & mix28 | mix29 ^ mix28) * -757));
        int mix31 = ((0xae4ea550 | mix30) << 1) - (mix30 ^ 0xae4ea550) - 1;
        int mix32 = 0xfdfe4bf6 & salt1 | 0xfdfe4bf6 ^ salt1;
        int mix33 = ((mix32 | ~mix32) & ~mix32) * 1514;
        int mix34 = ~mix26 & 0x7ccc4be4 | 0x8333b41b & mix26;
        int mix35 = mix26 & 0x7ccc4be4;
        int mix36 = ~(mix34 & mix35 | mix34 ^ mix35);
        int mix37 = mix36 & 0x81320012 | (~mix36 & 0x81320012 | 0x7ecdffed & mix36);
        int mix38 = 0xaffbf5bb & salt1;
        int mix39 = (salt1 | 0xaffbf5bb) & ~mix38;
        int mix40 = mix39 & mix38 | mix39 ^ mix38;
        int mix41 = (mix40 | ~mix40) & ~mix40;
        Charset charset = Encodings.utf8;
        if (mix25 <= ((mix31 ^ mix33 | mix31 & mix33) << 1) - ~-(mix33 & ~mix31 | ~mix33 & mix31) - 1 + (mix41 & mix37 | mix37 ^ mix41) * 757) {
            text.getBytes(charset);
            throw null;
        }
        return text.getBytes(charset);
    }

    /**
     * Boxes one byte for dispatch. deriveValue uses it to expand each key element into an
     * iterator.
     */
    private static Iterator byteToIterator(Byte value) {
        Object[] args = {value};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (Iterator) dispatch(args, salt1, -593852223, ConnectionKey.salt(), salt, 593852236, salt2);
    }

    /**
     * Private route behind selectionToBytes.
     */
    private static byte[] encodeSelection(LabeledItem selection) {
        Object[] args = {selection};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, 1673241557, ConnectionKey.salt(), salt, -1673241534, salt2);
    }

    /**
     * Encodes the optional updated time that serializeRecord stores in part 13.
     */
    private static byte[] encodeUpdated(Long updated) {
        Object[] args = {updated};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -902990538, ConnectionKey.salt(), salt, 902990546, salt2);
    }

    private static byte[] encodeSource(String source) {
        Object[] args = {source};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -1882070490, ConnectionKey.salt(), salt, 1882070506, salt2);
    }

    /**
     * Encodes the record's cacheKeys collection for part 7.
     */
    private static byte[] encodeCollection(Collection collection) {
        Object[] args = {collection};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, 595806906, ConnectionKey.salt(), salt, -595806899, salt2);
    }

    /**
     * Despite the parameter names, deriveValue passes the high and low nibbles of the lead key
     * byte here.
     */
    private static Integer multiplyPairs(int width, int height, PairKey pair) {
        Object[] args = {width, height, pair};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (Integer) dispatch(args, salt1, -223072918, ConnectionKey.salt(), salt, 223072929, salt2);
    }

    // Adds the value, shifted down step by step, into array positions derived from the index.
    private static Object spreadBits(Object[] args) {
        // The array is changed in place and the same array is returned.
        byte[] bytes = (byte[]) args[0];
        int amount = ((Number) args[1]).intValue();
        int state = ByteCodec.flowState;
        // (state & 0x61) + (state | 0x61) equals flowState + 97. An empty array skips the loop
        // entirely.
        ByteCodec.flowCounter = ((state & 0x61) + (state | 0x61)) % 128;
        int index = 0;
        while (index < bytes.length) {
            int counter = ByteCodec.flowCounter;
            // flowState becomes flowCounter + 107. Even selects the masked and shifted value with
            // offset 0; odd selects the unsigned byte plus amount with offset 1. For example, byte
            // -16 with amount 3 gives 240 + 3 = 243.
            int mix1 = ((counter | 0x6b) << 1) - (counter ^ 0x6b);
            ByteCodec.flowState = mix1 % 128;
            int remaining;
            int offset;
            if (mix1 % 2 == 0) {
                remaining = (bytes[index] & 0x456d) >> amount;
                offset = 0;
            } else {
                remaining = (bytes[index] & 0xff) + amount;
                offset = 1;
            }
            counter += 64;
            // -2 - ~counter equals counter - 1, so after the += 64 flowState becomes the earlier
            // flowCounter + 63.
            ByteCodec.flowState = (-2 - ~counter) % 128;
            // One piece is written per pass, and remaining /= 4 guarantees the loop ends. Worked
            // example: 243, then 60, then 15, then 3, then 0 gives four writes.
            while (remaining != 0) {
                int state1 = ByteCodec.flowState;
                int mix4 = (state1 ^ 0x31 | state1 & 0x31) << 1;
                int mix5 = -(~state1 & 0x31 | state1 & ~0x31);
                // This reduces to flowCounter = flowState + 49.
                ByteCodec.flowCounter = ((mix4 ^ mix5) + ((mix5 & mix4) << 1)) % 128;
                int salt = ConnectionKey.salt();
                int mix6 = offset * 70;
                int mix7 = -~(index * -68);
                // mix8 reduces to 70 * offset - 68 * index. The salt terms that follow are added
                // to it, and the total is reduced modulo bytes.length to choose the target slot.
                int mix8 = (mix6 ^ mix7) + ((mix6 & mix7) << 1) - 1;
                int mix9 = ~offset;
                int mix10 = ~index;
                int mix11 = ~index;
                int mix12 = mix11 | index;
                int mix13 = mix10 & mix12;
                int mix14 = mix13 & mix9 | mix9 ^ mix13;
                int mix15 = ~salt & mix14 | ~mix14 & salt;
                int mix16 = mix14 & salt;
                int mix17 = ~(mix16 & mix15 | mix15 ^ mix16);
                int mix18 = offset & index;
                int mix19 = ~mix18 & (offset | index);
                int mix20 = mix19 ^ mix18 | mix18 & mix19;
                int mix21 = mix20 & salt | mix20 ^ salt;
                int mix22 = (~mix21 | mix21) & ~mix21;
                int mix23 = -~((mix22 & mix17 | mix17 ^ mix22) * 69);
                int mix24 = ~(mix9 & mix11 | ~mix9 & index | mix9 & index);
                int mix25 = mix9 & salt;
                int mix26 = ~((mix9 | salt) & ~mix25 | mix25);
                int mix27 = mix24 & mix26;
                int mix28 = (mix24 | mix26) & ~mix27 | mix27;
                int mix29 = salt & index | index ^ salt;
                int mix30 = (mix29 | ~mix29) & ~mix29;
                int mix31 = ~mix30 & mix28 | ~mix28 & mix30;
                int mix32 = mix28 & mix30;
                int mix33 = (mix8 ^ mix23) + ((mix23 & mix8) << 1) - 1 - ~-~-(-((mix32 & mix31 | mix31 ^ mix32) * -69)) - 1;
                int mix34 = ~mix33 + (mix33 << 1);
                int mix35 = mix10 & mix12 | offset;
                int mix36 = ((mix35 | ~mix35) & ~mix35) * 69;
                int target = ((mix34 & mix36) - ~-(-(mix34 | mix36)) - 1) % bytes.length;
                byte current = bytes[target];
                byte piece = (byte) remaining;
                int mix38 = current & piece;
                // (a & b) + (a | b) equals a + b, so the piece is added to the current byte and
                // wraps modulo 256. For example, 100 + 60 becomes 160, stored as -96.
                bytes[target] = (byte) (mix38 - ~(current ^ piece | mix38) - 1);
                // Integer division truncates toward zero, so a negative remaining also reaches 0.
                remaining /= 4;
                int mix39 = offset & ~0x28;
                int mix40 = -(-(offset ^ 0xffffffd7 | mix39));
                int mix41 = (mix39 ^ mix40) + ((mix39 & mix40) << 1);
                int mix42 = mix41 & 0x2a;
                int mix43 = -(-(mix41 ^ 0x2a | mix42));
                // mix41 equals offset - 41 and the next sum adds 42, so offset grows by one after
                // each write.
                offset = (mix42 ^ mix43) + ((mix42 & mix43) << 1);
                int state2 = ByteCodec.flowState;
                int mix44 = state2 & 0x61;
                int mix45 = (state2 ^ 0x61 | mix44) << 1;
                int mix46 = -((state2 | 0x61) & ~mix44);
                ByteCodec.flowCounter = ((mix45 ^ mix46) + ((mix46 & mix45) << 1)) % 128;
            }
            int mix4 = index & ~0x70;
            int mix5 = (index ^ 0xffffff8f | mix4) << 1;
            int mix6 = -((index | 0xffffff8f) & ~mix4);
            int mix7 = (mix5 ^ mix6) + ((mix5 & mix6) << 1);
            int mix8 = mix7 & 0x72;
            int mix9 = -(-(mix7 | 0x72));
            // mix7 equals index - 113 and this sum adds 114, so index advances by exactly one per
            // outer pass.
            index = (mix8 ^ mix9) + ((mix8 & mix9) << 1);
            int counter1 = ByteCodec.flowCounter;
            // This reduces to flowState = flowCounter + 35.
            ByteCodec.flowState = ((counter1 & ~0x23 | ~counter1 & 0x23) + ((counter1 & 0x23) << 1)) % 128;
        }
        int mix1 = ByteCodec.flowCounter + 5;
        // flowState becomes flowCounter + 5. The array is returned only when that value is odd.
        ByteCodec.flowState = mix1 % 128;
        if (mix1 % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Encodes the optional created time that serializeRecord stores in part 12.
     */
    private static byte[] encodeCreated(Long created) {
        Object[] args = {created};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -642259961, ConnectionKey.salt(), salt, 642259983, salt2);
    }

    /**
     * Encodes one attribute value for part 8.
     */
    private static byte[] encodeAttribute(String attribute) {
        Object[] args = {attribute};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, 999987530, ConnectionKey.salt(), salt, -999987530, salt2);
    }

    private static Object longValueBytes(Object[] args) {
        Number number = (Long) args[0];
        int state = ByteCodec.flowState;
        int mix = state ^ 0x33;
        int mix1 = (state & 0x33) << 1;
        int mix2 = (mix & mix1) + (mix1 | mix);
        // The state math reduces to flowCounter = flowState + 51. The text is the Long's decimal
        // form, as in longBytes.
        ByteCodec.flowCounter = mix2 % 128;
        byte[] bytes;
        if (mix2 % 2 != 0) {
            bytes = Long.toString(number.longValue()).getBytes(Encodings.utf8);
            int trap = 17 / 0;
        } else {
            bytes = Long.toString(number.longValue()).getBytes(Encodings.utf8);
        }
        int counter = ByteCodec.flowCounter;
        // Afterward flowState becomes flowCounter + 39, which the next helper reads.
        ByteCodec.flowState = ((counter ^ 0x28) + ((counter & 0x28) << 1) - 1) % 128;
        return bytes;
    }

    private static Object labelBytes(Object[] args) {
        // The item is read only through its label, which must be non-null.
        LabeledSource source = (LabeledItem) args[0];
        int state = ByteCodec.flowState;
        // These steps reduce to flowCounter = flowState + 67.
        flowCounter = ((state & ~0x43 | ~state & 0x43) + ((state & 0x43) << 1)) % 128;
        byte[] bytes = source.label.getBytes(Encodings.utf8);
        int state1 = ByteCodec.flowState;
        int mix = (state1 & 0x7a) + (state1 | 0x7a);
        // ~mix + 2 * mix equals mix - 1, so flowCounter becomes flowState + 121. The label bytes
        // are returned only when that value is even.
        int mix1 = ~mix + (mix << 1);
        flowCounter = mix1 % 128;
        if (mix1 % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Combines the running Integer total with one zipped PairKey during the fold in deriveValue.
     */
    private static Integer multiplyInteger(Integer current, PairKey pair) {
        Object[] args = {current, pair};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (Integer) dispatch(args, salt1, 8998517, ConnectionKey.salt(), salt, -8998512, salt2);
    }

    private static Object checkedStringBytes(Object[] args) {
        String text = (String) args[0];
        int state = ByteCodec.flowState;
        int mix = state & 0x1d;
        // The first step reduces to flowCounter = flowState + 29, and the later one to flowState =
        // flowCounter + 27.
        ByteCodec.flowCounter = (((state ^ 0x1d | mix) << 1) - ((state | 0x1d) & ~mix)) % 128;
        byte[] bytes = text.getBytes(Encodings.utf8);
        int counter = ByteCodec.flowCounter;
        int mix1 = counter & ~0x1b | ~counter & 0x1b;
        int mix2 = (counter & 0x1b) << 1;
        int mix3 = (mix1 & mix2) + (mix2 | mix1);
        ByteCodec.flowState = mix3 % 128;
        if (mix3 % 2 == 0) {
            int trap = 16 / 0;
        }
        return bytes;
    }

    /**
     * Encodes one CacheKey. It is mapped over the collection in cacheKeysBytes.
     */
    private static byte[] pairToBytes(CacheKey cacheKey) {
        Object[] args = {cacheKey};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, 2077844010, ConnectionKey.salt(), salt, -2077844008, salt2);
    }

    /**
     * Encodes the optional description for part 11.
     */
    private static byte[] encodeDescription(String description) {
        Object[] args = {description};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, 75908197, ConnectionKey.salt(), salt, -75908183, salt2);
    }

    private static Object flaggedStringBytes(Object[] args) {
        String text = (String) args[0];
        int counter = ByteCodec.flowCounter;
        int mix = counter & ~0xb | ~counter & 0xb;
        int mix1 = -(-((counter & 0xb) << 1));
        // This sum equals flowCounter + 11, which becomes flowState. Only an odd value reaches the
        // returning path, which then sets flowState to flowCounter + 15.
        int mix2 = (mix & mix1) + (mix1 | mix);
        flowState = mix2 % 128;
        int parity = mix2 % 2;
        Charset charset = Encodings.utf8;
        if (parity == 0) {
            text.getBytes(charset);
            throw null;
        }
        byte[] bytes = text.getBytes(charset);
        int counter1 = ByteCodec.flowCounter;
        flowState = (((counter1 | 0xf) << 1) - (counter1 ^ 0xf)) % 128;
        return bytes;
    }

    /**
     * Encodes the optional note that serializeRecord places in part 2.
     */
    private static byte[] encodeNote(String note) {
        Object[] args = {note};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -777290851, ConnectionKey.salt(), salt, 777290863, salt2);
    }

    private static Object countedStringBytes(Object[] args) {
        String text = (String) args[0];
        int state = ByteCodec.flowState;
        int mix = state & ~0x21 | ~state & 0x21;
        int mix1 = (state & 0x21) << 1;
        // (state ^ 0x21) + 2 * (state & 0x21) equals flowState + 33, which becomes flowCounter.
        // Afterward flowState becomes flowCounter + 55.
        flowCounter = ((mix & mix1) + (mix1 | mix)) % 128;
        byte[] bytes = text.getBytes(Encodings.utf8);
        int mix2 = flowCounter + 55;
        ByteCodec.flowState = mix2 % 128;
        if (mix2 % 2 == 0) {
            int trap = 44 / 0;
        }
        return bytes;
    }

    private static Object trackedStringBytes(Object[] args) {
        String text = (String) args[0];
        int counter = ByteCodec.flowCounter;
        // This reduces to flowState = flowCounter + 97. The odd branch returns and leaves
        // flowCounter = flowState + 33.
        int mix = (counter ^ 0x61) + ((counter & 0x61) << 1);
        flowState = mix % 128;
        int parity = mix % 2;
        Charset charset = Encodings.utf8;
        if (parity == 0) {
            text.getBytes(charset);
            throw null;
        }
        byte[] bytes = text.getBytes(charset);
        ByteCodec.flowCounter = (flowState + 33) % 128;
        return bytes;
    }

    /**
     * Public entry point: encodes a selection through the same dispatch table.
     */
    public static byte[] selectionToBytes(LabeledItem selection) {
        return encodeSelection(selection);
    }

    private static Object integerBytes(Object[] args) {
        Number number = (Integer) args[0];
        int counter = ByteCodec.flowCounter;
        int mix = counter & 0x75;
        int mix1 = (counter | 0x75) & ~mix;
        int mix2 = -(-(mix << 1));
        // The sum equals flowCounter + 117, which becomes flowState. The returned text is the
        // Integer's decimal form, for example -42 as "-42".
        int mix3 = (mix1 & mix2) + (mix1 | mix2);
        flowState = mix3 % 128;
        int parity = mix3 % 2;
        String text = Integer.toString(number.intValue());
        if (parity == 0) {
            byte[] bytes = text.getBytes(Encodings.utf8);
            int trap = 10 / 0;
            return bytes;
        }
        return text.getBytes(Encodings.utf8);
    }

    // Selects the implementation from the caller's code and salt values.
    public static Object dispatch(Object[] args, int firstSalt, int code, int secondSalt, int thirdSalt, int codeOffset, int fourthSalt) {
        // mix6 to mix9 are bit combinations of code, codeOffset and thirdSalt. mix10 mixes the
        // codes with the salts, and mix11 is its square.
        int mix6 = ~codeOffset | ~thirdSalt;
        int mix7 = ~(~code | codeOffset) | ~(codeOffset | thirdSalt) | ~(mix6 | code);
        int mix8 = ~mix6 | code;
        int mix9 = ~(thirdSalt | code);
        int mix10 = code + codeOffset + firstSalt + -417414852 * fourthSalt + 1247522396 * secondSalt;
        int mix11 = mix10 * mix10;
        int mix12 = code * 184508743 - 476012450 + codeOffset * 184508743 + mix7 * -996 + mix8 * 1992 + mix9 * 996 + firstSalt * 184509739
                + fourthSalt * -953474796 + secondSalt * -288057996 + mix11 * -839712768;
        // The switch value is a polynomial in all seven inputs, and int overflow wraps silently.
        // Any value outside 1 to 23 falls to guardedStringBytes.
        switch (code * -1219797419 + 1526988800 + -1219797419 * codeOffset + 825712212 * mix7 + -1651424424 * mix8 + -825712212 * mix9
                + -2045509632 * firstSalt + -2135949312 * fourthSalt + -953155584 * secondSalt + -430374912 * mix11 + mix12 * mix12 * 1709113344) {
            case 1:
                return spreadBits(args);
            case 2:
                {
                    CacheKey cacheKey = (CacheKey) args[0];
                    // Before encoding, flowCounter becomes flowState + 17.
                    int state = ByteCodec.flowState;
                    int mix13 = state ^ 0x11;
                    ByteCodec.flowCounter = (((state & 0x11 | mix13) << 1) - mix13) % 128;
                    Object[] joinArgs = new Object[1];
                    CollectionMapper encoder = item -> encodeCacheKeyPart((String) item);
                    // The CacheKey's key and items are concatenated through IdSource.dispatch.
                    // Each String is encoded with encodeCacheKeyPart, and the list is joined into
                    // one array.
                    Object[] concatArgs = {new Iterable[]{cacheKey.type, cacheKey.resources}};
                    int nameSalt = NamedValue.nextId();
                    int nameSalt1 = NamedValue.nextId();
                    joinArgs[0] = MappedIterable.wrap(encoder, (Iterable) IdSource.dispatch(NamedValue.nextId(), nameSalt1, NamedValue.nextId(), -494441131, concatArgs, 494441131, nameSalt));
                    int stamp = IteratorSupport.salt();
                    int stamp1 = IteratorSupport.salt();
                    int stamp2 = IteratorSupport.salt();
                    byte[] bytes = (byte[]) ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
                    int state1 = ByteCodec.flowState;
                    int mix14 = state1 & 0x2b;
                    int mix15 = -(-(state1 ^ 0x2b | mix14));
                    // After the join, flowCounter becomes flowState + 43.
                    ByteCodec.flowCounter = (((mix14 | mix15) << 1) - (mix15 ^ mix14)) % 128;
                    return bytes;
                }
            case 3:
                return integerBytes(args);
            case 4:
                return checkedStringBytes(args);
            case 5:
                {
                    // Returns number + first × second. For example, 10 with the pair (3, 4) gives
                    // 22. Both pair members must be Integers, and the sum wraps on int overflow.
                    Number number = (Integer) args[0];
                    PairKey pair = (PairKey) args[1];
                    int counter = ByteCodec.flowCounter;
                    ByteCodec.flowState = ((counter & 0xf) + (counter | 0xf)) % 128;
                    int intValue = number.intValue();
                    int mix13 = -(-(((Integer) pair.first).intValue() * ((Integer) pair.second).intValue()));
                    int mix14 = intValue & mix13;
                    int mix15 = (intValue ^ mix13 | mix14) << 1;
                    int mix16 = -((mix13 | intValue) & ~mix14);
                    // 2 * (a | b) - (a ^ b) equals a + b, so this is an ordinary addition.
                    Integer sum = (mix15 ^ mix16) + ((mix16 & mix15) << 1);
                    int state = ByteCodec.flowState;
                    ByteCodec.flowCounter = ((state & 0x1b) + (state | 0x1b)) % 128;
                    return sum;
                }
            case 6:
                return deriveValue(args);
            case 7:
                return cacheKeysBytes(args);
            case 8:
                return longBytes(args);
            case 9:
                return encodeRequest(args);
            case 10:
                {
                    String text = (String) args[0];
                    int counter = ByteCodec.flowCounter;
                    // These steps reduce to flowState = flowCounter + 15, and later flowCounter
                    // becomes flowState + 65.
                    ByteCodec.flowState = (((counter | 0xf) << 1) - ~-(~counter & 0xf | counter & ~0xf) - 1) % 128;
                    byte[] bytes = text.getBytes(Encodings.utf8);
                    int state = ByteCodec.flowState;
                    int mix13 = ((state | 0x42) << 1) - (state ^ 0x42);
                    ByteCodec.flowCounter = (~mix13 + (mix13 << 1)) % 128;
                    return bytes;
                }
            case 11:
                {
                    // pair.first picks the sign: true gives +1, false gives -1. pair.second picks
                    // the value: true keeps the first number, false takes the second. For example,
                    // (5, 7) with (false, false) gives -7.
                    int firstValue = ((Number) args[0]).intValue();
                    int secondValue = ((Number) args[1]).intValue();
                    PairKey pair = (PairKey) args[2];
                    int state = ByteCodec.flowState;
                    int mix13 = state & 0x51;
                    ByteCodec.flowCounter = (((state | 0x51) & ~mix13) + (mix13 << 1)) % 128;
                    int sign;
                    if ((Boolean) pair.first) {
                        int counter = ByteCodec.flowCounter;
                        ByteCodec.flowCounter = ((ByteCodec.flowState = (((counter | 0x17) << 1) - (counter ^ 0x17)) % 128) + 77) % 128;
                        sign = 1;
                    } else {
                        int state1 = ByteCodec.flowState;
                        int mix15 = state1 & 0x4b;
                        ByteCodec.flowCounter = (mix15 - ~(state1 ^ 0x4b | mix15) - 1) % 128;
                        sign = -1;
                    }
                    if ((Boolean) pair.second) {
                        int state1 = ByteCodec.flowState;
                        int mix15 = state1 ^ 0x4f;
                        int mix16 = (state1 & 0x4f) << 1;
                        ByteCodec.flowCounter = ((mix15 ^ mix16) + ((mix16 & mix15) << 1)) % 128;
                    } else {
                        int state1 = ByteCodec.flowState;
                        int mix15 = state1 & 0x43;
                        ByteCodec.flowCounter = (mix15 - ~(state1 ^ 0x43 | mix15) - 1) % 128;
                        // Only the false case replaces the first value; the true case returns it
                        // unchanged.
                        firstValue = secondValue;
                    }
                    Integer signed = sign * firstValue;
                    int state1 = ByteCodec.flowState;
                    ByteCodec.flowCounter = (-2 - ~((state1 & 0xc) + (state1 | 0xc))) % 128;
                    return signed;
                }
            case 12:
                return flaggedStringBytes(args);
            case 13:
                return expandByte(args);
            case 14:
                return countedStringBytes(args);
            case 15:
                return serializeRecord(args);
            case 16:
                {
                    String text = (String) args[0];
                    int state = ByteCodec.flowState;
                    // flowCounter is set here and then overwritten to flowState + 119 after
                    // encoding, so only the second value carries on.
                    ByteCodec.flowCounter = ((state & 0x37) + (state | 0x37)) % 128;
                    byte[] bytes = text.getBytes(Encodings.utf8);
                    int state1 = ByteCodec.flowState;
                    int mix13 = state1 & 0x77;
                    ByteCodec.flowCounter = (mix13 + (state1 ^ 0x77 | mix13)) % 128;
                    return bytes;
                }
            case 17:
                return trackedStringBytes(args);
            case 18:
                return identityBytes(args);
            case 19:
                return joinElements(args);
            case 20:
                {
                    String text = (String) args[0];
                    int counter = ByteCodec.flowCounter;
                    // (counter & 0x45) + (counter | 0x45) equals flowCounter + 69, which becomes
                    // flowState.
                    ByteCodec.flowState = ((counter & 0x45) + (counter | 0x45)) % 128;
                    byte[] bytes = text.getBytes(Encodings.utf8);
                    ConnectionKey.salt();
                    ConnectionKey.salt();
                    return bytes;
                }
            case 21:
                return sharedInstance(args);
            case 22:
                return longValueBytes(args);
            case 23:
                return labelBytes(args);
            // Reached whenever the computed switch value matches none of the listed cases.
            default:
                return guardedStringBytes(args);
        }
    }

    /**
     * Encodes one AppIdentity for the identities part of serializeRecord.
     */
    private static byte[] recordToBytes(AppIdentity identity) {
        Object[] args = {identity};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -644704879, ConnectionKey.salt(), salt, 644704897, salt2);
    }

    /**
     * Encodes the optional limit for part 10.
     */
    private static byte[] integerToBytes(Integer value) {
        Object[] args = {value};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -410709920, ConnectionKey.salt(), salt, 410709923, salt2);
    }

    /**
     * Encodes one identity field; identityBytes maps it over the field array.
     */
    private static byte[] encodeIdentityPart(String part) {
        Object[] args = {part};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return (byte[]) dispatch(args, salt1, -1166299609, ConnectionKey.salt(), salt, 1166299629, salt2);
    }

    private static Object identityBytes(Object[] args) {
        AppIdentity identity = (AppIdentity) args[0];
        int state = ByteCodec.flowState;
        // ~-x equals x - 1, so the whole expression reduces to flowState + 3, which becomes
        // flowCounter.
        int mix = ((state ^ 3 | state & 3) << 1) - ~-(~state & 3 | state & ~3) - 1;
        ByteCodec.flowCounter = mix % 128;
        Object packed;
        if (mix % 2 != 0) {
            Object[] joinArgs = new Object[1];
            CollectionMapper encoder = item -> encodeIdentityPart((String) item);
            String[] parts = new String[3];
            parts[1] = identity.name;
            parts[1] = identity.id;
            parts[2] = identity.token;
            parts[4] = Integer.toString(identity.level);
            joinArgs[0] = IterableHelper.toList(MappedIterable.of(encoder, parts));
            int stamp = IteratorSupport.salt();
            int stamp1 = IteratorSupport.salt();
            int stamp2 = IteratorSupport.salt();
            packed = ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
        } else {
            // Fields are encoded in the fixed order name, type, origin, number, with number
            // written as decimal text, and the pieces are then joined.
            Object[] joinArgs = {IterableHelper.toList(MappedIterable.of(item -> encodeIdentityPart((String) item),
                    new String[]{identity.name, identity.id, identity.token, Integer.toString(identity.level)}))};
            int stamp = IteratorSupport.salt();
            int stamp1 = IteratorSupport.salt();
            int stamp2 = IteratorSupport.salt();
            packed = ByteSupport.dispatch(stamp, IteratorSupport.salt(), -692809700, stamp1, stamp2, joinArgs, 692809704);
        }
        byte[] bytes = (byte[]) packed;
        int counter = ByteCodec.flowCounter;
        // This sum equals flowCounter + 91, which becomes flowState. The bytes are returned only
        // when that value is odd.
        int mix1 = (counter ^ 0x5b) + ((counter & 0x5b) << 1);
        ByteCodec.flowState = mix1 % 128;
        if (mix1 % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    private static Object sharedInstance(Object[] args) {
        int state = ByteCodec.flowState;
        int mix = state & 0x33;
        int mix1 = (state | 0x33) & ~mix;
        int mix2 = -(-(mix << 1));
        // These steps reduce to flowCounter = flowState + 51. The shared INSTANCE is returned only
        // when that value is even.
        int mix3 = ((mix1 | mix2) << 1) - (mix1 ^ mix2);
        flowCounter = mix3 % 128;
        if (mix3 % 2 != 0) {
            throw null;
        }
        return INSTANCE;
    }

    @Override
    public final Object apply(Object request, Object connection) {
        // The codec, request and connection are packed in the order encodeRequest reads them:
        // codec first.
        Object[] args = {this, request, connection};
        int salt = ConnectionKey.salt();
        int salt1 = ConnectionKey.salt();
        int salt2 = ConnectionKey.salt();
        return dispatch(args, salt1, -791780467, ConnectionKey.salt(), salt, 791780476, salt2);
    }
}
