package app.tango.core;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Collects readings from sensor relays and resolves them into a session object. create allows one
 * hub per process, tracked in the static activeState, and returns an error Outcome on any later
 * call. reset starts a handler thread, passes each relay the SensorManager and handler, then
 * schedules createSession to run one second later on a single-thread scheduler. createSession
 * stops the relays, quits the thread, gathers one SampleAverager per relay plus config and battery
 * data into a CallIdSource, and stores it in sessionState. resolve returns that session once it
 * exists, otherwise the pending future from reset. Several string constants are produced at run
 * time by decryptString.
 */
public final class SensorHub implements Resolver {
    private final SensorManager sensorManager;

    /**
     * SensorEventRelay instances kept in insertion order, so the averager list built later follows
     * the same order.
     */
    private final List entries = new ArrayList();

    /**
     * A single worker thread, so scheduled createSession runs never overlap one another.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private ConfigLoader helper;

    private setBiometricsCollectionEnabled biometricsHelper;

    /**
     * Holds the ScheduledFuture from the latest reset; it stays empty until reset is called.
     */
    private Label pendingState = Label.empty();

    /**
     * Set by createSession on the scheduler thread and cleared by each reset, so resolve only sees
     * a session after the one-second delay has passed.
     */
    private Label sessionState = Label.empty();

    /**
     * Private, so instances come only through create, which records the hub in activeState.
     */
    private SensorHub(Context context) {
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5;
        byte shift = (byte) (Color.red(0) + 3);
        Object[] decoded = new Object[1];
        decryptString(length, "", shift, decoded);
        // The decoded text is interned and used as the system service name, and the result is cast
        // to SensorManager.
        sensorManager = (SensorManager) context.getSystemService(((String) decoded[0]).intern());
        // Two relays are registered, for sensor types 4 and 11, in this order.
        addEntry(4);
        addEntry(11);
        // Both helpers are built once here and queried again by every createSession run.
        helper = new ConfigLoader();
        biometricsHelper = new setBiometricsCollectionEnabled(context);
    }

    private static char[] chars;
    private static char charKey;
    private static int highByte = 0;
    private static int decodeSeed;
    private static int decodeCounter;
    private static int initSeed;
    private static int initCounter;

    private static Label activeState;

    private void addEntry(int sensorType) {
        // Only builds and stores the relay; nothing is handed to the SensorManager until reset.
        SensorEventRelay relay = new SensorEventRelay(sensorType);
        entries.add(relay);
        int step = counter + 3;
        counterStatic = step % 128;
        if (step % 2 == 0) {
            int trap = 36 / 0;
        }
    }

    public static Outcome create(Context context) {
        int step = counter + 1;
        counterStatic = step % 128;
        if (step % 2 == 0) {
            activeState.isPresent();
            throw null;
        }
        // A second create call returns an error Outcome carrying an IllegalStateException with a
        // decoded message, and does not build a new hub.
        if (activeState.isPresent()) {
            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 61;
            byte shift = (byte) (75 - TextUtils.lastIndexOf("", '0', 0, 0));
            Object[] decoded = new Object[1];
            decryptString(length, "", shift, decoded);
            String message = ((String) decoded[0]).intern();
            return Outcome.error(new IllegalStateException(message));
        }

        SensorHub hub = new SensorHub(context);
        // Recording the hub here makes later create calls take the error path above.
        activeState = Label.wrap(hub);
        Outcome outcome = Outcome.of(hub);

        counterStatic = (counter + 5) % 128;

        return outcome;
    }

    private static int counter = 0;
    private static int counterStatic = 0;

    @Override
    public final Label resolve() {
        int step = counterStatic + 63;
        counter = step % 128;
        if (step % 2 != 0) {
            sessionState.isPresent();
            throw null;
        }
        if (sessionState.isPresent()) {
            Label val = sessionState;
            // The mapper completes immediately, so the resolved session needs no further waiting.
            CollectionMapper trans = value -> CompletableFuture.completedFuture(value);
            Object[] obj = new Object[] { val, trans };
            int first = Guard.tid();
            int second = Guard.tid();
            int third = Guard.tid();
            int fourth = Guard.tid();
            int opcode = 1942207406;
            Label result = (Label) (Label.dispatch(opcode, first, second, fourth, third, (Object[]) obj, -1942207405));
            counter = (counterStatic + 119) % 128;
            return result;
        } else {
            // Before any reset this is Label.empty(); after reset it wraps the future that
            // completes with the CallIdSource.
            Label val = pendingState;
            int next = counter + 113;
            counterStatic = next % 128;
            if (next % 2 == 0)
            throw null;
            return val;
        }
    }

