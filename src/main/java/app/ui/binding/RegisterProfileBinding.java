/*
 * Wraps the register profile layout and exposes its root and thirty child views as typed final
 * fields. These include three EditTexts, two Lottie views, a PAGView, a ViewPager with a
 * MagicIndicator, a NestedScrollView and a LoadingView. Either inflate overload loads the layout
 * and passes the root to bind, which searches every child by integer ID in declaration order. An
 * included title bar is found as a plain View and converted with TitleBarHolder.bind, so
 * includeTitleBar holds that wrapper. If any lookup returns null, bind throws a
 * NullPointerException naming it and builds no object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import app.titlebar.TitleBarHolder;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;

import com.airbnb.lottie.LottieAnimationView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.libpag.PAGView;

/**
 * Holds references to the views of the register profile layout.
 */
public final class RegisterProfileBinding {
    /**
     * The view given to bind, narrowed to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarBgIv;

    @NonNull
    public final RoundedImageView avatarIv;

    /**
     * Nothing in this class links this indicator to avatarListVp, so any pairing between them must
     * be set up by the caller.
     */
    @NonNull
    public final MagicIndicator avatarListIndicator;

    @NonNull
    public final ViewPager avatarListVp;

    @NonNull
    public final TextView avatarNextStepTv;

    /**
     * This class only stores the PAGView; it starts no playback and sets no file.
     */
    @NonNull
    public final PAGView backgroundPagView;

    /**
     * One of two LottieAnimationView fields; bind fills it from a different ID than loadingLott,
     * so the two refer to separate views.
     */
    @NonNull
    public final LottieAnimationView contentLott;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final EditText etCodeLogin;

    @NonNull
    public final EditText etNickName;

    @NonNull
    public final EditText etPhoneLogin;

    @NonNull
    public final TextView getCodeTv;

    /**
     * Holds the TitleBarHolder built from the included layout, not the included view itself.
     */
    @NonNull
    public final TitleBarHolder includeTitleBar;

    @NonNull
    public final LottieAnimationView loadingLott;

    /**
     * Assigned once in the constructor and never replaced, like every field in this class.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout nameLayoutCl;

    @NonNull
    public final LinearLayout nameLl;

    @NonNull
    public final TextView nextStepTv;

    @NonNull
    public final ConstraintLayout phoneCodeLayoutCl;

    @NonNull
    public final LinearLayout phoneCodeLl;

    @NonNull
    public final TextView registerHeadHintTv;

    @NonNull
    public final ConstraintLayout selectAvatarCl;

    @NonNull
    public final ConstraintLayout selectSexCl;

    @NonNull
    public final ConstraintLayout selectSexGirlCl;

    @NonNull
    public final TextView selectSexHintTv;

    @NonNull
    public final ConstraintLayout selectSexManCl;

    @NonNull
    public final TextView sexGirlTv;

    @NonNull
    public final TextView sexManTv;

    @NonNull
    public final TextView sexNextStepTv;

    /**
     * The NestedScrollView found last in bind's search order; if it alone is missing, every
     * earlier lookup has already succeeded.
     */
    @NonNull
    public final NestedScrollView slView;

