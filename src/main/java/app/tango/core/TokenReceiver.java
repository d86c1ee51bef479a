/*
 * A token's receiver as the server names it: the protection variant and the label it starts under
 * (TokenFactory reads both from a response). Equal when both parts are equal.
 */
package app.tango.core;

import java.util.Objects;

public final class TokenReceiver {
    public final ProtectionVariant variant;
    public final StartException start;

    public TokenReceiver(ProtectionVariant variant, StartException start) {
        this.variant = variant;
        this.start = start;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TokenReceiver)) {
            return false;
        }
        TokenReceiver that = (TokenReceiver) other;
        return variant.name.equals(that.variant.name) && start.label.equals(that.start.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(variant.name, start.label);
    }
}
