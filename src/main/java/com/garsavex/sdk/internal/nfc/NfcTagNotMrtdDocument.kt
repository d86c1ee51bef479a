package com.garsavex.sdk.internal.nfc

/**
 * For a specific case when tag certainly isn't a machine readable travel document.
 */
class NfcTagNotMrtdDocument(message: String) : NfcException(message)
