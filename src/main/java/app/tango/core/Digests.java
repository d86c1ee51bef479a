/*
 * DEFAULT maps bytes to their digest under DigestProvider.DEFAULT (SHA-256).
 */
package app.tango.core;

final class Digests {
    private Digests() {}

    static final CollectionMapper DEFAULT = bytes -> DigestProvider.DEFAULT.newDigest().digest((byte[]) bytes);
}
