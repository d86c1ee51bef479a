package app.tango.core;

/**
 * The {@code Transformer} interface maps one value to another.
 *
 **/
public interface Transformer
{
    /**
     * Applies this transformation to the given value.
     */
    public Object apply(Object value);
}
