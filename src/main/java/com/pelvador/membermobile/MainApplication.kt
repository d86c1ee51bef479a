/*
 * The application: a ReactApplication whose host serves the autolinked package list
 * (com.facebook.react.PackageList) plus the app's own package, and which loads React Native on create.
 */
package com.pelvador.membermobile

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

open class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
    object : DefaultReactNativeHost(this) {
      @Suppress("UNCHECKED_CAST")
      override fun getPackages(): List<ReactPackage> =
        (PackageList(this).getPackages() as ArrayList<ReactPackage>).apply { add(MemberMobilePackage()) }

      override fun getJSMainModuleName(): String = "index"

      override fun getUseDeveloperSupport(): Boolean = false

      override val isNewArchEnabled: Boolean = true
      override val isHermesEnabled: Boolean = true
    }

  override val reactHost: ReactHost
    get() = getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    ReactNativeApplicationEntryPoint.loadReactNative(this)
  }

  /** Sets up the marketing-cloud SDK; SFMCBridge's initializeSFMC calls it on demand. */
  fun initSfmc(app: Application) {
    SFMCSdk.configure(app, app.getString(R.string.gcm_defaultSenderId))
  }
}
