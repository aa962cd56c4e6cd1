package app.widget.wheel;

import android.graphics.Color;

/**
 * How a wheel's rows look: text size (sp), colour and gravity of the plain rows and of the
 * selected row, extra row spacing (px) and the height (px) of the lines around the selected row.
 * A gravity of 0 centres the text.
 */
public class WheelStyle {
    public int textSize = 14;
    public int textColor = Color.GRAY;
    public int textGravity;
    public int selectedTextSize = 18;
    public int selectedTextColor = Color.BLACK;
    public int selectedTextGravity;
    public int lineSpacing;
    public int dividerHeight;

    /** Builds a WheelStyle field by field; unset fields keep the defaults above. */
    public static class Builder {
        private final WheelStyle style = new WheelStyle();

        public Builder setTextSize(int sp) {
            style.textSize = sp;
            return this;
        }

        public Builder setTextColor(int color) {
            style.textColor = color;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            style.textGravity = gravity;
            return this;
        }

        public Builder setSelectedTextSize(int sp) {
            style.selectedTextSize = sp;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            style.selectedTextColor = color;
            return this;
        }

        public Builder setSelectedTextGravity(int gravity) {
            style.selectedTextGravity = gravity;
            return this;
        }

        public Builder setLineSpacing(int px) {
            style.lineSpacing = px;
            return this;
        }

        public Builder setDividerHeight(int px) {
            style.dividerHeight = px;
            return this;
        }

        public WheelStyle build() {
            return style;
        }
    }
}
