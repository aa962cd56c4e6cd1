/*
 * Four-character code entry built on a hidden-cursor EditText. Each edit is moved from the
 * EditText into codeBuffer, the EditText is emptied, and the buffered characters are copied one
 * per cell into four TextViews. The delete key removes the last buffered character and clears its
 * cell. The listener hears when the fourth character arrives and after each deletion, and
 * editContent mirrors the buffer's text after each change.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seltarel.venus.R;

/**
 * 验证码
 */
public class SecurityCodeView extends RelativeLayout {

    /**
     * Holds the entered characters, at most four, while the EditText itself stays empty between
     * edits.
     */
    public final StringBuffer codeBuffer = new StringBuffer();
    public InputCompleteListener inputCompleteListener;
    public final EditText editText;
    /**
     * After typing, this equals the buffer length. It starts at 4, and deleteLastChar also resets
     * it to 4 after a delete on an empty code; with an empty buffer, deletes remove nothing.
     */
    public int inputIndex = 4;
    public String editContent;

    public final TextView[] codeViews;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        codeViews=new TextView[4];
        // Passing this as the root attaches the inflated layout to the view, so the cells and the
        // edit box are found inside it.
        View rootView = inflate(context, R.layout.x_custom_security_code, this);
        editText = (EditText) rootView.findViewById(R.id.codeText);

        codeViews [0] = (TextView) rootView.findViewById(R.id.codeText1);
        codeViews [1] = (TextView) rootView.findViewById(R.id.codeText2);
        codeViews [2] = (TextView) rootView.findViewById(R.id.codeText3);
        codeViews [3] = (TextView) rootView.findViewById(R.id.codeText4);
        editText.setCursorVisible(false);

        setupListeners();
    }

    private void setupListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText("") calls below run this watcher again with empty text, and this
                // return keeps that second call from appending anything.
                if (s.toString().equals("")) {
                    return;
                }

                // The buffer is already full, so new input is dropped and the box is cleared.
                if (codeBuffer.length() > 3) {
                    editText.setText("");
                    return;
                }
                // Only as many characters as fit are taken, e.g. pasting "123456" into an empty
                // buffer appends "1234", and "789" after two digits appends "78".
                codeBuffer.append(s, 0, Math.min(s.length(), 4 - codeBuffer.length()));
                editText.setText("");
                inputIndex = codeBuffer.length();

                editContent = codeBuffer.toString();
                // The listener is called before the cells are refreshed. The loop then rewrites
                // every buffered cell, not just the new ones.
                if (codeBuffer.length() == 4 && inputCompleteListener != null) {
                    inputCompleteListener.onCodeComplete();
                }
                for (int i = 0; i < codeBuffer.length(); i++) {
                    codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN deletes once per press rather than again on release.
                // Returning true consumes the key even when nothing was removed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (deleteLastChar()) {
                    }
                    return true;
                }
                return false;
            }
        });
    }


    public String getEditContent() {
        // Null until the first character is entered.
        String string = editContent;
        return string;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setEditContent(String code) {
        // The code goes through the text watcher, so it is appended to what is already buffered
        // and truncated to four characters.
        editText.setText(code);
    }


    /**
     * 删除最后一位
     */
    public boolean deleteLastChar() {
        // Once everything has been deleted, the next delete press resets inputIndex to 4 and
        // returns true. The key listener ignores this result.
        if (inputIndex == 0) {
            inputIndex = 4;
            // 用于返回用户点击了回退键
            return true;
        }
        if (codeBuffer.length() > 0) {
            // inputIndex equals the buffer length here, so this removes the last character, e.g.
            // "123" with inputIndex 3 deletes index 2.
            codeBuffer.delete(inputIndex - 1, inputIndex);
            inputIndex--;
            editContent = codeBuffer.toString();
            // After the delete, the new length is the index of the cell that just lost its
            // character.
            codeViews[codeBuffer.length()].setText("");
            if (inputCompleteListener != null)
                inputCompleteListener.onCodeChanged(true);
        }
        return false;
    }

    public void setInputCompleteListener(InputCompleteListener inputListener) {
        inputCompleteListener = inputListener;
    }

    public interface InputCompleteListener {
        void onCodeComplete();

        /**
         * Only deleteLastChar calls this, and always with true.
         */
        void onCodeChanged(boolean isSuccess);
    }
}