    @Override
    public final void reset() {
        int def = ViewConfiguration.getScrollBarSize();
        int shift = def >> 8;
        int nameLength = 17 - shift;
        byte nameShift = (byte) (13 - Color.blue(0));
        Object[] decoded = new Object[1];
        decryptString(nameLength, "", nameShift, decoded);
        // The decoded string becomes the HandlerThread name.
        String localVar = ((String) decoded[0]).intern();

        HandlerThread thread = new HandlerThread(localVar);
        thread.start();
        // getLooper waits until the thread has started its looper, so the Handler is bound to a
        // live looper.
        Looper looper = thread.getLooper();
        Handler handler = new Handler(looper);

        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            // Each call gets the relay, the SensorManager and the handler in this order, as the
            // dispatch array.
            Object[] obj = new Object[] { (SensorEventRelay) iterator.next(), sensorManager, handler };
            int first = CallIdSource.nextId();
            int second = CallIdSource.nextId();
            int third = CallIdSource.nextId();
            int fourth = CallIdSource.nextId();
            int opcode = -2062261920;
            int opcodeMask = 2062261920;

            SensorEventRelay.dispatch(opcode, third, fourth, opcodeMask, first, (Object[]) obj, second);

            counter = (counterStatic + 119) % 128;
        }

        SensorHub self = this;
        // The lambda captures this round's thread, so createSession quits the thread that reset
        // started.
        Callable task = () -> self.createSession(thread);
        // Clearing the old session first makes resolve fall back to the new pending future until
        // createSession replaces it.
        sessionState = Label.empty();
        // The delay is 1,000 ms, so relays gather data for about one second before the session is
        // built.
        pendingState = Label.wrap(scheduler.schedule(task, 1_000L, TimeUnit.MILLISECONDS));

        int next = counterStatic + 111;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Runs on the scheduler thread; the order is stop relays, quit the thread, read averages, then
     * build and publish the session.
     */
    private CallIdSource createSession(HandlerThread thread) {
        // Relays are stopped and the thread quit before the averages are read.
        stopEntries(thread);
        List list = buildEntryList();
        // Config and battery state are read fresh on each run, so each session reflects conditions
        // at build time.
        instance instance = helper.getConfig();
        MemoryLimit biometrics = biometricsHelper.getBatteryState();
        CallIdSource s = new CallIdSource(list, instance, biometrics);

        // Publishing the session here is what lets resolve return it rather than the pending
        // future.
        sessionState = Label.wrap(s);
        counter = (counterStatic + 81) % 128;
        return s;
    }

    /**
     * Returns one SampleAverager per relay, in entries order, each obtained through
     * SensorEventRelay.dispatch with the relay as its only argument.
     */
    private List buildEntryList() {
        ArrayList list = new ArrayList(entries.size());
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            counterStatic = (counter + 53) % 128;
            Object[] args = { (SensorEventRelay) iterator.next() };
            int first = CallIdSource.nextId();
            int second = CallIdSource.nextId();
            SampleAverager avg = (SampleAverager) SensorEventRelay.dispatch(411932694, CallIdSource.nextId(),
                    CallIdSource.nextId(), -411932692, first, args, second);
            list.add(avg);
            counterStatic = (counter + 97) % 128;
        }

