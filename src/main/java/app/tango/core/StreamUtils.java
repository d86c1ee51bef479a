/*
 * Reads a whole InputStream into a String using the charset held in Encodings.utf8. It also keeps
 * a process id cache refreshed by call count. The shared state and step counters are updated along
 * the way, always modulo 128.
 */
package app.tango.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtils {
    private static int state;
    private static int step = 1;
    public static int callCount;
    public static int cachedPid;

    /**
     * Reads up to 4096 chars per call until read returns -1, writing each chunk in order; an empty
     * stream yields an empty string. Neither the reader nor the stream is closed here, so the
     * caller keeps ownership of the stream.
     */
    public static String readAll(InputStream stream) throws IOException {
        Writer writer = new StringWriter();
        Reader reader = new InputStreamReader(stream, Encodings.utf8);
        char[] buffer = new char[4096];
        StreamUtils.state = (StreamUtils.step + 57) % 128;
        while (true) {
            int read = reader.read(buffer);
            if (read == -1) {
                break;
            }
            int current = StreamUtils.step;
            int both = current & 0x4b;
            int either = current ^ 0x4b | both;
            StreamUtils.state = (((both | either) << 1) - (either ^ both)) % 128;
            writer.write(buffer, 0, read);
            int latest = StreamUtils.state;
            int doubled = (latest ^ 0x41 | latest & 0x41) << 1;
            int negated = -(~latest & 0x41 | latest & ~0x41);
            StreamUtils.step = ((doubled & negated) + (negated | doubled)) % 128;
        }
        String text = writer.toString();
        int latest = StreamUtils.state;
        StreamUtils.step = (((latest ^ 0x39 | latest & 0x39) << 1) - ~-(~latest & 0x39 | latest & ~0x39) - 1) % 128;
        return text;
    }

    // Returns the process id, refreshed only once every 6742094 calls.
    public static int pid() {
        int count = StreamUtils.callCount;
        // callCount starts at 0, so the first call has phase 0 and fills cachedPid before it is
        // ever returned.
        int phase = count % 6742094;
        StreamUtils.callCount = count + 1;
        if (phase != 0) {
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }
}
