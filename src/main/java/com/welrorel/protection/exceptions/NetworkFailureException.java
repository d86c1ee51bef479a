/*
 * Final ProtectionException whose constructor only accepts an IOException as the cause.
 */
package com.welrorel.protection.exceptions;

import java.io.IOException;

public final class NetworkFailureException extends ProtectionException {

    public NetworkFailureException(IOException exception) {
        super(exception);
    }
}
