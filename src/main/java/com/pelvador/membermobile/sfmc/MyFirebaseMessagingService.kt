/*
 * Routes Firebase Cloud Messaging callbacks into the Marketing Cloud SDK: incoming messages go to
 * its push message manager, and new registration tokens are set as its push token. Both callbacks
 * go through MarketingCloudSdk.requestSdk, whose callback receives the SDK instance, so the
 * private helpers run only when that instance is delivered. Every failure is caught and logged
 * through FS instead of being thrown, so neither callback throws out of the service.
 */
package com.pelvador.membermobile.sfmc

import com.fullstory.FS
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk

/**
 * Custom Firebase Messaging Service that intercepts messages for SFMC.
 *
 * Received messages are passed to the SFMC SDK; messages it does not handle are only logged.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

  /**
   * Called when a message is received.
   * We intercept the message and pass it to SFMC SDK for processing.
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    FS.log_i(TAG, "Message received from: ${remoteMessage.from}")

    try {
      // Request SFMC SDK to handle the message
      MarketingCloudSdk.requestSdk { sdk ->
        handleRemoteMessage(remoteMessage, sdk)
      }
    } catch (e: Exception) {
      // This catch covers only the requestSdk call itself. Exceptions raised inside the callback
      // are caught separately in handleRemoteMessage.
      FS.log_e(TAG, "Failed to request SFMC SDK - SDK may not be initialized", e)
    }
  }

  /**
   * Handle remote message with SFMC SDK
   */
  private fun handleRemoteMessage(remoteMessage: RemoteMessage, sdk: MarketingCloudSdk) {
    try {
      // handleMessage returns false for messages the SDK does not take as its own. Those messages
      // are only logged and get no further processing here.
      val handled = sdk.pushMessageManager.handleMessage(remoteMessage)
      if (handled) {
        FS.log_i(TAG, "Message handled by SFMC SDK")
      } else {
        FS.log_w(TAG, "Message not from SFMC, handle manually if needed")
      }
    } catch (e: Exception) {
      FS.log_e(TAG, "Failed to handle message with SFMC", e)
    }
  }

  /**
   * Called when the FCM registration token is generated or refreshed.
   * We must register this token with SFMC SDK to receive push notifications.
   */
  override fun onNewToken(token: String) {
    super.onNewToken(token)

    // Only the first TOKEN_PREVIEW_LENGTH (10) characters are logged. take returns the whole
    // string when it is shorter, so a 6-character token is logged in full, and an empty token logs
    // just the dots.
    FS.log_i(TAG, "FCM token refreshed: ${token.take(TOKEN_PREVIEW_LENGTH)}...")

    // The log above still runs for an empty token, but this return comes before the SDK request,
    // so an empty push token is never set.
    if (token.isEmpty()) {
      FS.log_e(TAG, "Received empty FCM token - cannot register with SFMC")
      return
    }

    try {
      // Request SFMC SDK to register the token
      MarketingCloudSdk.requestSdk { sdk ->
        registerPushToken(token, sdk)
      }
    } catch (e: Exception) {
      FS.log_e(TAG, "Failed to request SFMC SDK - SDK may not be initialized", e)
    }
  }

  /**
   * Register push token with SFMC SDK and verify
   */
  private fun registerPushToken(token: String, sdk: MarketingCloudSdk) {
    try {
      sdk.pushMessageManager.pushToken = token
      FS.log_i(TAG, "FCM token sent to SFMC SDK")

      // Verify token was registered
      val registeredToken = sdk.pushMessageManager.pushToken
      // The property is read back right after it is set. A mismatch, including a null read-back,
      // is only logged and the method does not retry.
      if (registeredToken == token) {
        FS.log_i(TAG, "FCM token successfully registered with SFMC - Contact should now be opted in")
      } else {
        val expected = token.take(TOKEN_PREVIEW_LENGTH)
        // When registeredToken is null, the literal text null is logged in place of a preview.
        val actual = registeredToken?.take(TOKEN_PREVIEW_LENGTH) ?: "null"
        FS.log_w(TAG, "Token mismatch after registration. Expected: ${expected}..., Got: ${actual}...")
      }
    } catch (e: Exception) {
      FS.log_e(TAG, "Failed to set FCM token in SFMC", e)
    }
  }

  companion object {
    private const val TAG = "SFMC_FCM"
    private const val TOKEN_PREVIEW_LENGTH = 10
  }
}
