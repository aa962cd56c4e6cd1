/*
 * Binds the bottom tab bar views of a MainBottomTabHelper from a root view, and sends clicks on
 * the home, message and mine tabs to the helper's onClick. The constructor looks up each required
 * view by resource id and casts it where the target field type needs that. It keeps the three
 * clickable views in its own fields so that unbind can detach their listeners later. unbind clears
 * those fields, so it belongs after the constructor and is meant to run once.
 */
package cn.seltarel.venus.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainBottomTabHelper_ViewBinding implements Unbinder {
  public View viewTabHome;
  public View viewTabMessage;
  public View viewTabMine;

  public MainBottomTabHelper_ViewBinding(MainBottomTabHelper target, View source) {
    target.mTabBottom = Utils.findRequiredViewAsType(source, 2131297370, "field 'mTabBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131298193, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = Utils.castView(view, 2131298193, "field 'mTabHome'", ViewGroup.class);
    viewTabHome = view;
    // ButterKnife's debouncing listener ignores a second click posted within the same frame, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298199, "field 'mTabMessage' and method 'onClick'");
    target.mTabMessage = Utils.castView(view, 2131298199, "field 'mTabMessage'", ViewGroup.class);
    viewTabMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298200, "field 'mTabMineView' and method 'onClick'");
    // Unlike the other two tabs, this view is stored as a plain View with no cast.
    target.mTabMineView = view;
    viewTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener, and findRequiredViewAsType throws if the id is absent or the
    // view has another type.
    target.tvNewFollowerAndVisitorCount = Utils.findRequiredViewAsType(source, 2131298505, "field 'tvNewFollowerAndVisitorCount'", TextView.class);
    target.mTabMessageIcon = Utils.findRequiredViewAsType(source, 2131297260, "field 'mTabMessageIcon'", ImageView.class);
    target.mTabMessageTxt = Utils.findRequiredViewAsType(source, 2131298493, "field 'mTabMessageTxt'", TextView.class);
    target.mTabMineIcon = Utils.findRequiredViewAsType(source, 2131297261, "field 'mTabMineIcon'", ImageView.class);
    target.mTabMineTxt = Utils.findRequiredViewAsType(source, 2131298496, "field 'mTabMineTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the listeners and this object's references are cleared, and the target's view fields
    // keep their values.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabMessage.setOnClickListener(null);
    viewTabMessage = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
  }
}
