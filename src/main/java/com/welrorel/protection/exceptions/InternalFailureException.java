/*
 * Final ProtectionException wrapping any Exception as its cause; TokenReceiver turns it into a
 * debug token.
 */
package com.welrorel.protection.exceptions;

public final class InternalFailureException extends ProtectionException {

    public InternalFailureException(Exception exception) {
        super(exception);
    }
}
