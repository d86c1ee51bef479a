/*
 * Exposes the UTF-8 charset as a shared constant. The static initializer only updates two private
 * counters.
 */
package app.tango.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Encodings {
    private static int sCursor = 1;
    private static int sCursorB;


    static {
        int current = sCursor;
        int masked = current & 0x47;
        int next = ((current ^ 0x47 | masked) << 1) - ((current | 0x47) & ~masked);
        sCursorB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * StandardCharsets always provides UTF-8, so no lookup can fail.
     */
    public static final Charset utf8 = StandardCharsets.UTF_8;
}
