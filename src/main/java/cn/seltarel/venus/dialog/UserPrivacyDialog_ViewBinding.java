package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.seltarel.venus.R;

import f.b.b;

public class UserPrivacyDialog_ViewBinding implements Unbinder {
  public UserPrivacyDialog target;

  public View disagreeView;

  public View agreeView;

  public UserPrivacyDialog_ViewBinding(final UserPrivacyDialog target, View source) {
    this.target = target;

    target.tvContent = f.b.c.b(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view;
    view = f.b.c.a(source, R.id.tvDisagree, "method 'onClick'");
    disagreeView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = f.b.c.a(source, R.id.tvAgree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }
}
