/*
 * Data holder for the first-charge offer: a floating-window background, a dialog background, and a
 * countdown in whole seconds.
 */
package cn.seltarel.venus.bean;

public class FloatDialogBean {

    public FirstChargeDialog first_charge_dialog;

    public static class FirstChargeDialog {

        /**
         * 浮窗
         */
        public String float_dialog_bg;

        /**
         * 弹窗
         */
        public String dialog_bg;

        /**
         * 距离 跳转页面剩余时间 (秒)
         */
        public int left_seconds;

    }
}
