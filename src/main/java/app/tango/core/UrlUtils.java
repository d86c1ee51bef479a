/*
 * Resolves a path against a base URL (new URL(base, path)).
 */
package app.tango.core;

import java.net.MalformedURLException;
import java.net.URL;

final class UrlUtils {
    private UrlUtils() {}

    static URL resolve(URL base, String path) {
        try {
            return new URL(base, path);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
