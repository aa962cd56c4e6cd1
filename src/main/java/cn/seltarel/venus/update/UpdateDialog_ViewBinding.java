package cn.seltarel.venus.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.seltarel.venus.R;

import f.b.b;
import f.b.c;

public class UpdateDialog_ViewBinding implements Unbinder {

  public View mTextUpdateView;
  public View mIvCloseView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {

    target.mTvUpdateContent = c.b(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    View updateView = c.a(source, R.id.text_update, "field 'mTextUpdate' and method 'onViewClicked'");
    target.mTextUpdate = c.a(updateView, R.id.text_update, "field 'mTextUpdate'", TextView.class);
    mTextUpdateView = updateView;
    updateView.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    View closeView = c.a(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = c.a(closeView, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = closeView;
    closeView.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
  }
}
