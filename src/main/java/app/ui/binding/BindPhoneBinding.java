/*
 * Wraps an inflated bind-phone layout and exposes its root and ten child views as typed final
 * fields. Either inflate overload loads the layout and hands the resulting root to bind, which
 * looks up each child by integer ID in a fixed order. The constructor runs only when all ten
 * lookups succeed, so an instance built through bind never holds a null field. If any lookup
 * returns null, bind throws a NullPointerException naming that view instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.view.edittext.VenusEditText;

import com.lihang.ShadowLayout;

/**
 * Holds references to the views of the bind phone layout.
 */
public final class BindPhoneBinding {
    /**
     * Same object as the view given to bind, narrowed to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VenusEditText etCode;

    @NonNull
    public final VenusEditText etPhone;

    @NonNull
    public final TextView getCodeTv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShadowLayout slLogin;

    @NonNull
    public final TextView tvBind;

    @NonNull
    public final TextView tvBindTip;

    @NonNull
    public final TextView tvBindTitle;

    /**
     * Stores the views it is given with no checks; only bind enforces the non-null contract.
     * Several parameters share a type (four TextViews, two VenusEditTexts, two ConstraintLayouts),
     * so swapping, say, tvBindTip and tvBindTitle still compiles and binds the wrong views.
     */
    public BindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull VenusEditText etCode,
            @NonNull VenusEditText etPhone, @NonNull TextView getCodeTv, @NonNull ImageView ivClose,
            @NonNull LoadingView loadingView, @NonNull ConstraintLayout rootLayout,
            @NonNull ShadowLayout slLogin, @NonNull TextView tvBind, @NonNull TextView tvBindTip,
            @NonNull TextView tvBindTitle) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.getCodeTv = getCodeTv;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.slLogin = slLogin;
        this.tvBind = tvBind;
        this.tvBindTip = tvBindTip;
        this.tvBindTitle = tvBindTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492972, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindPhoneBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its name.
        String missingId;
        missingId: {
            missingId = "etCode";
            VenusEditText etCode = rootView.findViewById(2131296830);
            if (etCode == null) {
                break missingId;
            }

            missingId = "etPhone";
            VenusEditText etPhone = rootView.findViewById(2131296839);
            if (etPhone == null) {
                break missingId;
            }

            missingId = "getCodeTv";
            TextView getCodeTv = rootView.findViewById(2131296988);
            if (getCodeTv == null) {
                break missingId;
            }

            missingId = "ivClose";
            ImageView ivClose = rootView.findViewById(2131297227);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "loadingView";
            LoadingView loadingView = rootView.findViewById(2131297397);
            if (loadingView == null) {
                break missingId;
            }

            missingId = "rootView";
            ConstraintLayout rootLayout = rootView.findViewById(2131297878);
            if (rootLayout == null) {
                break missingId;
            }

            missingId = "slLogin";
            ShadowLayout slLogin = rootView.findViewById(2131298066);
            if (slLogin == null) {
                break missingId;
            }

            missingId = "tvBind";
            TextView tvBind = rootView.findViewById(2131298412);
            if (tvBind == null) {
                break missingId;
            }

            missingId = "tvBindTip";
            TextView tvBindTip = rootView.findViewById(2131298413);
            if (tvBindTip == null) {
                break missingId;
            }

            missingId = "tvBindTitle";
            TextView tvBindTitle = rootView.findViewById(2131298414);
            if (tvBindTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new BindPhoneBinding((ConstraintLayout) rootView, etCode, etPhone, getCodeTv,
                    ivClose, loadingView, rootLayout, slLogin, tvBind, tvBindTip, tvBindTitle);
        }
        // Only a break leads here, so missingId is always set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
