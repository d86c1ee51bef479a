/*
 * Sealed IOException root for NFC errors, so IOException handlers also catch them; cause is
 * optional.
 */
package com.garsavex.sdk.internal.nfc

import java.io.IOException

/**
 * Base class for all NFC reading errors.
 */
sealed class NfcException : IOException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
