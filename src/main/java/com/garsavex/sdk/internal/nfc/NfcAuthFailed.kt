/*
 * Signals that authentication with an NFC tag failed; carries only a message.
 */
package com.garsavex.sdk.internal.nfc

class NfcAuthFailed(message: String) : NfcException(message)
