/*
 * Counts the spaces in the text just before each change to the EditText, and clears the buffer at
 * the same time; the other two callbacks do nothing. spaceCount and buffer are public fields, and
 * both reflect the text as it was before the latest edit.
 */
package app.chat.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class SpaceCountingWatcher implements TextWatcher {
    //记录空格数
    public int spaceCount = 0;
    public StringBuffer buffer = new StringBuffer();
    public EditText editText;

    public SpaceCountingWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
        int length = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        // The count is rebuilt from scratch on every change; for example, "a b c" gives spaceCount
        // 2.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
