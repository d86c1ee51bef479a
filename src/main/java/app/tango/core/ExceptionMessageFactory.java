/*
 * Builds a StringException whose message is a decoded prefix string followed by the String that
 * Base64Codec.dispatch returns for the UTF-8 bytes of the failure's name. The prefix comes from
 * decodeString, which makes two passes over its input, calling reflectively loaded methods through
 * a shared DecodeState. The first pass turns each character into a long masked with keyMask. The
 * second pass narrows each long to a char. Methods missing from ReflectCache are loaded with seed
 * values and a short name built by decodeBytes from decodeTable, so the static initializer must
 * fill the table and mask before any decoding.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public final class ExceptionMessageFactory {
  /**
   * Read only by decodeBytes, through a local copy; initDecodeTable replaces it with a fresh array
   * during static initialization.
   */
  private static byte[] decodeTable = null;
  private static int tableOffset = 0;
  // counters that only steer opaque branches
  private static int decodeCounter;
  private static int decodeCounterNext;
  private static int buildCounter;
  private static int buildCounterNext;
  // mask applied to every decoded character
  private static long keyMask;

  static {
    // Runs first so decodeTable is non-null before any decodeBytes call can take the table-present
    // branch.
    initDecodeTable();
    decodeCounter = 0;
    decodeCounterNext = 1;
    buildCounter = 0;
    buildCounterNext = 1;
    // decodeString XORs this value with a fixed constant, so the effective per-character mask is
    // that combination, not this value alone.
    keyMask = 5717798637900043258L;
  }

  // builds a string from the decode table
  private static String decodeBytes(int offsetSeed, int lengthSeed, short base) {
    // The output holds 1 - 4*lengthSeed bytes, so lengthSeed must be zero or negative. The first
    // byte is base + 66, and each later byte adds the next table delta. Example: lengthSeed 0 and
    // base 0 give a one-element array holding 66, returned before the table is read, so an empty
    // table is never indexed.
    int scaledLength = lengthSeed * 4;
    int value = base + 66;
    int position = 3 - offsetSeed * 2;
    byte[] table = decodeTable;
    byte[] out = new byte[1 - scaledLength];
    int last = 0 - scaledLength;
    int index;
    if (table == null) {
      value += last;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) value;
      position++;
      int next = index + 1;
      // The loop stops after writing index -4*lengthSeed, the last slot of the array.
      if (index == last) {
        // The hibyte constructor turns each byte into a char whose high byte is zero.
        return new String(out, 0);
      }
      // Position starts at 3 - 2*offsetSeed and is incremented before this read, so the first
      // delta comes from index 4 - 2*offsetSeed.
      value += table[position];
      index = next;
    }
  }

  /**
   * Creates error message from protection exception
   *
   * @param  error    the exception
   * @return error that carries the encoded exception name
   */
  public static StringException createError(ProtectionFailure error) {
    // The message is the decoded prefix followed by the dispatch result. A null error.name fails
    // at getBytes with a NullPointerException.
    StringBuilder buffer = new StringBuilder();
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    // The key is 41719 shifted by -1, 0 or 1 according to the sign of the packed position.
    int prefixKey = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 41719;
    Object[] prefix = new Object[1];
    decodeString("", prefixKey, prefix);
    StringBuilder prefixed = buffer.append(((String) prefix[0]).intern());
    Object[] args = {error.name.getBytes(StandardCharsets.UTF_8)};
    // The probes run in source order. The fourth call happens while the dispatch arguments are
    // evaluated, and the values are passed as first, second, constant, fourth, args, third, then
    // the negated constant.
    int firstProbe = ItemMapper.memoryProbe();
    int secondProbe = ItemMapper.memoryProbe();
    int thirdProbe = ItemMapper.memoryProbe();
    String message = prefixed.append((String) Base64Codec.dispatch(firstProbe, secondProbe, 1300733736,
        ItemMapper.memoryProbe(), args, thirdProbe, -1300733736)).toString();
    StringException result = new StringException(message);
    // Updates only the static counter; the result is independent of it.
    buildCounter = (buildCounterNext + 39) % 128;
    return result;
  }

  // decodes an obfuscated string with the given key into result[0]
  private static void decodeString(String encoded, int key, Object[] result) {
    // Fills result[0] instead of returning a value. Any failure, including one from a reflected
    // call, escapes unchecked through sneakyThrow.
    try {
      // A null encoded string leaves input null, so input.length throws a NullPointerException,
      // which the outer catch rethrows.
      char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      // One DecodeState is passed to every reflected call. Its key is set once, and its index is
      // reset to 0 before each pass. These loops only read state.index and never increment it, so
      // a pass ends only when the reflected method for id 760701042 advances it.
      DecodeState state = new DecodeState();
      state.key = key;
      int length = input.length;
      long[] values = new long[length];
      state.index = 0;
      Throwable failure;
      while (true) {
        int index = state.index;
        if (index >= input.length) {
          char[] output = new char[length];
          state.index = 0;
          while (true) {
            int outIndex = state.index;
            if (outIndex >= input.length) {
              result[0] = new String(output);
              return;
            }
            int step = decodeCounter + 13;
            decodeCounterNext = step % 128;
            if (step % 2 == 0) {
              // Narrowing keeps only the low 16 bits of the masked long; for example, 0x10041
              // becomes the char 0x0041.
              output[outIndex] = (char) (int) values[outIndex];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                // Looks the method up by id and loads it only on a cache miss, declaring two
                // Object parameters to match the two-element argument array.
                Object method = ReflectCache.find(760701042);
                if (method == null) {
                  char seedChar = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                  int seedLength = 38 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                  int seedOffset = (android.os.Process.myPid() >> 22) + 1187;
                  byte offsetSeed = (byte) 0;
                  byte lengthSeed = (byte) offsetSeed;
                  method = ReflectCache.load(seedChar, seedLength, seedOffset, -1929765960, false,
                      decodeBytes(offsetSeed, lengthSeed, (byte) lengthSeed),
                      new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break;
              }
              throw null;
            }
            output[outIndex] = (char) (int) values[outIndex];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = ReflectCache.find(760701042);
              if (method == null) {
                char seedChar = (char) View.resolveSize(0, 0);
                int seedLength = 38 - KeyEvent.normalizeMetaState(0);
                float length1 = PointF.length(0.0F, 0.0F);
                int seedOffset = (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 1187;
                byte offsetSeed = (byte) 0;
                byte lengthSeed = (byte) offsetSeed;
                method = ReflectCache.load(seedChar, seedLength, seedOffset, -1929765960, false,
                    decodeBytes(offsetSeed, lengthSeed, (byte) lengthSeed),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          }
          break;
        }
        decodeCounter = (decodeCounterNext + 121) % 128;
        char current = input[index];
        long longValue;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) current;
          // The per-character method takes the character code and the state twice, and must return
          // a Long, which is unboxed on the next line.
          Object method = ReflectCache.find(-2052201452);
          if (method == null) {
            char seedChar = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 48508);
            int seedLength = 40 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int seedOffset = 1617 - Color.red(0);
            byte offsetSeed = (byte) 0;
            byte lengthSeed = (byte) offsetSeed;
            method = ReflectCache.load(seedChar, seedLength, seedOffset, 604020702, false,
                decodeBytes(offsetSeed, lengthSeed, (byte) (lengthSeed + 1)),
                new Class[]{int.class, Object.class, Object.class});
          }
          longValue = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        // The masking depends on keyMask having been set by the static initializer before this
        // call.
        values[index] = longValue ^ (keyMask ^ 0x6c75abd138a03424L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = ReflectCache.find(760701042);
          if (method == null) {
            char seedChar = (char) TextUtils.getOffsetBefore("", 0);
            int seedLength = 37 - ExpandableListView.getPackedPositionChild(0L);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int seedOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1187;
            byte offsetSeed = (byte) 0;
            byte lengthSeed = (byte) offsetSeed;
            method = ReflectCache.load(seedChar, seedLength, seedOffset, -1929765960, false,
                decodeBytes(offsetSeed, lengthSeed, (byte) lengthSeed),
                new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
          // The loop continues only when both reflected calls succeed; any Throwable ends it with
          // failure set.
          continue;
        } catch (Throwable thrown) {
          failure = thrown;
        }
        break;
      }
      // Method.invoke wraps errors from the called method in InvocationTargetException, so the
      // cause is rethrown in preference to the wrapper.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  static void initDecodeTable() {
    decodeTable = new byte[]{};
    tableOffset = 124;
  }

  /**
   * The unchecked cast lets a checked Throwable propagate without a throws clause, and the
   * RuntimeException return type lets call sites write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
