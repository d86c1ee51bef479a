/*
 * Sends an ApiRequest over an HttpURLConnection and packs the reply into a CacheKey2. apply casts
 * its input to ApiRequest and calls execute, which asks the stored factory for a connection to
 * request.url and hands it to performRequest. performRequest sets 75-second timeouts and turns off
 * redirect following. It then writes the method, headers and optional body, reads the normal or
 * error stream, and collects the status, a 2xx success flag, headers, TLS details and body text.
 * Error messages come from decodeString, whose masked values depend on the static initializer
 * running initKeyMask before any decoding. The shared DEFAULT_FACTORY opens connections through
 * openConnection.
 */
package app.tango.core;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fullstory.FS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public final class HttpRequestExecutor implements Transformer {
  // mask applied to every decoded character
  private static long keyMask;
  /**
   * Read only by decodeBytes; initDecodeTable replaces it with a fresh array at class load.
   */
  private static byte[] decodeTable = null;
  private static int tableOffset = 0;
  // counters that only steer opaque branches
  private static int decodeCounter;
  private static int decodeCounterNext;
  private static int loadCounter;
  private static int loadCounterNext;
  private static int flowCounter;
  private static int flowCounterNext;
  /**
   * A shared executor whose inner factory opens connections through openConnection;
   * getDefaultFactory returns this single instance.
   */
  private static final Transformer DEFAULT_FACTORY;
  /**
   * Both timeouts are 75 seconds, that is 75000 ms.
   */
  private static final int READ_TIMEOUT_MS;
  private static final int CONNECT_TIMEOUT_MS;
  /**
   * Takes a URL and must return an HttpURLConnection, because execute casts its result.
   */
  private final Transformer factory;

  static {
    initDecodeTable();
    decodeCounter = 0;
    decodeCounterNext = 1;
    loadCounter = 0;
    loadCounterNext = 1;
    flowCounter = 0;
    flowCounterNext = 1;
    // Sets the mask before DEFAULT_FACTORY and the timeouts are created. The lambda does not open
    // any connection until it is applied.
    initKeyMask();
    DEFAULT_FACTORY = new HttpRequestExecutor(url -> openConnection((URL) url));
    TimeUnit unit = TimeUnit.SECONDS;
    READ_TIMEOUT_MS = (int) unit.toMillis(75L);
    CONNECT_TIMEOUT_MS = (int) unit.toMillis(75L);
    loadCounter = (loadCounterNext + 89) % 128;
  }

  /**
   * Creates new HttpRequestExecutor
   *
   * @param  factory       the factory that opens connections
   */
  private HttpRequestExecutor(Transformer factory) {
    this.factory = factory;
  }

  // builds a string from the decode table
  private static String decodeBytes(short lengthSeed, short offsetSeed, byte base) {
    // The output has 3*lengthSeed + 1 bytes, and the first byte is 67 - base. Example: lengthSeed
    // 0 with base 1 returns one byte, 66, with no table read. With base 0 it returns one byte, 67.
    int value = 67 - base;
    int position = offsetSeed * 4 + 4;
    byte[] table = decodeTable;
    int length = lengthSeed * 3 + 1;
    byte[] out = new byte[length];
    int index;
    if (table == null) {
      int next = position;
      next++;
      // In the table-absent branch, the first byte becomes position + length instead of 67 - base.
      value = position + length;
      position = next;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) value;
      if (++index == length) {
        // The hibyte String constructor maps each byte to a char whose high byte is zero.
        return new String(out, 0);
      }
      byte delta = table[position];
      position++;
      value = delta + value;
    }
  }

  private static HttpURLConnection openConnection(URL url) {
    try {
      flowCounter = (flowCounterNext + 51) % 128;
      // The raw URLConnection is handed to FS.urlconnection_wrapInstance, and the result is cast
      // to HttpURLConnection. A checked IOException from openConnection escapes unchanged through
      // sneakyThrow.
      HttpURLConnection connection = (HttpURLConnection) FS.urlconnection_wrapInstance(url.openConnection());
      flowCounterNext = (flowCounter + 47) % 128;
      return connection;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private CacheKey2 execute(ApiRequest request) {
    int step = flowCounterNext + 51;
    flowCounter = step % 128;
    int parity = step % 2;
    // The factory runs first, and the connection it returns is then configured and used by
    // performRequest.
    Transformer factory = this.factory;
    if (parity != 0) {
      CacheKey2 response = performRequest((HttpURLConnection) factory.apply(request.url), request);
      int trap = 42 / 0;
      return response;
    }
    return performRequest((HttpURLConnection) factory.apply(request.url), request);
  }

  // decodes an obfuscated string with the given key into result[0]
  private static void decodeString(String encoded, int key, Object[] result) {
    // Fills result[0] instead of returning. The same DecodeState is shared by all reflected calls,
    // and state.index is only read here, so each pass ends only when the reflected method for id
    // 760701042 advances it.
    try {
      Object chars;
      if (encoded != null) {
        int step = decodeCounterNext + 31;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
          encoded.toCharArray();
          throw null;
        }
        chars = encoded.toCharArray();
      } else {
        chars = encoded;
      }
      // A null encoded string reaches this cast as null, and input.length then throws a
      // NullPointerException.
      char[] input = (char[]) chars;
      DecodeState state = new DecodeState();
      state.key = key;
      int length = input.length;
      long[] values = new long[length];
      state.index = 0;
      decodeCounterNext = (decodeCounter + 117) % 128;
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
              int step = decodeCounter + 113;
              decodeCounterNext = step % 128;
              if (step % 2 == 0) {
                throw null;
              }
              return;
            }
            decodeCounter = (decodeCounterNext + 67) % 128;
            // Keeps only the low 16 bits of each masked long.
            output[outIndex] = (char) (int) values[outIndex];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = ReflectCache.find(760701042);
              if (method == null) {
                char seedChar = (char) (-1 - android.os.Process.getGidForName(""));
                int seedLength = ExpandableListView.getPackedPositionGroup(0L) + 38;
                int seedOffset = 1187 - (ViewConfiguration.getTapTimeout() >> 16);
                byte lengthSeed = (byte) 0;
                byte offsetSeed = (byte) lengthSeed;
                method = ReflectCache.load(seedChar, seedLength, seedOffset, -1929765960, false,
                    decodeBytes(lengthSeed, offsetSeed, (byte) (offsetSeed + 1)),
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
        char current = input[index];
        long longValue;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) current;
          // Loaded on a cache miss with parameter types int, Object and Object, matching the
          // argument array. The returned Long is unboxed on the next line.
          Object method = ReflectCache.find(-2052201452);
          if (method == null) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char seedChar = (char) (48508 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int seedLength = (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1) + 40;
            int seedOffset = 1617 - View.resolveSizeAndState(0, 0, 0);
            byte lengthSeed = (byte) 0;
            byte offsetSeed = (byte) lengthSeed;
            method = ReflectCache.load(seedChar, seedLength, seedOffset, 604020702, false,
                decodeBytes(lengthSeed, offsetSeed, (byte) offsetSeed),
                new Class[]{int.class, Object.class, Object.class});
          }
          longValue = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        // Applies the mask set by initKeyMask, XORed with a fixed constant.
        values[index] = longValue ^ (keyMask ^ 0x6c75abd138a03424L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = ReflectCache.find(760701042);
          if (method == null) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char seedChar = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            float length1 = PointF.length(0.0F, 0.0F);
            int seedLength = 38 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
            int seedOffset = 1187 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            byte lengthSeed = (byte) 0;
            byte offsetSeed = (byte) lengthSeed;
            method = ReflectCache.load(seedChar, seedLength, seedOffset, -1929765960, false,
                decodeBytes(lengthSeed, offsetSeed, (byte) (offsetSeed + 1)),
                new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
          // The loop continues only if both reflected calls succeed; otherwise failure holds the
          // Throwable.
          continue;
        } catch (Throwable thrown) {
          failure = thrown;
        }
        break;
      }
      // Method.invoke wraps errors from the called method in InvocationTargetException, so the
      // underlying cause is rethrown first.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * @return default factory instance
   */
  public static Transformer getDefaultFactory() {
    int counter = flowCounter;
    int step = counter + 65;
    flowCounterNext = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    // Every call returns the same static instance, not a new executor.
    Transformer factory = DEFAULT_FACTORY;
    counter += 99;
    flowCounterNext = counter % 128;
    if (counter % 2 == 0) {
      int trap = 3 / 0;
    }
    return factory;
  }

  static void initDecodeTable() {
    decodeTable = new byte[]{};
    tableOffset = 208;
  }

  private static CacheKey2 performRequest(HttpURLConnection connection, ApiRequest request) {
    try {
      // The timeouts are set before the connection is used, because HttpURLConnection connects
      // lazily on the first stream or response call.
      connection.setReadTimeout(READ_TIMEOUT_MS);
      connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
      // Redirects are not followed, so a 3xx reply such as 302 is returned as-is with success
      // false.
      connection.setInstanceFollowRedirects(false);
      try {
        // sending stuff
        connection.setRequestMethod(request.method.verb);
        // Keys and values are cast to String, so a non-String entry fails with ClassCastException.
        // setRequestProperty replaces any earlier value for the same key.
        for (Map.Entry header : (Set<Map.Entry>) request.headers.entrySet()) {
          connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
        }
        Label tokenOpt = request.token;
        // Only a present token is sent as a body. The stream mode is fixed to the encoded byte
        // count, which must equal what is written.
        if (tokenOpt.isPresent()) {
          connection.setDoOutput(true);
          byte[] utf8 = ((String) tokenOpt.get()).getBytes(Encodings.utf8);
          connection.setFixedLengthStreamingMode(utf8.length);
          try (OutputStream os = connection.getOutputStream()) {
            os.write(utf8);
            int step = flowCounterNext + 13;
            flowCounter = step % 128;
            if (step % 2 != 0) {
              throw null;
            }
          }
          catch(NullPointerException npe) {
            String description = npe.toString();
            int markerKey = (ViewConfiguration.getLongPressTimeout() >> 16) + 57041;
            Object[] marker = new Object[1];
            decodeString("", markerKey, marker);
            if(!description.contains(((String) marker[0]).intern()))
              throw npe;
            int messageKey = 55468 - MotionEvent.axisFromString("");
            Object[] message = new Object[1];
            decodeString("", messageKey, message);
            throw new IOException(((String) message[0]).intern(), npe);
          }
        }
        // receiving stuff
        InputStream stream;
        try {
          stream = connection.getInputStream();
        } catch(IOException ioe) { // error responses are read from the error stream
          stream = connection.getErrorStream();
          if(stream == null) {
            int messageKey = ImageFormat.getBitsPerPixel(0) + 53732;
            Object[] message = new Object[1];
            decodeString("", messageKey, message);
            throw new IOException(((String) message[0]).intern(), ioe);
          }
        } catch (SecurityException se) {
          int messageKey = 48221 - Drawable.resolveOpacity(0, 0);
          Object[] message = new Object[1];
          decodeString("", messageKey, message);
          throw new IOException(((String) message[0]).intern(), se);
        } catch (RuntimeException cause) { // SSL failures may arrive wrapped in a RuntimeException
          // Only a RuntimeException caused by an SSLException is turned into an IOException with
          // that SSLException as its cause; others propagate.
          if(!(cause.getCause() instanceof SSLException))
            throw cause;
          int messageKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13577;
          Object[] message = new Object[1];
          decodeString("", messageKey, message);
          throw new IOException(((String) message[0]).intern(), cause.getCause());
        }
        try {
          // The stream is already open, so this reads the status of the same exchange rather than
          // sending again.
          int responseCode = connection.getResponseCode();
          Label protection;
          Label cipher;
          Certificate[] certs;
          // For HTTPS, the cipher suite and server certificates are wrapped in a CertificateKey;
          // plain HTTP gives an empty Label.
          if(connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection)connection;
            cipher = Label.of(httpsConnection.getCipherSuite());
            certs = httpsConnection.getServerCertificates();
            protection = Label.wrap(new CertificateKey(cipher, certs));
          } else {
            protection = Label.empty();
          }
          boolean success = false;
          // Success is true only for 200 to 299; for example, 204 gives true, and 404 gives false
          // with its body taken from the error stream.
          if (responseCode >= 200) {
            int counter = flowCounterNext;
            flowCounter = (counter + 55) % 128;
            if (responseCode < 300) {
              counter += 107;
              flowCounter = counter % 128;
              success = true;
            }
          }
          // CacheKey2.create reads these positionally: status, success, header map, TLS label,
          // then the full body text read before the stream is closed.
          Object[] fields = new Object[5];
          Map<String, List<String>> headerFields = connection.getHeaderFields();
          String body = StreamUtils.readAll(stream);
          fields[0] = responseCode;
          fields[1] = success;
          fields[2] = headerFields;
          fields[3] = protection;
          fields[4] = body;
          // Three uid calls run here and a fourth during argument evaluation. They are passed as
          // second, two constants, fourth, first and third.
          int firstUid = CallerTrace.getUid();
          int secondUid = CallerTrace.getUid();
          int thirdUid = CallerTrace.getUid();
          return (CacheKey2) CacheKey2.create(fields, secondUid, -1967069851, 1967069853,
              CallerTrace.getUid(), firstUid, thirdUid);
        } finally {
          // Closes the stream even if reading or packing fails; the outer finally then
          // disconnects.
          stream.close();
        }
      } finally {
        // Disconnects after any outcome once the request phase has begun, including the
        // IOExceptions thrown above.
        connection.disconnect();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Must run before any decodeString call, because every decoded character is XORed with a value
   * derived from this mask.
   */
  static void initKeyMask() {
    keyMask = -7392026956845860679L;
  }

  /**
   * Executes request and returns the result
   */
  @Override
  public final Object apply(Object o) {
    flowCounter = (flowCounterNext + 11) % 128;
    // Casts the input to ApiRequest, so any other argument fails with ClassCastException before a
    // connection is opened.
    CacheKey2 response = execute((ApiRequest) o);
    int step = flowCounterNext + 49;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return response;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
