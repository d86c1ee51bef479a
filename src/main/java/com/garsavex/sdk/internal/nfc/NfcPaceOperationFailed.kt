/*
 * Reports a failed PACE step as an NfcOperationFailed. The message embeds the status words, the
 * response and the step. Callers can still read these values as separate fields.
 */
package com.garsavex.sdk.internal.nfc

import com.garsavex.sdk.internal.PaceInfo
import com.garsavex.sdk.internal.PaceStep

class NfcPaceOperationFailed : NfcOperationFailed {
    val paceInfo: PaceInfo
    val sw1: String?
    val sw2: String?
    val response: String?
    val step: PaceStep

    /**
     * Null status words or response print literally, e.g. "msg (SW1: null, SW2: null, response:
     * null, step: ...)"; step follows defaulted parameters, so callers skipping them must name it.
     */
    constructor(message: String, paceInfo: PaceInfo,
                sw1: String? = null, sw2: String? = null, response: String? = null,
                step: PaceStep)
        : super("$message (SW1: $sw1, SW2: $sw2, response: $response, step: $step)") {
        this.paceInfo = paceInfo
        this.sw1 = sw1
        this.sw2 = sw2
        this.response = response
        this.step = step
    }

    /**
     * Identical to the other constructor but chains the cause into the exception.
     */
    constructor(message: String, paceInfo: PaceInfo,
                sw1: String? = null, sw2: String? = null, response: String? = null,
                step: PaceStep, cause: Throwable)
        : super("$message (SW1: $sw1, SW2: $sw2, response: $response, step: $step)", cause) {
        this.paceInfo = paceInfo
        this.sw1 = sw1
        this.sw2 = sw2
        this.response = response
        this.step = step
    }
}
