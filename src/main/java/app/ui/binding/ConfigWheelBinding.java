/*
 * Binds R.layout.config_wheel, a LinearLayout root with four WheelView children numbered 0 to 3,
 * to a holder of typed references. The inflate overloads create the tree and pass it to bind. bind
 * looks up the wheels in ascending order and throws a NullPointerException naming the first wheel
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.view.wheel.WheelView;

import cn.seltarel.venus.R;

public final class ConfigWheelBinding {
  /**
   * Layout root, returned by getRoot. bind casts the given view to LinearLayout, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView configWheelView0;

  @NonNull
  public final WheelView configWheelView1;

  @NonNull
  public final WheelView configWheelView2;

  @NonNull
  public final WheelView configWheelView3;

  public ConfigWheelBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView configWheelView0, @NonNull WheelView configWheelView1,
      @NonNull WheelView configWheelView2, @NonNull WheelView configWheelView3) {
    this.rootView = rootView;
    this.configWheelView0 = configWheelView0;
    this.configWheelView1 = configWheelView1;
    this.configWheelView2 = configWheelView2;
    this.configWheelView3 = configWheelView3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.config_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigWheelBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.config_wheel_view0;
      missingId = "configWheelView0";
      WheelView configWheelView0 = rootView.findViewById(id);
      if (configWheelView0 == null) {
        break missingId;
      }

      id = R.id.config_wheel_view1;
      missingId = "configWheelView1";
      WheelView configWheelView1 = rootView.findViewById(id);
      if (configWheelView1 == null) {
        break missingId;
      }

      id = R.id.config_wheel_view2;
      missingId = "configWheelView2";
      WheelView configWheelView2 = rootView.findViewById(id);
      if (configWheelView2 == null) {
        break missingId;
      }

      id = R.id.config_wheel_view3;
      missingId = "configWheelView3";
      WheelView configWheelView3 = rootView.findViewById(id);
      if (configWheelView3 == null) {
        break missingId;
      }

      return new ConfigWheelBinding((LinearLayout) rootView, configWheelView0, configWheelView1,
          configWheelView2, configWheelView3);
    }
    // Example: if config_wheel_view0 and config_wheel_view1 resolve but config_wheel_view2 does
    // not, missingId is "configWheelView2" and the wheel at index 3 is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
