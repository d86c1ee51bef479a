/*
 * Exercises the sensor path under Robolectric: hub creation, relays registered with a shadowed
 * SensorManager that feed SampleAverager instances, the mapping of a collected session to a JSON
 * payload, and SessionKeeper's refresh and fetch through a Resolver. Relays and averagers are
 * reached only through their static dispatch entry points, with the code and offset pairs passed
 * exactly as given. The relay and sample helpers fill every other argument with zero. Each sent
 * event reaches the registered relays before the next line runs, and the sample counts asserted
 * below depend on that.
 */
package app.tango.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorSessionTest {
    /**
     * The Robolectric application context; it creates the hub and also supplies the shadowed
     * SensorManager the relays register with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // SensorHub.create (CachedFetcher's start when biometrics are on) first decodes the sensor
    // service's name, a hidden string, so it stops there.
    @Test
    public void sensorHubStopsAtItsHiddenServiceName() {
        // The exception is the expected outcome here, and only the prefix of its message is
        // checked.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> SensorHub.create(context));
        assertTrue(thrown.getMessage().startsWith("hidden string:"));
    }

    /**
     * Calls SensorEventRelay.dispatch with the code and offset in their fixed slots and zero
     * everywhere else; args holds the relay first, then the manager and handler when the call
     * needs them.
     */
    private static Object relay(int code, int codeOffset, Object... args) {
        return SensorEventRelay.dispatch(code, 0, 0, codeOffset, 0, args, 0);
    }

    /**
     * Calls SampleAverager.dispatch with the averager as its only argument; the code and offset go
     * in their fixed slots and all other ints are zero.
     */
    private static Object sample(int code, int codeOffset, SampleAverager averager) {
        return SampleAverager.dispatch(0, 0, 0, code, 0, new Object[] {averager}, codeOffset);
    }

    /**
     * Builds an event carrying the given nanosecond timestamp and values, and delivers it to the
     * listeners the shadow holds for that sensor.
     */
    private static void send(ShadowSensorManager shadow, Sensor sensor, long nanos, float... values) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, values).setTimestamp(nanos).build();
        shadow.sendSensorEventToListeners(event, sensor);
    }

    // The relays SensorHub registers sample the gyroscope and rotation sensors until unregistered.
    @Test
    public void relaysSampleGyroscopeAndRotationSensors() {
        // The shadow lists only sensors added with addSensor, so both sensors are added before any
        // relay registers.
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadow.addSensor(gyroscope);
        shadow.addSensor(rotation);
        // Each relay is bound to one sensor type, and its averager later reports that type, as the
        // check on the gyroscope averager shows.
        SensorEventRelay gyroRelay = new SensorEventRelay(Sensor.TYPE_GYROSCOPE);
        SensorEventRelay rotationRelay = new SensorEventRelay(Sensor.TYPE_ROTATION_VECTOR);
        Handler handler = new Handler(Looper.getMainLooper());
        // SensorHub.reset's registration, then createSession's unregistration and sample lists.
        relay(-2062261920, 2062261920, gyroRelay, manager, handler);
        relay(-2062261920, 2062261920, rotationRelay, manager, handler);
        // The gyroscope gets events at 1.0 s and 1.5 s and the rotation sensor one at 1.2 s; the
        // gyroscope event at 2.0 s is sent after unregistration and must not be counted.
        send(shadow, gyroscope, 1_000_000_000L, 0.1f, 0.2f, 0.3f);
        send(shadow, gyroscope, 1_500_000_000L, 0.4f, 0.5f, 0.6f);
        send(shadow, rotation, 1_200_000_000L, 0f, 0f, 0f, 1f);
        relay(1441085341, -1441085338, gyroRelay, manager);
        relay(1441085341, -1441085338, rotationRelay, manager);
        send(shadow, gyroscope, 2_000_000_000L, 1f, 1f, 1f);

        // Each relay hands back the averager that collected its samples.
        SampleAverager gyro = (SampleAverager) relay(411932694, -411932692, gyroRelay);
        SampleAverager turn = (SampleAverager) relay(411932694, -411932692, rotationRelay);
        assertEquals(Sensor.TYPE_GYROSCOPE, sample(1363558677, -1363558677, gyro));
        // Only two gyroscope samples are kept, because the third event came after the relay was
        // unregistered.
        List gyroSamples = (List) sample(526767817, -526767815, gyro);
        assertEquals(2, gyroSamples.size());
        assertEquals(1.0f, (Float) sample(37753002, -37752999, gyro), 1e-6f);
        // One interval of 0.5 s between the two samples.
        assertEquals(2.0f, (Float) sample(-1441365913, 1441365919, gyro), 1e-6f);
        // The rotation vector is kept as orientation angles (azimuth, pitch, roll): level, north.
        List turnSamples = (List) sample(526767817, -526767815, turn);
        // The one rotation event gives one sample; (0, 0, 0, 1) is the identity quaternion, so all
        // three angles come out zero within 1e-6.
        assertEquals(1, turnSamples.size());
        // The first gyroscope sample keeps its raw values exactly, with a tolerance of zero.
        assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f}, (float[]) gyroSamples.get(0), 0f);
        assertArrayEquals(new float[] {0f, 0f, 0f}, (float[]) turnSamples.get(0), 1e-6f);

        // The sensor payload's keys are hidden strings (their table is blanked), so a session with
        // samples stops there.
        CallIdSource session = new CallIdSource(Arrays.asList(gyro, turn), new instance(), new MemoryLimit(80, true));
        // The session is built from the two averagers that hold samples. The test pins the exact
        // exception type, which differs from the IllegalStateException that SensorHub.create
        // throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new PayloadMapper2().apply(session));
    }

    // A session without samples gives an empty sensor payload.
    @Test
    public void emptySessionGivesEmptySensorPayload() {
        CallIdSource session = new CallIdSource(Collections.emptyList(), new instance(), new MemoryLimit(50, false));
        // With an empty sample list the mapper completes and yields a JsonPayload holding the
        // empty JSON array, unlike the session with samples above.
        assertEquals("[]", ((JsonPayload) new PayloadMapper2().apply(session)).value);
    }

    // SessionKeeper keeps the session and refreshes it at once (then every minute); a fetch
    // waits for the session's samples.
    @Test
    public void sessionKeeperRefreshesAndFetchesTheSession() throws Exception {
        CallIdSource collected = new CallIdSource(Collections.emptyList(), new instance(), new MemoryLimit(90, true));
        // The latch counts down when reset runs. The test waits up to five seconds rather than
        // assuming the refresh has finished when the constructor returns.
        CountDownLatch refreshed = new CountDownLatch(1);
        Resolver resolver = new Resolver() {
            @Override
            public Label resolve() {
                // The future is already complete, so a fetch that waits for the session's samples
                // returns without blocking.
                return Label.wrap(CompletableFuture.completedFuture(collected));
            }

            @Override
            public void reset() {
                refreshed.countDown();
            }
        };
        // The instance is not kept, yet the static dispatch below still reaches the session, so
        // SessionKeeper holds it where a static call can reach it.
        new SessionKeeper(resolver);
        assertTrue(refreshed.await(5, TimeUnit.SECONDS));
        // assertSame requires the very object the resolver supplied, not an equal one.
        assertSame(collected, SessionKeeper.dispatch(0, 0, 0, 0, new Object[0], 0, 0));
    }
}
