/*
 * Holds typed, final references to the views of one chat mode screen: three radio buttons, the
 * radio group they sit in and an included title bar. Both inflate overloads create the layout from
 * its resource ID and hand the new root to bind. Callers that already hold an inflated view can
 * call bind directly. bind finds each child by ID, wraps the title bar view in a TitleBarHolder
 * and passes everything to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.titlebar.TitleBarHolder;

public final class ChatModeBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayoutCompat, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton allRadio;

  @NonNull
  public final RadioGroup chatModeGroup;

  @NonNull
  public final RadioButton focusedRadio;

  @NonNull
  public final RadioButton followMeRadio;

  @NonNull
  public final TitleBarHolder titleBar;

  public ChatModeBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton allRadio,
      @NonNull RadioGroup chatModeGroup, @NonNull RadioButton focusedRadio,
      @NonNull RadioButton followMeRadio, @NonNull TitleBarHolder titleBar) {
    this.rootView = rootView;
    this.allRadio = allRadio;
    this.chatModeGroup = chatModeGroup;
    this.focusedRadio = focusedRadio;
    this.followMeRadio = followMeRadio;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but attachToRoot stays
    // false because inflate would otherwise return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(2131493378, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatModeBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "allRb";
      RadioButton allRadio = rootView.findViewById(2131296372);
      if (allRadio == null) {
        break missingId;
      }

      missingId = "chatModeRg";
      RadioGroup chatModeGroup = rootView.findViewById(2131296519);
      if (chatModeGroup == null) {
        break missingId;
      }

      missingId = "focusedRb";
      RadioButton focusedRadio = rootView.findViewById(2131296922);
      if (focusedRadio == null) {
        break missingId;
      }

      missingId = "followMeRb";
      RadioButton followMeRadio = rootView.findViewById(2131296924);
      if (followMeRadio == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(2131298273);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped only after its view was found, so TitleBarHolder.bind is not
      // handed a null view.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      return new ChatModeBinding((LinearLayoutCompat) rootView, allRadio, chatModeGroup,
          focusedRadio, followMeRadio, binding_titleBar);
    }
    // Reached only through a break; the message carries the layout ID name, for example allRb,
    // which differs from the field name allRadio.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
