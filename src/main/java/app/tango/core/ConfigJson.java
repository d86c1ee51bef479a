/*
 * Builds a JSONObject from a ConfigBundle: buildConfigJson gets a starting entry builder from
 * EntryBuilder.dispatch, adds the handler name and a status code, adds one more entry for each
 * optional resolver, fallback resolver or loader that is present, and then asks the builder for
 * the finished JSONObject. Every entry key is text produced by decryptInto, which reshapes
 * characters from a shared char table through reflectively resolved helper methods. The static
 * counters cursorA/cursorB and stateB/stateC are rewritten modulo 128 on the calls that touch
 * them, and their parity picks between branches, so some results depend on the order of earlier
 * calls.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class ConfigJson {
    /**
     * Byte table that decodeString reads as running-sum increments and that decryptInto reads at
     * index 3 to build decodeString's arguments; initKeys is the only place that assigns it.
     */
    private static byte[] keyBytes;
    private static int markerValue;
    /**
     * cursorA and cursorB are modulo-128 counters advanced inside decryptInto; their parity
     * selects the starting previous-char value and the reordering branch.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * stateB and stateC are modulo-128 counters updated by buildConfigJson and the add methods;
     * the parity of stateC picks each add method's branch.
     */
    private static int stateB;
    private static int stateC;
    /**
     * Source characters for decryptInto; each call maps a copy and reads from it, so the table
     * keeps its contents after class initialization.
     */
    private static char[] charTable;
    static {
        // initKeys runs first so keyBytes is assigned before any method reads it; after that the
        // counter pairs start at 0 and 1.
        initKeys();
        cursorA = 0;
        cursorB = 1;
        stateB = 0;
        stateC = 1;
        charTable = new char[0];
    }
    /**
     * When keyBytes is set, produces length*3+1 bytes as a running sum: the first byte is 120 -
     * offset, and each later byte adds keyBytes at the next index, starting at 4 - 3*ksIdx; for
     * length 2 the buffer holds 7 bytes. String(byte[], int) with high byte 0 turns each byte into
     * the char of its unsigned value.
     */
    private static String decodeString(short offset, byte length, int ksIdx) {
        int tablePos = 3 - ksIdx * 3;
        int shift = 120 - offset;
        int resultLen = length * 3;
        byte[] ks = keyBytes;
        byte[] buf = new byte[resultLen + 1];
        int bufIdx = -1;
        if (ks == null) {
            shift = resultLen + shift;
        }
        while (true) {
            bufIdx++;
            tablePos++;
            buf[bufIdx] = (byte) shift;
            if (bufIdx == resultLen) {
                return new String(buf, 0);
            }
            shift += ks[tablePos];
        }
    }
    /**
     * Adds one entry to builder whose value is the salt from KeyBuilder.buildKey(keyCtx), under a
     * key taken from decryptInto. The two branches differ only in decryptInto's flag, false for
     * even stateC and true for odd, so an odd stateC runs the reordering step; for example, stateB
     * 0 gives stateC 29 and the odd branch.
     */
    private static void addKeyEntry(
            EntryBuilder builder,
            NamedValue keyCtx) {
        stateC = (stateB + 29) % 128;
        Object result;
        if (stateC % 2 == 0) {
            int[] params = {};
            Object[] args = new Object[3];
            args[0] = builder;
            Object[] text = new Object[1];
            decryptInto("", params, false, text);
            // intern() returns the pooled instance, so equal keys decoded on separate calls share
            // one String.
            args[1] = ((String) text[0]).intern();
            args[2] = KeyBuilder.buildKey(keyCtx).salt;
            int uid1 = CallerTrace.getUid();
            int uid2 = CallerTrace.getUid();
            int uid3 = CallerTrace.getUid();
            // This code pair is used by every three-argument dispatch in this class (builder, key,
            // value); CallerTrace.getUid is called four times, and the fourth result goes first.
            result = EntryBuilder.dispatch(args, CallerTrace.getUid(), 1377226686, uid3, uid1, uid2, -1377226685);
        } else {
            int[] params = {};
            Object[] args = new Object[3];
            args[0] = builder;
            Object[] text = new Object[1];
            decryptInto("", params, true, text);
            args[1] = ((String) text[0]).intern();
            args[2] = KeyBuilder.buildKey(keyCtx).salt;
            int uid1 = CallerTrace.getUid();
            int uid2 = CallerTrace.getUid();
            int uid3 = CallerTrace.getUid();
            result = EntryBuilder.dispatch(args, CallerTrace.getUid(), 1377226686, uid3, uid1, uid2, -1377226685);
        }
        EntryBuilder updated = (EntryBuilder) result;
    }
    /**
     * The cast to the type variable T is unchecked and erased, so any Throwable, checked or not,
     * leaves here without a throws clause; the RuntimeException return type lets callers write
     * throw rethrowUnchecked(x), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T) ex;
    }
    // Decodes a string from the shared char table; failures inside reflective calls rethrow their cause.
    private static void decryptInto(String s, int[] params, boolean flag, Object[] out) {
        // params holds the offset, length, shift and rotation count in that order; the result is
        // placed in out[0] for the caller.
        try {
            // bytes gives one flag per output char, where 1 selects one two-argument helper and
            // any other value selects the other; when s is null the whole per-char step is
            // skipped.
            byte[] bytes = s != null ? s.getBytes("") : null;
            // LoopCounter holds the loop index so that the index can be handed to a reflective
            // helper inside the loop.
            LoopCounter r = new LoopCounter();
            int offset = params[0], len = params[1];
            int shift = params[2], rotCount = params[3];
            char[] src = charTable;
            Class<?> intCls = int.class;
            // Each char of the table goes through a one-int helper into a fresh array; src is
            // rebound only locally, so charTable keeps its contents and the mapping is redone on
            // every call.
            if (src != null) {
                char[] nsrc = new char[src.length];
                for (int i = 0; i < src.length; i++) {
                    char c = src[i];
                    try {
                        int p1 = (int) c;
                        Object[] args1 = {
                                p1
                        };
                        // MethodLookup.cached is tried first, and resolve runs only when nothing
                        // is cached under this id, with a string that decodeString builds from
                        // keyBytes[3].
                        Method m1 = (Method) MethodLookup.cached(355175776);
                        if (m1 == null) {
                            long uptime = SystemClock.uptimeMillis();
                            byte key = (byte) (keyBytes[3] - 1);
                            // SystemClock.uptimeMillis is not negative, so the second argument is
                            // 28 minus the clock's sign; TextUtils.lastIndexOf on an empty string
                            // is -1, which makes the third argument 1930.
                            m1 = (Method) MethodLookup.resolve((char) Drawable.resolveOpacity(0, 0), 28 - (uptime < 0 ? -1 : (uptime == 0 ? 0 : 1)), 1929 - TextUtils.lastIndexOf("", '0'), -1266223446, false, decodeString(key, key, key), new Class[]{
                                    intCls
                            });
                        }
                        Object ch1 = m1.invoke(null, args1);
                        c = (char) ch1;
                    } catch (Throwable t) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException; rethrowing the cause surfaces the target's
                        // own exception, and a throwable without a cause is rethrown as it is.
                        Throwable cause;
                        cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    nsrc[i] = c;
                    // cursorA does not change inside this loop, so every pass stores the same
                    // value in cursorB.
                    cursorB = (cursorA + 111) % 128;
                }
                src = nsrc;
            }
            char[] dst = new char[len];
            // Requires offset + len to be no more than the table length; otherwise arraycopy
            // throws IndexOutOfBoundsException, and the outer catch passes it on unchanged.
            System.arraycopy(src, offset, dst, 0, len);
            if (bytes != null) {
                cursorB = (cursorA + 43) % 128;
                char prev;
                char[] decrypted;
                // The parity of cursorA + 43 sets the starting previous char to 1 or 0; for
                // example, cursorA 0 gives 43, which is odd, so prev starts at 0 and feeds the
                // first helper call.
                if ((cursorA + 43) % 2 == 0) {
                    decrypted = new char[len];
                    r.index = 0;
                    prev = 1;
                } else {
                    decrypted = new char[len];
                    r.index = 0;
                    prev = 0;
                }
                // The loop body never increments r.index itself; the only step that can advance it
                // is the helper further down that receives r.
                while (r.index < len) {
                    cursorA = (cursorB + 85) % 128;
                    // Both helpers receive (current char, previous output char), so each output
                    // depends on the one before it: the second char's call sees the first output
                    // char.
                    if (bytes[r.index] == 1) {
                        char c = dst[r.index];
                        int p1 = (int) c;
                        int p2 = (int) prev;
                        try {
                            Object[] arguments = new Object[2];
                            // arguments is filled at index 1 first, but the values still reach the
                            // method in the order (p1, p2).
                            arguments[1] = p2;
                            arguments[0] = p1;
                            Method m = (Method) MethodLookup.cached(337689740);
                            if (m == null) {
                                // Color.green(0) is 0, so the char argument is 3319; the shifts by
                                // 16 and 8 give 0 whenever the platform values are below 65536 and
                                // 256.
                                m = (Method) MethodLookup.resolve((char) (3319 - Color.green(0)), 30 - (ViewConfiguration.getJumpTapTimeout() >> 16), ViewConfiguration.getScrollBarSize() >> 8, -1248999610, false, "", new Class[]{intCls, intCls});
                            }
                            Object result = m.invoke(null, arguments);
                            c = (char) result;
                        } catch (Throwable t3) {
                            Throwable cause = t3.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t3;
                        }
                        decrypted[r.index] = c;
                    } else {
                        char c = dst[r.index];
                        int p1 = (int) c;
                        int p2 = (int) prev;
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = p2;
                            arguments[0] = p1;
                            Method m2 = (Method) MethodLookup.cached(106227019);
                            if (m2 == null) {
                                long pressed = ExpandableListView.getPackedPositionForChild(0, 0);
                                // Only the sign of the packed position is used here, so the char
                                // is 53870 minus that sign.
                                char id = (char) (53870 - (pressed < 0 ? -1 : (pressed == 0 ? 0 : 1)));
                                int size = 36 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int base = 1226 + TextUtils.indexOf("", '0', 0);
                                byte first = (byte) (keyBytes[3] + 1);
                                byte second = (byte) (first - 2);
                                m2 = (Method) MethodLookup.resolve(id, size, base, -1476813183, false, decodeString(first, second, second), new Class[]{intCls, intCls});
                            }
                            Object res = m2.invoke(null, arguments);
                            c = (char) res;
                        } catch (Throwable t2) {
                            Throwable cause = t2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t2;
                        }
                        decrypted[r.index] = c;
                    }
                    // prev takes the char just written, whichever helper produced it.
                    prev = decrypted[r.index];
                    try {
                        Object[] ret = new Object[2];
                        ret[1] = r;
                        ret[0] = r;
                        // This helper is resolved with two Object parameters and invoked with r in
                        // both slots; its return value is discarded.
                        Method mRet = (Method) MethodLookup.cached(-344935965);
                        if (mRet == null) {
                            char id = (char) TextUtils.getOffsetAfter("", 0);
                            int size = 42 + ImageFormat.getBitsPerPixel(0);
                            int base = 963 + (ViewConfiguration.getScrollBarSize() >> 8);
                            byte first = keyBytes[3];
                            byte second = (byte) (first - 1);
                            mRet = (Method) MethodLookup.resolve(id, size, base, 1256049193, false, decodeString(first, second, second), new Class[]{Object.class, Object.class});
                        }
                        mRet.invoke(null, ret);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                dst = decrypted;
            }
            // Rotates left by rotCount: with len 5 and rotCount 2, abcde becomes cdeab. A rotCount
            // larger than len makes len - rotCount negative, and the copy throws.
            if (rotCount > 0) {
                char[] tmp = new char[len];
                System.arraycopy(dst, 0, tmp, 0, len);
                System.arraycopy(tmp, 0, dst, len - rotCount, rotCount);
                System.arraycopy(tmp, rotCount, dst, 0, len - rotCount);
            }
            // When flag is true, the chars are reordered into a new array, and the parity of
            // cursorA + 121 decides which loop start is used.
            if (flag) {
                int idx;
                cursorB = (cursorA + 121) % 128;
                char[] fin;
                if ((cursorA + 121) % 2 != 0) {
                    fin = new char[len];
                    r.index = 0;
                    idx = 0;
                } else {
                    fin = new char[len];
                    r.index = 1;
                    idx = 1;
                }
                while (r.index < len) {
                    cursorA = (cursorB + 121) % 128;
                    if ((cursorB + 121) % 2 != 0) {
                        fin[r.index] = dst[len / r.index];
                        idx = r.index % 0;
                        r.index = idx;
                    } else {
                        // Starting from index 0, this branch fills fin from the end of dst and so
                        // reverses it: len 3 gives dst[2], dst[1], dst[0].
                        fin[r.index] = dst[len - r.index - 1];
                        idx = r.index + 1;
                        r.index = idx;
                    }
                }
                dst = fin;
            }
            // Subtracts params[2], the same value as shift, from every char, so with shift 3 'd'
            // becomes 'a'; a zero or negative shift skips this step.
            if (shift > 0) {
                r.index = 0;
                while (r.index < len) {
                    int idx2 = r.index;
                    dst[idx2] -= params[2];
                    r.index = ++idx2;
                }
            }
            out[0] = String.valueOf(dst);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
    /**
     * The order of steps is create the builder, add the handler name, add the status code, add the
     * optional entries, then finish. Each add dispatch returns the builder that the next step adds
     * to, and the finish dispatch's result is cast to JSONObject and returned.
     */
    public static JSONObject buildConfigJson(ConfigBundle bundle) {
        stateB = (stateC + 49) % 128;
        Object[] finishArgs = new Object[1];
        Object[] statusArgs = new Object[3];
        Object[] handlerArgs = new Object[3];
        Object[] createArgs = new Object[0];
        int uid1 = CallerTrace.getUid();
        int uid2 = CallerTrace.getUid();
        int uid3 = CallerTrace.getUid();
        // With no arguments, the code pair -2078171585/2078171595 yields the starting
        // EntryBuilder, here and in EntryJson.
        handlerArgs[0] = (EntryBuilder) EntryBuilder.dispatch(createArgs, CallerTrace.getUid(), -2078171585, uid3, uid1, uid2, 2078171595);
        int[] handlerParams = {};
        Object[] handlerKey = new Object[1];
        decryptInto("", handlerParams, false, handlerKey);
        handlerArgs[1] = ((String) handlerKey[0]).intern();
        handlerArgs[2] = bundle.handler.name;
        int uid4 = CallerTrace.getUid();
        int uid5 = CallerTrace.getUid();
        int uid6 = CallerTrace.getUid();
        statusArgs[0] = (EntryBuilder) EntryBuilder.dispatch(handlerArgs, CallerTrace.getUid(), 1377226686, uid6, uid4, uid5, -1377226685);
        int[] statusParams = {};
        Object[] statusKey = new Object[1];
        decryptInto("", statusParams, false, statusKey);
        statusArgs[1] = ((String) statusKey[0]).intern();
        // The value is the code of the StatusType chosen from bundle.errorListener.
        statusArgs[2] = StatusType.from(bundle.errorListener).code;
        int uid7 = CallerTrace.getUid();
        int uid8 = CallerTrace.getUid();
        int uid9 = CallerTrace.getUid();
        EntryBuilder entries = (EntryBuilder) EntryBuilder.dispatch(statusArgs, CallerTrace.getUid(), 1377226686, uid9, uid7, uid8, -1377226685);
        finishArgs[0] = entries;
        // Each field's ifPresent adds an entry only when a value is present, in the order
        // resolver, fallback resolver, loader; the lambdas capture the same builder that
        // finishArgs holds.
        bundle.resolver.ifPresent(result -> addSecureEntry(entries, (SecureException) result));
        bundle.fallbackResolver.ifPresent(result -> addNameEntry(entries, (ProtectionFailure) result));
        bundle.loader.ifPresent(result -> addKeyEntry(entries, (NamedValue) result));
        int uid10 = CallerTrace.getUid();
        int uid11 = CallerTrace.getUid();
        int uid12 = CallerTrace.getUid();
        // Code 1047425996 with the builder as its only argument produces the JSONObject; EntryJson
        // uses the same pair to finish.
        JSONObject retVoid = (JSONObject) EntryBuilder.dispatch(finishArgs, CallerTrace.getUid(), 1047425996, uid12, uid10, uid11, -1047425990);
        stateC = (stateB + 81) % 128;
        if (stateC % 2 == 0) {
            int trap = 63 / 0;
        }
        return retVoid;
    }
    /**
     * Adds one entry whose value is cfg.detail under a key from decryptInto; the two branches are
     * identical, so the parity of stateC (stateB + 13) does not change the entry.
     */
    private static void addSecureEntry(
            EntryBuilder b,
            SecureException cfg) {
        stateC = (stateB + 13) % 128;
        Object result;
        if (stateC % 2 == 0) {
            int[] params = {};
            Object[] args = new Object[3];
            args[0] = b;
            Object[] text = new Object[1];
            decryptInto("", params, false, text);
            args[1] = ((String) text[0]).intern();
            args[2] = cfg.detail;
            int uid1 = CallerTrace.getUid();
            int uid2 = CallerTrace.getUid();
            int uid3 = CallerTrace.getUid();
            result = EntryBuilder.dispatch(args, CallerTrace.getUid(), 1377226686, uid3, uid1, uid2, -1377226685);
        } else {
            int[] params = {};
            Object[] args = new Object[3];
            args[0] = b;
            Object[] text = new Object[1];
            decryptInto("", params, false, text);
            args[1] = ((String) text[0]).intern();
            args[2] = cfg.detail;
            int uid1 = CallerTrace.getUid();
            int uid2 = CallerTrace.getUid();
            int uid3 = CallerTrace.getUid();
            result = EntryBuilder.dispatch(args, CallerTrace.getUid(), 1377226686, uid3, uid1, uid2, -1377226685);
        }
        EntryBuilder updated = (EntryBuilder) result;
        stateC = (stateB + 115) % 128;
        if (stateC % 2 == 0) {
            throw null;
        }
    }
    /**
     * Called once from the static initializer, before the counters are set; it is the only place
     * that assigns keyBytes and markerValue.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        markerValue = 108;
    }
    /**
     * Adds the key from ExceptionMessageFactory.createError(ctx) under text decoded by
     * decryptInto; the two branches are identical, so the parity of stateC (stateB + 109) does not
     * change the entry.
     */
    private static void addNameEntry(
            EntryBuilder b,
            ProtectionFailure ctx) {
        stateC = (stateB + 109) % 128;
        Object result;
        if (stateC % 2 == 0) {
            int[] params = {};
            Object[] args = new Object[3];
            args[0] = b;
            Object[] text = new Object[1];
            decryptInto("", params, false, text);
            args[1] = ((String) text[0]).intern();
            args[2] = ExceptionMessageFactory.createError(ctx).key;
            int uid1 = CallerTrace.getUid();
            int uid2 = CallerTrace.getUid();
            int uid3 = CallerTrace.getUid();
            result = EntryBuilder.dispatch(args, CallerTrace.getUid(), 1377226686, uid3, uid1, uid2, -1377226685);
        } else {
            int[] params = {};
            Object[] args = new Object[3];
            args[0] = b;
            Object[] text = new Object[1];
            decryptInto("", params, false, text);
            args[1] = ((String) text[0]).intern();
            args[2] = ExceptionMessageFactory.createError(ctx).key;
            int uid1 = CallerTrace.getUid();
            int uid2 = CallerTrace.getUid();
            int uid3 = CallerTrace.getUid();
            result = EntryBuilder.dispatch(args, CallerTrace.getUid(), 1377226686, uid3, uid1, uid2, -1377226685);
        }
        EntryBuilder updated = (EntryBuilder) result;
    }
}
