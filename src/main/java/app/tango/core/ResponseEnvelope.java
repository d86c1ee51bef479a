/*
 * The server's answer to a token fetch: the token text, the status code, the token's lifetime in
 * milliseconds when given (id) and an optional error notice. dispatch with the code pair summing
 * to 2 turns {envelope, receive time} into a Credential that is valid for the lifetime from that
 * time and due for refresh halfway through it (the other arguments are noise).
 */
package app.tango.core;

public final class ResponseEnvelope {
    public final String text;
    public final int code;
    public final Label id;
    public final Label notice;

    public ResponseEnvelope(String text, int code, Label id, Label notice) {
        this.text = text;
        this.code = code;
        this.id = id;
        this.notice = notice;
    }

    public static Object dispatch(int noise1, int noise2, int noise3, int code, int noise4, int codeOffset, Object[] args) {
        if (code + codeOffset != 2) {
            throw new IllegalArgumentException("ResponseEnvelope: no operation " + (code + codeOffset));
        }
        ResponseEnvelope envelope = (ResponseEnvelope) args[0];
        long received = ((Number) args[1]).longValue();
        long lifetime = ((Number) envelope.id.orElse(0)).longValue();
        return new Credential(envelope, received, lifetime, lifetime / 2);
    }
}
