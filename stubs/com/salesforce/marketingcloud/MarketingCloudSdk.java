// Stand-in for the Salesforce Marketing Cloud push module (the SDK is not served by any registry here).
// It is created by SFMCSdk.configure(); requestSdk() waits for that like SFMCSdk.requestSdk(). Its push
// message manager keeps the push token it is given and takes as its own the messages sent from the
// configured FCM sender id, keeping them.
package com.salesforce.marketingcloud;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import java.util.ArrayList;
import java.util.List;

public final class MarketingCloudSdk {
  public interface WhenReadyListener {
    void ready(MarketingCloudSdk sdk);
  }

  private final PushMessageManager pushMessageManager;

  public MarketingCloudSdk(String senderId) {
    pushMessageManager = new PushMessageManager(senderId);
  }

  public static void requestSdk(WhenReadyListener listener) {
    SFMCSdk.requestSdk(sdk -> listener.ready(sdk.getMp()));
  }

  public PushMessageManager getPushMessageManager() {
    return pushMessageManager;
  }

  public static final class PushMessageManager {
    private final String senderId;
    private final List<RemoteMessage> handled = new ArrayList<>();
    private String pushToken;

    PushMessageManager(String senderId) {
      this.senderId = senderId;
    }

    public synchronized boolean handleMessage(RemoteMessage message) {
      if (senderId == null || !senderId.equals(message.getFrom())) return false;
      handled.add(message);
      return true;
    }

    public synchronized List<RemoteMessage> getHandledMessages() {
      return new ArrayList<>(handled);
    }

    public synchronized String getPushToken() {
      return pushToken;
    }

    public synchronized void setPushToken(String pushToken) {
      this.pushToken = pushToken;
    }
  }
}
