package app.json;

import android.text.TextUtils;

import h.k.b.a0.a;
import h.k.b.a0.b;
import h.k.b.a0.c;
import h.k.b.p_2;
import h.k.b.v;

import java.io.IOException;

public class BooleanAdapter extends v<Boolean> {
    @Override
    public void a(c out, Boolean value) throws IOException {
        if (value == null) {
            out.r();
        } else {
            out.a(value);
        }
    }

    /**
     * Lenient read. JSON null gives false, and the strings "true" and "false" map directly. Any
     * number above zero is true, so 0 and -1 both give false.
     */
    @Override
    public Boolean a(a in) throws IOException {
        b peek = in.C();
        switch (peek) {
            case BOOLEAN:
                return in.s();
            case NULL:
                return false;
            case STRING:
                String s = in.z();
                if (TextUtils.equals("true", s)) {
                    return true;
                } else if (TextUtils.equals("false", s)) {
                    return false;
                }
                // Any other string, such as "1" or "yes", reaches the error below.
                break;
            case NUMBER:
                return in.u() > 0;
            default:
                // fall-through to the error handler below
                break;
        }
        throw new p_2("Expected BOOLEAN but was " + peek);
    }

}
