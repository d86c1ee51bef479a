/*
 * Checks GppPreferenceManager against real SharedPreferences under Robolectric. It covers the
 * purge of GPP keys, and how the CMP mode flag and a stored template flag choose which TCF EU key
 * keyLengths holds.
 */
package com.lansano.otpublishers.headless.gpp

import android.content.Context
import com.lansano.otpublishers.headless.cmp.CmpConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The GPP purge removes the GPP keys from the app's preferences and keeps the others. */
@RunWith(RobolectricTestRunner::class)
class GppPreferenceManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * CmpConfig.isCmpSdk is static and one test switches it off, so it is set back after every
     * test to keep later tests in CMP mode.
     */
    @After
    fun restoreMode() {
        CmpConfig.isCmpSdk = true
    }

    @Test
    fun purgeRemovesGppKeysAndKeepsOthers() {
        // packageName + "_preferences" is the default SharedPreferences file, and it is the file
        // the purge works on.
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        prefs.edit().putString("IABGPP_HDR_GppString", "DBABMA~CPXxRfAPXxRfAAfKABENB-CgAAAAAAAAAAYgAAAAAAAA")
            .putString("IABGPP_TCFEU2_PurposeConsents", "1100").putInt("IABGPP_HDR_Version", 1)
            .putString("IABTCF_TCString", "CPXxRfAPXxRfA").putString("app_setting", "kept").commit()

        GppPreferenceManager(context).purgeStaleKeys()

        // Only keys starting "IABGPP_" go, the int version key as well as the strings; the IABTCF_
        // key and the app's own key stay.
        assertEquals(setOf("IABTCF_TCString", "app_setting"), prefs.all.keys)
    }

    @Test
    fun templateFlagAndModeChooseTheTcfEuKey() {
        // CMP mode: the texts key whatever the flag says
        assertTrue("IABGPP_TCFEU2_UseNonStandardTexts" in GppPreferenceManager(context).keyLengths)

        // outside CMP mode the flag of the OTT_DEFAULT_USER store decides
        CmpConfig.isCmpSdk = false
        // Every check builds a new manager, so the last one is built after the flag below is
        // written.
        val keys = GppPreferenceManager(context).keyLengths
        assertTrue("IABGPP_TCFEU2_UseNonStandardStacks" in keys)
        assertFalse("IABGPP_TCFEU2_UseNonStandardTexts" in keys)
        context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_IAB2_V2_TEMPLATE_FLAG", true).commit()
        assertTrue("IABGPP_TCFEU2_UseNonStandardTexts" in GppPreferenceManager(context).keyLengths)
    }
}
