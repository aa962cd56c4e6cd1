/*
 * Reads any JSON element into a String, so String fields accept objects, numbers or booleans as
 * well as strings; JsonUtil registers it for String.class.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class StringDeserializer implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing element, or JSON null, yields an empty string instead of null.
        if (json == null || json.isJsonNull()) {
            return "";
        } else {
            String string;
            try {
                // Objects are kept as their JSON text, e.g. {"a":1} becomes the string {"a":1},
                // since getAsString does not accept objects.
                if (json.isJsonObject()) {
                    string = json.toString();
                } else {
                    string = json.getAsString();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                string = String.valueOf(json);
            }

            return string;
        }
    }
}
