/*
 * Writes a wrapped optional value into a JSON object under the given key (JSON null when absent).
 */
package app.tango.core;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonEncoder {
    private JsonEncoder() {}

    static JSONObject encode(JsonKey key, ValueWrapper value) {
        try {
            return new JSONObject().put(key.name, value.wrapped.orElse(JSONObject.NULL));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
