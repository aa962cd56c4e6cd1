package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.seltarel.venus.R;
import cn.seltarel.venus.view.edittext.VenusEditText;

import com.google.android.flexbox.FlexboxLayout;

import f.b.b;

public class ReportDialog_ViewBinding implements Unbinder {
  public View closeView;

  public View okView;

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    target.mFlexReasonLayout = f.b.c.b(source, R.id.flexReasonLayout, "field 'mFlexReasonLayout'", FlexboxLayout.class);
    target.mEtContent = f.b.c.b(source, R.id.et_content, "field 'mEtContent'", VenusEditText.class);
    target.mListPhoto = f.b.c.b(source, R.id.list_photo, "field 'mListPhoto'", RecyclerView.class);
    View view;
    view = f.b.c.a(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = f.b.c.a(view, R.id.tvOk, "", TextView.class);
    okView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = f.b.c.a(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
