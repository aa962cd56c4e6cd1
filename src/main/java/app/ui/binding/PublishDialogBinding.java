/*
 * Binds R.layout.publish_dialog, a LinearLayout root, to two TextView children. The inflate
 * overloads create the tree and pass it to bind, which resolves the cancel text first and then the
 * save-back text. If either lookup finds nothing, bind throws a NullPointerException naming that
 * field instead of returning a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.R;

public final class PublishDialogBinding {
  /**
   * Layout root, returned by getRoot. bind casts the given view to LinearLayout, so the layout
   * must use that root type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView publishDialogCancelTxt;

  @NonNull
  public final TextView publishDialogSaveBackTxt;

  public PublishDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView publishDialogCancelTxt, @NonNull TextView publishDialogSaveBackTxt) {
    this.rootView = rootView;
    this.publishDialogCancelTxt = publishDialogCancelTxt;
    this.publishDialogSaveBackTxt = publishDialogSaveBackTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.publish_dialog_cancel_txt;
      missingId = "publishDialogCancelTxt";
      TextView publishDialogCancelTxt = rootView.findViewById(id);
      if (publishDialogCancelTxt == null) {
        break missingId;
      }

      id = R.id.publish_dialog_save_back_txt;
      missingId = "publishDialogSaveBackTxt";
      TextView publishDialogSaveBackTxt = rootView.findViewById(id);
      if (publishDialogSaveBackTxt == null) {
        break missingId;
      }

      return new PublishDialogBinding((LinearLayout) rootView, publishDialogCancelTxt,
          publishDialogSaveBackTxt);
    }
    // Example: if publish_dialog_cancel_txt resolves but publish_dialog_save_back_txt does not,
    // the message ends in "publishDialogSaveBackTxt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
