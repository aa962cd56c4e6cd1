/*
 * Base for confirm/cancel dialogs. Builder-style setters store text, styles, button flags and
 * optional custom views, and onCreate turns them into the layout. onCreate inflates the shell
 * layout and fills the header and body containers from a layout id or a supplied view. It then
 * binds views with ButterKnife, applies the two TextStyle objects and the button settings, and
 * reports to the callback. Clicks go through click, which dismisses as configured and reports
 * cancel via onClose, or confirm via onCheck with the subclass's getResult.
 */
package cn.seltarel.venus.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.ScreenUtils;
import app.contract.dialog.DialogCallback;
import app.contract.dialog.AdaptiveDialog;
import app.contract.dialog.DialogResult;

public abstract class BaseDialog extends AdaptiveDialog implements DialogResult {

    public DialogCallback callback;
    /**
     * showClose starts false; only showCancel gets the true initializer in this declaration.
     */
    public boolean showClose, showCancel = true;
    public CharSequence cancelText, confirmText;
    public boolean showConfirm = true;
    /**
     * When true, cancel and confirm clicks dismiss before the callback runs; the close icon always
     * dismisses.
     */
    public boolean autoDismiss = true;
    /**
     * cancellable starts true and outsideCancelable false; both are read only in onCreate, so set
     * them before the dialog is created.
     */
    public boolean cancellable = true, outsideCancelable;
    @BindView(2131297227)
    public ImageView mIvClose;
    @BindView(2131298590)
    public TextView mTvTitle;
    @BindView(2131298493)
    public TextView mTvMessage;
    @BindView(2131298435)
    public TextView mTvConfirm;
    @BindView(2131298424)
    public TextView mTvCancel;
    /**
     * Its background is replaced only when getBackgroundRes returns a nonzero resource.
     */
    @BindView(2131297878)
    public View mRooView;

