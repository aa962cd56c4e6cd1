/*
 * Bottom dialog that shows the user agreement and privacy policy text with tappable titles and
 * asks the user to agree or disagree. onCreate turns the title occurrences in a string resource
 * into bold clickable spans that open web pages through RouteNavigator. Agreeing dismisses the
 * dialog and calls the listener's onAction; disagreeing dismisses it and opens a ConfirmDialog
 * with the same listener. Showing, agreeing and disagreeing each send a tracking event unless the
 * application's privacyPending flag is set.
 */
package cn.seltarel.venus.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.R;

import app.stats.EventTracker;
import app.contract.dialog.AbstractDialogCallback;
import app.contract.dialog.AdaptiveDialog;
import app.contract.dialog.ConfirmDialog;
import app.core.feature.api.ApiUrls;
import app.route.RouteNavigator;
import app.svga.dialog.args.ArgsBundles;

public class UserPrivacyDialog extends AdaptiveDialog {

    @BindView(2131298436)
    public TextView tvContent;
    /**
     * Both titles are searched for word for word in the content string, so they must match its
     * text exactly, brackets included.
     */
    public String agreementTitle = "《用户服务协议》";
    public String privacyTitle = "《个人信息保护政策》";
    public AbstractDialogCallback listener;

    public UserPrivacyDialog(Context context, AbstractDialogCallback listener) {
        super(context, 2131821294);
        setGravity(Gravity.BOTTOM);
        this.listener = listener;
    }

    /**
     * @param count       链接起始位置
     * @param titleLength 链接结束位置
     * @param type        1:协议详情 其他:政策详情
     */
    public final void addClickableLink(SpannableString spannable, int count, int titleLength, final int type) {
        // Taps reach this span only because onCreate sets LinkMovementMethod on the TextView.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (type == 1) {
                    RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.userAgreement));
                } else {
                    RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.privacyPolicy));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Sets the link colour after the default styling; the bold weight comes from the
                // separate StyleSpan below.
                ds.setColor(context.getResources().getColor(2131099886));
            }
        }, count, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), count, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({2131298401, 2131298542})
    public void onClick(View view) {
        if (view.getId() == R.id.tvAgree) {
            if (!MainApplication.getAppContext().privacyPending) {
                EventTracker.trackClickDefault(context, -106L, 10);
            }
            // Dismiss runs before onAction, so the listener is called while this dialog is already
            // closing.
            dismiss();
            if (listener != null) {
                listener.onAction();
            }
        }

        if (view.getId() == R.id.tvDisagree) {
            if (!MainApplication.getAppContext().privacyPending) {
                EventTracker.trackClickDefault(context, -107L, 10);
            }
            dismiss();
            // Disagreeing does not call the listener here; the ConfirmDialog receives it instead.
            new ConfirmDialog(context, listener).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492996);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Not cancelable, so back press and outside touch cannot close it; only the two buttons
        // do.
        setCancelable(false);
        ButterKnife.bind(this);

        String content = context.getResources().getString(2131756470);

        // These names hold start and end indices: if 《用户服务协议》 starts at 12, its 8 characters give
        // the range 12 to 20. The content must contain each title, because indexOf returns -1
        // otherwise and setSpan rejects a negative start.
        int agreementCount = content.indexOf(agreementTitle);
        int agreementTitleLength = agreementTitle.length() + agreementCount;

        int privacyCount = content.indexOf(privacyTitle);
        int privacyTitleLength = privacyTitle.length() + privacyCount;

        // lastIndexOf links a second occurrence of the privacy title; with only one occurrence,
        // both privacy spans cover the same range.
        int privacyLendingCount = content.lastIndexOf(privacyTitle);
        int privacyLendingTitleLength = privacyTitle.length() + privacyLendingCount;

        SpannableString spannable = new SpannableString(content);
        addClickableLink(spannable, agreementCount, agreementTitleLength, 1);
        addClickableLink(spannable, privacyCount, privacyTitleLength, 2);
        addClickableLink(spannable, privacyLendingCount, privacyLendingTitleLength, 2);

        tvContent.setText(spannable);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findViewById(R.id.tvDisagree)).setText(2131755672);
        ((TextView) findViewById(R.id.tvAgree)).setText(2131755063);
    }

    @Override
    public void show() {
        super.show();
        // Records an impression after the dialog is shown, skipped while privacyPending is set.
        if (!MainApplication.getAppContext().privacyPending) {
            EventTracker.trackViewDefault(context, -105L, 10);
        }
    }
}
