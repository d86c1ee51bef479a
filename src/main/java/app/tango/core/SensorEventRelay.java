/*
 * Relays Android sensor callbacks into a SampleAverager through one static dispatch method. That
 * method picks a case from a selector computed out of its integer arguments. The cases cover
 * sensor registration, holder lookup, accuracy callbacks, unregistration, value extraction and
 * event forwarding. Callers pass their objects in an Object array laid out for the case that reads
 * them. Two static counters advance modulo 128 on the paths, and their parity picks branches; all
 * instances share them with no synchronization.
 */
package app.tango.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Feeds sensor readings into a {@link SampleAverager}.
 */
public final class SensorEventRelay implements SensorEventListener {
    /**
     * Owns the averaging buffer of the given capacity; case 2 of dispatch hands it out, and the
     * registration and forwarding paths pass it to SampleAverager.dispatch.
     */
    private final SampleAverager sensorHolder;
    /**
     * Always 1 from the constructor, whatever capacity is passed; the registration path takes its
     * sensor type from SampleAverager.dispatch, not from this field.
     */
    private final int sensorType;
    /**
     * Step counters kept in 0..127 by the % 128 after each update; starting from 0 and 1 they only
     * grow by positive steps before the modulo.
     */
    private static int dispatchStateA;
    private static int dispatchStateB = 1;

    public SensorEventRelay(int capacity) {
        this.sensorType = 1;
        this.sensorHolder = new SampleAverager(capacity);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The layout {relay, event} is what forwardSensorEvent reads as args[0] and args[1].
        Object[] args = {this, sensorEvent};
        int seedA = SensorSeed.next();
        int seedB = SensorSeed.next();
        dispatch(2004109749, SensorSeed.next(), SensorSeed.next(), -2004109744, seedA, args, seedB);
    }

