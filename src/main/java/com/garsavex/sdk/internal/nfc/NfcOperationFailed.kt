/*
 * Open NFC error for failed operations that subclasses can extend, with an optional underlying
 * cause.
 */
package com.garsavex.sdk.internal.nfc

/**
 * For any failed NFC operation.
 */
open class NfcOperationFailed : NfcException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
