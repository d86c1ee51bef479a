/*
 * Signals an NFC checksum mismatch; a message-only subtype of NfcException.
 */
package com.garsavex.sdk.internal.nfc

class NfcChecksumMismatch(message: String) : NfcException(message)
