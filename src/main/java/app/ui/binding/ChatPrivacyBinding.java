/*
 * Holds typed, final references to the views of a chat privacy settings screen: a title bar,
 * header texts and two rows that each pair a title and subtitle with a SwitchCompat. Either
 * inflate overload builds the layout and passes its root to bind. bind resolves the fourteen
 * constructor arguments by ID in a fixed order and stops at the first view it cannot find. The
 * title bar view is wrapped in a TitleBarHolder before the instance is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

public final class ChatPrivacyBinding {
  /**
   * The view handed to bind, cast to LinearLayoutCompat; a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout chatPrivacyChange;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout inLiveLayout;

  @NonNull
  public final TextView liveSubTitle;

  @NonNull
  public final SwitchCompat liveSwitch;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final ConstraintLayout mysteryMenLayout;

  @NonNull
  public final TextView mysteryMenSubTitle;

  @NonNull
  public final SwitchCompat mysteryMenSwitch;

  @NonNull
  public final TextView mysteryMenTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the arguments in exactly this order. Seven are TextView and three are
   * ConstraintLayout, so swapping two of the same type still compiles and silently puts a view in
   * the wrong field; match any reordering here with the call in bind.
   */
  public ChatPrivacyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout chatPrivacyChange, @NonNull TextView hintText,
      @NonNull ConstraintLayout inLiveLayout, @NonNull TextView liveSubTitle,
      @NonNull SwitchCompat liveSwitch, @NonNull TextView liveTitle,
      @NonNull ConstraintLayout mysteryMenLayout, @NonNull TextView mysteryMenSubTitle,
      @NonNull SwitchCompat mysteryMenSwitch, @NonNull TextView mysteryMenTitle,
      @NonNull TextView subTitle, @NonNull TitleBarHolder titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chatPrivacyChange = chatPrivacyChange;
    this.hintText = hintText;
    this.inLiveLayout = inLiveLayout;
    this.liveSubTitle = liveSubTitle;
    this.liveSwitch = liveSwitch;
    this.liveTitle = liveTitle;
    this.mysteryMenLayout = mysteryMenLayout;
    this.mysteryMenSubTitle = mysteryMenSubTitle;
    this.mysteryMenSwitch = mysteryMenSwitch;
    this.mysteryMenTitle = mysteryMenTitle;
    this.subTitle = subTitle;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params, while attachToRoot false
    // keeps the inflated root, not the parent, as the return value that bind needs.
    View root = inflater.inflate(2131493376, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPrivacyBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below with missingId
    // still naming that lookup.
    missingId: {
      missingId = "chatPrivacyChangeCs";
      ConstraintLayout chatPrivacyChange = rootView.findViewById(2131296522);
      if (chatPrivacyChange == null) {
        break missingId;
      }

      missingId = "hintTv";
      TextView hintText = rootView.findViewById(2131297060);
      if (hintText == null) {
        break missingId;
      }

      missingId = "inLiveCs";
      ConstraintLayout inLiveLayout = rootView.findViewById(2131297141);
      if (inLiveLayout == null) {
        break missingId;
      }

      missingId = "liveSubTitleTv";
      TextView liveSubTitle = rootView.findViewById(2131297359);
      if (liveSubTitle == null) {
        break missingId;
      }

      missingId = "liveSwitch";
      SwitchCompat liveSwitch = rootView.findViewById(2131297360);
      if (liveSwitch == null) {
        break missingId;
      }

      missingId = "liveTitleTv";
      TextView liveTitle = rootView.findViewById(2131297362);
      if (liveTitle == null) {
        break missingId;
      }

      missingId = "mysteryMenCl";
      ConstraintLayout mysteryMenLayout = rootView.findViewById(2131297561);
      if (mysteryMenLayout == null) {
        break missingId;
      }

      missingId = "mysteryMenSubTitleTv";
      TextView mysteryMenSubTitle = rootView.findViewById(2131297562);
      if (mysteryMenSubTitle == null) {
        break missingId;
      }

      missingId = "mysteryMenSwitch";
      SwitchCompat mysteryMenSwitch = rootView.findViewById(2131297563);
      if (mysteryMenSwitch == null) {
        break missingId;
      }

      missingId = "mysteryMenTitleTv";
      TextView mysteryMenTitle = rootView.findViewById(2131297564);
      if (mysteryMenTitle == null) {
        break missingId;
      }

      missingId = "subTitleTv";
      TextView subTitle = rootView.findViewById(2131298179);
      if (subTitle == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(2131298273);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, and before titleTv is looked up, so a
      // missing titleTv is reported after the title bar has already been bound.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      // missingId is reassigned before each lookup; if this assignment moved below findViewById, a
      // missing titleTv would be reported as titleBar.
      missingId = "titleTv";
      TextView titleText = rootView.findViewById(2131298286);
      if (titleText == null) {
        break missingId;
      }

      return new ChatPrivacyBinding((LinearLayoutCompat) rootView, chatPrivacyChange, hintText,
          inLiveLayout, liveSubTitle, liveSwitch, liveTitle, mysteryMenLayout, mysteryMenSubTitle,
          mysteryMenSwitch, mysteryMenTitle, subTitle, binding_titleBar, titleText);
    }
    // The reported name is the layout ID name, such as liveTitleTv, not the field name liveTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
