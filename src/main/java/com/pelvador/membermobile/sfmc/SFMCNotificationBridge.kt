/*
 * Delivers notification taps to JavaScript as SFMCNotificationTapped device events. An intent
 * reaches handleNotificationIntent in one of two ways. It can come from an activity through the
 * static handleNotificationFromActivity, which forwards it to the most recently constructed or
 * resumed instance, or from a non-exported broadcast receiver on the application context that listens for
 * BROADCAST_ACTION. Each intent's extras, plus the parts of its URL when it has data, are
 * flattened into one map and emitted. The static instance and the receiver are set up in init and
 * again when the host resumes, and released in cleanup when the host or the catalyst instance is
 * destroyed.
 */
package com.pelvador.membermobile.sfmc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.fullstory.FS

/**
 * SFMCNotificationBridge
 *
 * Bridge module that communicates SFMC notification events from native Android to React Native.
 *
 * Notification intents arrive either through [handleNotificationFromActivity] or through a
 * broadcast with [BROADCAST_ACTION], and are emitted to JavaScript as [EVENT_NAME] events.
 */
class SFMCNotificationBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), LifecycleEventListener {

  private var hasListener = false
  /**
   * This is non-null while a receiver created by registerReceiver is held. cleanup unregisters it
   * and sets it back to null, which lets addListener register a new one.
   */
  private var notificationReceiver: BroadcastReceiver? = null

  companion object {
    private const val TAG = "SFMCNotificationBridge"

    const val BROADCAST_ACTION = "com.pelvador.membermobile.SFMC_NOTIFICATION_TAPPED"
    const val EVENT_NAME = "SFMCNotificationTapped"

    // Singleton instance for static access
    @Volatile
    private var instance: SFMCNotificationBridge? = null
    /**
     * The lock guards every write to instance, and also the null check and forward in
     * handleNotificationFromActivity. This means cleanup cannot clear the instance between the
     * check and the call.
     */
    private val instanceLock = Any()
    
    /**
     * Handle notification from an activity by forwarding it to the current bridge instance
     */
    @JvmStatic
    fun handleNotificationFromActivity(intent: Intent) {
      // Intents that arrive while no instance exists are logged and dropped, not queued for later.
      synchronized(instanceLock) {
        if (instance != null) {
          instance?.handleNotificationIntent(intent)
        } else {
          FS.log_w(TAG, "handleNotificationFromActivity called but instance is null")
        }
      }
    }
  }

  init {
    try {
      synchronized(instanceLock) {
        // Each new bridge replaces the previous static instance, so only the last one constructed
        // receives intents from activities.
        instance = this
      }
      reactContext.addLifecycleEventListener(this)
      registerReceiver()
    } catch (e: Exception) {
      FS.log_e(TAG, "Error initializing SFMCNotificationBridge", e)
    }
  }

  override fun getName(): String = "SFMCNotificationBridge"

  // MARK: - React Native Module Methods

  @ReactMethod
  fun addListener(eventName: String) {
    hasListener = true
    // Re-register receiver when JS starts listening
    if (notificationReceiver == null) {
      // After cleanup the receiver is null, so the next addListener call from JavaScript registers
      // a fresh one.
      registerReceiver()
    }
  }

  @ReactMethod
  fun removeListeners(count: Int) {
    hasListener = false
    // Receiver stays registered
  }

  // MARK: - Lifecycle Cleanup

  override fun onHostResume() {
    synchronized(instanceLock) {
      instance = this
    }
    if (notificationReceiver == null) {
      registerReceiver()
    }
  }

  override fun onHostPause() {
  }

  override fun onHostDestroy() {
    cleanup()
  }

  override fun invalidate() {
    reactContext.removeLifecycleEventListener(this)
    // Both destroy paths call cleanup. When both run, the second call finds the receiver already
    // null and only clears instance again.
    cleanup()
  }

  // MARK: - Private Methods

  private fun cleanup() {
    try {
      synchronized(instanceLock) {
        instance = null
      }
      notificationReceiver?.let {
        // The receiver is unregistered on the application context, the same context
        // registerReceiver uses.
        reactContext.applicationContext.unregisterReceiver(it)
        notificationReceiver = null
      }
    } catch (e: Exception) {
      FS.log_e(TAG, "Failed to unregister receiver", e)
    }
  }

  private fun handleNotificationIntent(intent: Intent) {
    try {
      val eventData = Arguments.createMap()
      
      // Extract all extras as individual keys
      intent.extras?.let { extras ->
        for (key in extras.keySet()) {
          // Values that are not String, Int, Boolean or Double are stored as their toString text,
          // and null values as an empty string. For example, a Long extra 5 becomes the string
          // "5".
          val value = extras.get(key)
          when (value) {
            is String -> eventData.putString(key, value)
            is Int -> eventData.putInt(key, value)
            is Boolean -> eventData.putBoolean(key, value)
            is Double -> eventData.putDouble(key, value)
            else -> eventData.putString(key, value?.toString() ?: "")
          }
        }
      }

      // Also include the URL if present
      intent.data?.let { uri ->
        eventData.putString("url", uri.toString())
        // URL keys are written after the extras. So an extra named url, path, host, scheme,
        // queryParams or pathSegments is overwritten by the value taken from the URI.
        parseDeepLinkParams(uri, eventData)
      }

      emitEvent(EVENT_NAME, eventData)
    } catch (e: Exception) {
      FS.log_e(TAG, "Error handling notification intent", e)
    }
  }

  private fun parseDeepLinkParams(uri: Uri, map: WritableMap) {
    try {
      // URI parts that are null are left out of the map instead of being written as null.
      uri.path?.let { map.putString("path", it) }
      uri.host?.let { map.putString("host", it) }
      uri.scheme?.let { map.putString("scheme", it) }

      val queryParams = Arguments.createMap()
      for (paramName in uri.queryParameterNames) {
        // getQueryParameter returns the first value of a repeated parameter, so ?a=1&a=2 gives a
        // as "1".
        uri.getQueryParameter(paramName)?.let {
          queryParams.putString(paramName, it)
        }
      }
      map.putMap("queryParams", queryParams)

      val pathSegments = Arguments.createArray()
      for (segment in uri.pathSegments) {
        pathSegments.pushString(segment)
      }
      map.putArray("pathSegments", pathSegments)
    } catch (e: Exception) {
      FS.log_e(TAG, "Failed to parse deep link params", e)
    }
  }

  private fun emitEvent(eventName: String, data: WritableMap) {
    try {
      // If emitting fails, the error is logged and the event is not retried.
      reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(eventName, data)
    } catch (e: Exception) {
      FS.log_e(TAG, "Error emitting event", e)
    }
  }

  private fun registerReceiver() {
      // The receiver passes every non-null intent to the same handler used for intents from
      // activities.
      notificationReceiver = object : BroadcastReceiver() {
          override fun onReceive(context: Context?, intent: Intent?) {
              intent?.let { handleNotificationIntent(it) }
          }
      }

    // Only intents with exactly this action reach the receiver. Because it is registered with
    // RECEIVER_NOT_EXPORTED, only broadcasts from this app are delivered.
    val filter = IntentFilter(BROADCAST_ACTION)
    val receiverContext = reactContext.applicationContext
    
    // Register as not exported on all Android versions (RECEIVER_NOT_EXPORTED)
    ContextCompat.registerReceiver(receiverContext, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
  }
}
