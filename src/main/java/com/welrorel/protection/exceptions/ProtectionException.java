/*
 * Checked base exception whose package-private constructor keeps direct subclasses inside this
 * package.
 */
package com.welrorel.protection.exceptions;

public abstract class ProtectionException extends Exception {

    ProtectionException(Exception exception) {
        super(exception);
    }
}
