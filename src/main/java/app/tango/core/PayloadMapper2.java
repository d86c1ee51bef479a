/*
 * Turns a CallIdSource into a JsonPayload whose text is a JSON array with one object per sample.
 * apply casts its input and hands it to toJsonString. toJsonString gets the sample list, fills a
 * fresh array builder by calling appendSample for each sample, then builds the array and wraps its
 * string. appendSample puts four named fields into an entry builder: a label from typeLabel, two
 * floats, and a nested array filled by appendValues. Field names and labels are produced at run
 * time by decodeChars. Most methods read and rewrite the static branchCounter and branchSeed, so
 * successive calls are not independent of each other.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/** {@link CollectionMapper} that serializes the sensor samples of a {@link CallIdSource} into a JSON array payload. */
public final class PayloadMapper2 implements CollectionMapper {
  /**
   * Byte table read by decodeName. Its first byte also sets the start and size arguments that
   * decodeChars passes to decodeName. Assigned by initKeys.
   */
  private static byte[] keyBytes = null;
  private static int keyMarker = 0;
  // Counters that drive the opaque branch checks; the dead branches divide by zero or throw.
  private static int decodeCounter;
  private static int decodeSeed;
  private static int branchCounter;
  private static int branchSeed;
  /**
   * Source table for decodeChars. Each caller reads a range starting at offset and running for
   * length chars. The ranges traced in this class sit end to end: 0 (13 chars), 13 (15), 28 (7),
   * 35, 37, 39 and 41 (2 each).
   */
  private static char[] cipherChars;
  /**
   * Passed unchanged as the seed argument of every reflective decrypt call in decodeChars.
   */
  private static long cipherSeed;

  static {
    // Runs first in the static initializer, so the key fields hold their values before any method
    // can reach decodeName.
    initKeys();
    decodeCounter = 0;
    decodeSeed = 1;
    branchCounter = 0;
    branchSeed = 1;
    cipherChars = new char[]{};
    cipherSeed = 5364948531628985352L;
  }

  /** Decodes a name from the key bytes, used to resolve reflective helpers. */
  private static String decodeName(short base, short start, short size) {
    // Builds length bytes one at a time. It stores the running value, moves position forward, and
    // then subtracts key[position] unless that byte was the last. Example: size -1 gives length 1
    // - (-3) = 4, and start 0 gives a first position of 3. A size of 0 gives one byte, and the key
    // is never read. A size above 0 makes length negative, so the array allocation throws.
    byte[] key = PayloadMapper2.keyBytes;
    int value = base * 3 + 112;
    int length = 1 - size * 3;
    int position = 3 - start * 3;
    byte[] bytes = new byte[length];
    int index;
    if (key == null) {
      // With no key, the start value is derived from length and position instead of base.
      value = length + -position;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      bytes[index] = (byte) value;
      position++;
      if (next == length) {
        // Uses the String(byte[], int hibyte) constructor, so each char is the stored byte with a
        // high byte of 0.
        return new String(bytes, 0);
      }
      value += -key[position];
      index = next;
    }
  }

