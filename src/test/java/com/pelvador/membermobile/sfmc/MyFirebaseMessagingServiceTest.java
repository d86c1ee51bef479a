/*
 * Checks that the Firebase messaging service forwards incoming pushes and new tokens to the
 * Marketing Cloud SDK under Robolectric, with the test application and Hermes shadow set on the
 * class. The test first initializes the SDK through the application. It then drives the service
 * directly and reads back what the SDK's push manager recorded.
 */
package com.pelvador.membermobile.sfmc;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvador.membermobile.MainApplication;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.TestMainApplication;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class MyFirebaseMessagingServiceTest {
  // Builds a RemoteMessage from a Bundle that holds a sender and an alert text; only the sender
  // changes between calls.
  private static RemoteMessage message(String from) {
    Bundle b = new Bundle();
    b.putString("from", from);
    b.putString("alert", "Your lot is next");
    return new RemoteMessage(b);
  }

  @Test
  public void messagesAndTokensReachTheMarketingCloudSdk() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    app.initSfmc(app);
    MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    // The two messages come from different senders, yet exactly one handled message is expected
    // afterwards, so one of them never reaches the push manager.
    service.onMessageReceived(message("000000000000"));
    service.onMessageReceived(message("999"));
    // An empty token is sent before a real one, and the stored token must end up as the real one.
    service.onNewToken("");
    service.onNewToken("fcm-token-abcdef");

    AtomicReference<MarketingCloudSdk> sdk = new AtomicReference<>();
    // sdk.get() on the next line relies on this callback having run before requestSdk returns.
    MarketingCloudSdk.requestSdk(sdk::set);
    MarketingCloudSdk.PushMessageManager push = sdk.get().getPushMessageManager();
    assertEquals(1, push.getHandledMessages().size());
    assertEquals("Your lot is next", push.getHandledMessages().get(0).getData().get("alert"));
    assertEquals("fcm-token-abcdef", push.getPushToken());
  }
}
