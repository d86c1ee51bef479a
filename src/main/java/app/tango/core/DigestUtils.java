/*
 * Hashes a set of strings with a digest taken from a DigestProvider, and caches the thread id,
 * refreshing it on a fixed call interval.
 */
package app.tango.core;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Set;

/**
 * Digest helpers built atop {@link DigestProvider}.
 */
public abstract class DigestUtils {

    private static int flowCounter;
    private static int flowParity = 1;
    public static int callCount;
    public static int tid;

    /**
     * Feeds every value of the set into a fresh digest and returns the hash.
     */
    public static byte[] digest(DigestProvider provider, Set<String> values) {
        int step = flowCounter + 13;
        flowParity = step % 128;
        if (step % 2 == 0) {
            provider.newDigest();
            values.iterator();
            throw null;
        }
        MessageDigest md = provider.newDigest();
        Iterator<String> iterator = values.iterator();
        flowParity = (flowCounter + 21) % 128;
        while (iterator.hasNext()) {
            int next = flowParity + 87;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                md.update(iterator.next().getBytes(Encodings.utf8));
                throw null;
            }
            md.update(iterator.next().getBytes(Encodings.utf8));
            flowParity = (flowCounter + 89) % 128;
        }
        byte[] out = md.digest();
        flowCounter = (flowParity + 67) % 128;
        return out;
    }

    /**
     * Fetches the thread id on the first call, then only when callCount reaches a multiple of
     * 7827857, and returns the cached tid in between.
     */
    public static int getTid() {
        if (callCount++ % 7827857 != 0) {
            return tid;
        }
        return tid = android.os.Process.myTid();
    }

}
