/*
 * Drives hold-to-talk voice recording. The touch listener on the record button starts a recording
 * on press after a permission check, sends it on release, and cancels it when the finger is
 * released outside the button or the gesture is cancelled. Recorder callbacks toggle the
 * keep-screen-on flag, hide the overlay, and pass recordings of at least 1000 in length to the
 * MessageListener. While recording outside the cancel zone, a main-thread Handler message repeats
 * every 100 ms to redraw the overlay and pick a volume icon. The overlay views are inflated from a
 * ViewStub on the first recording, so those fields stay null until then.
 */
package app.chat.panel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.PermissionHelper;
import app.util.ScreenUtils;
import app.util.permission.PermissionCallback;
import app.toast.ToastUtils;
import app.support.permission.PermissionResult;

import cn.seltarel.im.R;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.util.List;

public class AudioRecordPanel implements View.OnTouchListener, IAudioRecordCallback, Handler.Callback {

    /**
     * What-code of the self-rescheduling message that refreshes the overlay; handleMessage ignores
     * any other code.
     */
    private final int MSG_AMPLITUDE = 1000;
    public Activity activity;
    public View rootView;
    public TextView recordButton;
    public MessageListener listener;

    public Handler handler;

    public ViewStub recordStub;
    public View recordLayout;
    public ImageView animatorView;
    public Chronometer chronometer;
    public TextView lastTipView;
    public ImageView cancelIcon;
    public TextView cancelTipView;
    public AudioRecorder recorder;
    // Shows the last-tip view instead of the timer text
    public boolean lastTipVisible;

    /**
     * True from startRecording until finishRecord or the max-time callback; setCancelState does
     * nothing while it is false.
     */
    public boolean recording;
    /**
     * Whether the finger is in the cancel region; while true the amplitude loop stops rescheduling
     * and the overlay shows the cancel look.
     */
    public boolean inCancelZone;

    /**
     * Indexed by amplitudeToLevel, which returns 0 to 4, one index for each of the five icons.
     */
    public int[] soundIcons = new int[] {R.mipmap.icon_sound_ing_1, R.mipmap.icon_sound_ing_2, R.mipmap.icon_sound_ing_3,
            R.mipmap.icon_sound_ing_4, R.mipmap.icon_sound_ing_5};
    /**
     * Set on an accepted press and cleared on release, on cancel, or by a successful recording;
     * onRecordStart keeps the screen on only while it is set.
     */
    public boolean touchActive;

