/*
 * Keeps the last successful result of a remote fetch in SharedPreferences and hands it back
 * rebased to the elapsed-realtime clock. create resolves an endpoint URL and opens a preferences
 * file. It wires one PayloadHandler that loads and saves the entry keyed by a hash of that URL,
 * and lets ConfigFetcher build the CollectionMapper that does the fetch. dispatch routes to
 * broadcast, which feeds the cached entry into that mapper; on success onResult stores the new
 * value stamped with wall-clock time. getCachedValue reads the entry back through validate, and
 * every string the class needs is produced at run time by decryptInto, which reads the cipherKeys
 * table filled by initTable.
 */
package app.tango.core;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.net.URL;

import org.json.JSONObject;

/**
 * CachedFetcher - Fetcher whose successful results are stored in SharedPreferences
 * together with the time they were received.
 */
public final class CachedFetcher {

    /**
     * Supplies the stored entry as a Label; in create it is the same PayloadHandler as sink, so
     * what onResult writes is what this later reads.
     */
    private final Provider cachedSource;
    /**
     * Receives each new CpuTimeCounter built in onResult; in create this is the PayloadHandler
     * whose save side calls saveValue.
     */
    private final Consumer2 sink;
    /**
     * Returns the current time as a Long; create wires it to elapsed realtime in milliseconds, so
     * validate and the error path in broadcast both work on that time base rather than wall-clock
     * time.
     */
    private final Provider timeSource;

    /**
     * Performs the actual fetch: broadcast hands it the cached Label and gets back an Outcome.
     */
    private final CollectionMapper mapper;

    /**
     * Built once in the static initializer from a string decoded by decryptInto, then used by
     * fetchJson for every conversion.
     */
    private static final JsonKey jsonKey;

    /**
     * Byte table walked by decodeString; it stays null until initKeys runs, and decodeString has a
     * separate start for that case.
     */
    private static byte[] xorBytes;

    /**
     * Eighteen-entry key table read by decryptInto, which uses entries 17 down to 2 in its rounds
     * and entries 1 and 0 afterwards.
     */
    private static int[] cipherKeys;

    /**
     * decodeString callers derive their offset as keyShift minus 5, so this must be set by
     * initKeys before any of them runs.
     */
    private static int keyShift;

    /**
     * Must run before decodeString is first used, because it sets both the table and the shift
     * that decodeString callers depend on.
     */
    static void initKeys() {
        xorBytes = new byte[]{117, 7, -60, -28};
        keyShift = 5;
    }

    /**
     * indexA through indexF are step counters kept in the range 0 to 127 by taking each sum modulo
     * 128; several methods advance one of them by a fixed amount and branch on the parity of the
     * result.
     */
    private static int indexA;

    /**
     * Fills the key table that decryptInto copies, so it has to run before the first decryptInto
     * call in the static initializer.
     */
    static void initTable() {
        cipherKeys = new int[]{1359162416, 1572698770, 1267456901, 685168582, 313363186, -122227501, 50260469, -2105981008, 1669168372, 1954663452, -81346860, -451910580, 1919516568, -1949751001, -1096334451, 884149596, 1877941330, 175704137};
    }

    private static int indexB;

    private static int indexC;

    private static int indexD;

    private static int indexE;

    private static int indexF;

