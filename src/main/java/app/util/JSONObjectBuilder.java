package app.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSONObject by chained puts: JSONObjectBuilder.build().put(..).create().
 */
public class JSONObjectBuilder {
    private final JSONObject json = new JSONObject();

    public static JSONObjectBuilder build() {
        return new JSONObjectBuilder();
    }

    /** A JSONException is printed and the chain continues. */
    public JSONObjectBuilder put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject create() {
        return json;
    }
}
