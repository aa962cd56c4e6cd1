/*
 * Binds ReportDialog's views from the inflated layout. The reason layout, text input, photo list
 * and OK button are assigned to the dialog's fields, and the OK button and the close icon both
 * send their clicks to onViewClicked. unbind detaches those two click listeners and drops the
 * binding's own view references.
 */
package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seltarel.venus.R;
import cn.seltarel.venus.view.edittext.VenusEditText;

import com.google.android.flexbox.FlexboxLayout;

import butterknife.internal.DebouncingOnClickListener;

public class ReportDialog_ViewBinding implements Unbinder {
  public View closeView;

  public View okView;

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    target.mFlexReasonLayout = Utils.findRequiredViewAsType(source, R.id.flexReasonLayout, "field 'mFlexReasonLayout'", FlexboxLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", VenusEditText.class);
    target.mListPhoto = Utils.findRequiredViewAsType(source, R.id.list_photo, "field 'mListPhoto'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
    // The same view is stored as the mTvOk field and also used as a click target.
    target.mTvOk = Utils.castView(view, R.id.tvOk, "", TextView.class);
    okView = view;
    // DebouncingOnClickListener ignores a second tap delivered in the same frame, which limits
    // double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the click listeners and the binding's references are cleared; the dialog's fields keep
    // their views.
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