    @SuppressLint("ClickableViewAccessibility")
    public AudioRecordPanel(Activity activity, View rootView, MessageListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;

        // The button is looked up by id and, when present, becomes the only view whose touches
        // drive recording.
        recordButton = rootView.findViewById(R.id.tv_record);
        if (recordButton != null) {
            recordButton.setOnTouchListener(this);
        }

        // Bound to the main looper with this as callback, so amplitude ticks run on the UI thread
        // and can update views.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Creates the recorder once, on the first accepted press: AAC, with 60 as its maximum-duration
     * argument, reporting to this object.
     */
    public final void initRecorder() {
        if (recorder == null) {
            recorder = new AudioRecorder(activity, RecordType.AAC, 60, this);
        }
    }

    public void setRecordButtonVisible(boolean visible) {
        recordButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * showRecordLayout must run first because it inflates the views that startTimer and the
     * amplitude ticks use; the first tick is scheduled 100 ms later.
     */
    public final void startRecording() {
        recordButton.setText("松开 结束");
        showRecordLayout();
        recorder.startRecord();
        startTimer();

        handler.sendEmptyMessageDelayed(MSG_AMPLITUDE, 100L);

        // Each recording begins outside the cancel zone, whatever the previous gesture left
        // behind.
        inCancelZone = false;
        recording = true;

    }

    /**
     * Resets the chronometer base to now so it counts from zero, and shows the quietest volume
     * icon.
     */
    public final void startTimer() {
        animatorView.setImageResource(R.mipmap.icon_sound_ing_1);
        chronometer.setTextColor(Color.WHITE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        lastTipVisible = false;
    }

    /**
     * A too-short recording only hides the overlay; the listener is not told about it.
     */
    public final void handleTooShort() {
        hideRecordLayout();
    }

    /**
     * Does nothing when the overlay has not been inflated yet.
     */
    public final void hideRecordLayout() {
        try {
            if (recordLayout != null) {
                recordLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates once, keyed on recordStub being null. Every call then resets the normal recording
     * look: icon and timer shown, cancel icon and last tip hidden, cancel tip on a transparent
     * background.
     */
    public final void showRecordLayout() {
        if (recordStub == null) {
            recordStub = rootView.findViewById(R.id.view_stub_audio_record);
            recordLayout = recordStub.inflate();
            animatorView = recordLayout.findViewById(R.id.iv_record_animator);
            chronometer = recordLayout.findViewById(R.id.chronometer_view);
            lastTipView = recordLayout.findViewById(R.id.tv_record_last_tip);
            cancelIcon = recordLayout.findViewById(R.id.iv_record_cancel);
            cancelTipView = recordLayout.findViewById(R.id.tv_cancel_tip);
        }
        recordLayout.setVisibility(View.VISIBLE);
        animatorView.setVisibility(View.VISIBLE);
        chronometer.setVisibility(View.VISIBLE);
        lastTipView.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        cancelTipView.setVisibility(View.VISIBLE);
        cancelTipView.setBackgroundResource(R.color.module_common_trans);
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // If the finger has already lifted, the screen-on flag is not set.
        if (!touchActive) {
            return;
        }
        keepScreenOn();
    }

    /**
     * Every end path (success, failure, cancel, max time, finishRecord) calls clearKeepScreenOn to
     * undo this.
     */
    public final void keepScreenOn() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        try {
            clearKeepScreenOn();

            // Example: a length of 800 is discarded as too short, while 1000 or more goes to the
            // listener.
            if (audioLength < 1000) {
                handleTooShort();
                return;
            }

            // Clearing touchActive here means a later release does not call finishRecord again for
            // this finished recording.
            touchActive = false;
            if (listener != null) {
                listener.onAudioRecorded(audioFile, audioLength);
            }
            hideRecordLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordFail() {
        clearKeepScreenOn();
        hideRecordLayout();
    }

    @Override
    public void onRecordCancel() {
        clearKeepScreenOn();
        hideRecordLayout();
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // Resets the same state as finishRecord (button text, flag, amplitude loop, screen flag,
        // timer), then ends the recording through handleEndRecord instead of completeRecord.
        recordButton.setText("按住 说话");
        recording = false;
        handler.removeMessages(MSG_AMPLITUDE);
        clearKeepScreenOn();
        stopTimer();
        recorder.handleEndRecord(true, maxTime);
    }

    /**
     * Returns early if the overlay was never inflated; otherwise stops the chronometer and sets
     * its base to now.
     */
    public final void stopTimer() {
        if (chronometer == null) {
            return;
        }

        lastTipVisible = false;
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Without a listener no touch is consumed and no recording can start.
        if (listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true only for an accepted press keeps MOVE and UP events for this gesture
            // coming to this view; a refused press returns false.
            if (listener.canStartRecord()) {
                touchActive = true;
                initRecorder();
                checkPermissionAndStart();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchActive) {
                touchActive = false;
                // Releasing outside the button cancels the recording; releasing inside sends it.
                finishRecord(isOutsideView(view, event));
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchActive) {
                touchActive = false;
                // A gesture cancelled by the system always discards the recording.
                finishRecord(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchActive) {
                touchActive = true;
                // Moves only switch the cancel look; the recording keeps running.
                setCancelState(isOutsideView(view, event));
            }
        }
        return false;
    }

    /**
     * Acts only when the zone changes during a recording, so repeated MOVE events do not redraw.
     * Leaving the cancel zone restarts the amplitude loop, which stopped rescheduling itself while
     * in the zone.
     */
    public final void setCancelState(boolean cancel) {
        if (!recording) {
            return;
        }

        if (inCancelZone == cancel) {
            return;
        }

        inCancelZone = cancel;
        updateCancelUi(cancel);

        if (!inCancelZone) {
            handler.sendEmptyMessageDelayed(MSG_AMPLITUDE, 100L);
        }
    }

    /**
     * Starts immediately when microphone and storage access are both held. Otherwise it requests
     * them and never starts from the result, so the user must press again; the result handler
     * toasts only the first denied permission, naming recording or storage.
     */
    public final void checkPermissionAndStart() {
        boolean micOk = PermissionHelper.hasRecordPermission(activity);
        boolean storageOk = PermissionHelper.hasStoragePermission(activity);
        if (micOk && storageOk) {
            startRecording();
        } else {
            // This cast requires the activity to be a FragmentActivity whenever permissions are
            // missing.
            PermissionHelper.requestPermissions((FragmentActivity) activity, new PermissionCallback() {
                @Override
                public void onResult(List<PermissionResult> list) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).granted) {
                            if (TextUtils.equals(list.get(i).name, Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showToast(activity, "请开启录音权限后重试");
                            } else {
                                ToastUtils.showToast(activity, "请开启存储权限后重试");
                            }
                            return;
                        }
                    }
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Negative input counts as 0; the square root is clamped to 160 and divided by 40. Example:
     * 2500 gives 50, and 50 / 40 = 1; 25600 or more gives 160 / 40 = 4.
     */
    public static int amplitudeToLevel(int amplitude) {
        int level = (int) Math.sqrt(amplitude < 0 ? 0 : amplitude);
        if (level < 0) {
            level = 0;
        } else if (level > 160) {
            level = 160;
        }
        return level / 40;
    }

    /**
     * Runs from a touch release or cancel; it stops the amplitude loop before the recorder
     * completes or cancels, so no tick reads a finished recorder.
     */
    public final void finishRecord(boolean cancel) {
        recordButton.setText("按住 说话");
        recording = false;
        clearKeepScreenOn();
        handler.removeMessages(MSG_AMPLITUDE);
        recorder.completeRecord(cancel);
        stopTimer();
    }

    // Outside means left of, right of, or more than 20dp above the view
    public final boolean isOutsideView(View view, MotionEvent event) {
        // The threshold widens only the left and top edges. Example: if 20 dp converts to 40 px
        // and the view sits at x 100, y 500 with width 200, a raw x of 50 or 301, or a raw y of
        // 450, is outside, and no position below the view is.
        int[] leftVerticalLocation = new int[2];
        view.getLocationOnScreen(leftVerticalLocation);
        int offsetThreshold = ScreenUtils.dp2px(activity, 20.0F);
        return event.getRawX() < leftVerticalLocation[0] - offsetThreshold
                || event.getRawX() > leftVerticalLocation[0] + view.getWidth()
                || event.getRawY() < leftVerticalLocation[1] - offsetThreshold;
    }

    /**
     * A value of 0 under the keep-screen-on mask clears only that flag.
     */
    public final void clearKeepScreenOn() {
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The cancel look hides the icon, timer and last tip and shows the cancel icon with a
     * highlighted tip. The normal look restores them; with lastTipVisible the timer text turns
     * transparent so only the last tip shows while the chronometer keeps counting.
     */
    public final void updateCancelUi(boolean isCancel) {
        if (isCancel) {
            cancelTipView.setText("松开手指 取消发送");
            animatorView.setVisibility(View.GONE);
            lastTipView.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.VISIBLE);
            cancelTipView.setBackgroundResource(R.drawable.shape_recording_bottom_bg);
        } else {
            animatorView.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.GONE);
            chronometer.setVisibility(View.VISIBLE);
            if (lastTipVisible) {
                lastTipView.setVisibility(View.VISIBLE);
                chronometer.setTextColor(Color.TRANSPARENT);
            } else {
                lastTipView.setVisibility(View.GONE);
                chronometer.setTextColor(Color.WHITE);
            }
            cancelTipView.setText("松手发送 上滑取消");
            cancelTipView.setBackgroundResource(R.color.module_common_trans);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each tick redraws the overlay; inside the cancel zone it stops without rescheduling, so
        // setCancelState has to restart it.
        if (msg.what == MSG_AMPLITUDE) {
            updateCancelUi(inCancelZone);

            if (!inCancelZone) {
                int level = amplitudeToLevel(recorder.getCurrentRecordMaxAmplitude());
                animatorView.setImageResource(soundIcons[level]);
                handler.sendEmptyMessageDelayed(MSG_AMPLITUDE, 100L);
            }
        }

        // Returning false passes the message on to Handler.handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }
}
