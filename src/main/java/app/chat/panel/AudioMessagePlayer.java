/*
 * Plays chat voice messages through the BasePlayer machinery. A missing audio file is downloaded
 * first, and an incoming unread clip is marked read once play succeeds. Each play call installs a
 * fresh PlayerListener on the player. On completion, if autoPlay is on and an adapter and playing
 * message are stored, playNext scans the adapter's list forward for the next unread incoming clip
 * and plays it through the static instance. When nothing follows, or on error or interruption,
 * reset clears autoPlay, adapter and playingMessage together. getInstance builds the shared
 * instance from the application context.
 */
package app.chat.panel;

import android.content.Context;

import app.core.im.audio.player.AudioMessageHolder;
import app.core.im.audio.player.AudioPlayEvent;
import app.core.im.audio.player.BasePlayer;
import app.event.MessageEvent;

import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.ui.adapter.CommonMessageListAdapter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

public class AudioMessagePlayer extends BasePlayer<IMMessage> {

    /**
     * Shared instance set by getInstance; playNext plays through it and does nothing while it is
     * still null.
     */
    public static AudioMessagePlayer instance = null;

    /**
     * Auto-advance state read by PlayerListener.onCompletion, set by setPlayState and playNext,
     * and cleared as a group by reset.
     */
    public boolean autoPlay = false;
    public IMMessage playingMessage = null;//当前正在播放的语音消息
    public CommonMessageListAdapter adapter;

    public AudioMessagePlayer(Context context) {
        super(context, true);
    }

    @Override
    public void play(AudioPlayEvent bean, AudioPlayerListener listener) {
        this.listener = listener;
        // A new PlayerListener is built for each call, bound to this bean and the caller's
        // listener, and it replaces the one on the player.
        PlaybackListener playbackListener = new PlayerListener(this, player, bean);
        playbackListener.bindListener(listener);
        player.setOnPlayListener(playbackListener);
    }

    public final void reset() {
        setPlayState(false, null, null);
    }

    public IMMessage getAudioMessage() {
        // Returns a message only while playing and only when the current bean wraps an IM message;
        // otherwise it returns null.
        if (isPlaying() && AudioMessageHolder.class.isInstance(currentBean)) {
            return ((AudioMessageHolder) currentBean).getMessage();
        }
        return null;
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void playMessage(final long position, final IMMessage message,
                            final AudioPlayerListener listener, final int currentIndex) {
        // The cast assumes an audio message; any other attachment type throws ClassCastException
        // here.
        FileAttachment attachmentBean = (AudioAttachment) message.getAttachment();
        //本地没有附件就先去下载
        if (!new File(attachmentBean.getPathForSave()).exists()) {
            // When the file is absent, the attachment is downloaded and playback starts from the
            // download callback instead.
            NIMClient.getService(MsgService.class)
                    .downloadAttachment(message, false)
                    .setCallback(new RequestCallbackWrapper() {
                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            // Playback is attempted whatever result code the download reports.
                            playMessage(message, listener, currentIndex, true, position);
                        }
                    });
        } else {
            playMessage(message, listener, currentIndex, true, position);
        }
    }

    public final void playMessage(IMMessage message, AudioPlayerListener listener, int currentIndex,
                                  boolean seekPlay, long position) {
        //播放成功时将未读语音标为已读
        if (play(new AudioMessageHolder(message), listener, currentIndex, seekPlay, position)) {
            if (isUnreadAudio(message)) {
                message.setStatus(MsgStatusEnum.read);
                ChatMessageHelper.updateMessageStatus(message);
            }
        }
    }

