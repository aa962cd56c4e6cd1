/*
 * PopupWindow whose dismiss first cancels its public countdown timer, so a pending timer stops
 * when the window closes. setListener ignores its argument.
 */
package app.contract.dialog;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

public class TimedPopupWindow extends PopupWindow {

    public CountDownTimer timer;

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }

    public void setListener(Listener listener) {
    }

    public interface Listener {
    }
}
