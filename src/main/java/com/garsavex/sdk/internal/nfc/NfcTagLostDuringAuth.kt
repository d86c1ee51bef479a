/*
 * Signals the tag was lost during authentication, always wrapping the underlying cause.
 */
package com.garsavex.sdk.internal.nfc

class NfcTagLostDuringAuth(message: String, cause: Throwable) : NfcException(message, cause)
