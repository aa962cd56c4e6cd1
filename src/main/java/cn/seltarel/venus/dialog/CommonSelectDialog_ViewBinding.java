/*
 * Adds the two wheel lookups to the base binding; both are required, so the single-wheel body
 * layout must still contain both ids.
 */
package cn.seltarel.venus.dialog;

import android.view.View;

import cn.seltarel.venus.view.wheel.WheelView;

import butterknife.internal.Utils;

public class CommonSelectDialog_ViewBinding extends BaseDialog_ViewBinding {

    public CommonSelectDialog target;

    public CommonSelectDialog_ViewBinding(CommonSelectDialog target, View source) {
        super(target, source);

        this.target = target;

        target.wheelViewLeft = Utils.findRequiredViewAsType(source, 2131298721, "field 'wheelViewLeft'", WheelView.class);
        target.wheelViewRight = Utils.findRequiredViewAsType(source, 2131298722, "field 'wheelViewRight'", WheelView.class);
    }

}
