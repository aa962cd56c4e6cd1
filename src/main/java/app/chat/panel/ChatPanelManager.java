/*
 * Sets up the input panel once, in the constructor, by looking up each view in rootView and
 * attaching listeners. Any view the layout lacks stays null, and every later method checks for
 * that before using it. sessionInfo must be non-null: getListener reads its callback at each tap,
 * so the buttons always reach the current callback. Recording is set up only when the fragment is
 * attached to an activity and the layout has R.id.tv_record; otherwise audioRecordPanel stays null
 * and the audio button gets no listener.
 */
package app.chat.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import base.common.im.ui.emotion.EmotionViewListener;

import cn.seltarel.im.R;
import cn.seltarel.im.ui.chatemoji.ChatEmotionPanel;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The chat input panel under a message list: the text field with its send button, the emotion
 * panel (delete key and sticker images), hold-to-talk recording and the image, camera and emoji
 * game actions. What the user does goes to the session's MessageListener: text through
 * onSessionStateChanged, stickers through onFileDownloaded, recordings through onAudioRecorded and
 * actions through onInputChanged.
 */
public class ChatPanelManager implements EmotionViewListener {

    /** Told of every change of the text field's content. */
    public interface OnTextChangedListener {
        void onTextChanged(CharSequence text);
    }

    public SessionInfo sessionInfo;
    public View rootView;
    public Fragment fragment;
    /** "SINGLE_CHAT", "CHAT_ROOM" or "Q_CHAT". */
    public String type;
    public OnTextChangedListener textChangedListener;

    public EditText editText;
    public View sendButton;
    public View emojiButton;
    public View audioButton;
    public ChatEmotionPanel emotionPanel;
    public AudioRecordPanel audioRecordPanel;

    public ChatPanelManager(SessionInfo sessionInfo, View rootView, Fragment fragment, String type) {
        // With a null listener, text changes are simply not reported.
        this(sessionInfo, rootView, fragment, type, null);
    }

    public ChatPanelManager(SessionInfo sessionInfo, View rootView, Fragment fragment, String type,
                            OnTextChangedListener textChangedListener) {
        this.sessionInfo = sessionInfo;
        this.rootView = rootView;
        this.fragment = fragment;
        this.type = type;
        this.textChangedListener = textChangedListener;
        initViews();
    }

    public MessageListener getListener() {
        return sessionInfo.getCallback();
    }