    /**
     * Constructor defaults: title 17dp bold, message 14dp regular, both centered, with
     * left/top/right/bottom margins in dp.
     */
    public TextStyle titleStyle, messageStyle;
    public ViewGroup headerContainer, bodyContainer;
    public View headerView, bodyView;


    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, DialogCallback callback) {
        this(context, 2131821307, callback);
    }

    /**
     * configure runs last, after both styles exist, so a subclass's configure can call
     * setTitleText and the other style setters without meeting a null style; views are not bound
     * yet at that point.
     */
    public BaseDialog(Context context, int themeResId, DialogCallback callback1) {
        super(context, themeResId);
        setCallback(callback1);
        titleStyle = new TextStyle(17, "", true, 2131100790, true, new int[]{30, 25, 30, 0});
        messageStyle = new TextStyle(14, "", false, 2131100173, true, new int[]{25, 10, 25, 0});
        configure();
    }

    public BaseDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The name the screens use to hand in their button callback; same as setCallback.
     */
    public BaseDialog setDialogListener(DialogCallback callback) {
        return setCallback(callback);
    }

    public BaseDialog setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public BaseDialog setBodyView(View bodyView) {
        this.bodyView = bodyView;
        return this;
    }

    public BaseDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public BaseDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public BaseDialog setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
        return this;
    }

    public BaseDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public BaseDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * The text and style setters only change a TextStyle; the TextView sees the change when
     * onCreate calls applyTo.
     */
    public BaseDialog setTitleText(CharSequence text) {
        titleStyle.text = text;
        return this;
    }

    public BaseDialog setMessageText(CharSequence text) {
        messageStyle.text = text;
        return this;
    }

    public BaseDialog setTitleSize(int textSize) {
        titleStyle.textSize = textSize;
        return this;
    }

    public BaseDialog setMessageSize(int textSize) {
        messageStyle.textSize = textSize;
        return this;
    }

    public BaseDialog setTitleColor(int textColor) {
        titleStyle.color = textColor;
        return this;
    }

    public BaseDialog setMessageColor(int textColor) {
        messageStyle.color = textColor;
        return this;
    }

    public BaseDialog setTitleBold(boolean bold) {
        titleStyle.bold = bold;
        return this;
    }

    public BaseDialog setMessageBold(boolean bold) {
        messageStyle.bold = bold;
        return this;
    }

    public BaseDialog setTitleCentered(boolean centered) {
        titleStyle.centered = centered;
        return this;
    }

    public BaseDialog setMessageCentered(boolean centered) {
        messageStyle.centered = centered;
        return this;
    }

    public TextView getMessageView() {
        return mTvMessage;
    }

    /**
     * A blank cancelText or confirmText keeps the layout's own label. When only one button shows,
     * it gets a fixed 200dp width: for example, showCancel=false and showConfirm=true widens
     * confirm to 200dp. With both flags false, the else branch still resizes the hidden confirm
     * button.
     */
    public final void refreshButtons() {
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
        mTvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(confirmText)) {
            mTvConfirm.setText(confirmText);
        }
        mTvConfirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);

        if (showCancel && showConfirm) {
            // Nothing to do here
        } else {
            if (showCancel) {
                setViewWidth(mTvCancel, ScreenUtils.dp2px(context, 200));
            } else {
                setViewWidth(mTvConfirm, ScreenUtils.dp2px(context, 200));
            }
        }
    }

    /**
     * Under a ConstraintLayout parent, the dimension ratio is cleared and the height is fixed at
     * 42dp so that no ratio constraint can override the explicit width. Other parents only get the
     * width.
     */
    public final void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        if (mLayoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams mLayoutParams1 = (ConstraintLayout.LayoutParams) mLayoutParams;
            mLayoutParams1.dimensionRatio = "";
            mLayoutParams1.height = ScreenUtils.dp2px(getContext(), 42);
            mLayoutParams1.width = width;
        } else {
            mLayoutParams.width = width;
        }
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * A subclass can return false to block confirm; click then returns without dismissing or
     * calling onCheck.
     */
    public boolean canConfirm() {
        return true;
    }

    /**
     * Zero keeps the background from the layout.
     */
    public int getBackgroundRes() {
        return 0;
    }

    public abstract int getBodyLayoutId();

    public int getLayoutId() {
        return 2131492971;
    }

    /**
     * A nonzero id wins over a view given to setHeaderView.
     */
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bodyContainer = findViewById(2131296726);
        headerContainer = findViewById(2131296915);
        // With neither a header layout id nor a headerView, the container keeps the state it has
        // in the layout.
        if (getHeaderLayoutId() != 0) {
            headerContainer.removeAllViews();
            headerContainer.setVisibility(View.VISIBLE);
            // inflate with a root attaches the layout and returns the root, so headerView ends up
            // holding the container rather than the inflated child.
            headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), headerContainer);
        } else if (headerView != null) {
            headerContainer.removeAllViews();
            headerContainer.setVisibility(View.VISIBLE);
            headerContainer.addView(headerView);
        }

        // Same rule for the body: a nonzero getBodyLayoutId wins; otherwise a view from
        // setBodyView is added. As with the header, an inflated body leaves bodyView pointing at
        // bodyContainer.
        if (getBodyLayoutId() != 0) {
            bodyContainer.removeAllViews();
            bodyContainer.setVisibility(View.VISIBLE);
            bodyView = LayoutInflater.from(context).inflate(getBodyLayoutId(), bodyContainer);
        } else if (bodyView != null) {
            bodyContainer.removeAllViews();
            bodyContainer.setVisibility(View.VISIBLE);
            bodyContainer.addView(bodyView);
        }

        // Binding runs after header and body are inflated, so subclass bindings for views inside
        // the body layout, such as wheel views, can resolve.
        ButterKnife.bind(this);
        int backgroundRes = getBackgroundRes();
        if (backgroundRes != 0 && mRooView != null) {
            mRooView.setBackgroundResource(backgroundRes);
        }
        // Styles are applied only after binding, because mTvTitle and mTvMessage are unset before
        // it; an empty text hides its view.
        titleStyle.applyTo(mTvTitle);
        messageStyle.applyTo(mTvMessage);

        refreshButtons();

        mIvClose.setVisibility(showClose ? View.VISIBLE : View.GONE);

        setCancelable(cancellable);
        setCanceledOnTouchOutside(outsideCancelable);
        setDialogListener(this);

        // Notifies the callback with this dialog once every view is bound and styled.
        if (null != callback) {
            callback.onResult(this);
        }
    }


    /**
     * The close icon only dismisses and never calls the callback. Cancel dismisses when
     * autoDismiss is set, then calls onClose. Confirm checks canConfirm first, then dismisses and
     * calls onCheck, so getResult is read after dismiss.
     */
    @OnClick({2131297227, 2131298435, 2131298424})
    public void click(View view) {
        switch (view.getId()) {
            case 2131297227:
                dismiss();
                break;
            case 2131298424:
                if (autoDismiss) {
                    dismiss();
                }
                if (null != callback) {
                    callback.onClose();
                }
                break;
            case 2131298435:
                if (!canConfirm()) {
                    return;
                }
                if (autoDismiss) {
                    dismiss();
                }
                if (null != callback) {
                    callback.onCheck(getResult());
                }
                break;
            default:
                break;
        }
    }

    public BaseDialog setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public BaseDialog setOutsideCancelable(boolean cancellable) {
        outsideCancelable = cancellable;
        return this;
    }

    /**
     * Called at the end of the constructor, before onCreate, so bound views are still unset.
     */
    public abstract void configure();

    public abstract BaseDialog self();

    @Override
    public void setTitle(int resId) {
        // Both setTitle overloads route into titleStyle, so the title shows in mTvTitle, not in
        // the window title.
        setTitleText(context.getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title);
    }


    /**
     * Value handed to the callback when the confirm button is clicked.
     *
     * @return result value
     */
    public abstract Object getResult();

    public abstract void setDialogListener(DialogResult dialogListener);

    /**
     * An inner class, so applyTo can use the dialog's context for color lookup and dp conversion.
     */
    public class TextStyle {
        public CharSequence text;
        public int textSize, color;
        public boolean bold, centered;
        public int[] margins;

        /**
         * margins holds left, top, right and bottom in dp; applyTo reads indices 0 to 3, so it
         * needs at least four entries.
         */
        public TextStyle(int textSize, CharSequence text, boolean bold, int color, boolean centered, int[] margins) {
            this.textSize = textSize;
            this.text = text;
            this.bold = bold;
            this.color = color;
            this.centered = centered;
            this.margins = margins;
        }

        public void applyTo(TextView v) {
            // textSize is in dp; color is a resource id resolved with ContextCompat, not a packed
            // color value.
            v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            v.setTextColor(ContextCompat.getColor(context, color));
            v.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            v.setText(text);
            v.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            if (centered) {
                v.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                v.setGravity(Gravity.START);
            }
            // Margins are set only under a ConstraintLayout parent; for example, a left margin of
            // 30 becomes dp2px(30) pixels.
            if (v.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                lp.leftMargin = ScreenUtils.dp2px(context, margins[0]);
                lp.topMargin = ScreenUtils.dp2px(context, margins[1]);
                lp.rightMargin = ScreenUtils.dp2px(context, margins[2]);
                lp.bottomMargin = ScreenUtils.dp2px(context, margins[3]);
                v.setLayoutParams(lp);
            }
        }
    }
}
