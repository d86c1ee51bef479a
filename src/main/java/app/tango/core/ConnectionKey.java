/*
 * The connection data ByteCodec serialises with a request: the record (a PayloadSpec) and the
 * query. salt and nextTimestamp are selector noise.
 */
package app.tango.core;

import android.os.SystemClock;

public final class ConnectionKey {
    public final PayloadSpec record;
    public final QueryKey query;

    public ConnectionKey(PayloadSpec record, QueryKey query) {
        this.record = record;
        this.query = query;
    }

    static int salt() {
        return (int) SystemClock.uptimeMillis();
    }

    static int nextTimestamp() {
        return (int) System.currentTimeMillis();
    }
}
