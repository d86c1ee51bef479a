/*
 * Reports the device's battery level and charging state as a MemoryLimit. The constructor resolves
 * a BatteryManager and a sticky battery Intent once, using names produced by decodeChars, and
 * getBatteryState reads both on each call through readChargeState. decodeChars builds each name
 * from charTable through three methods obtained via MethodLookup, while static counters are
 * stepped modulo 128 along the way. Protection separately gets a Boolean method by a decoded name,
 * calls it with true and passes the result to ProtectionEntry.protection.
 */
package app.tango.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class setBiometricsCollectionEnabled {

  /**
   * Snapshot taken once in the constructor; readChargeState reads its status extra on every call,
   * so that value reflects the broadcast as of construction.
   */
  private final Intent batteryIntent;

  /**
   * Queried live for battery capacity on every readChargeState call, unlike the status extra.
   */
  private final BatteryManager batteryManager;

  /**
   * Returns a new MemoryLimit per call; the counter updates around readChargeState do not feed
   * into the returned value.
   */
  public final MemoryLimit getBatteryState() {
    nextTokenState = (lastTokenState + 103) % 128;
    MemoryLimit memoryLimit = readChargeState();
    int round = lastTokenState + 51;
    nextTokenState = round % 128;
    if (round % 2 == 0) {
      int unused = 80 / 0;
    }
    return memoryLimit;
  }

  private static void Protection() {
    try {
      lastTokenState = (nextTokenState + 103) % 128;
      Object protectionResult;
      try {
        Object[] objArray = new Object[1];
        Object[] flagArgs = {Boolean.TRUE};
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // The key is 51795 plus the sign (-1, 0 or 1) of the elapsed realtime.
        char c = (char)((elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)) + 51795);
        int offset = 57 - Color.alpha(0);
        int length = TextUtils.getCapsMode("", 0, 0) + 7;
        Object[] nameOut = new Object[1];
        decodeChars(c, offset, length, nameOut);
        String methodName = ((String) nameOut[0]).intern();
        Class[] clsArray2 = {boolean.class};
        Method booleanMethod = Boolean.class.getMethod(methodName, clsArray2);
        booleanMethod.setAccessible(true);
        // The Boolean method found by the decoded name is invoked statically with true, and its
        // result becomes the single argument to ProtectionEntry.protection.
        objArray[0] = booleanMethod.invoke(null, flagArgs);
        Class[] clsArray = {Object.class};
        Method protection = ProtectionEntry.class.getMethod("protection", clsArray);
        protection.setAccessible(true);
        protectionResult = protection.invoke(null, objArray);
      } catch (Throwable e) {
        // Reflection wraps exceptions from the invoked method, so the cause is rethrown when
        // present to surface the underlying failure.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      ProtectionState.class.getField("").set(null, protectionResult);
    } catch (Throwable undeclared) {
      // Rethrows any Throwable, checked or not, without declaring or wrapping it.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Runs first in the static initializer, before the other statics are set.
   */
  static void initStatics() {
    decodeTable = new byte[]{};
    decodeOffset = 15;
  }

  /**
   * Builds a byte array of localLen * 4 + 1 bytes: the first byte is offset * 3 + 112 (plus the
   * array length if decodeTable is null), and each later byte adds the next table entry starting
   * at index 4 - os * 4. With localLen 0, as every caller passes, the array holds one byte and the
   * loop returns on its first pass without reading the table. The two-argument String constructor
   * uses each byte as a char's low 8 bits with a zero high byte.
   */
  private static String decodeString(int localLen, short os, byte offset) {
    byte[] table = decodeTable;
    int currentOffset = offset * 3 + 112;
    int i = 3 - os * 4;
    byte[] relayed_packet_id = new byte[localLen * 4 + 1];
    if (table == null) {
      currentOffset += relayed_packet_id.length;
    }
    int dataId = 0;
    while (true) {
      i++;
      relayed_packet_id[dataId] = (byte) currentOffset;
      int round2 = dataId + 1;
      if (round2 == relayed_packet_id.length) {
        return new String(relayed_packet_id, 0);
      }
      currentOffset += table[i];
      dataId = round2;
    }
  }

  /** Decodes {@code length} characters from charTable, keyed by {@code key}, into result[0]. */
  private static void decodeChars(char key, int offset, int length, Object[] result) {
    try {
      // state.getToken is the loop index; it is shared with the method invoked at the end of each
      // pass, which moves it forward.
      checkPermission state = new checkPermission();
      long[] ls = new long[length];
      state.getToken = 0;
      try {
        while (state.getToken < length) {
          int token = state.getToken;
          // Each pass steps stateLow from stateHigh; the parity of round picks the branch, odd
          // indexing charTable at offset / token and even at offset + token.
          int round = stateHigh + 109;
          stateLow = round % 128;
          Class<Long> longClass = long.class;
          Class<Integer> intClass = int.class;
          if (round % 2 != 0) {
            char ch = charTable[offset / token];
            Object[] charArgs = {(int) ch};
            // On a null lookup, MethodLookup.load is asked for the method with the same id and the
            // given parameter types; the result is used as a static Method.
            Object o = MethodLookup.get(1395325606);
            if (o == null) {
              byte b = 0;
              o = MethodLookup.load((char)(35118 - Gravity.getAbsoluteGravity(0, 0)),
                  (ViewConfiguration.getDoubleTapTimeout() >> 16) + 42,
                  3375 - (ViewConfiguration.getEdgeSlop() >> 16), -226000532, false,
                  decodeString(b, b, (byte)(b + 1)), new Class[] { intClass });
            }
            // The first method maps the char code to a long; the second combines that long with
            // the index, seedKey and key, and ls[token] stores the combined value.
            long value = (Long) ((Method) o).invoke(null, charArgs);
            Object[] mixArgs = { value, (long) token, seedKey, (int) key };
            o = MethodLookup.get(1041909037);
            if (o == null) {
              o = MethodLookup.load((char)(TextUtils.lastIndexOf("", '0', 0) + 59660),
                  42 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                  2584 - (ViewConfiguration.getScrollDefaultDelay() >> 16), -1615380761, false, "",
                  new Class[] { longClass, longClass, longClass, intClass });
            }
            ls[token] = (Long) ((Method) o).invoke(null, mixArgs);
            // advances state.getToken
            o = MethodLookup.get(-1676014794);
            if (o == null) {
              byte b = 0;
              o = MethodLookup.load((char)(ViewConfiguration.getScrollBarFadeDuration() >> 16),
                  32 - TextUtils.indexOf("", "", 0), TextUtils.indexOf("", "", 0, 0) + 931, 1035432188, false,
                  decodeString(b, b, b), new Class[] { Object.class, Object.class });
            }
            ((Method) o).invoke(null, new Object[] { state, state });
          } else {
            char ch = charTable[offset + token];
            Object[] charArgs = {(int) ch};
            Object o = MethodLookup.get(1395325606);
            if (o == null) {
              char c = (char)((ViewConfiguration.getPressedStateDuration() >> 16) + 35118);
              int i = Color.red(0) + 42;
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              int i1 = 3376 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1));
              byte b = 0;
              o = MethodLookup.load(c, i, i1, -226000532, false, decodeString(b, b, (byte)(b + 1)),
                  new Class[] { intClass });
            }
            long value = (Long) ((Method) o).invoke(null, charArgs);
            Object[] mixArgs = { value, (long) token, seedKey, (int) key };
            o = MethodLookup.get(1041909037);
            if (o == null) {
              o = MethodLookup.load((char)(59659 - View.combineMeasuredStates(0, 0)),
                  ExpandableListView.getPackedPositionType(0L) + 42,
                  2584 - (ViewConfiguration.getKeyRepeatDelay() >> 16), -1615380761, false, "",
                  new Class[] { longClass, longClass, longClass, intClass });
            }
            ls[token] = (Long) ((Method) o).invoke(null, mixArgs);
            // advances state.getToken
            o = MethodLookup.get(-1676014794);
            if (o == null) {
              byte b = 0;
              o = MethodLookup.load((char) Color.green(0), KeyEvent.keyCodeFromString("") + 32,
                  930 - TextUtils.indexOf("", '0', 0, 0), 1035432188, false, decodeString(b, b, b),
                  new Class[] { Object.class, Object.class });
            }
            ((Method) o).invoke(null, new Object[] { state, state });
          }
        }
        // Second pass narrows each stored long to its low 16 bits; 0x10041 would become 'A'.
        char[] chars = new char[length];
        state.getToken = 0;
        while (state.getToken < length) {
          int token = state.getToken;
          chars[token] = (char) (int) ls[token];
          Object o = MethodLookup.get(-1676014794);
          if (o == null) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char c = (char)((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) - 1);
            int i = 32 - ExpandableListView.getPackedPositionGroup(0L);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int i1 = 930 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1));
            byte b = 0;
            o = MethodLookup.load(c, i, i1, 1035432188, false, decodeString(b, b, b),
                new Class[] { Object.class, Object.class });
          }
          ((Method) o).invoke(null, new Object[] { state, state });
        }
        // Callers read result[0] and intern it before use.
        result[0] = new String(chars);
        int k = stateLow + 11;
        stateHigh = k % 128;
        if (k % 2 == 0) {
          throw null;
        }
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Capacity comes from the live BatteryManager; the status comes from an extra of the stored
   * intent whose name is decoded here, defaulting to -1 when absent.
   */
  private MemoryLimit readChargeState() {
    BatteryManager batteryManager = this.batteryManager;
    // 4: BatteryManager.BATTERY_PROPERTY_CAPACITY
    int batteryLevel = batteryManager.getIntProperty(4);
    Intent batteryIntent =
        this.batteryIntent;
    // Stays false for any status other than 2, including the -1 default.
    boolean isCharging = false;
    char c = (char)(Color.blue(0) + 24392);
    int offset = 50 - (byte) KeyEvent.getModifierMetaStateMask();
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    int ns = (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 5;
    Object[] cst = new Object[1];
    decodeChars(c, offset, ns, cst);
    int batteryStatusIntent = batteryIntent.getIntExtra(((String)cst[0]).intern(), -1);
    // 2: BatteryManager.BATTERY_STATUS_CHARGING
    if (batteryStatusIntent == 2) {
      // Only the counters change in either branch; the returned level and flag do not depend on
      // them.
      nextTokenState = (lastTokenState + 29) % 128;
      isCharging = true;
    } else {
      lastTokenState = (nextTokenState + 103) % 128;
    }
    return new MemoryLimit(batteryLevel, isCharging);
  }

  /**
   * Decodes two names: the first is passed to getSystemService and cast to BatteryManager, the
   * second becomes the action of the IntentFilter.
   */
  public setBiometricsCollectionEnabled(Context context) {
    Intent batteryStatus;
    char c = (char)(ViewConfiguration.getScrollDefaultDelay() >> 16);
    long localProcess = android.os.Process.getElapsedCpuTime();
    int offset = (localProcess < 0L ? -1 : (localProcess == 0L ? 0 : 1)) - 1;
    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    int length = (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 14;
    Object[] cs = new Object[1];
    decodeChars(c, offset, length, cs);
    batteryManager = (BatteryManager)context.getSystemService(((String)cs[0]).intern());
    float maxVolume = AudioTrack.getMaxVolume();
    char key = (char)(1 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)));
    int actionOffset = 14 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
    int actionLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37;
    Object[] charSequence = new Object[1];
    decodeChars(key, actionOffset, actionLength, charSequence);
    // With a null receiver nothing is registered; the call returns the current sticky broadcast
    // matching the filter, or null if there is none.
    batteryStatus = context.registerReceiver(null, new IntentFilter(((String)charSequence[0]).intern()));
    batteryIntent = batteryStatus;
  }

  /**
   * The unchecked cast is erased, so thrown passes through unchanged. The RuntimeException return
   * type lets callers write throw sneakyThrow(e), and the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static byte[] decodeTable;
  private static int decodeOffset;
  /**
   * Set from stateHigh in decodeChars and read back when the decode finishes.
   */
  private static int stateLow;
  /**
   * Read at the start of each decodeChars pass; written at the end of a decode.
   */
  private static int stateHigh;
  /**
   * Written by Protection and the non-charging branch of readChargeState; read by getBatteryState
   * and the charging branch.
   */
  private static int lastTokenState;
  /**
   * Mirror of lastTokenState; each of the two is updated from the other.
   */
  private static int nextTokenState;
  private static char[] charTable;
  private static long seedKey;

  static {
    initStatics();
    stateLow = 0;
    stateHigh = 1;
    lastTokenState = 0;
    nextTokenState = 1;
    charTable = new char[]{};
    // Passed as the third argument to the combining method for every character decodeChars
    // produces.
    seedKey = 8816325691728861899L;
  }


}
