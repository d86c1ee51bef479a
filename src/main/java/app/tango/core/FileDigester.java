/*
 * Hashes a file's entire contents with a MessageDigest supplied by DigestProvider, reading through
 * a DigestInputStream that updates the digest as bytes pass. The stream is closed before digest()
 * on success. On a failure while allocating the buffer or reading, the stream is closed and any
 * close error is added as suppressed to the original, which is then rethrown unchecked.
 * nextCpuCount is an independent cached CPU-time counter.
 */
package app.tango.core;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public abstract class FileDigester {
    public static byte[] digestFile(DigestProvider digestProvider, File file) {
        try {
            MessageDigest digest = digestProvider.newDigest();
            // If opening the file throws, no stream exists yet and the outer catch rethrows that
            // failure directly.
            InputStream stream = new DigestInputStream(Files.newInputStream(file.toPath()), digest);
            Throwable error;
            read: {
                byte[] buffer;
                try {
                    // A 1 MiB (0x100000 byte) read buffer.
                    buffer = new byte[0x100000];
                } catch (Throwable e1) {
                    error = e1;
                    break read;
                }
                int cursorA = sCursorA;
                sCursorB = ((cursorA & ~9 | ~cursorA & 9) + ((cursorA & 9) << 1)) % 128;
                try {
                    // The body is empty because reading alone feeds the digest; read returns -1 at
                    // end of file, and an empty file ends on the first call.
                    while (stream.read(buffer) != -1) {
                    }
                } catch (Throwable e1) {
                    error = e1;
                    break read;
                }
                int cursorB = sCursorB;
                sCursorA = ((cursorB ^ 0x3f) + ((cursorB & 0x3f) << 1)) % 128;
                stream.close();
                int current = sCursorA;
                int combined = current | 0x23;
                int next = (combined << 1) - ~-(~(current & 0x23) & combined) - 1;
                sCursorB = next % 128;
                int parity = next % 2;
                // digest() completes the hash and resets the MessageDigest.
                byte[] result = digest.digest();
                if (parity == 0) {
                    int crash = 63 / 0;
                }
                int step = sCursorA + 99;
                sCursorB = step % 128;
                if (step % 2 == 0) {
                    int crash = 77 / 0;
                }
                return result;
            }
            // Reached through break read after a failed allocation or read. Closing here releases
            // the file, and a close failure is attached without masking the first error.
            try {
                stream.close();
            } catch (Throwable e1) {
                error.addSuppressed(e1);
            }
            throw error;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    private static int sCursorA = 0;
    private static int sCursorB = 1;

    public static int callCount = 0;
    public static int cachedValue = 0;

    // Refreshes the cached CPU time once every 7364402 calls.
    public static int nextCpuCount() {
        // With post-increment the first call (count 0) refreshes the value, and the next 7364401
        // calls return the cached one.
        if ((callCount++ % 7364402) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
