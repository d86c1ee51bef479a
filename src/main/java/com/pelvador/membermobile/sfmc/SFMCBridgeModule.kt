/*
 * Exposes calls to React Native under the name SFMCBridge: one starts SFMC, and others store or
 * remove the buyer number. The buyer number is written to a private SharedPreferences file, and
 * through SFMCSdk.requestSdk it is set as, or cleared from, the SDK identity's profile ID. The
 * promise resolves once the preference write is committed and the SDK request is issued, which can
 * be before the profile update itself has run.
 */
package com.pelvador.membermobile.sfmc

import com.pelvador.membermobile.MainApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.fullstory.FS
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

class SFMCBridgeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "SFMCBridge"
    }

    /**
     * Initialize SFMC SDK on demand
     */
    @ReactMethod
    fun initializeSFMC(promise: Promise) {
        // The as? cast gives null when the application is not MainApplication. In that case
        // initSfmc is skipped, but the promise still resolves true.
        val app = reactApplicationContext.applicationContext as? MainApplication
        if (app != null) {
            app.initSfmc(app)
        }
        promise.resolve(true)
    }

    /**
     * Save buyerNumber to SharedPreferences AND set as ContactKey in SFMC
     *
     * @param buyerNumber The buyer number to save
     */
    @ReactMethod
    fun saveBuyerNumber(buyerNumber: String, promise: Promise) {
        // commit writes synchronously and returns a Boolean that is not checked here. Only an
        // exception rejects the promise, with code ERROR.
        try {
            reactApplicationContext.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_BUYER_NUMBER, buyerNumber)
                .commit() // Use commit() instead of apply() for synchronous save

            // Set ContactKey in SFMC SDK
            if (buyerNumber.isNotEmpty()) {
                // An empty buyer number is still saved to preferences, but the SFMC profile ID is
                // left untouched.
                SFMCSdk.requestSdk { sdk ->
                    sdk.identity.setProfileId(buyerNumber)
                }
            }

            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("ERROR", e.message, e)
        }
    }

    /**
     * Clear buyerNumber from native SharedPreferences and ContactKey from SFMC
     * Uses commit() for synchronous save to ensure deletion completes before promise resolution
     */
    @ReactMethod
    fun clearBuyerNumber(promise: Promise) {
        try {
            val prefs = reactApplicationContext.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)
            
            val committed = prefs.edit()
                .remove(KEY_BUYER_NUMBER)
                .commit() // Use commit() instead of apply() for synchronous deletion
            
            // A false commit result is only logged as a warning. The SDK profile is still cleared
            // and the promise still resolves true.
            if (!committed) {
                FS.log_w(TAG, "Failed to commit SharedPreferences removal")
            } else {
                FS.log_i(TAG, "BuyerNumber cleared from native SharedPreferences")
            }

            // Clear ContactKey from SFMC SDK
            SFMCSdk.requestSdk { sdk ->
                sdk.identity.setProfileId("")
                // This runs inside the requestSdk callback, so it is logged only after
                // setProfileId has been called on the delivered instance, which may be after the
                // promise resolves.
                FS.log_i(TAG, "ContactKey cleared from SFMC")
            }

            promise.resolve(true)
        } catch (e: Exception) {
            FS.log_e(TAG, "Failed to clear buyerNumber", e)
            promise.reject("CLEAR_ERROR", "Failed to clear buyerNumber: ${e.message}", e)
        }
    }

    companion object {
        /**
         * saveBuyerNumber writes to this file and key, and clearBuyerNumber removes from them.
         * Both must keep using the same pair for the removal to reach the stored value.
         */
        private const val PREFS_NAME = "com.pelvador.membermobile_preferences"
        private const val KEY_BUYER_NUMBER = "buyerNumber"
        private const val TAG = "SFMCBridge"
    }
}
