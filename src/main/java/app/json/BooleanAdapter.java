/*
 * Reads JSON values into a Boolean leniently and writes a Boolean back as a plain JSON boolean or
 * null. JsonUtil registers it for Boolean, so every Boolean read through the shared Gson passes
 * through read.
 */
package app.json;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                return in.nextBoolean();
            // JSON null is consumed and mapped to false rather than to null.
            case NULL:
                in.nextNull();
                return false;
            case STRING:
                String s = in.nextString();
                // Only the exact lowercase strings are accepted; values such as "True" or "yes"
                // leave the switch and reach the exception.
                if (TextUtils.equals("true", s)) {
                    return true;
                } else if (TextUtils.equals("false", s)) {
                    return false;
                }
                break;
            case NUMBER:
                // Any positive integer counts as true, e.g. 1 or 5 give true while 0 and -1 give
                // false.
                return in.nextInt() > 0;
            default:
                // fall-through to the error handler below
                break;
        }
        throw new JsonParseException("Expected BOOLEAN but was " + peek);
    }

}
