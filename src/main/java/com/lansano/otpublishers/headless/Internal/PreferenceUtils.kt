package com.lansano.otpublishers.headless.Internal

object PreferenceUtils {
    /** Flags such as OT_ENABLE_MULTI_PROFILE are stored as the strings "true"/"false". */
    @JvmStatic
    fun parseBoolean(value: String?): Boolean = "true".equals(value, ignoreCase = true)
}
