/*
 * Query half of the connection data ByteCodec serialises: flags, port, optional texts and
 * numbers, the caller's stack (identities) and a mode whose text ends the record.
 */
package app.tango.core;

/**
 * Every field is final and set once in the constructor, but the identities array is kept by
 * reference, so writes to its elements by whoever holds it stay visible here.
 */
public final class QueryKey {
    public final boolean secure;
    public final boolean valid;
    public final boolean enabled;
    public final boolean strict;
    /**
     * Boxed, so unlike the four flags it may be null; unboxing it unchecked would throw.
     */
    public final Integer port;
    public final Label tag;
    public final Label category;
    public final Label description;
    public final Label source;
    public final Label elements;
    public final AppIdentity[] identities;
    public final Label limit;
    public final Label created;
    public final Label updated;
    public final Object mode;

    /**
     * Stores each of the fifteen arguments unchecked and in declaration order; several neighbours
     * share a type (four booleans, runs of Labels), so swapping two compiles without warning.
     */
    public QueryKey(boolean secure, boolean valid, boolean enabled, boolean strict, Integer port, Label tag,
            Label category, Label description, Label source, Label elements, AppIdentity[] identities,
            Label limit, Label created, Label updated, Object mode) {
        this.secure = secure;
        this.valid = valid;
        this.enabled = enabled;
        this.strict = strict;
        this.port = port;
        this.tag = tag;
        this.category = category;
        this.description = description;
        this.source = source;
        this.elements = elements;
        this.identities = identities;
        this.limit = limit;
        this.created = created;
        this.updated = updated;
        this.mode = mode;
    }
}