    /**
     * Takes thirty-one positional parameters with many repeated types: nine TextViews, seven
     * ConstraintLayouts and three EditTexts. A call that swaps two arguments of the same type, for
     * example sexGirlTv and sexManTv, compiles and binds the wrong views. bind passes its
     * arguments in exactly this order.
     */
    public RegisterProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarBgIv,
            @NonNull RoundedImageView avatarIv, @NonNull MagicIndicator avatarListIndicator,
            @NonNull ViewPager avatarListVp, @NonNull TextView avatarNextStepTv,
            @NonNull PAGView backgroundPagView, @NonNull LottieAnimationView contentLott,
            @NonNull TextView contentTv, @NonNull EditText etCodeLogin, @NonNull EditText etNickName,
            @NonNull EditText etPhoneLogin, @NonNull TextView getCodeTv,
            @NonNull TitleBarHolder includeTitleBar, @NonNull LottieAnimationView loadingLott,
            @NonNull LoadingView loadingView, @NonNull ConstraintLayout nameLayoutCl,
            @NonNull LinearLayout nameLl, @NonNull TextView nextStepTv,
            @NonNull ConstraintLayout phoneCodeLayoutCl, @NonNull LinearLayout phoneCodeLl,
            @NonNull TextView registerHeadHintTv, @NonNull ConstraintLayout selectAvatarCl,
            @NonNull ConstraintLayout selectSexCl, @NonNull ConstraintLayout selectSexGirlCl,
            @NonNull TextView selectSexHintTv, @NonNull ConstraintLayout selectSexManCl,
            @NonNull TextView sexGirlTv, @NonNull TextView sexManTv, @NonNull TextView sexNextStepTv,
            @NonNull NestedScrollView slView) {
        // Assigns each field straight from its argument with no null checks; a null passed here
        // stays null despite the annotation.
        this.rootView = rootView;
        this.avatarBgIv = avatarBgIv;
        this.avatarIv = avatarIv;
        this.avatarListIndicator = avatarListIndicator;
        this.avatarListVp = avatarListVp;
        this.avatarNextStepTv = avatarNextStepTv;
        this.backgroundPagView = backgroundPagView;
        this.contentLott = contentLott;
        this.contentTv = contentTv;
        this.etCodeLogin = etCodeLogin;
        this.etNickName = etNickName;
        this.etPhoneLogin = etPhoneLogin;
        this.getCodeTv = getCodeTv;
        this.includeTitleBar = includeTitleBar;
        this.loadingLott = loadingLott;
        this.loadingView = loadingView;
        this.nameLayoutCl = nameLayoutCl;
        this.nameLl = nameLl;
        this.nextStepTv = nextStepTv;
        this.phoneCodeLayoutCl = phoneCodeLayoutCl;
        this.phoneCodeLl = phoneCodeLl;
        this.registerHeadHintTv = registerHeadHintTv;
        this.selectAvatarCl = selectAvatarCl;
        this.selectSexCl = selectSexCl;
        this.selectSexGirlCl = selectSexGirlCl;
        this.selectSexHintTv = selectSexHintTv;
        this.selectSexManCl = selectSexManCl;
        this.sexGirlTv = sexGirlTv;
        this.sexManTv = sexManTv;
        this.sexNextStepTv = sexNextStepTv;
        this.slView = slView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492895, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterProfileBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its name.
        String missingId;
        missingId: {
            missingId = "avatarBgIv";
            ImageView avatarBgIv = rootView.findViewById(2131296405);
            if (avatarBgIv == null) {
                break missingId;
            }

            missingId = "avatarIv";
            RoundedImageView avatarIv = rootView.findViewById(2131296411);
            if (avatarIv == null) {
                break missingId;
            }

            missingId = "avatarListIndicator";
            MagicIndicator avatarListIndicator = rootView.findViewById(2131296412);
            if (avatarListIndicator == null) {
                break missingId;
            }

            missingId = "avatarListVp";
            ViewPager avatarListVp = rootView.findViewById(2131296413);
            if (avatarListVp == null) {
                break missingId;
            }

            missingId = "avatarNextStepTv";
            TextView avatarNextStepTv = rootView.findViewById(2131296415);
            if (avatarNextStepTv == null) {
                break missingId;
            }

            missingId = "backgroundPagView";
            PAGView backgroundPagView = rootView.findViewById(2131296421);
            if (backgroundPagView == null) {
                break missingId;
            }

            missingId = "contentLott";
            LottieAnimationView contentLott = rootView.findViewById(2131296638);
            if (contentLott == null) {
                break missingId;
            }

            missingId = "contentTv";
            TextView contentTv = rootView.findViewById(2131296639);
            if (contentTv == null) {
                break missingId;
            }

            missingId = "etCodeLogin";
            EditText etCodeLogin = rootView.findViewById(2131296831);
            if (etCodeLogin == null) {
                break missingId;
            }

            missingId = "etNickName";
            EditText etNickName = rootView.findViewById(2131296838);
            if (etNickName == null) {
                break missingId;
            }

            missingId = "etPhoneLogin";
            EditText etPhoneLogin = rootView.findViewById(2131296840);
            if (etPhoneLogin == null) {
                break missingId;
            }

            missingId = "getCodeTv";
            TextView getCodeTv = rootView.findViewById(2131296988);
            if (getCodeTv == null) {
                break missingId;
            }

            missingId = "includeTitleBar";
            // Looked up as a plain View because the included layout is wrapped on the next step
            // rather than stored directly.
            View includeTitleBar = rootView.findViewById(2131297146);
            if (includeTitleBar == null) {
                break missingId;
            }
            // TitleBarHolder.bind receives only a non-null view here; anything it throws escapes
            // this method unchanged and bypasses the missingId message.
            TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

            missingId = "loadingLott";
            LottieAnimationView loadingLott = rootView.findViewById(2131297394);
            if (loadingLott == null) {
                break missingId;
            }

            missingId = "loadingView";
            LoadingView loadingView = rootView.findViewById(2131297397);
            if (loadingView == null) {
                break missingId;
            }

            missingId = "nameLayoutCl";
            ConstraintLayout nameLayoutCl = rootView.findViewById(2131297569);
            if (nameLayoutCl == null) {
                break missingId;
            }

            missingId = "nameLl";
            LinearLayout nameLl = rootView.findViewById(2131297570);
            if (nameLl == null) {
                break missingId;
            }

            missingId = "nextStepTv";
            TextView nextStepTv = rootView.findViewById(2131297584);
            if (nextStepTv == null) {
                break missingId;
            }

            missingId = "phoneCodeLayoutCl";
            ConstraintLayout phoneCodeLayoutCl = rootView.findViewById(2131297656);
            if (phoneCodeLayoutCl == null) {
                break missingId;
            }

            missingId = "phoneCodeLl";
            LinearLayout phoneCodeLl = rootView.findViewById(2131297657);
            if (phoneCodeLl == null) {
                break missingId;
            }

            missingId = "registerHeadHintTv";
            TextView registerHeadHintTv = rootView.findViewById(2131297791);
            if (registerHeadHintTv == null) {
                break missingId;
            }

            missingId = "selectAvatarCl";
            ConstraintLayout selectAvatarCl = rootView.findViewById(2131297942);
            if (selectAvatarCl == null) {
                break missingId;
            }

            missingId = "selectSexCl";
            ConstraintLayout selectSexCl = rootView.findViewById(2131297950);
            if (selectSexCl == null) {
                break missingId;
            }

            missingId = "selectSexGirlCl";
            ConstraintLayout selectSexGirlCl = rootView.findViewById(2131297951);
            if (selectSexGirlCl == null) {
                break missingId;
            }

            missingId = "selectSexHintTv";
            TextView selectSexHintTv = rootView.findViewById(2131297952);
            if (selectSexHintTv == null) {
                break missingId;
            }

            missingId = "selectSexManCl";
            ConstraintLayout selectSexManCl = rootView.findViewById(2131297953);
            if (selectSexManCl == null) {
                break missingId;
            }

            missingId = "sexGirlTv";
            TextView sexGirlTv = rootView.findViewById(2131297976);
            if (sexGirlTv == null) {
                break missingId;
            }

            missingId = "sexManTv";
            TextView sexManTv = rootView.findViewById(2131297978);
            if (sexManTv == null) {
                break missingId;
            }

            missingId = "sexNextStepTv";
            TextView sexNextStepTv = rootView.findViewById(2131297979);
            if (sexNextStepTv == null) {
                break missingId;
            }

            missingId = "slView";
            NestedScrollView slView = rootView.findViewById(2131298067);
            if (slView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new RegisterProfileBinding((ConstraintLayout) rootView, avatarBgIv, avatarIv,
                    avatarListIndicator, avatarListVp, avatarNextStepTv, backgroundPagView,
                    contentLott, contentTv, etCodeLogin, etNickName, etPhoneLogin, getCodeTv,
                    binding_includeTitleBar, loadingLott, loadingView, nameLayoutCl, nameLl,
                    nextStepTv, phoneCodeLayoutCl, phoneCodeLl, registerHeadHintTv, selectAvatarCl,
                    selectSexCl, selectSexGirlCl, selectSexHintTv, selectSexManCl, sexGirlTv,
                    sexManTv, sexNextStepTv, slView);
        }
        // Reached only through a break, so missingId always names the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
