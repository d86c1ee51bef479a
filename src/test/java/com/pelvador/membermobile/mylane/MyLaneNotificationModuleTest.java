/*
 * Tests the lane notification module from MemberMobilePackage. start and update post one ongoing
 * notification built from the first lot, while end removes it and cancels the refresh work. A
 * WorkManager worker asks JavaScript to refresh through the device event emitter. The module is
 * entry 1 of the package's modules on a spied bridge context, and WorkManager runs on its test
 * database.
 */
package com.pelvador.membermobile.mylane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.pelvador.membermobile.MemberMobilePackage;
import com.pelvador.membermobile.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MyLaneNotificationModuleTest {
  private Application app;
  private BridgeReactContext context;
  private MyLaneNotificationModule module;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The test WorkManager is set up before anything is enqueued, so WorkManager.getInstance works
    // here; tearDown closes its database.
    WorkManagerTestInitHelper.initializeTestWorkManager(app);
    context = spy(new BridgeReactContext(app));
    module = (MyLaneNotificationModule) new MemberMobilePackage().createNativeModules(context).get(1);
  }

  @After
  public void tearDown() {
    WorkManagerTestInitHelper.closeWorkDatabase();
  }

  /**
   * A lot map with fixed lane and ETA labels; only the description, number and tint vary between
   * tests.
   */
  private static JavaOnlyMap lot(String description, String number, String tint) {
    return JavaOnlyMap.of("lotDescription", description, "lotNumber", number, "laneLabel", "B",
        "etaLabel", "in 5 min", "tintVariant", tint);
  }

  /**
   * Reads the notification posted under id 8281 from the shadow manager; the result is null when
   * nothing is posted.
   */
  private Notification posted() {
    return Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8281);
  }

  private String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void startPostsTheOngoingNotificationFromTheFirstLot() {
    Promise promise = mock(Promise.class);
    JavaOnlyMap content = JavaOnlyMap.of("remainingLabel", "2 lots left",
        "lots", JavaOnlyArray.of(lot("2019 Ford F-150", "12-345", "green"), lot("2020 Kia Soul", "678", "red")));
    // An empty first map is enough here; the content map alone supplies what the assertions read.
    module.start(new JavaOnlyMap(), content, promise);
    verify(promise).resolve("my-lane-notification");

    Notification n = posted();
    assertEquals("my_lane_notification_channel", n.getChannelId());
    assertEquals("2 lots left", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
    assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // The tap intent deep-links to the first lot with the hyphen dropped: lot number "12-345"
    // gives lot=12345.
    assertEquals("copartapp://home?joinMyLane=1&lot=12345",
        Shadows.shadowOf(n.contentIntent).getSavedIntent().getDataString());
    // The RemoteViews are inflated into a FrameLayout so their text can be read like ordinary
    // views.
    View view = n.contentView.apply(app, new FrameLayout(app));
    assertEquals("2019 Ford F-150", text(view, R.id.titleRes));
    // The secondary line joins lot number and lane label with " · ": "12-345" and "B" give "12-345
    // · B".
    assertEquals("12-345 · B", text(view, R.id.secondaryButtonRes));
    assertEquals("in 5 min", text(view, R.id.headerRes));
    // With tintVariant "green", the ETA header is expected in R.color.primaryRes.
    assertEquals(app.getColor(R.color.primaryRes), ((TextView) view.findViewById(R.id.headerRes)).getCurrentTextColor());
  }

  @Test
  public void countdownHidesTheEtaAndContentWithoutLotsPostsNothing() {
    JavaOnlyMap first = lot("2018 Honda Civic", "9", "blue");
    // startsAtMs is set 600 000 ms, ten minutes, ahead, so the lot hasn't started yet.
    first.putDouble("startsAtMs", System.currentTimeMillis() + 600_000.0);
    // update alone posts the notification; no start call is needed first.
    module.update("my-lane-notification", JavaOnlyMap.of("lots", JavaOnlyArray.of(first)), mock(Promise.class));
    Notification n = posted();
    // Before the start time, the ETA header is hidden and a chronometer is shown instead.
    assertEquals(View.GONE, n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.headerRes).getVisibility());
    assertTrue(n.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));

    // end removes the earlier notification, so the null read below can only come from a start with
    // no lots posting nothing.
    module.end("my-lane-notification", mock(Promise.class));
    Promise promise = mock(Promise.class);
    module.start(new JavaOnlyMap(), JavaOnlyMap.of("lots", new JavaOnlyArray()), promise);
    verify(promise).resolve(null);
    assertNull(posted());
  }

  @Test
  public void scheduleRefreshEnqueuesBothWorksAndEndCancelsThem() throws Exception {
    // The call asks for 60 000 ms, but the periodic work reports 15 minutes, WorkManager's minimum
    // repeat interval.
    module.scheduleRefresh(60_000.0, mock(Promise.class));
    WorkManager wm = WorkManager.getInstance(app);
    List<WorkInfo> periodic = wm.getWorkInfosForUniqueWork("my_lane_refresh").get();
    assertEquals(1, periodic.size());
    assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());
    assertEquals(15 * 60 * 1000L, periodic.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    // A second unique work, named with an "-immediate" suffix, is enqueued alongside the periodic
    // one.
    assertEquals(1, wm.getWorkInfosForUniqueWork("my_lane_refresh-immediate").get().size());

    module.end("my-lane-notification", mock(Promise.class));
    // end cancels the periodic work as well as removing the notification.
    assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork("my_lane_refresh").get().get(0).getState());
  }

  @Test
  public void refreshWorkerAsksJsToRefresh() {
    RCTDeviceEventEmitter emitter = mock(RCTDeviceEventEmitter.class);
    doReturn(true).when(context).hasActiveReactInstance();
    doReturn(emitter).when(context).getJSModule(RCTDeviceEventEmitter.class);
    // The worker is built from the application alone, yet its event reaches the emitter stubbed on
    // the module's spied context. The event carries no payload.
    MyLaneRefreshWorker worker = TestListenableWorkerBuilder.from(app, MyLaneRefreshWorker.class).build();
    assertEquals(ListenableWorker.Result.success(), worker.doWork());
    verify(emitter).emit("MY_LANE_ACTIVITY_REFRESH", null);
  }
}