    /**
     * 从指定消息开始查找下一条未读的语音消息并播放
     */
    public final boolean playNext(CommonMessageListAdapter adapter, IMMessage msg) {
        // If msg is not in the list, position stays 0 and the search covers the whole list.
        int position = 0;
        List<IMessageWrapper> messages = adapter.getData();
        for (int i = 0; i < messages.size(); i++) {
            try {
                if (messages.get(i).getPackageObj().equals(msg)) {
                    position = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int freePosition = -1;
        // The search starts at msg's own index, so msg itself is picked again only if it is still
        // unread. Entries that are not IMMessage throw and are skipped by the catch.
        for (int i = position; i < messages.size(); i++) {
            try {
                IMMessage qChatMessageItem = (IMMessage) messages.get(i).getPackageObj();
                if (isUnreadAudio(qChatMessageItem)) {
                    freePosition = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No unread clip at or after msg ends auto-advance by clearing its state.
        if (freePosition == -1) {
            reset();
        } else {
            try {
                IMMessage item = (IMMessage) messages.get(freePosition).getPackageObj();
                AudioAttachment audioAttachment = (AudioAttachment) item.getAttachment();
                if (instance != null && audioAttachment != null) {
                    // An attachment that is not downloaded stops auto-advance rather than starting
                    // a download.
                    if (item.getAttachStatus() != AttachStatusEnum.transferred) {
                        reset();
                        return false;
                    }
                    if (item.getStatus() != MsgStatusEnum.read) {
                        item.setStatus(MsgStatusEnum.read);
                        ChatMessageHelper.updateMessageStatus(item);
                    }
                    // The next clip plays from the start without seeking, and the adapter is
                    // refreshed after playingMessage moves to it.
                    instance.playMessage(item, null, getCurrentIndex(), false, 0);
                    playingMessage = item;
                    adapter.notifyDataSetChanged();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setPlayState(boolean autoPlay, CommonMessageListAdapter adapter, IMMessage qChatMessageItem) {
        this.autoPlay = autoPlay;
        this.adapter = adapter;
        this.playingMessage = qChatMessageItem;
    }

    /**
     * 是否是未读的语音消息
     */
    public boolean isUnreadAudio(IMMessage message) {
        // Only incoming audio whose attachment is downloaded and whose status is not read counts;
        // outgoing clips never do.
        return message.getMsgType() == MsgTypeEnum.audio &&
                message.getDirect() == MsgDirectionEnum.In &&
                message.getAttachStatus() == AttachStatusEnum.transferred &&
                message.getStatus() != MsgStatusEnum.read;
    }


    /**
     * Routes player callbacks. Each handler returns early when isActive() is false, so events
     * reaching an inactive listener are ignored.
     */
    public class PlayerListener extends BasePlayer<IMMessage>.PlaybackListener {

        public PlayerListener(AudioMessagePlayer audioPlayer, AudioPlayer player, AudioPlayEvent bean) {
            audioPlayer.super(player, bean);
        }

        @Override
        public void onCompletion() {
            if (!isActive()) return;
            playBean(bean);
            boolean playNext = false;
            // Auto-advance runs only when all three fields are set. A successful playNext
            // suppresses the finish notifications below.
            if (autoPlay && adapter != null && playingMessage != null) {
                playNext = playNext(adapter, playingMessage);
            }
            if (!playNext) {
                AudioPlayerListener listener = this.listener;
                if (listener != null) {
                    listener.onPlayFinished(currentBean);
                }
                onPlaybackEnded();
                // Posts MessageEvent(false) on the default EventBus once playback ends with
                // nothing following.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(false));
            }
        }

        @Override
        public void onError(String error) {
            if (!isActive()) return;
            super.onError(error);
            // After the base handling, errors and interruptions also clear the auto-advance state.
            reset();
        }

        @Override
        public void onInterrupt() {
            if (!isActive()) return;
            super.onInterrupt();
            reset();
        }
    }

    /**
     * Double-checked creation. Using the application context keeps the shared instance from
     * holding on to an Activity.
     */
    public static AudioMessagePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioMessagePlayer.class) {
                if (instance == null) {
                    instance = new AudioMessagePlayer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
