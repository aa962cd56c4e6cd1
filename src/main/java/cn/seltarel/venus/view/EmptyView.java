/*
 * Renders a placeholder of icon, message and button that shows either an empty state or an error
 * state, and starts hidden. Each state is a ViewState holding texts, colors, sizes, visibility
 * flags and an icon. showEmpty and showError make the view visible, record the mode in
 * showingError, and apply that mode's ViewState to the three child views. Setters update their
 * stored state but touch the views only when that mode is showing, so values set for the other
 * mode appear on the next switch. Button and icon clicks go to the listener that matches
 * showingError.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.seltarel.venus.R;

public class EmptyView extends FrameLayout {
    public ImageView emptyIcon;
    public TextView emptyText;
    public TextView button;
    public OnButtonClickListener clickListener;
    public OnErrorClickListener errorClickListener;

    public boolean showingError;

    public ViewState emptyState = null;
    public ViewState errorState;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Order matters here. Child views must be found before attributes and listeners, and
     * emptyState must exist before applyState. errorState is built afterwards from defaults only,
     * so XML attributes shape only the empty state.
     */
    public final void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_just_empty_view, this);
        findViews();
        loadAttributes(attrs);
        setListeners();
        // Fills the child views up front, although the whole view is hidden just below.
        applyState(emptyState);
        errorState = defaultErrorState();

        hideEmpty();
    }

    public final void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            emptyState = new ViewState();
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
            // Each fallback matches defaultEmptyState. Texts come back null when the attribute is
            // absent, and the visibility checks treat null as empty.
            emptyState.iconRes = a.getResourceId(R.styleable.EmptyView_emptyIcon, R.drawable.ic_no_content);
            emptyState.buttonText = a.getText(R.styleable.EmptyView_buttonText);
            emptyState.buttonTextColor = a.getColor(R.styleable.EmptyView_buttonTextColor,
                    ContextCompat.getColor(getContext(),R.color.bg_primary));
            emptyState.buttonTextSize = a.getDimensionPixelSize(R.styleable.EmptyView_buttonTextSize, getDimenPixel(R.dimen.text_large));
            emptyState.buttonVisible = a.getBoolean(R.styleable.EmptyView_buttonVisible, true);

            emptyState.text = a.getText(R.styleable.EmptyView_emptyText);
            emptyState.textColor = a.getColor(R.styleable.EmptyView_emptyTextColor, getColorById(R.color.text_primary));
            emptyState.textSize = a.getDimensionPixelSize(R.styleable.EmptyView_emptyTextSize, getDimenPixel(R.dimen.text_medium));
            emptyState.textVisible = a.getBoolean(R.styleable.EmptyView_emptyTextVisible, true);
            a.recycle();
        } else {
            emptyState = defaultEmptyState();
        }
    }

    public final int getDimenPixel(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * Both texts are empty, so by default the message and button stay hidden until setEmptyText or
     * setButtonText supplies text.
     */
    public final ViewState defaultEmptyState() {
        ViewState state = new ViewState();
        state.iconRes = R.drawable.ic_no_content;
        state.buttonText = "";
        state.buttonTextColor = ContextCompat.getColor(getContext(),R.color.bg_primary);
        state.buttonTextSize = getDimenPixel(R.dimen.text_large);
        state.textColor = getColorById(R.color.text_primary);
        state.textSize = getDimenPixel(R.dimen.text_medium);
        return state;
    }

    /**
     * Unlike the empty default, both texts are filled, so error mode shows a message and a refresh
     * button unless a setter clears them.
     */
    public final ViewState defaultErrorState() {
        ViewState state = new ViewState();
        state.iconRes = R.drawable.ic_no_content;
        state.buttonText = getStringById(R.string.This_is_not_available_please_carry_refresh);
        state.buttonTextColor = ContextCompat.getColor(getContext(),R.color.bg_primary);
        state.buttonTextSize = getDimenPixel(R.dimen.text_large);
        state.text = getStringById(R.string.No_content_available);
        state.textColor = getColorById(R.color.text_primary);
        state.textSize = getDimenPixel(R.dimen.text_medium);
        return state;
    }

    public final void findViews() {
        emptyText = (TextView) findViewById(R.id.text_empty);
        emptyIcon = (ImageView) findViewById(R.id.img_empty);
        button = (TextView) findViewById(R.id.btn_known);
    }

    public final void setListeners() {
        // One handler serves both modes. In error mode only the error listener fires; otherwise
        // onButtonClick does.
        button.setOnClickListener(view -> {
            if (showingError) {
                if (errorClickListener != null) {
                    errorClickListener.onClick();
                }
            } else {
                if (clickListener != null) {
                    clickListener.onButtonClick();
                }
            }
        });

        // The icon responds only in empty mode; taps on it in error mode are ignored.
        emptyIcon.setOnClickListener(v -> {
            if (!showingError) {
                if (clickListener != null) {
                    clickListener.onEmptyIconClick();
                }
            }
        });

    }

    public void hideEmpty() {
        setVisibility(GONE);
    }

    public void showEmpty() {
        showEmptyState();
    }

    public final void showEmptyState() {
        setVisibility(VISIBLE);
        showingError = false;
        applyState(emptyState);
    }

    /**
     * Hidden text or button views keep their previous text and styling. An iconRes of 0 leaves the
     * current image in place, so when one state's icon is unset, switching to it keeps the other
     * state's icon.
     */
    public final void applyState(ViewState state) {
        if (state.isTextVisible()) {
            emptyText.setVisibility(VISIBLE);
            emptyText.setText(state.text);
            emptyText.setTextColor(state.textColor);
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.textSize);
        } else {
            emptyText.setVisibility(GONE);
        }

        if (state.isButtonVisible()) {
            button.setVisibility(VISIBLE);
            button.setText(state.buttonText);
            button.setTextColor(state.buttonTextColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.buttonTextSize);
        } else {
            button.setVisibility(GONE);
        }

        if (state.iconRes != 0) {
            emptyIcon.setImageResource(state.iconRes);
        }
    }

    public void showError() {
        showErrorState();
    }

    public final void showErrorState() {
        setVisibility(VISIBLE);
        showingError = true;
        applyState(errorState);
    }

    public void setButtonBackGround(int drawableId) {
        button.setBackgroundResource(drawableId);
    }

    /**
     * Visibility is recomputed because it depends on the text: setting "" hides the button even
     * when buttonVisible is true.
     */
    public void setButtonText(CharSequence text) {
        emptyState.buttonText = text;
        if (!showingError) {
            button.setText(text);
            button.setVisibility(emptyState.isButtonVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passing true has no visible effect while the empty-state button text is empty.
     */
    public void setButtonVisibility(boolean visibility) {
        emptyState.buttonVisible = visibility;
        if (!showingError) {
            button.setVisibility(emptyState.isButtonVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public void setEmptyIcon(int resId) {
        emptyState.iconRes = resId;
        if (!showingError) {
            emptyIcon.setImageResource(resId);
        }
    }

    /**
     * Visibility is recomputed here too, since an empty text hides the message regardless of
     * textVisible.
     */
    public void setEmptyText(CharSequence text) {
        emptyState.text = text;
        if (!showingError) {
            emptyText.setText(text);
            emptyText.setVisibility(emptyState.isTextVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Error-mode counterpart of setButtonText: it updates errorState and refreshes the button only
     * while the error state is showing.
     */
    public void setErrorButtonText(CharSequence text) {
        errorState.buttonText = text;
        if (showingError) {
            button.setText(text);
            button.setVisibility(errorState.isButtonVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public void setErrorButtonTextVisible(boolean visible) {
        errorState.buttonVisible = visible;
        if (showingError) {
            button.setVisibility(errorState.isButtonVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public void setErrorIcon(int resId) {
        errorState.iconRes = resId;
        if (showingError) {
            emptyIcon.setImageResource(resId);
        }
    }

    public void setErrorText(CharSequence text) {
        errorState.text = text;
        if (showingError) {
            emptyText.setText(text);
            emptyText.setVisibility(errorState.isTextVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public void setErrorTextVisible(boolean visible) {
        errorState.textVisible = visible;
        if (showingError) {
            emptyText.setVisibility(errorState.isTextVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An overload taking OnButtonClickListener that only stores the listener; it registers no View
     * click handler on this layout.
     */
    public void setOnClickListener(OnButtonClickListener listener) {
        clickListener = listener;
    }

    public void setOnErrorCLickListener(OnErrorClickListener listener) {
        errorClickListener = listener;
    }

    /**
     * In empty mode, true shows the message only when emptyState.text is non-empty.
     */
    public void setTvEmptyVisibility(boolean visibility) {
        emptyState.textVisible = visibility;
        if (!showingError) {
            emptyText.setVisibility(emptyState.isTextVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnButtonClickListener {

        void onEmptyIconClick();

        void onButtonClick();
    }

    public interface OnErrorClickListener {
        void onClick();
    }

    public final String getStringById(int id) {
        return getResources().getString(id);
    }

    public final int getColorById(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * A non-static inner class, so each instance is tied to an EmptyView.
     */
    public class ViewState {
        public int iconRes = 0;
        public CharSequence text = "";
        public boolean textVisible = true;
        public int textSize;
        public int textColor;

        public CharSequence buttonText = "";
        public int buttonTextSize = 0;
        public int buttonTextColor = 0;
        public boolean buttonVisible = true;

        public boolean isButtonVisible() {
            // Both the flag and non-empty text are required, so null or "" text hides the element
            // whatever the flag says.
            return !TextUtils.isEmpty(buttonText) && buttonVisible;
        }

        public boolean isTextVisible() {
            return textVisible && !TextUtils.isEmpty(text);
        }
    }
}
