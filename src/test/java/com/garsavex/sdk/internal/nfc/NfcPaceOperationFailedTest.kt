/*
 * Checks that NfcPaceOperationFailed is an IOException whose message appends the status words, the
 * response and the failed PACE step, and that it keeps both its cause and its step.
 */
package com.garsavex.sdk.internal.nfc

import com.garsavex.sdk.internal.PaceInfo
import com.garsavex.sdk.internal.PaceStep
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NfcPaceOperationFailedTest {
    @Test
    fun failedStepIsReportedAsIOExceptionWithItsStatus() {
        val cause = IllegalStateException("bad nonce")
        val error: IOException = NfcPaceOperationFailed("PACE failed", PaceInfo("0.4.0.127.0.7.2.2.4.2.2", 13),
            sw1 = "69", sw2 = "85", step = PaceStep.MAP_NONCE, cause = cause)
        // No response was passed, so it is printed as null.
        assertEquals("PACE failed (SW1: 69, SW2: 85, response: null, step: MAP_NONCE)", error.message)
        assertSame(cause, error.cause)
        assertEquals(PaceStep.MAP_NONCE, (error as NfcPaceOperationFailed).step)
    }
}
