/*
 * Shows a ban message followed by the remaining hours and minutes until endTime, with the time in
 * a highlight color. setEndTime stores the deadline and renders at once. While the view is
 * attached, a system time-tick receiver re-renders it each minute, but only after a positive
 * endTime is set. The receiver is registered on attach and unregistered on detach, so those two
 * calls must alternate.
 */
package cn.seltarel.venus.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;
import cn.seltarel.venus.R;

public class BanTimeTextView extends AppCompatTextView {
    public long endTime = 0L;
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                // An endTime of 0 means no deadline has been set yet, so ticks before setEndTime
                // leave the text untouched.
                if (endTime > 0) {
                    updateText();
                }
            }
        }
    };

    public BanTimeTextView(Context context) {
        this(context, null);
    }

    public BanTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BanTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        setTextColor(ContextCompat.getColor(context, R.color.text_third));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the 13 is scaled by screen density rather than
        // by font scale.
        setTextSize(1, 13.0F);
        // Gives the view full-width, wrap-height params at construction time.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinHeight(ScreenUtils.dp2px(context, 20));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refresh the remaining time once a minute
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Each instance registers here on every attach and unregisters in onDetachedFromWindow
        // through getContext(), so both must reach the same context.
        getContext().registerReceiver(timeTickReceiver, filter);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        updateText();
    }

    public final void updateText() {
        long timeInterval = endTime - System.currentTimeMillis();
        // A deadline already passed clamps to zero, so the text reads 0 hours 0 minutes rather
        // than negative numbers.
        if (timeInterval < 0) {
            timeInterval = 0L;
        }

        long hour = timeInterval / (3600 * 1000);
        // Minutes are the truncated remainder after whole hours: 5,430,000 ms gives hour 1 and
        // minute (5,430,000 − 3,600,000) / 60,000 = 30. Seconds are dropped, so the display can
        // lag by up to a minute.
        long minute = (timeInterval - (hour * 3600 * 1000)) / (60 * 1000);

        Context context = getContext();
        String banTime = context.getString(R.string.ban_space_of_time, hour, minute);
        SpannableString time = new SpannableString(banTime);
        // Only the time segment gets the highlight span; the leading message keeps the text_third
        // color set in init.
        time.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_highlight)), 0, time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(TextUtils.concat(context.getString(R.string.ban_account_start), time));
    }

    @Override
    public void onDetachedFromWindow() {
        Context context = getContext();
        // Must pair with the registration in onAttachedToWindow on the same context, or
        // unregisterReceiver throws for an unknown receiver.
        context.unregisterReceiver(timeTickReceiver);
        super.onDetachedFromWindow();
    }
}
