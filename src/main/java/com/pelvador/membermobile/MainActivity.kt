/*
 * The React Native activity. Its delegate is com.facebook.react.s_2. Launch and new intents are
 * handed to the native entry points: a shortcut launch or voice query to RNAndroidShortcuts (parked
 * when the module does not exist yet), any other intent with data or extras to the marketing-cloud
 * notification modules, as the cold-start payload or as a tap on a running app.
 */
package com.pelvador.membermobile

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.s_2
import com.pelvador.membermobile.appactions.RNAndroidShortcutsModule
import com.pelvador.membermobile.sfmc.SFMCNotificationBridge
import com.pelvador.membermobile.sfmc.SFMCNotificationManager

class MainActivity : ReactActivity() {

  override fun getMainComponentName(): String = "MemberMobile"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
    object : s_2(this, mainComponentName) {
      override fun isFabricEnabled(): Boolean = true
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) handOn(intent, coldStart = true)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    handOn(intent, coldStart = false)
  }

  private fun handOn(intent: Intent?, coldStart: Boolean) {
    if (intent == null) return
    val shortcuts = RNAndroidShortcutsModule.getSharedInstance()
    val shortcutId = intent.getStringExtra(RNAndroidShortcutsModule.EXTRA_SHORTCUT_ID)
    val voiceQuery = intent.getStringExtra(RNAndroidShortcutsModule.EXTRA_VOICE_QUERY)
    when {
      shortcutId != null -> {
        val deepLinkUri = intent.dataString ?: ""
        shortcuts?.emitShortcut(deepLinkUri, shortcutId)
          ?: RNAndroidShortcutsModule.setPendingShortcut(
            Arguments.createMap().apply {
              putString("deepLinkUri", deepLinkUri)
              putString("id", shortcutId)
            })
      }
      voiceQuery != null ->
        shortcuts?.emitVoiceSearch(voiceQuery)
          ?: RNAndroidShortcutsModule.setPendingVoiceQuery(
            Arguments.createMap().apply { putString("query", voiceQuery) })
      intent.data != null || intent.extras?.isEmpty == false ->
        if (coldStart) SFMCNotificationManager.setInitialNotification(intent)
        else SFMCNotificationBridge.handleNotificationFromActivity(intent)
    }
  }
}
