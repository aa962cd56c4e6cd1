/*
 * Binds UpdateDialog's three view fields from its inflated layout and routes update and close
 * clicks to onViewClicked; ButterKnife.bind finds this class by the target's class name plus
 * _ViewBinding. unbind reverses the binding and throws if called a second time.
 */
package cn.seltarel.venus.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.seltarel.venus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateDialog_ViewBinding implements Unbinder {

  public UpdateDialog target;
  public View mTextUpdateView;
  public View mIvCloseView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message.
    View updateView = Utils.findRequiredView(source, R.id.text_update, "field 'mTextUpdate' and method 'onViewClicked'");
    target.mTextUpdate = Utils.castView(updateView, R.id.text_update, "field 'mTextUpdate'", TextView.class);
    mTextUpdateView = updateView;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked once.
    updateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(closeView, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above; removing the listeners
    // stops the views from referencing the dialog.
    this.target = null;

    target.mTvUpdateContent = null;
    target.mTextUpdate = null;
    target.mIvClose = null;

    mTextUpdateView.setOnClickListener(null);
    mTextUpdateView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
