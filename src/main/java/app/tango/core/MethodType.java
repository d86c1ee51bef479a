/*
 * The HTTP method of an ApiRequest: a request that carries a token sends it as a POST body, one
 * without a token is a plain GET.
 */
package app.tango.core;

public enum MethodType {
    WITH_TOKEN("POST"),
    DEFAULT("GET");

    public final String verb;

    MethodType(String verb) {
        this.verb = verb;
    }
}
