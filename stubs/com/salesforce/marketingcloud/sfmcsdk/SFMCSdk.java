// Stand-in for the Salesforce Marketing Cloud SDK's entry point (the SDK is not served by any registry
// here). configure() makes the one instance, with its push module for the given FCM sender id;
// requestSdk() hands it to the listener at once when configured, otherwise when configure() runs.
// The identity keeps the profile id it is given.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.MarketingCloudSdk;

import java.util.ArrayList;
import java.util.List;

public final class SFMCSdk {
  public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
  }

  private static SFMCSdk instance;
  private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();

  private final Identity identity = new Identity();
  private final MarketingCloudSdk mp;

  private SFMCSdk(String senderId) {
    mp = new MarketingCloudSdk(senderId);
  }

  public static void configure(Context context, String senderId) {
    List<SFMCSdkReadyListener> ready;
    synchronized (SFMCSdk.class) {
      if (instance != null) return;
      instance = new SFMCSdk(senderId);
      ready = new ArrayList<>(waiting);
      waiting.clear();
    }
    for (SFMCSdkReadyListener listener : ready) listener.ready(instance);
  }

  public static void requestSdk(SFMCSdkReadyListener listener) {
    synchronized (SFMCSdk.class) {
      if (instance == null) {
        waiting.add(listener);
        return;
      }
    }
    listener.ready(instance);
  }

  public Identity getIdentity() {
    return identity;
  }

  public MarketingCloudSdk getMp() {
    return mp;
  }

  public static final class Identity {
    private String profileId;

    public synchronized void setProfileId(String profileId) {
      this.profileId = profileId;
    }

    public synchronized String getProfileId() {
      return profileId;
    }
  }
}
