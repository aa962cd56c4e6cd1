/*
 * Bottom-anchored action sheet. Callers queue items with addItem and an optional cancel row, and
 * onCreate builds one TextView per item, in insertion order. An item tap puts the item's tag on
 * the view, runs the item's own listener, then the dialog-wide ActionListener with the index, then
 * dismisses. Items and topView must be set before the dialog is created, because populate runs
 * only from onCreate.
 */
package cn.seltarel.venus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {

    public List<Item2> items = new ArrayList<>();
    /**
     * Its tag holds a Boolean visibility flag, not a caller tag.
     */
    public Item2 cancelItem = null;
    public ActionListener listener;
    @BindView(2131297374)
    public LinearLayout mContent;
    @BindView(2131296914)
    public FrameLayout mFlTopContainer;
    @BindView(2131298424)
    public TextView mTvCancel;
    /**
     * Placed into the top container by populate, replacing whatever the container held.
     */
    public View topView;

    public BottomDialog(Context context) {
        super(context, 2131821294);
    }

    public BottomDialog addItem(String text, View.OnClickListener listener) {
        return addItem(text, null, listener);
    }

    public BottomDialog addItem(String text, Object tag, View.OnClickListener listener) {
        return addItem(text, tag, listener, 0);
    }

    public BottomDialog addItem(String text, Object tag, View.OnClickListener listener, int iconRes) {
        items.add(new Item2(text, listener, tag, iconRes));
        return this;
    }

    public BottomDialog setCancelItem(String text, boolean visible, View.OnClickListener listener) {
        // The visible flag is stored in tag, and populate unboxes it to show or hide the cancel
        // view.
        cancelItem = new Item2(text, listener, visible, 0);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492981);
        ButterKnife.bind(this);
        Window win = getWindow();
        if (null != win) {
            // Full width and content height, docked at the bottom of the screen.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            win.setGravity(Gravity.BOTTOM);
        }
        populate();
    }

    /**
     * position is the item's index in items, captured per view for the ActionListener.
     */
    public final TextView createItemView(Item2 item, int position, int iconRes) {
        TextView view = new TextView(getContext());
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setText(item.text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(2131231847);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setTextColor(ContextCompat.getColor(getContext(), 2131100790));

        if (iconRes != 0) {
            view.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 5));
            view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            // With an icon, the row uses wrap width (see populate) plus 100dp side padding around
            // the icon and text.
            view.setPadding(ScreenUtils.dp2px(getContext(), 100), 0, ScreenUtils.dp2px(getContext(), 100), 0);
        }
        view.setOnClickListener(view1 -> {
            // The tag is set at click time, so the item's listener can read it from the view it
            // receives.
            view1.setTag(item.tag);
            if (item.listener != null) {
                item.listener.onClick(view1);
            }
            if (listener != null) {
                listener.onItemClick(position, view1);
            }
            // dismiss runs after both listeners, so every item tap closes the sheet.
            dismiss();
        });
        return view;
    }

    public final ViewGroup.LayoutParams createMatchParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(getContext(), 50));
    }

    public final ViewGroup.LayoutParams createWrapParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dp2px(getContext(), 50));
    }

    public final void populate() {
        // With no items the sheet dismisses at once and builds nothing.
        if (items.size() == 0) {
            dismiss();
            return;
        }
        if (cancelItem != null) {
            mTvCancel.setText(cancelItem.text);
            // The cast relies on setCancelItem storing a Boolean in tag; without a cancel item,
            // the cancel view keeps its layout text and visibility.
            mTvCancel.setVisibility((Boolean) cancelItem.tag ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < items.size(); i++) {
            final Item2 item = items.get(i);
            // Rows without an icon get full width and rows with one wrap width, both 50dp tall.
            mContent.addView(createItemView(item, i, item.iconRes), item.iconRes == 0 ? createMatchParams() : createWrapParams());
        }
        if (topView != null) {
            mFlTopContainer.removeAllViews();
            mFlTopContainer.addView(topView);
        }
    }

    /**
     * The order is ActionListener.onCancel, then the cancel item's listener, then dismiss.
     */
    @OnClick({2131298424})
    public void cancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        if (cancelItem != null && cancelItem.listener != null) {
            cancelItem.listener.onClick(view);
        }
        dismiss();
    }

    public interface ActionListener {
        void onItemClick(int position, View view);

        void onCancel();
    }

    /**
     * tag is free-form for normal items but a Boolean for the cancel item; iconRes 0 means no
     * icon.
     */
    public static class Item2 {
        public String text;
        public View.OnClickListener listener;
        public int iconRes;
        public Object tag;

        public Item2(String text, View.OnClickListener listener, Object tag, int iconRes) {
            this.text = text;
            this.listener = listener;
            this.tag = tag;
            this.iconRes = iconRes;
        }
    }
}
