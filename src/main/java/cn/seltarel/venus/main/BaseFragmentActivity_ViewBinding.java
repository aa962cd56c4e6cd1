/*
 * Connects BaseFragmentActivity's header fields to views found under a source view, and sends
 * clicks on the back button to clickBack. The constructor fills every field, and Butterknife's
 * required-view lookups throw if a view is missing or has the wrong type. unbind nulls those
 * fields and the stored back-button reference and removes the listener; it may run only once.
 */
package cn.seltarel.venus.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seltarel.base.view.IconButtonTextView;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  public BaseFragmentActivity target;

  /**
   * Held so that unbind can detach the click listener from the same view after target.btnBack has
   * been nulled.
   */
  public View backButtonView;

  public BaseFragmentActivity_ViewBinding(final BaseFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, 2131298681, "field 'statusBar'");
    view = Utils.findRequiredView(source, 2131296471, "field 'btnBack' and method 'clickBack'");
    target.btnBack = Utils.castView(view, 2131296471, "field 'btnBack'", IconButtonTextView.class);
    backButtonView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
    target.mBtnMore = Utils.findRequiredViewAsType(source, 2131296475, "field 'mBtnMore'", IconButtonTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131298590, "field 'mTvTitle'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, 2131298547, "field 'mTvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnBack = null;
    target.mBtnMore = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
