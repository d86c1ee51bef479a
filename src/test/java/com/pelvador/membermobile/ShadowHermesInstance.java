package com.pelvador.membermobile;

import com.facebook.jni.HybridData;
import com.facebook.react.runtime.hermes.HermesInstance;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets HermesInstance be built without libhermes (an empty HybridData): Hermes can't run on the JVM. */
@Implements(value = HermesInstance.class, isInAndroidSdk = false)
public class ShadowHermesInstance {
  @Implementation
  protected static HybridData initHybrid(boolean allocInOldGenBeforeTTI) {
    return new HybridData();
  }
}
