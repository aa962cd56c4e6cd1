package cn.seltarel.venus.view.verify;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ScreenUtils;

/**
 * A fixed-length code input (the room password): one box per character over a transparent
 * EditText that takes the typing. Each change reports the typed length; a full code is reported
 * as finished.
 */
public class VerificationCodeView extends FrameLayout {

    /** Characters in a complete code. */
    private static final int CODE_LENGTH = 4;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputFinishedListener inputFinishedListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = ScreenUtils.dp2px(context, 44f);
        int gap = ScreenUtils.dp2px(context, 6f);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The EditText covers the boxes and takes the keyboard input; its own text is not shown.
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
    }

    private void onCodeChanged(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (inputFinishedListener == null) {
            return;
        }
        inputFinishedListener.onInputChanged(code.length());
        if (code.length() == CODE_LENGTH) {
            inputFinishedListener.onInputFinished(code);
        }
    }

    /** The keyboard type of the input, e.g. InputType.TYPE_CLASS_NUMBER. */
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setInputFinishedListener(InputFinishedListener listener) {
        inputFinishedListener = listener;
    }

    /** Empties the code and its boxes. */
    public void clear() {
        editText.setText("");
    }

    /** Shows a stored code, cut to the code length; a full one is reported as finished. */
    public void setPassWord(String password) {
        editText.setText(password == null ? "" : password);
    }

    public interface InputFinishedListener {
        /** The code is complete. */
        void onInputFinished(String content);

        /** The code now holds index characters. */
        void onInputChanged(int index);
    }
}
