/*
 * Binds a block of seventeen views, among them a rounded header image, several text views, three
 * ConstraintLayout containers, a LinearLayout, an icon and one plain View. Only bind is offered,
 * so a caller passes a view that already contains these children. bind finds each child by id in a
 * fixed order. A missing child stops the search and throws with its name. Otherwise bind returns
 * one object with every reference set, and the constructor stores them as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

/**
 * No getRoot or inflate is defined here; the root is reached through the public rootView field and
 * must already exist.
 */
public final class MineInfoBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView chatTv;
    @NonNull
    public final TextView copyTv;
    @NonNull
    public final TextView editTv;
    @NonNull
    public final TextView followTv;
    /**
     * A LinearLayout container; its children are not bound here.
     */
    @NonNull
    public final LinearLayout funcView;
    @NonNull
    public final RoundedImageView ivHeader;
    @NonNull
    public final ConstraintLayout llMyFans;
    @NonNull
    public final ConstraintLayout llMyFollower;
    /**
     * A child container distinct from rootView, although both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout mineBaseInfoCl;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFriendCount;
    @NonNull
    public final TextView tvMaybeId;
    @NonNull
    public final TextView tvMyFriend;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final ImageView userSexIv;
    /**
     * Typed as plain View, so bind accepts any view class at that id and callers get only View
     * methods without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Stores the references without checks; only bind ensures none is null, so calling this
     * constructor directly skips that guarantee.
     */
    public MineInfoBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView chatTv,
                           @NonNull TextView copyTv,
                           @NonNull TextView editTv,
                           @NonNull TextView followTv,
                           @NonNull LinearLayout funcView,
                           @NonNull RoundedImageView ivHeader,
                           @NonNull ConstraintLayout llMyFans,
                           @NonNull ConstraintLayout llMyFollower,
                           @NonNull ConstraintLayout mineBaseInfoCl,
                           @NonNull TextView tvContent,
                           @NonNull TextView tvFansCount,
                           @NonNull TextView tvFriendCount,
                           @NonNull TextView tvMaybeId,
                           @NonNull TextView tvMyFriend,
                           @NonNull TextView tvUserName,
                           @NonNull ImageView userSexIv,
                           @NonNull View view) {
        this.rootView = rootView;
        this.chatTv = chatTv;
        this.copyTv = copyTv;
        this.editTv = editTv;
        this.followTv = followTv;
        this.funcView = funcView;
        this.ivHeader = ivHeader;
        this.llMyFans = llMyFans;
        this.llMyFollower = llMyFollower;
        this.mineBaseInfoCl = mineBaseInfoCl;
        this.tvContent = tvContent;
        this.tvFansCount = tvFansCount;
        this.tvFriendCount = tvFriendCount;
        this.tvMaybeId = tvMaybeId;
        this.tvMyFriend = tvMyFriend;
        this.tvUserName = tvUserName;
        this.userSexIv = userSexIv;
        this.view = view;
    }

    @NonNull
    public static MineInfoBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "chatTv";
            // findViewById searches rootView and all descendants, so these children may sit at any
            // depth below the root.
            TextView chatTv = rootView.findViewById(2131296523);
            if (chatTv == null) {
                break missingId;
            }

            name = "copyTv";
            TextView copyTv = rootView.findViewById(2131296652);
            if (copyTv == null) {
                break missingId;
            }

            name = "editTv";
            TextView editTv = rootView.findViewById(2131296797);
            if (editTv == null) {
                break missingId;
            }

            name = "followTv";
            TextView followTv = rootView.findViewById(2131296925);
            if (followTv == null) {
                break missingId;
            }

            name = "funcView";
            LinearLayout funcView = rootView.findViewById(2131296932);
            if (funcView == null) {
                break missingId;
            }

            name = "ivHeader";
            RoundedImageView ivHeader = rootView.findViewById(2131297244);
            if (ivHeader == null) {
                break missingId;
            }

            name = "llMyFans";
            // findViewById casts to the variable's type here; if the layout puts a different view
            // class at this id, the assignment throws ClassCastException instead of the
            // missing-view error.
            ConstraintLayout llMyFans = rootView.findViewById(2131297379);
            if (llMyFans == null) {
                break missingId;
            }

            name = "llMyFollower";
            ConstraintLayout llMyFollower = rootView.findViewById(2131297380);
            if (llMyFollower == null) {
                break missingId;
            }

            name = "mineBaseInfoCl";
            ConstraintLayout mineBaseInfoCl = rootView.findViewById(2131297495);
            if (mineBaseInfoCl == null) {
                break missingId;
            }

            name = "tvContent";
            TextView tvContent = rootView.findViewById(2131298436);
            if (tvContent == null) {
                break missingId;
            }

            name = "tvFansCount";
            TextView tvFansCount = rootView.findViewById(2131298450);
            if (tvFansCount == null) {
                break missingId;
            }

            name = "tvFriendCount";
            TextView tvFriendCount = rootView.findViewById(2131298452);
            if (tvFriendCount == null) {
                break missingId;
            }

            name = "tvMaybeId";
            TextView tvMaybeId = rootView.findViewById(2131298491);
            if (tvMaybeId == null) {
                break missingId;
            }

            name = "tvMyFriend";
            TextView tvMyFriend = rootView.findViewById(2131298502);
            if (tvMyFriend == null) {
                break missingId;
            }

            name = "tvUserName";
            TextView tvUserName = rootView.findViewById(2131298594);
            if (tvUserName == null) {
                break missingId;
            }

            name = "userSexIv";
            ImageView userSexIv = rootView.findViewById(2131298628);
            if (userSexIv == null) {
                break missingId;
            }

            name = "view";
            // Checked last, so a missing view here is reported only after all sixteen earlier
            // children were found.
            View view = rootView.findViewById(2131298652);
            if (view == null) {
                break missingId;
            }

            // Runs only after all seventeen lookups return non-null; the cast throws
            // ClassCastException unless rootView is a ConstraintLayout.
            return new MineInfoBinding((ConstraintLayout) rootView, chatTv, copyTv, editTv, followTv,
                    funcView, ivHeader, llMyFans, llMyFollower, mineBaseInfoCl, tvContent, tvFansCount,
                    tvFriendCount, tvMaybeId, tvMyFriend, tvUserName, userSexIv, view);
        }
        // Reached only by break; if tvFansCount is absent, the message ends in tvFansCount and
        // tvFriendCount onward stays unchecked.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