        static {
            keyShift = 0;
            // Sets keyShift to 5 after it was zeroed, so later callers get an offset of 0 from
            // keyShift minus 5.
            CachedFetcher.initKeys();
            indexA = 0;
            indexB = 1;
            indexC = 0;
            indexD = 1;
            indexE = 0;
            indexF = 1;
            // Runs before decryptInto below; otherwise cipherKeys would still be null when the key
            // copy reads it.
            CachedFetcher.initTable();
            TextUtils.getOffsetAfter("", 0);
            // 92 words decode two at a time starting from the third word, giving 45 blocks of four
            // chars, that is 180 usable chars in a 184-char buffer.
            int[] encoded = {897625760, 1716790841, -32117280, 670599475, 1608551606, 293550003, 865525302, -706631222,
                    -1186331078, 15473941, -870270603, 1780367724, -1888474496, -1589393656, 1824217520, 331821270,
                    -1800515662, -1953650243, -1026617472, 1351476530, 852603711, -1438264707, -1918252325, 16523095,
                    -286440753, -1575033744, 1454568708, -701061843, -462120587, -59719201, 944783597, 849061558,
                    1394323021, 249782837, 361507843, -870875771, -1675228478, 1688817465, -8804996, 2016863710, -636925615,
                    1462870083, -793898120, 1925778797, -1085742732, -985345628, -97300546, -701577160, -1296151578,
                    -480342375, 290049463, -1316600823, 1665555189, -464678589, 1431240377, 119717275, 771009702,
                    -1020901823, -931615992, 560469537, 493510152, 1424349526, -2069272754, 1686028163, -44684473,
                    359779589, -549931161, 693623606, 584336257, -719465631, -1972606063, 1373045278, -1017742002,
                    -387116862, 1756851511, 333117776, 1967394758, 1939415138, -11567424, 1543535177, 1980452334,
                    2101744386, 1068878798, -256170509, -736381588, -1327402424, 585528797, -107899129, -1199208953,
                    185812139, 1008923556, -1266753571};
            // Requested length for the decoded key; decryptInto cuts its char buffer to this many
            // chars, so it must not exceed the 180 chars the 92 words produce.
            int length = TextUtils.getOffsetBefore("", 0) + 178;
            Object[] decoded = new Object[1];
            decryptInto(encoded, length, decoded);
            String key = ((String) decoded[0]).intern();
            // Interning makes the key share one String instance with any equal literal before it
            // is wrapped for fetchJson.
            jsonKey = new JsonKey(key);
            indexD = (indexC + 59) % 128;
        }

    /**
     * Private so instances come only from create, which passes the same PayloadHandler as both
     * sink and cachedSource.
     */
    private CachedFetcher(CollectionMapper mapper, Consumer2 sink, Provider cachedSource, Provider timeSource) {
        this.mapper = mapper;
        this.sink = sink;
        this.cachedSource = cachedSource;
        this.timeSource = timeSource;
    }