        return list;
    }

    /**
     * Passes each relay with the SensorManager to SensorEventRelay.dispatch, then quits the
     * handler thread.
     */
    private void stopEntries(HandlerThread thread) {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            int step = counterStatic + 63;
            counter = step % 128;
            if (step % 2 == 0) {
                Object[] args = { (SensorEventRelay) iterator.next(), sensorManager };
                int first = CallIdSource.nextId();
                int second = CallIdSource.nextId();
                SensorEventRelay.dispatch(1441085341, CallIdSource.nextId(), CallIdSource.nextId(), -1441085338,
                        first, args, second);
                continue;
            }
            Object[] args = { (SensorEventRelay) iterator.next(), sensorManager };
            int first = CallIdSource.nextId();
            int second = CallIdSource.nextId();
            SensorEventRelay.dispatch(1441085341, CallIdSource.nextId(), CallIdSource.nextId(), -1441085338,
                    first, args, second);
            throw null;
        }
        // Quitting ends the looper that reset started, so that thread handles no further messages.
        thread.quit();
        counter = (counterStatic + 93) % 128;
    }

    // Decodes an obfuscated string of the given length into out[0]
    private static void decryptString(int count, String text, byte shift, Object[] out) {
        try {
            Object source;
            // A null text leaves sourceChars null, so any later read from it throws.
            if (text != null) {
                int seed = decodeSeed + 3;
                decodeCounter = seed % 128;
                if (seed % 2 == 0) {
                    text.toCharArray();
                    throw null;
                }
                source = text.toCharArray();
            } else {
                source = text;
            }
            char[] sourceChars = (char[]) source;
            createContext state = new createContext();
            // The static key table; each of its chars is passed through a method found via
            // MethodCache and replaced by the result, working on a local copy so chars is left
            // unchanged.
            char[] keyChars = chars;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                if (keyChars != null) {
                    int length = keyChars.length;
                    char[] localCopy = new char[length];
                    for (int j = 0; j < length; j++) {
                        char raw = keyChars[j];
                        char decoded;
                        try {
                            Object[] callArgs = {(int) raw};
                            // MethodCache.get is tried first, and MethodCache.resolve is called
                            // only when nothing is cached under this id.
                            Object method = MethodCache.get(-2052199492);
                            if (method == null) {
                                char hintChar = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                                int hintLength = 54 - (ViewConfiguration.getTouchSlop() >> 8);
                                int hintOffset = View.getDefaultSize(0, 0) + 1876;
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = MethodCache.resolve(hintChar, hintLength, hintOffset, 604016758, false,
                                        decodeString(zero, one, (byte) (one - 1)), new Class[]{intType});
                            }
                            decoded = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        localCopy[j] = decoded;
                    }
                    keyChars = localCopy;
                }

                // charKey goes through the same lookup, and the result is used as the row width
                // when indexing keyChars.
                char rawKey = charKey;
                char key;
                try {
                    Object[] callArgs = {(int) rawKey};
                    Object method = MethodCache.get(-2052199492);
                    if (method == null) {
                        char hintChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int hintLength = 54 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int hintOffset = 1875 - android.os.Process.getGidForName("");
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        method = MethodCache.resolve(hintChar, hintLength, hintOffset, 604016758, false,
                                decodeString(zero, one, (byte) (one - 1)), new Class[]{intType});
                    }
                    key = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }

                // With an odd count the last char is handled on its own by subtracting shift, so
                // the pair loop only covers an even prefix.
                char[] outBuf = new char[count];
                int blockSize;
                if (count % 2 != 0) {
                    blockSize = count - 1;
                    outBuf[blockSize] = (char) (sourceChars[blockSize] - shift);
                } else {
                    blockSize = count;
                }

                if (blockSize > 1) {
                    state.BuildConfig = 0;
                    while (true) {
                        // state.BuildConfig is the pair's start index and grows by two each pass;
                        // the pair's chars are also stored in state for the reflective calls.
                        int pos = state.BuildConfig;
                        if (pos >= blockSize) {
                            break;
                        }
                        char left = sourceChars[pos];
                        state.Protection = left;
                        char right = sourceChars[pos + 1];
                        state.isInProtectionProcess = right;

                        // Two equal source chars are each shifted back by shift, with no table
                        // lookup.
                        if (left == right) {
                            outBuf[pos] = (char) (left - shift);
                            pos++;
                            outBuf[pos] = (char) (right - shift);
                        } else {
                            int column;
                            try {
                                Object[] callArgs = new Object[13];
                                callArgs[12] = state;
                                callArgs[11] = (int) key;
                                callArgs[10] = state;
                                callArgs[9] = state;
                                callArgs[8] = (int) key;
                                callArgs[7] = state;
                                callArgs[6] = state;
                                callArgs[5] = (int) key;
                                callArgs[4] = state;
                                callArgs[3] = state;
                                callArgs[2] = (int) key;
                                callArgs[1] = state;
                                callArgs[0] = state;
                                Object method = MethodCache.get(-766512926);
                                if (method == null) {
                                    char hintChar = (char) Color.red(0);
                                    int hintLength = 29 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    int hintOffset = 1362 - TextUtils.indexOf("", '0');
                                    byte zero = (byte) 0;
                                    byte zeroAgain = zero;
                                    String name = decodeString(zero, zeroAgain, zeroAgain);
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intArg = int.class;
                                    types[2] = intArg;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intArg;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intArg;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intArg;
                                    types[12] = Object.class;
                                    method = MethodCache.resolve(hintChar, hintLength, hintOffset, 1944226600, false,
                                            name, types);
                                }
                                // The reflective call returns a column that is compared with
                                // state.protectionConfig to pick one of three ways of reading the
                                // key table.
                                column = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int protectionConfig = state.protectionConfig;
                            if (column == protectionConfig) {
                                int index;
                                try {
                                    Object[] callArgs = new Object[11];
                                    callArgs[10] = state;
                                    callArgs[9] = (int) key;
                                    callArgs[8] = state;
                                    callArgs[7] = (int) key;
                                    callArgs[6] = (int) key;
                                    callArgs[5] = state;
                                    callArgs[4] = state;
                                    callArgs[3] = (int) key;
                                    callArgs[2] = (int) key;
                                    callArgs[1] = state;
                                    callArgs[0] = state;
                                    Object method = MethodCache.get(-785458183);
                                    if (method == null) {
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        char hintChar = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                                        int hintLength = 30 - ExpandableListView.getPackedPositionChild(0L);
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        int hintOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 3226;
                                        byte size = (byte) keyBytes.length;
                                        String name = decodeString((byte) 0, size, (byte) (size - 4));
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intArg = int.class;
                                        types[2] = intArg;
                                        types[3] = intArg;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intArg;
                                        types[7] = intArg;
                                        types[8] = Object.class;
                                        types[9] = intArg;
                                        types[10] = Object.class;
                                        method = MethodCache.resolve(hintChar, hintLength, hintOffset, 1887674419,
                                                false, name, types);
                                    }
                                    index = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                // In the equal-column case the second output char is read at row
                                // getToken, column protectionConfig of the key table.
                                int nextIndex = state.getToken * key + state.protectionConfig;
                                int idx = state.BuildConfig;
                                outBuf[idx] = keyChars[index];
                                outBuf[idx + 1] = keyChars[nextIndex];
                            } else {
                                int protection = state.protection;
                                int getToken = state.getToken;
                                if (protection == getToken) {
                                    // In the same-row case both columns move back by one, wrapping
                                    // modulo key; a column of 0 with width 5 becomes 4.
                                    int aa = state.blockingGetToken = (state.blockingGetToken + key - 1) % key;
                                    int bb = state.protectionConfig = (protectionConfig + key - 1) % key;
                                    int idx = state.BuildConfig;
                                    outBuf[idx] = keyChars[protection * key + aa];
                                    outBuf[idx + 1] = keyChars[getToken * key + bb];
                                } else {
                                    // Otherwise each char is read at its own row and the column
                                    // belonging to the other char.
                                    int yy = getToken * key + state.blockingGetToken;
                                    int idx = state.BuildConfig;
                                    outBuf[idx] = keyChars[protection * key + protectionConfig];
                                    outBuf[idx + 1] = keyChars[yy];
                                }
                            }
                        }
                        state.BuildConfig += 2;
                    }
                }

                // Every char, including the odd trailing one, is XORed with 0x359a as the last
                // step before the String is built.
                for (int i = 0; i < count; i++) {
                    decodeCounter = (decodeSeed + 93) % 128;
                    outBuf[i] ^= 0x359a;
                }

                out[0] = new String(outBuf);
                return;
            }
            // Failures from the reflective calls usually arrive wrapped, so a non-null cause is
            // rethrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    static void initChars() {
        // Fills the key table and charKey that decryptString reads; the static block runs this
        // before any decoding.
        chars = new char[] {};
        charKey = '\u643a';
    }

    /**
     * Static initializers run in textual order, so this null assignment happens before the static
     * block's initBytes call and does not overwrite it.
     */
    private static byte[] keyBytes = null;

    static {
        // This block runs after the field initializers above it, so the counter values and tables
        // set here are the ones in effect.
        initBytes();
        decodeSeed = 0;
        decodeCounter = 1;
        initSeed = 0;
        initCounter = 1;
        counter = 0;
        counterStatic = 1;
        initChars();
        // create calls isPresent on activeState, so it must be non-null before the first create.
        activeState = Label.empty();
        int step = initSeed + 17;
        initCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 96 / 0;
        }
    }

    /**
     * Builds lenBytes + 1 bytes, where lenBytes is count * 3; the first byte is 111 - offset and
     * each next byte adds the next keyBytes entry to the running value.
     */
    private static String decodeString(short count, int offset, short start) {
        int i = start * 4 + 4;
        int lenBytes = count * 3;
        byte[] buffer = keyBytes;
        int key = 111 - offset;

        byte[] result = new byte[lenBytes + 1];
        int pos;
        // With no table, the start value is raised by lenBytes and the read index moves on by one;
        // any count above zero would then fail on the first table read.
        if (buffer == null) {
            key += lenBytes;
            i++;
            pos = 0;
        } else {
            pos = 0;
        }

        // The current value is written before the end test, so a count of 0 still returns a single
        // char.
        while (true) {
            result[pos] = (byte) key;
            int next = pos + 1;
            if (pos == lenBytes) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte, so each
                // char equals its byte taken as unsigned.
                return new String(result, 0);
            }
            key += buffer[i];
            i++;
            pos = next;
        }
    }

    static void initBytes() {
        // keyBytes has no entries, so decodeString can only run a count of 0 without indexing past
        // its end.
        keyBytes = new byte[] {};
        highByte = 24;
    }

    /**
     * Erasure turns the cast to T into a no-op, so the throwable is rethrown as is, and the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
