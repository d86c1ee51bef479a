/*
 * The app's own React Native package: the native modules under com.pelvador.membermobile.
 */
package com.pelvador.membermobile

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.pelvador.membermobile.appactions.RNAndroidShortcutsModule
import com.pelvador.membermobile.mylane.MyLaneNotificationModule
import com.pelvador.membermobile.sfmc.SFMCBridgeModule
import com.pelvador.membermobile.sfmc.SFMCNotificationBridge
import com.pelvador.membermobile.sfmc.SFMCNotificationManager

/**
 * MainApplication adds this package after the autolinked package list.
 */
class MemberMobilePackage : ReactPackage {
  /**
   * Builds five new modules on each call, all tied to the given context. MainActivity reaches the
   * shortcuts module through getSharedInstance, which can return null before one exists.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(
      RNAndroidShortcutsModule(reactContext),
      MyLaneNotificationModule(reactContext),
      SFMCBridgeModule(reactContext),
      SFMCNotificationBridge(reactContext),
      SFMCNotificationManager(reactContext),
    )

  /**
   * The package supplies native modules only, with no view managers.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
