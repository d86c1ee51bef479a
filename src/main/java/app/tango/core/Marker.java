package app.tango.core;

/**
 * Empty interface with no members, so implementing it adds no methods.
 */
public interface Marker {
}
