package app.widget.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the adapters a WheelView shows: the items' count and text, and the rows built for them
 * from an item layout (its text view named by setItemTextResource), styled by a WheelStyle.
 */
public abstract class AbstractWheelAdapter {
    public final Context context;
    public int itemResource;
    public int emptyItemResource;
    public int itemTextResource;
    public WheelStyle style = new WheelStyle.Builder().build();

    public AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** The text the wheel shows for the item, as a picked value. */
    public CharSequence formatItem(int index) {
        return getItemText(index);
    }

    public void setItemResource(int layoutRes) {
        itemResource = layoutRes;
    }

    /** The layout of the blank rows that let the first and last items reach the middle. */
    public void setEmptyItemResource(int layoutRes) {
        emptyItemResource = layoutRes;
    }

    public void setItemTextResource(int idRes) {
        itemTextResource = idRes;
    }

    public void setStyle(WheelStyle style) {
        this.style = style;
    }

    public WheelStyle getStyle() {
        return style;
    }

    /** The row for item index, or a blank row when index is outside the items. */
    public View getItemView(int index, ViewGroup parent) {
        boolean blank = index < 0 || index >= getItemsCount();
        int layout = blank ? emptyItemResource : itemResource;
        View row = layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false) : new TextView(context);
        TextView text = textView(row);
        if (text != null) {
            text.setText(blank ? "" : getItemText(index));
        }
        if (!blank) {
            configureItemView(parent, text != null ? text : row, itemTextResource, index);
        }
        return row;
    }

    /** Sets up a row's text view once it is built; subclasses add their own touches. */
    public void configureItemView(ViewGroup parent, View view, int resId, int pos) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }
    }

    /** Gives a row the plain or the selected look of the style. */
    public void applyStyle(View row, boolean selected) {
        TextView text = textView(row);
        if (text == null) {
            return;
        }
        int gravity = selected ? style.selectedTextGravity : style.textGravity;
        text.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
        text.setTextColor(selected ? style.selectedTextColor : style.textColor);
    }

    private TextView textView(View row) {
        View v = itemTextResource != 0 ? row.findViewById(itemTextResource) : row;
        return v instanceof TextView ? (TextView) v : null;
    }
}
