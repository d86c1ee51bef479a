/*
 * Supplies fresh MessageDigests; DEFAULT gives SHA-256.
 */
package app.tango.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public interface DigestProvider {
    /**
     * Each call creates a new SHA-256 digest, because a MessageDigest keeps state between updates.
     * A missing algorithm is rethrown as an unchecked IllegalStateException.
     */
    DigestProvider DEFAULT = () -> {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    };

    MessageDigest newDigest();
}
