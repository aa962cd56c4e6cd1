/*
 * Wheel adapter whose items are either an inclusive integer range (mode 1) or an arbitrary list
 * (mode 2). In mode 2, items are formatted by an optional TextFormatter or by toString. Both
 * constructors start in mode 1 and call setup, which sets the item layout, text view id and a
 * style. That style makes selected items larger and pink.
 */
package app.contract.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seltarel.venus.R;

import app.widget.wheel.AbstractWheelAdapter;
import app.widget.wheel.WheelStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the wheel adapter for ranged wheels
 */
public class RangeWheelAdapter extends AbstractWheelAdapter {

    /**
     * Read only in mode 2. Mode 1 computes its values from start and end.
     */
    public List items = new ArrayList();
    public int start, end;
    public String format;
    /**
     * 1 means the integer range, 2 means the items list. Any other value yields zero items and
     * empty text.
     */
    public int mode;
    public TextFormatter formatter;

    /**
     * Constructor
     *
     * @param context the current context
     */
    public RangeWheelAdapter(Context context, int start, int end) {
        this(context, start, end, null);
    }

    public RangeWheelAdapter(Context context, int start, int end, String format) {
        super(context);
        this.start = start;
        this.end = end;
        this.format = format;
        this.mode = 1;
        setup();
    }

    @Override
    public void configureItemView(ViewGroup parent, View view, int resId, int pos) {
        super.configureItemView(parent, view, resId, pos);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            if (mode == 1) {
                // With start 0, index 5 and format "%02d", the text is "05". An empty or null
                // format gives plain digits.
                int item = this.start + index;
                return TextUtils.isEmpty(format) ? Integer.toString(item) : String.format(format, item);
            } else if (mode == 2) {
                Object item = items.get(index);
                if (formatter != null) {
                    return formatter.format(item);
                } else {
                    return item.toString();
                }
            }
        }
        return "";
    }

    public WheelStyle createStyle() {
        WheelStyle.Builder builder = new WheelStyle.Builder();
        builder.setTextSize(14);
        builder.setTextColor(Color.GRAY);
        builder.setTextGravity(0);
        builder.setSelectedTextSize(18);
        builder.setSelectedTextColor(0xFFFD437A);
        builder.setSelectedTextGravity(0);
        return builder.build();
    }

    public final void setup() {
        setItemResource(R.layout.widget_wheel_view);
        setEmptyItemResource(R.layout.widget_wheel_view);
        setItemTextResource(R.id.bt_edit);
        setStyle(createStyle());
    }

    @Override
    public int getItemsCount() {
        if (mode == 1) {
            // Both ends are included: start 1 and end 12 give 12 items. If end is below start, the
            // count is zero or negative, and getItemText then returns empty text for every index.
            return end - start + 1;
        } else if (mode == 2) {
            return items.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (mode == 1) {
            // No bounds check here, unlike getItemText. Any position maps to start plus position.
            return this.start + position;
        } else {
            return items.get(position);
        }
    }
}
