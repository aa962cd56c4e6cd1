// Stand-in for the Ping++ payment SDK (com.pingplusplus.android, a payment service): no payment is made
// here, so every payment answers unpaid ("fail") to the caller's onActivityResult; only a test's own
// call to setPayResultForTest may make it answer otherwise.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x100;

    private static String payResult = "fail";

    /** For tests only: the pay_result that the next payments answer ("success", "cancel", "fail"...). */
    public static void setPayResultForTest(String result) {
        payResult = result;
    }

    public static void createPayment(Activity activity, String charge) {
        Intent data = resultIntent();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @SuppressWarnings("deprecation")
    public static void createPayment(Fragment fragment, String charge) {
        Intent data = resultIntent();
        new Handler(Looper.getMainLooper()).post(() ->
                fragment.onActivityResult(REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data));
    }

    private static Intent resultIntent() {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", "fail".equals(payResult) ? "unpaid" : "");
        data.putExtra("extra_msg", "");
        return data;
    }
}
