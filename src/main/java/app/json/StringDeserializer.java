package app.json;

import h.k.b.j_2;
import h.k.b.k_2;
import h.k.b.l_2;

import java.lang.reflect.Type;

public class StringDeserializer implements k_2<String> {
    @Override
    public String a(l_2 json, Type typeOfT, j_2 context) {
        // A missing element, or one for which f() holds, yields an empty string instead of null.
        if (json == null || json.f()) {
            return "";
        } else {
            String string;
            try {
                if (json.g()) {
                    string = json.toString();
                } else {
                    string = json.d();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                string = String.valueOf(json);
            }

            return string;
        }
    }
}