    public final void initViews() {
        // Each lookup may return null when the layout lacks that id.
        editText = rootView.findViewById(R.id.edit_view);
        sendButton = rootView.findViewById(R.id.btn_send);
        emojiButton = rootView.findViewById(R.id.btn_emoji);
        audioButton = rootView.findViewById(R.id.btn_audio);
        emotionPanel = rootView.findViewById(R.id.chat_emotion_panel);
        if (sendButton != null) {
            sendButton.setOnClickListener(v -> sendText());
        }
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (textChangedListener != null) {
                        textChangedListener.onTextChanged(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Focusing the text field closes the emotion panel, so the keyboard and the
                    // panel are not shown together.
                    showEmotionPanel(false);
                }
            });
        }
        if (emotionPanel != null) {
            emotionPanel.setEmotionViewListener(this);
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(v -> {
                // Visibility is read before hideInput, so a visible panel closes and a hidden one
                // opens; with no panel, show is false.
                boolean show = emotionPanel != null && emotionPanel.getVisibility() != View.VISIBLE;
                hideInput();
                showEmotionPanel(show);
            });
        }
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity != null && rootView.findViewById(R.id.tv_record) != null) {
            // The listener is read once here and passed in, unlike the buttons, which read it at
            // each tap.
            audioRecordPanel = new AudioRecordPanel(activity, rootView, getListener());
            audioRecordPanel.initRecorder();
            // Starts in typing mode, with the record button hidden.
            audioRecordPanel.setRecordButtonVisible(false);
            if (audioButton != null) {
                // Switches between typing and hold-to-talk.
                audioButton.setOnClickListener(v -> {
                    // recording is true when the record button is currently hidden, so a tap
                    // switches to hold-to-talk, hides the text field and closes the keyboard and
                    // emotion panel.
                    boolean recording = audioRecordPanel.recordButton.getVisibility() != View.VISIBLE;
                    audioRecordPanel.setRecordButtonVisible(recording);
                    if (editText != null) {
                        editText.setVisibility(recording ? View.GONE : View.VISIBLE);
                    }
                    if (recording) {
                        hideAll();
                    }
                });
            }
        }
        bindAction(R.id.iv_image, "action_image");
        bindAction(R.id.iv_photo, "action_photo");
        bindAction(R.id.iv_crops_emoji, "action_gif_crops");
        bindAction(R.id.iv_guess_emoji, "action_gif_guess");
    }

    public final void bindAction(int id, String action) {
        View view = rootView.findViewById(id);
        if (view != null) {
            // The listener is fetched at click time, not when the view is bound.
            view.setOnClickListener(v -> getListener().onInputChanged(action));
        }
    }

    /** Sends the typed text and empties the field. */
    public void sendText() {
        if (editText == null) {
            return;
        }
        String text = editText.getText().toString();
        // Blank or whitespace-only text is not sent, but other text goes out untrimmed: "  hi " is
        // sent as typed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        getListener().onSessionStateChanged(text, false);
        // The field is emptied only after the listener has received the text.
        editText.setText("");
    }

    public void setMaxMsgLength(int maxLength) {
        // setFilters replaces every filter on the field; a zero or negative length leaves the
        // current filters in place.
        if (editText != null && maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /** Puts a mention of the picked member after the typed "@". */
    public void insertMention(long uid, String nick) {
        if (editText == null) {
            return;
        }
        // getSelectionStart is -1 when the field has no cursor, so the mention goes at the start.
        // A null nick inserts just a space.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, (nick == null ? "" : nick) + " ");
    }

    /** Muted input (true) cannot be typed into. */
    public void updateInputState(boolean muted) {
        if (editText != null) {
            editText.setEnabled(!muted);
        }
        if (sendButton != null) {
            sendButton.setEnabled(!muted);
        }
    }

    public void hideInput() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    public void showEmotionPanel(boolean show) {
        if (emotionPanel != null) {
            emotionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes the keyboard and the emotion panel. */
    public void hideAll() {
        hideInput();
        showEmotionPanel(false);
    }

    /** An open emotion panel takes the back press and closes. */
    public boolean handleBackPressed() {
        if (emotionPanel != null && emotionPanel.getVisibility() == View.VISIBLE) {
            showEmotionPanel(false);
            return true;
        }
        // Returning false lets the caller handle the back press itself.
        return false;
    }

    public void release() {
        hideInput();
    }

    @Override
    public void onDelete() {
        if (editText == null) {
            return;
        }
        // Deletes the one character before the selection end. With the cursor at 5, index 4 goes;
        // at 0 or -1, nothing is deleted.
        int end = editText.getSelectionEnd();
        if (end > 0) {
            editText.getText().delete(end - 1, end);
        }
    }

    /** A picked sticker is written to a PNG in the cache and sent as a sticker image. */
    @Override
    public void onImageSelected(int resId) {
        Context context = rootView.getContext();
        // The name is keyed by resource id, so each sticker is encoded once and reused from the
        // cache afterwards.
        File file = new File(context.getCacheDir(), "sticker_" + resId + ".png");
        try {
            if (!file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if (bitmap == null) {
                    return;
                }
                // Writing to a temp file and renaming keeps a half-written PNG from ever sitting
                // under the final name, which the exists check would accept as done.
                File tmp = new File(file.getPath() + ".tmp");
                boolean written;
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // If compression or the rename fails, the temp file is removed and nothing is
                // sent.
                if (!written || !tmp.renameTo(file)) {
                    tmp.delete();
                    return;
                }
            }
            // Also reached when the file is already cached, so a repeat pick sends the stored PNG.
            getListener().onFileDownloaded(file, true);
        } catch (Exception e) {
            // A write failure is only printed, and the sticker is not sent.
            e.printStackTrace();
        }
    }
}
