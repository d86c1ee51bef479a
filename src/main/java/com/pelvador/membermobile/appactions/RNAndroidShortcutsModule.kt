/*
 * Lets JS publish, remove and clear dynamic launcher shortcuts, and carries shortcut launches and
 * voice-search queries from native code into JS. Native callers reach the module through the
 * static shared instance and call emitShortcut or emitVoiceSearch. The payload is emitted as a
 * device event when a React instance is active and at least one JS listener is registered;
 * otherwise it is parked in a static pending slot. JS later drains those slots with
 * getInitialShortcut and getInitialVoiceQuery, which return and then clear the stored map. Each
 * slot keeps only the latest payload, so a second emit before draining overwrites the first.
 */
package com.pelvador.membermobile.appactions

import android.content.Intent
import android.net.Uri

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import kotlin.math.max

/**
 * Android launcher shortcuts via [androidx.core.content.pm.ShortcutManagerCompat].
 */
class RNAndroidShortcutsModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  init {
    // Registering from init makes the most recently constructed module the one that native entry
    // points reach, so a newer instance replaces an older one.
    setSharedInstance(this)
  }

  /**
   * Counts JS subscriptions: addListener raises it and removeListeners lowers it. The emit methods
   * treat zero as nobody listening and store the payload instead of emitting it.
   */
  @Volatile
  private var listenerCount = 0

  /**
   * Any throw while checking the React instance counts as inactive, so the emit paths fall back to
   * the pending slots instead of failing.
   */
  private fun hasActiveCatalystInstance(): Boolean = try {
    reactContext.hasActiveReactInstance()
  } catch (_: Throwable) {
    false
  }

  override fun getName(): String = MODULE_NAME

  @ReactMethod
  fun addListener(eventName: String) {
    listenerCount++
  }

  @ReactMethod
  fun removeListeners(count: Int) {
    // Clamped at zero, so an over-count from JS leaves 0 rather than a negative count; for
    // example, removing 3 with 2 registered gives max(0, -1) = 0.
    listenerCount = max(0, listenerCount - count)
  }

  private fun sendEvent(eventName: String, params: WritableMap?) {
    try {
      reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(eventName, params)
    } catch (_: Throwable) {
      // If emitting throws, the payload goes to the matching pending slot so getInitialShortcut or
      // getInitialVoiceQuery can still hand it to JS. Payloads for any other event name are
      // dropped.
      if (eventName == EVENT_ANDROID_SHORTCUT) {
        setPendingShortcut(params)
      } else if (eventName == EVENT_VOICE_SEARCH) {
        setPendingVoiceQuery(params)
      }
    }
  }

  fun emitShortcut(deepLinkUri: String, id: String) {
    val params: WritableMap = Arguments.createMap().apply {
      putString("deepLinkUri", deepLinkUri)
      putString("id", id)
    }
    // Both conditions are needed: an active instance with no listeners would emit into nothing, so
    // in that case the payload is stored for getInitialShortcut.
    if (hasActiveCatalystInstance() && listenerCount > 0) {
      sendEvent(EVENT_ANDROID_SHORTCUT, params)
    } else {
      setPendingShortcut(params)
    }
  }

  fun emitVoiceSearch(query: String) {
    val params: WritableMap = Arguments.createMap().apply { putString("query", query) }
    if (hasActiveCatalystInstance() && listenerCount > 0) {
      sendEvent(EVENT_VOICE_SEARCH, params)
    } else {
      setPendingVoiceQuery(params)
    }
  }

  @ReactMethod
  fun pushShortcut(payload: ReadableMap, promise: Promise) {
    try {
      val id = payload.getString("id")
      val shortLabel = payload.getString("shortLabel")
      val longLabel = payload.getString("longLabel")
      val deepLinkUri = payload.getString("deepLinkUri")
      // All four fields must be non-blank. Rejecting here is what lets the non-null assertions on
      // the builder below hold.
      if (id.isNullOrBlank() || shortLabel.isNullOrBlank() || longLabel.isNullOrBlank() || deepLinkUri.isNullOrBlank()) {
        promise.reject("invalid_payload", "id, shortLabel, longLabel, deepLinkUri are required")
        return
      }
      val iconName = if (payload.hasKey("iconName")) payload.getString("iconName") else null
      // Rank defaults to 0 when the key is absent or null.
      val rank = if (payload.hasKey("rank") && !payload.isNull("rank")) {
        payload.getInt("rank")
      } else {
        0
      }

      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUri)).apply {
        // Restricting the intent to this package makes the deep link resolve only to this app's
        // components. The id extra lets the launch handler tell which shortcut fired.
        setPackage(reactContext.packageName)
        putExtra(EXTRA_SHORTCUT_ID, id)
      }
      val builder = ShortcutInfoCompat.Builder(reactContext, id!!)
        .setShortLabel(shortLabel!!)
        .setLongLabel(longLabel!!)
        .setIntent(intent)
        .setRank(rank)
      if (!iconName.isNullOrBlank()) {
        // getIdentifier returns 0 when no drawable has that name, and in that case the shortcut is
        // pushed without an icon.
        val resId = reactContext.resources.getIdentifier(iconName, "drawable", reactContext.packageName)
        if (resId != 0) {
          builder.setIcon(IconCompat.createWithResource(reactContext, resId))
        }
      }
      val info = builder.build()
      // Pushing with an id that already exists updates that shortcut rather than adding a second
      // one.
      ShortcutManagerCompat.pushDynamicShortcut(reactContext, info)
      promise.resolve(true)
    } catch (t: Throwable) {
      // Any failure, including a builder error, rejects the promise instead of throwing across the
      // bridge.
      promise.reject("push_failed", t.localizedMessage, t)
    }
  }

  @ReactMethod
  fun removeShortcut(id: String, promise: Promise) {
    try {
      ShortcutManagerCompat.removeDynamicShortcuts(reactContext, listOf(id))
      promise.resolve(true)
    } catch (t: Throwable) {
      promise.reject("remove_failed", t.localizedMessage, t)
    }
  }

  @ReactMethod
  fun removeAllShortcuts(promise: Promise) {
    try {
      ShortcutManagerCompat.removeAllDynamicShortcuts(reactContext)
      promise.resolve(true)
    } catch (t: Throwable) {
      promise.reject("remove_all_failed", t.localizedMessage, t)
    }
  }

  @ReactMethod
  fun getInitialShortcut(promise: Promise) {
    // Reads and then clears the slot, so a second call resolves null until a new payload is
    // stored.
    val pending = synchronized(RNAndroidShortcutsModule) {
      getPendingShortcut().also { setPendingShortcut(null) }
    }
    promise.resolve(pending)
  }

  @ReactMethod
  fun getInitialVoiceQuery(promise: Promise) {
    val pending = getPendingVoiceQuery()
    setPendingVoiceQuery(null)
    promise.resolve(pending)
  }

  companion object {
    const val MODULE_NAME = "RNAndroidShortcuts"
    const val EXTRA_SHORTCUT_ID = "com.pelvador.membermobile.SHORTCUT_ID"
    const val EXTRA_VOICE_QUERY = "voiceSearchQuery"
    const val EVENT_ANDROID_SHORTCUT = "AndroidShortcut"
    const val EVENT_VOICE_SEARCH = "VoiceSearch"

    private var sharedInstance: RNAndroidShortcutsModule? = null

    /**
     * Static slots outlive any one module instance, so payloads stored before JS is ready survive
     * until they are drained.
     */
    private var pendingShortcut: WritableMap? = null

    private var pendingVoiceQuery: WritableMap? = null

    @JvmStatic
    fun getSharedInstance(): RNAndroidShortcutsModule? = sharedInstance

    @JvmStatic
    fun setSharedInstance(module: RNAndroidShortcutsModule?) {
      sharedInstance = module
    }

    @JvmStatic
    fun getPendingShortcut(): WritableMap? = pendingShortcut

    @JvmStatic
    fun setPendingShortcut(value: WritableMap?) {
      synchronized(this) { pendingShortcut = value }
    }

    @JvmStatic
    fun getPendingVoiceQuery(): WritableMap? = pendingVoiceQuery

    @JvmStatic
    fun setPendingVoiceQuery(value: WritableMap?) {
      pendingVoiceQuery = value
    }
  }
}
