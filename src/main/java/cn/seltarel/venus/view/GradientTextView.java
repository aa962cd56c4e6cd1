/*
 * Draws the text with a three-color horizontal gradient when gradientEnabled is set, and otherwise
 * with the paint's plain color. The gradient shader is rebuilt on each setText call from the font
 * size and character count. The typeface comes from the parent class.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 具备渐变效果的TextView,修改了文字的显示方式
 */
public class GradientTextView extends TypeFontTextView {


    /**
     * Read only inside setText, so changing it affects the next setText call; text already shown
     * keeps whatever shader the paint holds.
     */
    public boolean gradientEnabled = false;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文字渐变效果
     *
     * @param text the text whose length sets the gradient width
     */
    private void setGradient(CharSequence text) {
        // Null or empty text skips this branch, so any shader set earlier stays on the paint.
        if (text != null && text.length() > 0) {
            TextPaint paint = getPaint();
            // Width is estimated as font size times character count, e.g. 10 characters at 40px
            // gives a 400px gradient; CLAMP paints anything past that in the last color.
            float width = paint.getTextSize() * text.length();
            int[] colors = new int[]{Color.parseColor("#A87BFF"), Color.parseColor("#F867F0"), Color.parseColor("#FC8B9F")};
            float[] poss = new float[]{0.0f, 0.5f, 1.0f};
            Shader linearGradient = new LinearGradient(0, 0, width, 0, colors, poss, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (gradientEnabled) {
            setGradient(text);
        } else {
            getPaint().setShader(null);
        }
        // The shader is set before super.setText so the redraw triggered by the new text already
        // uses it.
        super.setText(text, type);
    }


}
