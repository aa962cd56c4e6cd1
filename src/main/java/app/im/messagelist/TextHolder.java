/*
 * Holds one shared text value in a static field; setTexts passes the old text to an empty hook,
 * then stores the new one.
 */
package app.im.messagelist;

public class TextHolder {
    public static String text = "";

    public static String getText() {
        return text;
    }

    public static void setText(String tx) {
        text = tx;
    }

    public static void setTexts(String pre, String next) {
        onTextChanged(pre);
        setText(next);
    }

    public static void onTextChanged(String pre) {

    }
}