    public static Object dispatch(int v0, int v1, int v2, int v3, int v4, Object[] args, int v5) {
        int notV3 = ~v3;
        int termA = ~(notV3 | v0);
        int notV0 = ~v0;
        int termB = ~(~v4 | v0);
        int termC = ~(notV0 | v3) | termB;
        int termD = termB | ~(notV3 | notV0);
        // The selector mixes all six integers through products and a square with 32-bit
        // wraparound, so overflow is part of the result; only values 1 to 5 reach the named cases,
        // and any other value falls to the registration path.
        int sum = v0 + v3 + v5 + -1232316077 * v1 + -263306238 * v2;
        int sumSquared = sum * sum;
        int partial = v0 * -2046307327 - 1888090795 + v3 * -2046308995 + termA * 1112 + termC * -556 + termD * 556
                + v5 * -2046307883 + v1 * 1526207759 + v2 * -1095616598 + sumSquared * 1719271424;
        int selector = -69115011 * v0 - 1785593856 + 933837065 * v3 + 763021048 * termA + 1765973124 * termC
                + -1765973124 * termD + 1696858112 * v5 + 1319895040 * v1 + 1514668032 * v2 + 1334968320 * sumSquared
                + partial * partial * 2111700992;
        switch (selector) {
            case 1: {
                // Accuracy changes are ignored.
                SensorEventRelay relay = (SensorEventRelay) args[0];
                Sensor sensor = (Sensor) args[1];
                ((Number) args[2]).intValue();
                // With dispatchStateB at 1 this sets dispatchStateA to 28.
                dispatchStateA = (dispatchStateB + 27) % 128;
                return null;
            }
            case 2: {
                SensorEventRelay relay = (SensorEventRelay) args[0];
                int state = dispatchStateA;
                int left = (state ^ 0x59 | state & 0x59) << 1;
                int right = -(state & ~0x59 | ~state & 0x59);
                // Both bit expressions reduce to a plain sum: this one gives state + 0x59, but the
                // assignment below overwrites it with (dispatchStateA + 55) % 128, for example 0
                // becomes 55.
                dispatchStateB = (((left | right) << 1) - (left ^ right)) % 128;
                SampleAverager holder = relay.sensorHolder;
                int left2 = (state ^ 0x37 | state & 0x37) << 1;
                int right2 = -(~state & 0x37 | state & ~0x37);
                dispatchStateB = (((left2 | right2) << 1) - (right2 ^ left2)) % 128;
                return holder;
            }
            case 3:
                return unregisterSensor(args);
            case 4:
                return readSensorValues(args);
            case 5:
                return forwardSensorEvent(args);
            default: {
                // Expects {relay, SensorManager, Handler}; sensor callbacks are then delivered on
                // the Handler's thread.
                SensorEventRelay relay = (SensorEventRelay) args[0];
                SensorManager manager = (SensorManager) args[1];
                Handler handler = (Handler) args[2];
                int state = dispatchStateB;
                int masked = state & 0x7d;
                int mixed = state ^ 0x7d | masked;
                // Reduces to dispatchStateB + 125; from 1 this gives 126, which is even, so the
                // else branch registers with a period of 1.
                int next = ((masked | mixed) << 1) - (mixed ^ masked);
                dispatchStateA = next % 128;
                if (next % 2 != 0) {
                    Object[] typeArgs = {relay.sensorHolder};
                    int seedA = MappingIterator.getUptime();
                    int seedB = MappingIterator.getUptime();
                    int seedC = MappingIterator.getUptime();
                    // A period argument of 0 is SensorManager.SENSOR_DELAY_FASTEST; the sensor
                    // type comes from the holder, not from sensorType.
                    manager.registerListener(relay,
                            manager.getDefaultSensor(((Integer) SampleAverager.dispatch(seedB, MappingIterator.getUptime(),
                            seedC, 1363558677, seedA, typeArgs, -1363558677)).intValue()), 0, handler);
                    Object[] startArgs = {relay.sensorHolder};
                    int seedD = MappingIterator.getUptime();
                    int seedE = MappingIterator.getUptime();
                    int seedF = MappingIterator.getUptime();
                    SampleAverager.dispatch(seedE, MappingIterator.getUptime(), seedF, 1186245515, seedD, startArgs, -1186245511);
                } else {
                    Object[] typeArgs = {relay.sensorHolder};
                    int seedA = MappingIterator.getUptime();
                    int seedB = MappingIterator.getUptime();
                    int seedC = MappingIterator.getUptime();
                    // A period argument of 1 is SensorManager.SENSOR_DELAY_GAME, the slower of the
                    // two rates this path can pick.
                    manager.registerListener(relay,
                            manager.getDefaultSensor(((Integer) SampleAverager.dispatch(seedB, MappingIterator.getUptime(),
                            seedC, 1363558677, seedA, typeArgs, -1363558677)).intValue()), 1, handler);
                    Object[] startArgs = {relay.sensorHolder};
                    int seedD = MappingIterator.getUptime();
                    int seedE = MappingIterator.getUptime();
                    int seedF = MappingIterator.getUptime();
                    SampleAverager.dispatch(seedE, MappingIterator.getUptime(), seedF, 1186245515, seedD, startArgs, -1186245511);
                }
                return null;
            }
        }
    }

