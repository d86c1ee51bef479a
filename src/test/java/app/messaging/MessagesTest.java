/*
 * Checks that RequestMessage and ResponseMessage keep their bundles through a Parcel, and that
 * ServiceFactory builds a MessagingServiceImpl bound to the given context.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import app.messaging.impl.MessagingServiceImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
  private static Bundle bundle(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  @Test
  public void messagesRoundTripThroughAParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(new RequestMessage(bundle("op", "token")), 0);
    parcel.writeParcelable(new ResponseMessage(bundle("token", "t-1")), 0);
    // Both messages are written one after the other, so reading starts again at position 0 and
    // must take them in the same order.
    parcel.setDataPosition(0);
    RequestMessage request = parcel.readParcelable(RequestMessage.class.getClassLoader(), RequestMessage.class);
    ResponseMessage response = parcel.readParcelable(ResponseMessage.class.getClassLoader(), ResponseMessage.class);
    parcel.recycle();
    assertEquals("token", request.getRequestBundle().getString("op"));
    assertEquals("t-1", response.getResponseBundle().getString("token"));
    // Neither message declares special contents such as file descriptors, so describeContents
    // gives 0.
    assertEquals(0, request.describeContents());
  }

  @Test
  public void factoryCreatesTheServiceForTheContext() {
    Context context = RuntimeEnvironment.getApplication();
    MessagingService service = ServiceFactory.create(context);
    assertTrue(service instanceof MessagingServiceImpl);
    // assertSame requires the exact context instance, not an equal or wrapping one.
    assertSame(context, ((MessagingServiceImpl) service).getContext());
  }
}
