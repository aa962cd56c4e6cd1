/*
 * Wraps the role preview layout and exposes its root and six child views as typed final fields.
 * inflate loads the layout and passes the root to bind, which finds each child by integer ID in a
 * fixed order. bind builds the object only when all six children exist. A missing child ends the
 * search with a NullPointerException naming it, so an instance made by bind never has a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.view.TypeFontTextView;

/**
 * Holds references to the views of the role preview layout.
 */
public final class RolePreviewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stored as RoundedImageView, separate from the plain ImageView in rolePreviewIv, because bind
     * fills the two from different IDs.
     */
    @NonNull
    public final RoundedImageView rolePreviewAvatarIv;

    @NonNull
    public final ImageView rolePreviewCancelIv;

    @NonNull
    public final LinearLayout rolePreviewInfoLl;

    @NonNull
    public final ImageView rolePreviewIv;

    /**
     * Kept as TypeFontTextView rather than TextView, so callers can use that class's members
     * without a cast.
     */
    @NonNull
    public final TypeFontTextView rolePreviewNameTxt;

    @NonNull
    public final LinearLayout rolePreviewTitleLl;

    /**
     * Stores its arguments unchecked. The two ImageView and two LinearLayout parameters can be
     * swapped without a compile error, so direct callers must keep the declared order.
     */
    public RolePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView rolePreviewAvatarIv, @NonNull ImageView rolePreviewCancelIv,
            @NonNull LinearLayout rolePreviewInfoLl, @NonNull ImageView rolePreviewIv,
            @NonNull TypeFontTextView rolePreviewNameTxt,
            @NonNull LinearLayout rolePreviewTitleLl) {
        this.rootView = rootView;
        this.rolePreviewAvatarIv = rolePreviewAvatarIv;
        this.rolePreviewCancelIv = rolePreviewCancelIv;
        this.rolePreviewInfoLl = rolePreviewInfoLl;
        this.rolePreviewIv = rolePreviewIv;
        this.rolePreviewNameTxt = rolePreviewNameTxt;
        this.rolePreviewTitleLl = rolePreviewTitleLl;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RolePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RolePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493011, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RolePreviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its name.
        String missingId;
        missingId: {
            missingId = "rolePreviewAvatarIv";
            RoundedImageView rolePreviewAvatarIv = rootView.findViewById(2131297824);
            if (rolePreviewAvatarIv == null) {
                break missingId;
            }

            missingId = "rolePreviewCancelIv";
            ImageView rolePreviewCancelIv = rootView.findViewById(2131297825);
            if (rolePreviewCancelIv == null) {
                break missingId;
            }

            missingId = "rolePreviewInfoLl";
            LinearLayout rolePreviewInfoLl = rootView.findViewById(2131297826);
            if (rolePreviewInfoLl == null) {
                break missingId;
            }

            missingId = "rolePreviewIv";
            ImageView rolePreviewIv = rootView.findViewById(2131297827);
            if (rolePreviewIv == null) {
                break missingId;
            }

            missingId = "rolePreviewNameTxt";
            TypeFontTextView rolePreviewNameTxt = rootView.findViewById(2131297828);
            if (rolePreviewNameTxt == null) {
                break missingId;
            }

            missingId = "rolePreviewTitleLl";
            LinearLayout rolePreviewTitleLl = rootView.findViewById(2131297829);
            if (rolePreviewTitleLl == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here, after all six lookups succeeded.
            return new RolePreviewBinding((ConstraintLayout) rootView, rolePreviewAvatarIv,
                    rolePreviewCancelIv, rolePreviewInfoLl, rolePreviewIv, rolePreviewNameTxt,
                    rolePreviewTitleLl);
        }
        // Only a break leads here, so missingId holds the name set just before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
