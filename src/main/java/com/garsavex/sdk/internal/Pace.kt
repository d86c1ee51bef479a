/*
 * What a failed PACE exchange reports: the PACE info the chip offered and the step that failed.
 */
package com.garsavex.sdk.internal

data class PaceInfo(val oid: String, val parameterId: Int)

enum class PaceStep { MSE_SET_AT, GET_NONCE, MAP_NONCE, KEY_AGREEMENT, MUTUAL_AUTHENTICATION }