  /** Builds a JSON object for one sample and appends it to the array. */
  private void appendSample(JsonArrayBuilder array, SampleAverager sample) {
    // Updates the shared branch state on entry.
    branchSeed = (branchCounter + 11) % 128;
    try {
      if (false) {
        throw (DispatchFault) null;
      }
      // Each dispatch takes one Object[]. In the put arrays, slot 0 is the receiver entry builder,
      // slot 1 the field name and slot 2 the value. In the append array, slot 0 is the outer array
      // and slot 1 the built object.
      Object[] appendArgs = new Object[2];
      appendArgs[0] = array;
      Object[] buildArgs = new Object[1];
      Object[] valuesPutArgs = new Object[3];
      Object[] secondPutArgs = new Object[3];
      Object[] firstPutArgs = new Object[3];
      Object[] typePutArgs = new Object[3];
      Object[] newEntryArgs = new Object[0];
      int entryKey1 = JsonObjectKeys.next();
      int entryKey2 = JsonObjectKeys.next();
      int entryKey3 = JsonObjectKeys.next();
      // Three keys are drawn and stored, and a fourth is drawn inline. All four are passed to
      // dispatch in a mixed order together with two constants. This call produces the entry
      // builder that every later put uses.
      EntryBuilder entry = (EntryBuilder) EntryBuilder.dispatch(newEntryArgs, JsonObjectKeys.next(), -2078171585, entryKey3, entryKey1, entryKey2, 2078171595);
      typePutArgs[0] = entry;
      Object[] newValuesArgs = new Object[0];
      int newValuesKey1 = JsonArrayKeys.next();
      int newValuesKey2 = JsonArrayKeys.next();
      int newValuesKey3 = JsonArrayKeys.next();
      // Uses the same constants as the empty-builder call in toJsonString. It creates the nested
      // array that appendValues fills.
      JsonArrayBuilder values = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, newValuesKey2, JsonArrayKeys.next(), newValuesKey1, newValuesKey3, newValuesArgs, 1102729990);
      char typeNameChar = (char) (TextUtils.getOffsetBefore("", 0) + 11370);
      // TextUtils.indexOf("", "") is 0, so the offset is 35. With a jump-tap timeout below 65536
      // the shift is 0 and the length is 2.
      int typeNameOffset = 35 - TextUtils.indexOf("", "");
      int typeNameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 2;
      Object[] typeName = new Object[1];
      decodeChars(typeNameChar, typeNameOffset, typeNameLength, typeName);
      typePutArgs[1] = ((String) typeName[0]).intern();
      Object[] typeSampleArgs = {sample};
      int typeSampleKey1 = SampleKeys.next();
      int typeSampleKey2 = SampleKeys.next();
      int typeSampleKey3 = SampleKeys.next();
      // The sample's integer type is mapped to a string by typeLabel before it is stored as the
      // field value.
      typePutArgs[2] = typeLabel(((Integer) SampleAverager.dispatch(typeSampleKey2, SampleKeys.next(), typeSampleKey3, 1363558677, typeSampleKey1, typeSampleArgs, -1363558677)).intValue());
      firstPutArgs[0] = entry;
      int typePutKey1 = JsonObjectKeys.next();
      int typePutKey2 = JsonObjectKeys.next();
      int typePutKey3 = JsonObjectKeys.next();
      // The returned builder is not used. Later puts keep passing the original entry, so they rely
      // on the put changing that builder in place.
      EntryBuilder withType = (EntryBuilder) EntryBuilder.dispatch(typePutArgs, JsonObjectKeys.next(), 1377226686, typePutKey3, typePutKey1, typePutKey2, -1377226685);
      char firstNameChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
      int firstNameOffset = 37 - Color.red(0);
      int firstNameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2;
      Object[] firstName = new Object[1];
      decodeChars(firstNameChar, firstNameOffset, firstNameLength, firstName);
      firstPutArgs[1] = ((String) firstName[0]).intern();
      Object[] firstSampleArgs = {sample};
      int firstSampleKey1 = SampleKeys.next();
      int firstSampleKey2 = SampleKeys.next();
      int firstSampleKey3 = SampleKeys.next();
      // The first float comes from the sample through a different dispatch constant pair than the
      // type and list reads.
      firstPutArgs[2] = ((Float) SampleAverager.dispatch(firstSampleKey2, SampleKeys.next(), firstSampleKey3, 37753002, firstSampleKey1, firstSampleArgs, -37752999)).floatValue();
      secondPutArgs[0] = entry;
      int firstPutKey1 = JsonObjectKeys.next();
      int firstPutKey2 = JsonObjectKeys.next();
      int firstPutKey3 = JsonObjectKeys.next();
      EntryBuilder withFirst = (EntryBuilder) EntryBuilder.dispatch(firstPutArgs, JsonObjectKeys.next(), 904708565, firstPutKey3, firstPutKey1, firstPutKey2, -904708565);
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
      // The signum of thread CPU time minus 1. This is 0 when the time is positive and -1, which
      // becomes char 0xFFFF, when it is 0.
      char secondNameChar = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
      int secondNameOffset = View.getDefaultSize(0, 0) + 39;
      // For process ids below 4194304 the shift is 0, so the length is 2.
      int secondNameLength = 2 - (android.os.Process.myPid() >> 22);
      Object[] secondName = new Object[1];
      decodeChars(secondNameChar, secondNameOffset, secondNameLength, secondName);
      secondPutArgs[1] = ((String) secondName[0]).intern();
      Object[] secondSampleArgs = {sample};
      int secondSampleKey1 = SampleKeys.next();
      int secondSampleKey2 = SampleKeys.next();
      int secondSampleKey3 = SampleKeys.next();
      secondPutArgs[2] = ((Float) SampleAverager.dispatch(secondSampleKey2, SampleKeys.next(), secondSampleKey3, -1441365913, secondSampleKey1, secondSampleArgs, 1441365919)).floatValue();
      valuesPutArgs[0] = entry;
      int secondPutKey1 = JsonObjectKeys.next();
      int secondPutKey2 = JsonObjectKeys.next();
      int secondPutKey3 = JsonObjectKeys.next();
      EntryBuilder withSecond = (EntryBuilder) EntryBuilder.dispatch(secondPutArgs, JsonObjectKeys.next(), 904708565, secondPutKey3, secondPutKey1, secondPutKey2, -904708565);
      Object[] listSampleArgs = {sample};
      int listSampleKey1 = SampleKeys.next();
      int listSampleKey2 = SampleKeys.next();
      int listSampleKey3 = SampleKeys.next();
      ((List) SampleAverager.dispatch(listSampleKey2, SampleKeys.next(), listSampleKey3, 526767817, listSampleKey1, listSampleArgs, -526767815))
          .forEach((Consumer<float[]>) sampleValues -> appendValues(values, sampleValues));
      char valuesNameChar = (char) Color.green(0);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      // A positive zoom timeout gives an offset of 41 and a length of 2, ending at 43.
      int valuesNameOffset = 42 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
      long uptimeMillis = SystemClock.uptimeMillis();
      // A positive uptime makes the signum 1, so the length is 2.
      int valuesNameLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1;
      Object[] valuesName = new Object[1];
      decodeChars(valuesNameChar, valuesNameOffset, valuesNameLength, valuesName);
      valuesPutArgs[1] = ((String) valuesName[0]).intern();
      Object[] valuesBuildArgs = {values};
      int valuesBuildKey1 = JsonArrayKeys.next();
      int valuesBuildKey2 = JsonArrayKeys.next();
      int valuesBuildKey3 = JsonArrayKeys.next();
      // Uses the same build constants as toJsonString and yields the finished JSONArray, which is
      // stored as the fourth field value.
      valuesPutArgs[2] = (JSONArray) JsonArrayBuilder.dispatch(-1904313851, valuesBuildKey2, JsonArrayKeys.next(), valuesBuildKey1, valuesBuildKey3, valuesBuildArgs, 1904313853);
      buildArgs[0] = entry;
      int valuesPutKey1 = JsonObjectKeys.next();
      int valuesPutKey2 = JsonObjectKeys.next();
      int valuesPutKey3 = JsonObjectKeys.next();
      EntryBuilder withValues = (EntryBuilder) EntryBuilder.dispatch(valuesPutArgs, JsonObjectKeys.next(), 1726621944, valuesPutKey3, valuesPutKey1, valuesPutKey2, -1726621937);
      int buildKey1 = JsonObjectKeys.next();
      int buildKey2 = JsonObjectKeys.next();
      int buildKey3 = JsonObjectKeys.next();
      // Builds the entry after all four puts have gone into it, so the object holds every field.
      appendArgs[1] = (JSONObject) EntryBuilder.dispatch(buildArgs, JsonObjectKeys.next(), 1047425996, buildKey3, buildKey1, buildKey2, -1047425990);
      int appendKey1 = JsonArrayKeys.next();
      int appendKey2 = JsonArrayKeys.next();
      int appendKey3 = JsonArrayKeys.next();
      // Appends the built object to the outer array, the only step that makes the sample visible
      // in the payload.
      JsonArrayBuilder appended = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-982632733, appendKey2, JsonArrayKeys.next(), appendKey1, appendKey3, appendArgs, 982632741);
    } catch (DispatchFault fault) {
      // A DispatchFault at any step drops this sample without error. Nothing is appended, because
      // the append comes last.
      return;
    }
    // Advances branchCounter for the next caller, and its parity decides whether the method
    // returns normally.
    int state = branchSeed + 55;
    branchCounter = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
  }

  /** Decodes an obfuscated string from the cipher table into out[0]. */
  private static void decodeChars(char keyChar, int offset, int length, Object[] out) {
    // Works in two passes over length positions. The first pass widens each cipher char through a
    // reflective helper and stores the result of a reflective decrypt call. The second pass
    // truncates each long to a char. Both passes read cursor.position each round, so they end only
    // because the reflective advance call changes it. A length of 0 yields an empty string with no
    // reflection at all. The caller must keep offset + length within cipherChars.
    try {
      DecodeCursor cursor = new DecodeCursor();
      long[] decoded = new long[length];
      cursor.position = 0;
      Throwable failure;
      while (true) {
        int position = cursor.position;
        if (position >= length) {
          char[] chars = new char[length];
          cursor.position = 0;
          while (true) {
            int charPosition = cursor.position;
            if (charPosition >= length) {
              out[0] = new String(chars);
              return;
            }
            decodeCounter = (PayloadMapper2.decodeSeed + 85) % 128;
            chars[charPosition] = (char) (int) decoded[charPosition];
            try {
              Object[] advanceArgs = new Object[2];
              advanceArgs[1] = cursor;
              advanceArgs[0] = cursor;
              // MethodCache.get returns null until the method is cached. Only then are the name
              // arguments computed and the method resolved, so later calls skip that work.
              Object advance = MethodCache.get(-1676014794);
              if (advance == null) {
                char nameKey = (char) KeyEvent.keyCodeFromString("");
                float minVolume = AudioTrack.getMinVolume();
                int nameOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32;
                int nameLength = ExpandableListView.getPackedPositionGroup(0L) + 931;
                byte first = (byte) (keyBytes[0] - 1);
                byte second = (byte) first;
                advance = MethodCache.resolve(nameKey, nameOffset, nameLength, 1035432188, false, decodeName(first, second, (byte) second),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) advance).invoke(null, advanceArgs);
            } catch (Throwable thrown) {
              // Any failure in a reflective call leaves both loops, and the cause is unwrapped
              // below.
              failure = thrown;
              break;
            }
            decodeCounter = (PayloadMapper2.decodeSeed + 95) % 128;
          }
          break;
        }
        char code = cipherChars[offset + position];
        Object[] codeArgs;
        Object toLong;
        try {
          // The char is boxed as an int because the resolved widening method takes a single int
          // parameter.
          codeArgs = new Object[]{(int) code};
          toLong = MethodCache.get(1395325606);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        Class<Integer> intType = int.class;
        Long widened;
        try {
          if (toLong == null) {
            char nameKey = (char) (View.MeasureSpec.getMode(0) + 35118);
            int nameOffset = 41 - ImageFormat.getBitsPerPixel(0);
            int nameLength = 3375 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            byte first = (byte) keyBytes[0];
            byte second = (byte) (first - 1);
            toLong = MethodCache.resolve(nameKey, nameOffset, nameLength, -226000532, false, decodeName(first, second, (byte) second), new Class[]{intType});
          }
          widened = (Long) ((Method) toLong).invoke(null, codeArgs);
          widened.longValue();
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        long index = position;
        // Every position uses the same seed and keyChar, and only index changes, so equal chars at
        // different positions can decode differently.
        long seed = PayloadMapper2.cipherSeed;
        long value;
        try {
          Object[] decryptArgs = new Object[4];
          decryptArgs[3] = (int) keyChar;
          decryptArgs[2] = seed;
          decryptArgs[1] = index;
          decryptArgs[0] = widened;
          Object decrypt = MethodCache.get(1041909037);
          if (decrypt == null) {
            char nameKey = (char) (59659 - (ViewConfiguration.getEdgeSlop() >> 16));
            int nameOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 42;
            int nameLength = (KeyEvent.getMaxKeyCode() >> 16) + 2584;
            Class[] parameterTypes = new Class[4];
            Class<Long> longType = long.class;
            parameterTypes[0] = longType;
            parameterTypes[1] = longType;
            parameterTypes[2] = longType;
            parameterTypes[3] = intType;
            // Unlike the other two lookups, this one passes an empty name string and a
            // four-parameter signature of three longs and an int.
            decrypt = MethodCache.resolve(nameKey, nameOffset, nameLength, -1615380761, false, "", parameterTypes);
          }
          value = (Long) ((Method) decrypt).invoke(null, decryptArgs);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        decoded[position] = value;
        try {
          Object[] advanceArgs = new Object[2];
          advanceArgs[1] = cursor;
          advanceArgs[0] = cursor;
          Object advance = MethodCache.get(-1676014794);
          if (advance == null) {
            char nameKey = (char) TextUtils.getTrimmedLength("");
            int nameOffset = 32 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int nameLength = 931 - KeyEvent.keyCodeFromString("");
            byte first = (byte) (keyBytes[0] - 1);
            byte second = (byte) first;
            advance = MethodCache.resolve(nameKey, nameOffset, nameLength, 1035432188, false, decodeName(first, second, (byte) second),
                new Class[]{Object.class, Object.class});
          }
          ((Method) advance).invoke(null, advanceArgs);
          continue;
        } catch (Throwable thrown) {
          failure = thrown;
        }
        break;
      }
      // Reflective invoke wraps exceptions from the target in InvocationTargetException, so the
      // cause is rethrown when there is one. Otherwise the original failure is rethrown.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      // Rethrows without wrapping, so checked exceptions pass through even though the method
      // declares none.
      throw rethrowUnchecked(undeclared);
    }
  }

  /** Returns the decoded label for a sample type; 4 and 11 have their own labels. */
  private static String typeLabel(int type) {
    // The type picks one of three labels. Type 4 reads 13 chars at offset 0. Type 11 reads 15
    // chars at offset 13. Any other value reads 7 chars at offset 28.
    int state = branchSeed + 125;
    branchCounter = state % 128;
    typeFour: {
      typeEleven: {
        if (state % 2 != 0) {
          int crash = 50 / 0;
          if (type == 4) {
            break typeFour;
          }
          if (type == 11) {
            break typeEleven;
          }
        } else {
          if (type == 4) {
            break typeFour;
          }
          if (type == 11) {
            break typeEleven;
          }
        }
        char nameChar = (char) (21417 - TextUtils.getCapsMode("", 0, 0));
        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume returns 0.0, which gives an offset of 28, and resolveSize(0, 0)
        // is 0, which gives a length of 7.
        int nameOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 28;
        int nameLength = View.resolveSize(0, 0) + 7;
        Object[] name = new Object[1];
        decodeChars(nameChar, nameOffset, nameLength, name);
        return ((String) name[0]).intern();
      }
      char nameChar = (char) (808 - ExpandableListView.getPackedPositionGroup(0L));
      int nameOffset = TextUtils.getOffsetBefore("", 0) + 13;
      // makeMeasureSpec(0, 0) is 0, so the length is 15, following the type-4 label's 13 chars.
      int nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 15;
      Object[] name = new Object[1];
      decodeChars(nameChar, nameOffset, nameLength, name);
      String label = ((String) name[0]).intern();
      // Advances the shared state again before the type-11 label is returned.
      int exitState = branchSeed + 19;
      branchCounter = exitState % 128;
      if (exitState % 2 != 0) {
        int crash = 16 / 0;
      }
      return label;
    }
    // Color.argb(0, 0, 0, 0) is 0, so the key char is 0. When both shifts yield 0, the label is
    // read from offset 0 with length 13.
    char nameChar = (char) Color.argb(0, 0, 0, 0);
    int nameOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
    int nameLength = 13 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
    Object[] name = new Object[1];
    decodeChars(nameChar, nameOffset, nameLength, name);
    return ((String) name[0]).intern();
  }

  static void initKeys() {
    keyBytes = new byte[]{};
    keyMarker = 238;
  }

  /** Appends each value of a sample to the given array. */
  private static void appendValues(JsonArrayBuilder array, float[] values) {
    // Updates branchSeed. The parity of the new state chooses the starting index of the loop.
    int state = branchCounter + 99;
    branchSeed = state % 128;
    int length;
    int index;
    if (state % 2 == 0) {
      length = values.length;
      index = 1;
    } else {
      length = values.length;
      index = 0;
    }
    for (; index < length; index++) {
      // Every value updates branchCounter, so the number of values changes the state that later
      // callers see.
      int loopState = branchSeed + 107;
      branchCounter = loopState % 128;
      DispatchFault fault;
      if (loopState % 2 != 0) {
        // Slot 0 is the target array and slot 1 the boxed float. The result of the append dispatch
        // is not used.
        Object[] appendArgs = {array, values[index]};
        try {
          if (false) {
            throw (DispatchFault) null;
          }
          int appendKey1 = JsonArrayKeys.next();
          int appendKey2 = JsonArrayKeys.next();
          int appendKey3 = JsonArrayKeys.next();
          JsonArrayBuilder appended = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1712299718, appendKey2, JsonArrayKeys.next(), appendKey1, appendKey3, appendArgs, 1712299727);
        } catch (DispatchFault thrown) {
          // A fault on one value skips only that value, and the loop goes on with the next index.
          fault = thrown;
          continue;
        }
        try {
          try {
            if (false) {
              throw (DispatchFault) null;
            }
            int crash = 72 / 0;
          } catch (DispatchFault thrown) {
            fault = thrown;
          }
        } catch (Throwable thrown) {
          throw thrown;
        }
      } else {
        Object[] appendArgs = {array, values[index]};
        try {
          if (false) {
            throw (DispatchFault) null;
          }
          int appendKey1 = JsonArrayKeys.next();
          int appendKey2 = JsonArrayKeys.next();
          int appendKey3 = JsonArrayKeys.next();
          JsonArrayBuilder appended = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1712299718, appendKey2, JsonArrayKeys.next(), appendKey1, appendKey3, appendArgs, 1712299727);
        } catch (DispatchFault thrown) {
          // The fault is held and not rethrown, so a failed append is dropped silently.
          fault = thrown;
        }
      }
    }
  }

  @Override
  public final Object apply(Object input) {
    // Records new branch state before delegating.
    branchSeed = (branchCounter + 35) % 128;
    // Any input that is not a CallIdSource makes this cast throw ClassCastException.
    JsonPayload payload = toJsonString((CallIdSource) input);
    int state = branchSeed + 51;
    branchCounter = state % 128;
    if (state % 2 != 0) {
      int crash = 25 / 0;
    }
    return payload;
  }

  public final JsonPayload toJsonString(CallIdSource source) {
    Object[] sourceArgs = {source};
    int sourceKey1 = SourceKeys.next();
    int sourceKey2 = SourceKeys.next();
    int sourceKey3 = SourceKeys.next();
    // Gets the samples as a List. Its forEach order decides the order of objects in the array.
    Iterable samples = (List) CallIdSource.dispatch(1638093545, SourceKeys.next(), sourceKey3, -1638093545, sourceArgs, sourceKey2, sourceKey1);
    Object[] newArrayArgs = new Object[0];
    int newArrayKey1 = JsonArrayKeys.next();
    int newArrayKey2 = JsonArrayKeys.next();
    int newArrayKey3 = JsonArrayKeys.next();
    JsonArrayBuilder array = (JsonArrayBuilder) JsonArrayBuilder.dispatch(-1102729983, newArrayKey2, JsonArrayKeys.next(), newArrayKey1, newArrayKey3, newArrayArgs, 1102729990);
    PayloadMapper2 mapper = this;
    // Every sample goes through appendSample on this mapper against the shared array. A sample
    // whose dispatch fails is missing from the output.
    samples.forEach((Consumer<SampleAverager>) sample -> mapper.appendSample(array, sample));
    Object[] buildArgs = {array};
    int buildKey1 = JsonArrayKeys.next();
    int buildKey2 = JsonArrayKeys.next();
    int buildKey3 = JsonArrayKeys.next();
    // The built JSONArray is turned into its compact string form, which becomes the payload text.
    String json = ((JSONArray) JsonArrayBuilder.dispatch(-1904313851, buildKey2, JsonArrayKeys.next(), buildKey1, buildKey3, buildArgs, 1904313853)).toString();
    JsonPayload payload = new JsonPayload(json);
    // Updates branchSeed from branchCounter, and its parity decides whether the payload is
    // returned.
    int state = branchCounter + 19;
    branchSeed = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
    return payload;
  }

  /**
   * Generic erasure makes the cast unchecked, so the Throwable is thrown as it is. The
   * RuntimeException return type lets callers write throw rethrowUnchecked(x), but the method
   * never returns.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
