/*
 * One sensor session: the per-sensor samples, the CPU identity read from /proc/cpuinfo and the
 * battery state. dispatch reads a part by the sum of its code pair (the other arguments are
 * noise): 0 the samples, 1 the CPU identity, 2 the battery. nextId is selector noise.
 */
package app.tango.core;

import android.os.SystemClock;

import java.util.List;

public final class CallIdSource {
    final List samples;
    final instance cpu;
    final MemoryLimit battery;

    public CallIdSource(List samples, instance cpu, MemoryLimit battery) {
        this.samples = samples;
        this.cpu = cpu;
        this.battery = battery;
    }

    public static Object dispatch(int code, int noise1, int noise2, int codeOffset, Object[] args, int noise3, int noise4) {
        CallIdSource source = (CallIdSource) args[0];
        switch (code + codeOffset) {
            case 0:
                return source.samples;
            case 1:
                return source.cpu;
            case 2:
                return source.battery;
            default:
                throw new IllegalArgumentException("CallIdSource: no part " + (code + codeOffset));
        }
    }

    static int nextId() {
        return (int) SystemClock.uptimeMillis();
    }
}
