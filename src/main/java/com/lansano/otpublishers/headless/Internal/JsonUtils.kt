/*
 * Emptiness checks for org.json values: an object with no keys, or an absent or empty array.
 */
package com.lansano.otpublishers.headless.Internal

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun isEmptyJson(json: JSONObject): Boolean = json.length() == 0

    @JvmStatic
    fun isNullOrEmpty(array: JSONArray?): Boolean = array == null || array.length() == 0
}