    /**
     * Builds a string from a running byte value: each following byte subtracts the next xorBytes
     * entry from it, starting at index 4 - 4*offset, and the output array holds 1 - 3*length
     * bytes, so length must be zero or negative.
     */
    private static String decodeString(byte offset, short length, byte seed) {
        int scaled = length * 3;
        int value = 109 - seed;
        int position = 4 - offset * 4;
        byte[] table = xorBytes;
        // With length 0 the array has one byte and last is 0, so the loop stores the starting
        // value and returns at once; with length -1 it stores four bytes.
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (table == null) {
            index = 0;
            value = position++ + -value;
        } else {
            index = 0;
        }
        // Stops only when index reaches last, so the table must have enough entries beyond
        // position for every step taken.
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // Uses the deprecated String(byte[], int hibyte) constructor, which maps each byte
                // to a char with the given high byte, here 0.
                return new String(out, 0);
            }
            byte step = table[position];
            index++;
            position++;
            value += -step;
        }
    }

    /**
     * Picks one of two static handlers from an integer expression over its arguments: when the
     * expression is not exactly 1 objects goes to fetchJson, otherwise to broadcast. Every int
     * product wraps modulo 2^32, so the choice depends on all seven arguments together, including
     * the random tick values callers pass.
     */
    public static Object dispatch(int deliver, int selector, int callback, Object[] objects, int salt, int offset, int mode) {
        int notMode = ~mode;
        int selectorMasked = ~(~selector | notMode);
        int termA = ~(~deliver | notMode) | selectorMasked;
        int termB = selector | mode;
        int termC = ~(deliver | notMode) | selectorMasked;
        int sum = selector + mode + offset + 1258674323 * callback + -126594725 * salt;
        int sumSquared = sum * sum;
        int mixed = selector * -1656160718 - 817430035 + mode * -1656161339 + termA * 621 + termB * 621 + termC * 621
                + offset * -1656160097 + callback * -2121497779 + salt * 1378977669 + sumSquared * -275906560;
        if (-1449289074 * selector + 1954676736 + -212912869 * mode + termA * -1236376205 + termB * -1236376205
                + -1236376205 * termC + 1609302016 * offset + 881065984 * callback + -991690752 * salt
                + -541982720 * sumSquared + mixed * mixed * -372375552 != 1) {
            return fetchJson(objects);
        }
        return broadcast(objects);
    }

    /**
     * Passes the wrapper to dispatch with fixed selector and mode values plus four tick values,
     * and casts the result to JSONObject, which is the type fetchJson returns.
     */
    private static JSONObject decodeJsonObject(ValueWrapper value) {
        Object obj = value;
        int windowVisibility = CertificateKey.nextTick();
        int windowVisibility2 = CertificateKey.nextTick();
        return (JSONObject) dispatch(windowVisibility, -1557644423, CertificateKey.nextTick(), new Object[]{obj}, CertificateKey.nextTick(), windowVisibility2, 1557644423);
    }

    /**
     * Writes the serialized entry under the hashed URL key; apply() commits to memory at once and
     * writes to disk in the background, so a later read in this process already sees the value.
     */
    private static void saveValue(SharedPreferences preferences, String key, String value) {
        indexF = (indexE + 107) % 128;
        preferences.edit().putString(key, value).apply();
        int next = indexF + 57;
        indexE = next % 128;
        if (next % 2 != 0) {
            int trap = 65 / 0;
        }
    }

    // Decodes an obfuscated string table into output[0].
    private static void decryptInto(int[] keys, int resultLength, Object[] output) {
        // Decodes pairs of ints as 64-bit blocks into four chars each, using 16 rounds that XOR a
        // round key into the left half, mix it through scramble and a reflected method, and swap
        // halves. Round keys first pass through another reflected method. Each block's left half
        // is then XORed with the word two places earlier, so the first two words only seed that
        // chaining and produce no output. Any reflective failure is unwrapped and rethrown
        // unchecked.
        try {
            checkCallingUriPermissions holder = new checkCallingUriPermissions();
            char[] charBuf = new char[4];
            // Sized at two chars per input word, which covers the four chars each block of two
            // words produces.
            char[] decoded = new char[keys.length * 2];
            int[] table = cipherKeys;
            Class<Integer> intClass = int.class;
            Throwable failure;
            prepare: {
                if (table != null) {
                    int counter = indexA + 99;
                    indexB = counter % 128;
                    int length;
                    int[] transformed;
                    int index;
                    if (counter % 2 == 0) {
                        length = table.length;
                        transformed = new int[length];
                        index = 1;
                    } else {
                        length = table.length;
                        transformed = new int[length];
                        index = 0;
                    }
                    for (; index < length; index++) {
                        int entry = table[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.find(-38334777);
                            if (method == null) {
                                method = ReflectionCache.resolve((char) (-1 - MotionEvent.axisFromString("")),
                                        MotionEvent.axisFromString("") + 38,
                                        384 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 1545237773, false, "j",
                                        new Class[]{intClass});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break prepare;
                        }
                        transformed[index] = intValue;
                    }
                    table = transformed;
                }
                int length = table.length;
                // Round-key buffer has the same length as cipherKeys; System.arraycopy below fills
                // it from the transformed copy.
                int[] roundKeys = new int[length];
                // Each key word is passed through the reflected method j before use; the
                // transformed array replaces source only if every call succeeds.
                int[] source = cipherKeys;
                if (source != null) {
                    int counter = indexB + 25;
                    indexA = counter % 128;
                    int sourceLength;
                    int[] transformed;
                    if (counter % 2 != 0) {
                        sourceLength = source.length;
                        transformed = new int[sourceLength];
                    } else {
                        sourceLength = source.length;
                        transformed = new int[sourceLength];
                    }
                    for (int index = 0; index < sourceLength; index++) {
                        int entry = source[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.find(-38334777);
                            if (method == null) {
                                char first = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                int second = 37 - TextUtils.indexOf("", "");
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ReflectionCache.resolve(first, second,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 384,
                                        1545237773, false, "j", new Class[]{intClass});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break prepare;
                        }
                        transformed[index] = intValue;
                    }
                    source = transformed;
                }
                // From here on decryption uses only roundKeys, so the static table itself is never
                // modified.
                System.arraycopy(source, 0, roundKeys, 0, length);
                // Block position starts at 2, leaving words 0 and 1 to be XORed into the first
                // output block.
                holder.isInProtectionProcess = 2;
                blocks: while (true) {
                    int position = holder.isInProtectionProcess;
                    // Ends when the position passes the last word; with an odd word count the last
                    // word is never decoded.
                    if (position >= keys.length) {
                        output[0] = new String(decoded, 0, resultLength);
                        return;
                    }
                    int word = keys[position];
                    // Splits the two words into 16-bit chars and rejoins them, giving left and
                    // right halves for the rounds.
                    char highLeft = charBuf[0] = (char) (word >> 16);
                    char lowLeft = charBuf[1] = (char) word;
                    char highRight = charBuf[2] = (char) (keys[position + 1] >> 16);
                    position++;
                    char lowRight = charBuf[3] = (char) keys[position];
                    holder.protection = (highLeft << 16) + lowLeft;
                    holder.getToken = (highRight << 16) + lowRight;
                    // Rounds run from key 17 down to key 2, one key per round, 16 in all.
                    int round = 17;
                    while (round > 1) {
                        int counter = indexA + 15;
                        indexB = counter % 128;
                        if (counter % 2 == 0) {
                            // XORs the round key into the left half, mixes it with scramble, and
                            // gets the new right half from the reflected method; halves are then
                            // swapped.
                            int mixed = checkCallingUriPermissions.scramble(holder.protection ^= roundKeys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = holder;
                                args[2] = holder;
                                args[1] = mixed;
                                args[0] = holder;
                                Object method = ReflectionCache.find(280438538);
                                if (method == null) {
                                    char first = (char) (-1 - android.os.Process.getGidForName(""));
                                    int second = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 38;
                                    int third = View.MeasureSpec.getSize(0) + 2221;
                                    byte offset = (byte) (keyShift - 5);
                                    byte seed = (byte) offset;
                                    method = ReflectionCache.resolve(first, second, third, -1323672384, false,
                                            decodeString(offset, seed, (byte) seed),
                                            new Class[]{Object.class, intClass, Object.class, Object.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            holder.protection = holder.getToken;
                            holder.getToken = intValue;
                            round += 75;
                            continue;
                        }
                        int mixed = checkCallingUriPermissions.scramble(holder.protection ^= roundKeys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = holder;
                            args[2] = holder;
                            args[1] = mixed;
                            args[0] = holder;
                            Object method = ReflectionCache.find(280438538);
                            if (method == null) {
                                char first = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int second = 39 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                int third = 2221 - TextUtils.indexOf("", "");
                                byte offset = (byte) (keyShift - 5);
                                byte seed = (byte) offset;
                                method = ReflectionCache.resolve(first, second, third, -1323672384, false,
                                        decodeString(offset, seed, (byte) seed),
                                        new Class[]{Object.class, intClass, Object.class, Object.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break blocks;
                        }
                        // The old right half becomes the new left half and the value returned by
                        // the reflected method becomes the new right half.
                        holder.protection = holder.getToken;
                        holder.getToken = intValue;
                        round--;
                    }
                    // Undoes the last swap, then whitens the halves with keys 1 and 0 as the final
                    // step of the block.
                    int left = holder.protection;
                    int right = holder.protection = holder.getToken;
                    holder.getToken = left;
                    int newRight = holder.getToken = left ^ roundKeys[1];
                    // XORs the left half with the word two places before the current block,
                    // linking each block to the one before it.
                    holder.protection = (holder.protection = right ^ roundKeys[0])
                            ^ keys[holder.isInProtectionProcess - 2];
                    int intValue;
                    try {
                        Object[] args = {holder};
                        Object method = ReflectionCache.find(1083946951);
                        if (method == null) {
                            char first = (char) (60798 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int second = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 47;
                            int third = 1657 - View.MeasureSpec.getSize(0);
                            byte offset = (byte) (keyShift - 5);
                            byte seed = (byte) offset;
                            method = ReflectionCache.resolve(first, second, third, -516502515, false,
                                    decodeString(offset, seed, (byte) (seed + 1)), new Class[]{Object.class});
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The right half is XORed with the input word whose index the reflected method
                    // returns for this holder.
                    int finalRight = newRight ^ keys[intValue];
                    holder.getToken = finalRight;
                    int finalLeft = holder.protection;
                    char firstChar = charBuf[0] = (char) (finalLeft >>> 16);
                    charBuf[1] = (char) finalLeft;
                    charBuf[2] = (char) (finalRight >>> 16);
                    charBuf[3] = (char) finalRight;
                    int current = holder.isInProtectionProcess;
                    // Writes the four chars at twice the block offset; for the first block at
                    // position 2 that is chars 0 to 3.
                    decoded[(current - 2) * 2] = firstChar;
                    decoded[(current - 2) * 2 + 1] = charBuf[1];
                    decoded[(current - 2) * 2 + 2] = charBuf[2];
                    decoded[(current - 2) * 2 + 3] = charBuf[3];
                    // Advances by two words, so the next block starts where this one ended.
                    holder.isInProtectionProcess = current + 2;
                }
            }
            // Reflective calls wrap thrown exceptions, so the underlying cause is preferred when
            // one exists.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable leave this method without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a fetcher for the endpoint derived from configUrl. It opens a private preferences
     * file and removes one fixed key from it. It keys the cache entry by a hash of the endpoint
     * URL, and when isAdult is true and a Resolver exists it adds a SessionKeeper to the fetch.
     */
    public static CachedFetcher create(Context context, URL configUrl, Label fallbackValue, boolean isAdult) {
        Transformer transformFn = HttpRequestExecutor.getDefaultFactory();
        // Exceptions raised during fetching are reported as strings to mainThreadRethrow.
        Consumer2 onFetchException = message -> mainThreadRethrow.handle((String) message);
        // Elapsed-realtime clock shared by the fetcher and ConfigFetcher, so stored times can be
        // compared without wall-clock jumps.
        Provider currentTime = ElapsedClock::now;
        // 18 words give 8 blocks, 32 chars of capacity, enough for the 29-char path length
        // computed below.
        int[] encodedPath = {-381786034, 1421695485, 985726118, 1160486693, -1973781504, -140300514, -837819064, 1569615541,
                -2091273535, 285327667, -1037934563, 998848573, 1638212478, -1407947969, 1378136103, -246648448,
                -1551993585, 2113834665};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int pathLength = 29 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] path = new Object[1];
        decryptInto(encodedPath, pathLength, path);
        // The decoded path is resolved against configUrl to form the endpoint the fetcher calls
        // and whose hash becomes the cache key.
        URL endpointUrl = UrlUtils.resolve(configUrl, ((String) path[0]).intern());
        Context applicationContext = context.getApplicationContext();
        int[] encodedPrefsName = {719435694, -1648446145, 1027386694, 460817743, -812352123, 1861412335, -1226796343, -1684485532};
        int prefsNameLength = 10 - ExpandableListView.getPackedPositionChild(0L);
        Object[] prefsName = new Object[1];
        decryptInto(encodedPrefsName, prefsNameLength, prefsName);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences prefs = applicationContext.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        int[] encodedStaleKey = {829469497, 1504656813, 1392957634, -502295579, -1625367861, 2112852298, 660009138, -385088854};
        int staleKeyLength = 11 - View.MeasureSpec.getMode(0);
        Object[] staleKey = new Object[1];
        decryptInto(encodedStaleKey, staleKeyLength, staleKey);
        // Removes a fixed key from the same file on every create call; apply() makes this
        // asynchronous.
        editor.remove(((String) staleKey[0]).intern()).apply();
        // One hashed key per endpoint keeps results of different URLs in separate entries.
        String key = cacheKeyFor(endpointUrl);
        // A single handler reads through loadCached and writes through saveValue, both bound to
        // the same file and key.
        PayloadHandler store = new PayloadHandler(() ->
            loadCached(prefs, key), value -> saveValue(prefs, key, (String) value));
        Label maybe = Label.empty();
        // Without isAdult, or when SensorHub has no resolver, the fetch runs with an empty Label
        // instead of a SessionKeeper.
        if (isAdult) {
            int counter = indexE + 11;
            indexF = counter % 128;
            if (counter % 2 == 0) {
                SensorHub.create(context).flatMap().isPresent();
                throw null;
            }
            Label resolver = SensorHub.create(context).flatMap();
            if (resolver.isPresent()) {
                maybe = Label.wrap(new SessionKeeper((Resolver) resolver.get()));
            }
        }
        Object[] noArgs = new Object[0];
        int timestamp = ConnectionKey.nextTimestamp();
        int timestamp1 = ConnectionKey.nextTimestamp();
        int timestamp2 = ConnectionKey.nextTimestamp();
        // ConfigFetcher receives the transformer, endpoint, a codec from ByteCodec.dispatch, the
        // JSON decoder, the clock, the error handler, the fallback, device details from the
        // application context's services and the optional session.
        CollectionMapper dispatchFn = ConfigFetcher.create(transformFn, endpointUrl, (BinaryFunction) ByteCodec.dispatch(noArgs, timestamp1, 1175901164, ConnectionKey.nextTimestamp(), timestamp, -1175901143, timestamp2), value -> decodeJsonObject((ValueWrapper) value), currentTime, onFetchException, fallbackValue, DeviceInfoProvider.create(applicationContext, applicationContext.getContentResolver(), applicationContext.getResources(), applicationContext.getPackageManager(), AccountManager.get(applicationContext)), maybe);
        // store is passed for both sink and cachedSource so reads and writes go to the same entry.
        CachedFetcher fetcher = new CachedFetcher(dispatchFn, store, store, currentTime);
        indexE = (indexF + 67) % 128;
        return fetcher;
    }

    /**
     * Turns a stored entry into a Credential whose time is expressed on timeSource's clock, or
     * returns empty when the stored time lies in the future.
     */
    private Label validate(CpuTimeCounter counter) {
        indexE = (indexF + 105) % 128;
        // Age of the entry in wall-clock milliseconds; it is negative if the clock moved backwards
        // since the entry was saved.
        long diff = System.currentTimeMillis() - counter.stamp;
        if (diff >= 0) {
            // Rebases the save time onto timeSource: with elapsed time 500000 and an age of 20000
            // the result is 480000.
            long expiryTime = ((Long) this.timeSource.get()).longValue() - diff;
            Object[] event = {counter.owner, Long.valueOf(expiryTime)};
            int readMaxMemory = MemoryLimit.getMaxMemory();
            int readMaxMemory2 = MemoryLimit.getMaxMemory();
            int readMaxMemory3 = MemoryLimit.getMaxMemory();
            // ResponseEnvelope.dispatch receives the stored envelope and the rebased time; its
            // result is wrapped as a present Label.
            Label some = Label.wrap((Credential) ResponseEnvelope.dispatch(readMaxMemory, readMaxMemory2, MemoryLimit.getMaxMemory(), 1571257512, readMaxMemory3, -1571257510, event));
            int next = indexF + 55;
            indexE = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return some;
        }
        // A future stamp cannot be rebased, so the entry is treated as absent.
        return Label.empty();
    }

    /**
     * Reads the wrapper from slot 0 and serializes it with the shared jsonKey.
     */
    private static Object fetchJson(Object[] objects) {
        ValueWrapper w = (ValueWrapper) objects[0];
        int next = indexF + 101;
        indexE = next % 128;
        if (next % 2 != 0) {
            JsonEncoder.encode(jsonKey, w);
            throw null;
        }
        JSONObject json = JsonEncoder.encode(jsonKey, w);
        indexF = (indexE + 99) % 128;
        return json;
    }

    /**
     * Hashes the URL's UTF-8 bytes with Hashing.DEFAULT and hex-encodes the digest, giving a
     * stable preference key for any URL.
     */
    private static String cacheKeyFor(URL url) {
        indexF = (indexE + 71) % 128;
        String result = HexEncoder.toHex(DigestProvider.DEFAULT.newDigest().digest(url.toString().getBytes(Encodings.utf8)));
        indexE = (indexF + 63) % 128;
        return result;
    }

    /**
     * Reads the stored string; a missing key returns the null default, which is what Label.of
     * receives.
     */
    private static Label loadCached(SharedPreferences preferences, String key) {
        indexE = (indexF + 43) % 128;
        Label maybeString = Label.of(preferences.getString(key, null));
        int next = indexF + 17;
        indexE = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return maybeString;
    }

    /**
     * Runs one fetch for the fetcher in slot 0. It passes the cached entry and an extractor for
     * its envelope through Label.dispatch into the mapper. On success it stores the new value, and
     * any Throwable becomes an error Outcome instead of escaping.
     */
    private static Object broadcast(Object[] objects) {
        CachedFetcher fetcher = (CachedFetcher) objects[0];
        indexE = (indexF + 97) % 128;
        try {
            // The current cached entry is read before the fetch so the mapper can use it when the
            // request fails or is not needed.
            Label cachedValue = (Label) fetcher.cachedSource.get();
            CollectionMapper dispatchFn = fetcher.mapper;
            // The mapper gets the ResponseEnvelope part of a stored CpuTimeCounter through
            // extractValue.
            Object[] args = {cachedValue, (CollectionMapper) counter -> extractValue((CpuTimeCounter) counter)};
            int seed = SeedSource.next();
            int seed1 = SeedSource.next();
            int seed2 = SeedSource.next();
            Outcome outcome = (Outcome) dispatchFn.apply((Label) Label.dispatch(1942207406, seed, seed1, SeedSource.next(), seed2, args, -1942207405));
            // Only successful results reach onResult, so a failed fetch leaves the stored entry
            // unchanged.
            outcome.ifPresent(value -> fetcher.onResult((Credential) value));
            return outcome;
        } catch (Throwable throwable) {
            // Non-Exception throwables such as Errors are wrapped in an Exception, and the event
            // is stamped with timeSource's current time.
            Outcome empty = Outcome.error(ResponseEvent.from(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable), ((Long) fetcher.timeSource.get()).longValue()));
            int next = indexE + 15;
            indexF = next % 128;
            if (next % 2 == 0) {
                int trap = 16 / 0;
            }
            return empty;
        }
    }

    /**
     * Converts the Credential into a ResponseEnvelope through Credential.dispatch and hands it to
     * sink paired with the current wall-clock time, which validate later compares with
     * System.currentTimeMillis.
     */
    private void onResult(Credential value) {
        Object[] valueArgs = {value};
        int tid = DigestUtils.getTid();
        int tid2 = DigestUtils.getTid();
        ResponseEnvelope valueW = (ResponseEnvelope) Credential.dispatch(1375782007, DigestUtils.getTid(), DigestUtils.getTid(), -1375782002, tid2, valueArgs, tid);
        long timeMs = System.currentTimeMillis();
        this.sink.accept(new CpuTimeCounter(valueW, timeMs));
        indexE = (indexF + 85) % 128;
    }

    /**
     * Returns the envelope held by a stored counter; broadcast passes this as a mapper to the
     * fetch.
     */
    private static ResponseEnvelope extractValue(CpuTimeCounter counter) {
        int next = indexF = (indexE + 81) % 128;
        ResponseEnvelope env = counter.owner;
        int following = next + 17;
        indexE = following % 128;
        if (following % 2 != 0) {
            int trap = 12 / 0;
        }
        return env;
    }

    /**
     * Returns the stored entry only when validate accepts its timestamp, and empty when nothing is
     * stored or the stamp is in the future.
     */
    public final Label getCachedValue() {
        int next = indexE + 95;
        indexF = next % 128;
        if (next % 2 == 0) {
            ((Label) cachedSource.get()).flatMap(counter -> validate((CpuTimeCounter) counter));
            throw null;
        }
        Label result = ((Label) cachedSource.get()).flatMap(counter -> validate((CpuTimeCounter) counter));
        int following = indexF + 83;
        indexE = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable is rethrown unchanged while
     * the declared return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
