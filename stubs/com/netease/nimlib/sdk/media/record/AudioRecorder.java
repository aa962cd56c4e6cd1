// Stand-in for the NetEase IM SDK's AudioRecorder: records a voice message with Android's MediaRecorder into the
// app's cache folder, and stops by itself after the maximum length.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {

    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder != null) {
                callback.onRecordReachedMaxTime(maxSeconds);
            }
        }
    };

    public void startRecord() {
        if (mediaRecorder != null) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            callback.onRecordFail();
            return;
        }
        mediaRecorder = recorder;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(maxTimeReached, maxSeconds * 1000L);
        callback.onRecordStart(file, recordType);
    }

    /** Ends the recording: cancel drops the file, otherwise it is handed over with its length. */
    public void completeRecord(boolean cancel) {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return;
        }
        mediaRecorder = null;
        handler.removeCallbacks(maxTimeReached);
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (stopped) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            callback.onRecordFail();
        }
    }

    /** Called once the maximum length is reached: ends the recording, keeping it when isSuccess. */
    public void handleEndRecord(boolean isSuccess, int maxTime) {
        completeRecord(!isSuccess);
    }

    public int getCurrentRecordMaxAmplitude() {
        MediaRecorder recorder = mediaRecorder;
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }
}
