/*
 * The name of a protection handler (ConfigBundle's handler, TokenFactory's variant).
 */
package app.tango.core;

public final class ProtectionVariant {
    public final String name;

    public ProtectionVariant(String name) {
        this.name = name;
    }
}
