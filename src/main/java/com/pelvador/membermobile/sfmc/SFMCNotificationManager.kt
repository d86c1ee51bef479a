/*
 * Holds the intent that opened the app from a notification until JavaScript reads it, once. Native
 * code stores the intent through the static setInitialNotification. getInitialNotification turns
 * it into a map of URL parts and extras tagged with source coldStart, clears the stored intent,
 * then resolves the promise with the map, so a second call resolves null. hasInitialNotification
 * lets native code check for a pending intent without consuming it.
 */
package com.pelvador.membermobile.sfmc

import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.fullstory.FS

/**
 * SFMCNotificationManager
 *
 * React Native bridge module for managing SFMC notification state.
 *
 * This module is used during cold start to:
 * 1. Store the notification intent that opened the app
 * 2. Allow JavaScript to retrieve the initial notification
 * 3. Clear the notification after it's been returned
 */
class SFMCNotificationManager(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "SFMCNotificationManager"

  /**
   * Get the initial notification if app was opened from one.
   *
   * @param promise Promise to resolve with notification data or null
   */
  @ReactMethod
  fun getInitialNotification(promise: Promise) {
    try {
      // The volatile field is read once into a local, so the rest of the method works on one
      // intent even if setInitialNotification runs meanwhile.
      val intent = initialNotificationIntent

      if (intent == null) {
        FS.log_i(TAG, "No initial notification found")
        promise.resolve(null)
        return
      }

      FS.log_i(TAG, "Returning initial notification from cold start")

      // Convert intent to WritableMap for JavaScript
      val notificationData = Arguments.createMap()

      // Extract URL and parse deep link parameters
      intent.data?.let { uri ->
        notificationData.putString("url", uri.toString())

        // Path
        notificationData.putString("path", uri.path)

        // Host and scheme
        notificationData.putString("host", uri.host)
        // Unlike SFMCNotificationBridge, this method writes null path, host and scheme as explicit
        // null entries instead of leaving them out.
        notificationData.putString("scheme", uri.scheme)

        // Path segments (e.g., ["home", "search"] from /home/search)
        val pathSegments = Arguments.createArray()
        for (segment in uri.pathSegments) {
          pathSegments.pushString(segment)
        }
        notificationData.putArray("pathSegments", pathSegments)

        // Query parameters
        val queryParams = Arguments.createMap()
        for (paramName in uri.queryParameterNames) {
          // A repeated parameter keeps only its first value, so ?a=1&a=2 gives a as "1".
          uri.getQueryParameter(paramName)?.let {
            queryParams.putString(paramName, it)
          }
        }
        notificationData.putMap("queryParams", queryParams)
      }

      // Extract all intent extras as individual keys
      intent.extras?.let { bundle ->
        for (key in bundle.keySet()) {
          // Extras are written after the URL keys here, so an extra named url or path replaces the
          // value taken from the URI. This is the reverse of the order SFMCNotificationBridge
          // uses.
          val value = bundle.get(key)
          when (value) {
            is String -> notificationData.putString(key, value)
            is Int -> notificationData.putInt(key, value)
            is Boolean -> notificationData.putBoolean(key, value)
            is Double -> notificationData.putDouble(key, value)
            else -> notificationData.putString(key, value?.toString() ?: "")
          }
        }
      }

      // Add metadata
      notificationData.putString("source", "coldStart")
      // The timestamp is epoch milliseconds, stored as a string. It is taken when JavaScript reads
      // the intent, not when the intent was stored.
      notificationData.putString("timestamp", System.currentTimeMillis().toString())

      FS.log_i(TAG, "Initial notification payload built with ${notificationData.toHashMap().size} keys")
      FS.log_i(TAG, "OpenDirect URL (_od): ${if (notificationData.hasKey("_od")) notificationData.getString("_od") else null}")

      // Clear the initial notification so it is returned only once, unless a newer one was stored
      synchronized(SFMCNotificationManager) {
        if (initialNotificationIntent === intent) {
          initialNotificationIntent = null
        }
      }
      // The stored intent is cleared just before this resolve. An exception thrown before that
      // point leaves the intent in place, so a later call can try again.
      promise.resolve(notificationData)
    } catch (e: Exception) {
      FS.log_e(TAG, "Failed to get initial notification", e)
      promise.reject("GET_INITIAL_NOTIFICATION_ERROR", "Failed to get initial notification: ${e.message}", e)
    }
  }

  companion object {
    private const val TAG = "SFMCNotificationManager"

    // Static storage for notification intent
    // Set during cold start and cleared after JavaScript reads it
    @Volatile
    private var initialNotificationIntent: Intent? = null

    /**
     * Check if there's a pending initial notification
     */
    @JvmStatic
    fun hasInitialNotification(): Boolean {
      // This only checks for a pending intent and does not consume it, unlike
      // getInitialNotification.
      return initialNotificationIntent != null
    }

    /**
     * Store the initial notification intent
     */
    @JvmStatic
    fun setInitialNotification(intent: Intent?) {
      // Passing null clears any pending intent, and a new intent replaces an earlier one that has
      // not been read.
      synchronized(this) {
        initialNotificationIntent = intent
      }
      FS.log_i(TAG, "Initial notification stored: ${intent?.data}")
    }
  }
}
