/*
 * Final ProtectionException with no cause, thrown by waitForToken when no valid token is ready.
 */
package com.welrorel.protection.exceptions;

public final class TokenTimeoutException extends ProtectionException {

    public TokenTimeoutException() {
        super(null);
    }
}
