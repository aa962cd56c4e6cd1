/*
 * Fluent wrapper around one JSONObject: put skips null values, prints any JSONException and
 * returns the builder for chaining, and getJson returns that live object.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public JSONObject json = new JSONObject();

    public JsonBuilder() {
    }

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    public JsonBuilder put(String name, Object value) {
        if (value != null) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }
}