    private static Object forwardSensorEvent(Object[] args) {
        SensorEventRelay relay = (SensorEventRelay) args[0];
        SensorEvent event = (SensorEvent) args[1];
        int state = dispatchStateB;
        int x = state & 109;
        int y = -(-(state | 109));
        // x + y here equals dispatchStateB + 109, so a state of 1 gives 110 and takes this even
        // branch.
        int next = (x & y) + (y | x);
        dispatchStateA = next % 128;
        if (next % 2 == 0) {
            Object[] ctx = new Object[3];
            ctx[0] = relay.sensorHolder;
            long timestamp = event.timestamp;
            Object[] eventArgs = {event};
            int seedA = SensorSeed.next();
            int seedB = SensorSeed.next();
            // The {event} layout matches readSensorValues, which returns either orientation angles
            // or a copy of the raw values.
            float[] values = (float[]) dispatch(1197666868, SensorSeed.next(), SensorSeed.next(), -1197666864, seedA, eventArgs, seedB);
            // The holder receives timestamp and values as separate entries, read from the event
            // before the event is handed on.
            ctx[1] = timestamp;
            ctx[2] = values;
            int seedC = MappingIterator.getUptime();
            int seedD = MappingIterator.getUptime();
            int seedE = MappingIterator.getUptime();
            SampleAverager.dispatch(seedD, MappingIterator.getUptime(), seedE, -264605646, seedC, ctx, 264605647);
            state = dispatchStateA;
            int u = state & 79;
            int u1 = u - ~(state ^ 79 | u) - 1;
            dispatchStateB = u1 % 128;
            if (u1 % 2 == 0) {
                int unused = 89 / 0;
            }
            return null;
        }
        Object[] ctx = new Object[3];
        ctx[0] = relay.sensorHolder;
        long timestamp = event.timestamp;
        Object[] eventArgs = {event};
        int seedA = SensorSeed.next();
        int seedB = SensorSeed.next();
        float[] values = (float[]) dispatch(1197666868, SensorSeed.next(), SensorSeed.next(), -1197666864, seedA, eventArgs, seedB);
        ctx[1] = timestamp;
        ctx[2] = values;
        int seedC = MappingIterator.getUptime();
        int seedD = MappingIterator.getUptime();
        int seedE = MappingIterator.getUptime();
        SampleAverager.dispatch(seedD, MappingIterator.getUptime(), seedE, -264605646, seedC, ctx, 264605647);
        throw null;
    }

    private static Object readSensorValues(Object[] args) {
        SensorEvent event = (SensorEvent) args[0];
        int state = dispatchStateB;
        // Reduces to (dispatchStateB + 53) % 128, for example 1 gives 54.
        dispatchStateA = (((state | 54) << 1) - (state ^ 54) - 1) % 128;
        // Rotation vector readings are converted to orientation angles.
        if (event.sensor.getType() == 11) {
            int stateA = dispatchStateA;
            int x = stateA & 11;
            int y = -(-(stateA ^ 11 | x));
            dispatchStateB = ((x ^ y) + ((y & x) << 1)) % 128;
            float[] rotation = new float[9];
            // A 9-element array makes this a 3x3 rotation matrix; getOrientation then fills
            // azimuth, pitch and roll in radians.
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            float[] angles = new float[3];
            SensorManager.getOrientation(rotation, angles);
            int stateB2 = dispatchStateB;
            dispatchStateA = ((stateB2 & ~0x45 | ~stateB2 & 0x45) - ~((stateB2 & 0x45) << 1) - 1) % 128;
            return angles;
        }
        // Cloned so the stored readings do not share the event's own array, which the framework
        // may reuse for later events.
        float[] copy = event.values.clone();
        int stateA = dispatchStateA;
        int x = ((stateA | 37) << 1) - (stateA ^ 37);
        dispatchStateB = x % 128;
        if (x % 2 == 0) {
            throw null;
        }
        return copy;
    }

    private static Object unregisterSensor(Object[] args) {
        SensorEventRelay relay = (SensorEventRelay) args[0];
        SensorManager manager = (SensorManager) args[1];
        int stateA = dispatchStateA;
        // Reduces to dispatchStateA + 99; the listener is removed from every sensor it was
        // registered for.
        int x = ((stateA | 99) << 1) - (stateA ^ 99);
        dispatchStateB = x % 128;
        if (x % 2 == 0) {
            manager.unregisterListener(relay);
            throw null;
        }
        manager.unregisterListener(relay);
        int state = dispatchStateB;
        // Equals dispatchStateB + 13 written as xor plus shifted carry.
        int y = (state ^ 13) + ((state & 13) << 1);
        dispatchStateA = y % 128;
        if (y % 2 != 0) {
            int unused = 83 / 0;
        }
        return null;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The layout {relay, sensor, accuracy} matches the casts in case 1, which reads the
        // accuracy but stores nothing from it.
        Object[] args = {this, sensor, accuracy};
        int seedA = SensorSeed.next();
        int seedB = SensorSeed.next();
        dispatch(1107910935, SensorSeed.next(), SensorSeed.next(), -1107910934, seedA, args, seedB);
    }
}
