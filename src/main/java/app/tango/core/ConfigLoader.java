/*
 * Loads a configuration once per instance by reading a text file line by line, splitting each line
 * at a separator into a trimmed key and value, and passing the values of recognised keys to
 * setters on a new config object. The file path, separator, key names and error prefix are all
 * produced at runtime by decryptString. decryptString runs each pair of chars through sixteen
 * rounds whose round function is a static method fetched from ReflectionCache by an integer id, or
 * resolved on a miss. An IOException is reported through ErrorReporter and the config built so far
 * is returned. Other throwables are rethrown unchanged through sneakyThrow.
 */
package app.tango.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public final class ConfigLoader {
   /**
    * Delta table walked by decodeBytes; the static initializer fills it through initTables before
    * anything else in the class runs.
    */
   private static byte[] encodedBytes;
   private static int tableMarker;
   /**
    * decodeCounter and decodeCounterNext step each other modulo 128 inside decryptString; no
    * decrypted character depends on them.
    */
   private static int decodeCounter;
   private static int decodeCounterNext;
   /**
    * loadCounter and loadCounterNext advance modulo 128 while loading and in getConfig; the parity
    * of one step decides whether the fourth recognised key reaches setLabel.
    */
   private static int loadCounter;
   private static int loadCounterNext;
   /**
    * Cipher key chars: keyWord0 and keyWord2 are folded into the mixed term of a half-round, while
    * keyWord1 and keyWord3 are passed as the fourth argument to the round method.
    */
   private static char keyWord0;
   private static char keyWord1;
   private static char keyWord2;
   private static char keyWord3;
   /**
    * Built once in the constructor; getConfig hands back this same object, so later changes to the
    * file are not picked up.
    */
   private final instance config;

   static {
      // initTables runs before the counters and keys are assigned, so encodedBytes exists before
      // any decode can be reached.
      initTables();
      decodeCounter = 0;
      decodeCounterNext = 1;
      loadCounter = 0;
      loadCounterNext = 1;
      keyWord0 = '\uc0fc';
      keyWord1 = '\u8171';
      keyWord2 = '\u176b';
      keyWord3 = '\u72d7';
   }

   public ConfigLoader() {
      this.config = loadConfig();
   }

   // Builds a string from the byte table by walking it and subtracting each byte from a running value
   private static String decodeBytes(short lengthSeed, int valueSeed, short offsetSeed) {
      // The output length is lengthSeed*3+1. For example, lengthSeed 0 gives last 0, so only the
      // starting value is written and the loop returns before the table is read.
      int value = valueSeed * 3 + 113;
      int last = lengthSeed * 3;
      int source = 4 - offsetSeed * 4;
      byte[] table = encodedBytes;
      byte[] decoded = new byte[last + 1];
      int index;
      // With no table, the first byte becomes source minus last, and the walk starts one entry
      // further on.
      if (table == null) {
         int next = source;
         index = 0;
         next++;
         value = source + -last;
         source = next;
      } else {
         index = 0;
      }
      while (true) {
         decoded[index] = (byte) value;
         if (index == last) {
            // The hibyte constructor with 0 turns each byte into the char with that low byte and a
            // zero high byte.
            return new String(decoded, 0);
         }
         byte delta = table[source];
         index++;
         source++;
         // Each later byte is the previous value minus the next table entry, truncated to 8 bits
         // when it is stored.
         value += -delta;
      }
   }

   // Decrypts an encoded string: each pair of chars goes through 16 cipher rounds and is XORed back into the output
   private static void decryptString(String encoded, int length, Object[] out) {
      try {
         // The input must hold at least two chars, and length must not exceed input.length - 2;
         // otherwise creating the output array or the final String throws.
         char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
         CipherCursor cursor = new CipherCursor();
         char[] output = new char[input.length - 2];
         // Work starts at index 2, because the first two input chars serve only as the XOR
         // partners for the first pair.
         cursor.position = 2;
         char[] block = new char[2];
         decodeCounterNext = (decodeCounter + 15) % 128;
         pairs: while (true) {
            int pos = cursor.position;
            if (pos >= input.length) {
               break;
            }
            block[0] = input[pos];
            pos++;
            block[1] = input[pos];
            // sum starts at 58224 and drops by 40503 after each round: it is 17721 after the first
            // round and -22782 after the second.
            int sum = 58224;
            int round = 0;
            Throwable error;
            while (true) {
               if (round < 16) {
                  decodeCounter = (decodeCounterNext + 109) % 128;
                  char right = block[1];
                  char left = block[0];
                  // Combines the left half with the running sum and with itself shifted left by 4;
                  // only the low 16 bits of keyWord2 XOR the long constant survive the char cast.
                  int mixed = left + sum ^ (left << 4) + (char) (int) (keyWord2 ^ 0xd28ad7927f58f4d9L);
                  int shifted = left >>> 5;
                  char roundKey = keyWord3;
                  Object[] args;
                  Object method;
                  try {
                     args = new Object[4];
                     args[3] = (int) roundKey;
                     args[2] = shifted;
                     args[1] = mixed;
                     args[0] = (int) right;
                     // The round method is looked up by id. On a miss it is resolved with a name
                     // from decodeBytes and four int parameter types.
                     method = ReflectionCache.lookup(-1499916662);
                  } catch (Throwable e) {
                     error = e;
                     break;
                  }
                  Class<Integer> intType = int.class;
                  char result;
                  try {
                     if (method == null) {
                        char resolveChar = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                        int resolveLength = Color.alpha(0) + 34;
                        int resolveOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1510;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = ReflectionCache.resolve(resolveChar, resolveLength, resolveOffset, 120876352, false,
                              decodeBytes(zero, zeroCopy, (byte) zeroCopy),
                              new Class[]{intType, intType, intType, intType});
                     }
                     // Invoked with a null receiver, so it must be static; its Character result
                     // replaces the right half.
                     result = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     error = e;
                     break;
                  }
                  block[1] = result;
                  char leftNext = block[0];
                  // The second half-round mirrors the first with the halves swapped: the new right
                  // half feeds the mixed term with keyWord0, keyWord1 goes in as the fourth
                  // argument, and the result replaces the left half.
                  int mixedNext = result + sum ^ (result << 4) + (char) (int) (keyWord0 ^ 0xd28ad7927f58f4d9L);
                  int shiftedNext = result >>> 5;
                  char roundKeyNext = keyWord1;
                  char resultNext;
                  try {
                     Object[] argsNext = new Object[4];
                     argsNext[3] = (int) roundKeyNext;
                     argsNext[2] = shiftedNext;
                     argsNext[1] = mixedNext;
                     argsNext[0] = (int) leftNext;
                     Object methodNext = ReflectionCache.lookup(-1499916662);
                     if (methodNext == null) {
                        char resolveChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                        int resolveLength = 33 - TextUtils.indexOf("", '0', 0, 0);
                        int resolveOffset = MotionEvent.axisFromString("") + 1511;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        methodNext = ReflectionCache.resolve(resolveChar, resolveLength, resolveOffset, 120876352, false,
                              decodeBytes(zero, zeroCopy, (byte) zeroCopy),
                              new Class[]{intType, intType, intType, intType});
                     }
                     resultNext = (Character) ((Method) methodNext).invoke(null, argsNext);
                  } catch (Throwable e) {
                     error = e;
                     break;
                  }
                  block[0] = resultNext;
                  sum -= 40503;
                  round++;
                  continue;
               }
               int done = cursor.position;
               // After the 16 rounds, each transformed char is XORed with the input char two
               // places earlier and stored two places earlier, so the pair at position p fills
               // output[p-2] and output[p-1].
               output[done - 2] = (char) (block[0] ^ input[done - 2]);
               char right = block[1];
               output[done - 1] = (char) (input[done - 1] ^ right);
               try {
                  Object[] advanceArgs = new Object[2];
                  advanceArgs[1] = cursor;
                  advanceArgs[0] = cursor;
                  // The pairs loop ends only when cursor.position reaches input.length, and
                  // nothing else in this method changes position, so this advance call, which
                  // receives the cursor twice, must move it.
                  Object advance = ReflectionCache.lookup(-596616554);
                  if (advance == null) {
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     char resolveChar = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                     int resolveLength = 36 - (KeyEvent.getMaxKeyCode() >> 16);
                     int resolveOffset = 3147 - TextUtils.indexOf("", "", 0, 0);
                     byte zero = (byte) 0;
                     byte one = (byte) (zero + 1);
                     advance = ReflectionCache.resolve(resolveChar, resolveLength, resolveOffset, 2111643996, false,
                           decodeBytes(zero, one, (byte) (one - 1)),
                           new Class[]{Object.class, Object.class});
                  }
                  ((Method) advance).invoke(null, advanceArgs);
                  continue pairs;
               } catch (Throwable e) {
                  error = e;
               }
               break;
            }
            // Reflective failures arrive wrapped, so the cause is thrown when present and the raw
            // error otherwise; both then leave through sneakyThrow with their own type.
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         // Only the first length chars of output become the result.
         out[0] = new String(output, 0, length);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   static void initTables() {
      encodedBytes = new byte[]{};
      tableMarker = 58;
   }

   // Reads key/value lines from a file and applies the recognised keys to a new config
   private static instance loadConfig() {
      try {
         instance config = new instance();
         Throwable error;
         readFailed: {
            BufferedReader reader;
            Throwable failure;
            readerOpen: {
               String line;
               try {
                  int pathLength = 13 - TextUtils.getOffsetAfter("", 0);
                  Object[] out = new Object[1];
                  // The length argument trims the decrypted path to its first pathLength chars.
                  decryptString("",
                        pathLength, out);
                  String path = ((String) out[0]).intern();
                  // A missing or unreadable file throws an IOException here, which goes straight
                  // to the report path with a config on which no setter was called.
                  FileReader fileReader = new FileReader(path);
                  reader = new BufferedReader(fileReader);
                  try {
                     line = reader.readLine();
                  } catch (Throwable e) {
                     failure = e;
                     break readerOpen;
                  }
               } catch (IOException e) {
                  error = e;
                  break readFailed;
               }
               while (true) {
                  // At end of file the reader is closed and the config returned. If close fails,
                  // the failure is reported and the config is still returned.
                  if (line == null) {
                     try {
                        reader.close();
                        return config;
                     } catch (IOException e) {
                        error = e;
                        break readFailed;
                     }
                  }
                  loadCounterNext = (loadCounter + 83) % 128;
                  nextLine: {
                     String value;
                     secondary: {
                        counted: {
                           primary: {
                              try {
                                 int separatorLength = (KeyEvent.getMaxKeyCode() >> 16) + 1;
                                 Object[] out = new Object[1];
                                 decryptString("", separatorLength, out);
                                 // Split limit 2 keeps everything after the first separator in the
                                 // value, so a value may itself contain the separator; a line with
                                 // no separator is skipped.
                                 String[] parts = line.split(((String) out[0]).intern(), 2);
                                 if (parts.length <= 1) {
                                    break nextLine;
                                 }
                                 String key = parts[0].trim();
                                 value = parts[1].trim();
                                 // The hash picks a candidate and equals against the decrypted
                                 // name confirms it, so an unknown key with a colliding hash is
                                 // skipped. The first two keys reach setAuthToken, the third
                                 // reaches setLabel, and the fourth reaches setLabel only on an
                                 // even counter step. A repeated key calls its setter again on
                                 // each occurrence.
                                 switch (key.hashCode()) {
                                    case -1509145992:
                                       {
                                          int keyLength = KeyEvent.getDeadChar(0, 0) + 15;
                                          Object[] keyOut = new Object[1];
                                          decryptString("",
                                                keyLength, keyOut);
                                          if (key.equals(((String) keyOut[0]).intern())) {
                                             // A plain break leaves only the switch. After one
                                             // counter step it falls into the same setAuthToken
                                             // call that the next key jumps to.
                                             break;
                                          }
                                          break nextLine;
                                       }
                                    case -1085970574:
                                       {
                                          int keyLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9;
                                          Object[] keyOut = new Object[1];
                                          decryptString("",
                                                keyLength, keyOut);
                                          if (key.equals(((String) keyOut[0]).intern())) {
                                             break primary;
                                          }
                                          break nextLine;
                                       }
                                    case 1256489867:
                                       {
                                          long uptimeMillis = SystemClock.uptimeMillis();
                                          int keyLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                                + 7;
                                          Object[] keyOut = new Object[1];
                                          decryptString("",
                                                keyLength, keyOut);
                                          if (key.equals(((String) keyOut[0]).intern())) {
                                             break secondary;
                                          }
                                          break nextLine;
                                       }
                                    case 2046689570:
                                       {
                                          int keyLength = Gravity.getAbsoluteGravity(0, 0) + 10;
                                          Object[] keyOut = new Object[1];
                                          decryptString("",
                                                keyLength, keyOut);
                                          if (key.equals(((String) keyOut[0]).intern())) {
                                             break counted;
                                          }
                                          break nextLine;
                                       }
                                    default:
                                       break nextLine;
                                 }
                              } catch (Throwable e) {
                                 failure = e;
                                 break;
                              }
                              loadCounterNext = (loadCounter + 83) % 128;
                           }
                           try {
                              config.setAuthToken(value);
                              break nextLine;
                           } catch (Throwable e) {
                              failure = e;
                              break;
                           }
                        }
                        // An odd step skips the line; only an even one lets the value fall through
                        // to setLabel.
                        int step = loadCounterNext + 63;
                        loadCounter = step % 128;
                        int parity = step % 2;
                        try {
                           if (parity != 0) {
                              break nextLine;
                           }
                        } catch (Throwable e) {
                           failure = e;
                           break;
                        }
                     }
                     try {
                        config.setLabel(value);
                     } catch (Throwable e) {
                        failure = e;
                        break;
                     }
                  }
                  try {
                     line = reader.readLine();
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
               }
            }
            try {
               try {
                  reader.close();
               } catch (Throwable e) {
                  // The close failure is attached as suppressed, so the first failure is the one
                  // rethrown.
                  failure.addSuppressed(e);
               }
               throw failure;
            } catch (IOException e) {
               // Only an IOException is turned into a report; any other throwable escapes to the
               // outer catch.
               error = e;
            }
         }
         Consumer2 handler = message -> ErrorReporter.report((String) message);
         StringBuilder builder = new StringBuilder();
         int prefixLength = Color.green(0) + 34;
         Object[] out = new Object[1];
         decryptString("",
               prefixLength, out);
         // The message is the decrypted prefix followed by the exception message; a null message
         // is appended as the text "null".
         handler.accept(builder.append(((String) out[0]).intern()).append(error.getMessage()).toString());
         // Even after a failure, the config is returned holding whatever values were set before
         // the error.
         return config;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final instance getConfig() {
      // Advances the load counters and returns the config built in the constructor.
      int step = loadCounter = (loadCounterNext + 27) % 128;
      instance current = this.config;
      int next = step + 3;
      loadCounterNext = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return current;
   }

   /**
    * T is inferred as an unchecked type at each call site, so checked throwables propagate
    * unwrapped and undeclared; the RuntimeException return type lets callers write throw before
    * the call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
