/*
 * Extends the base binding: super binds the shared dialog views and click routing, then the two
 * wheel views from the body are bound, and a missing wheel fails the bind.
 */
package cn.seltarel.venus.dialog;

import android.view.View;

import cn.seltarel.venus.view.wheel.WheelView;

import butterknife.internal.Utils;

public class CommonLinkedSelectDialog_ViewBinding extends BaseDialog_ViewBinding {

    public CommonLinkedSelectDialog target;

    public CommonLinkedSelectDialog_ViewBinding(CommonLinkedSelectDialog target, View source) {
        super(target, source);

        this.target = target;

        target.wheelViewLeft = Utils.findRequiredViewAsType(source, 2131298721, "field 'wheelViewLeft'", WheelView.class);
        target.wheelViewRight = Utils.findRequiredViewAsType(source, 2131298722, "field 'wheelViewRight'", WheelView.class);
    }

}
