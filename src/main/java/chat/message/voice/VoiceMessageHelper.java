package chat.message.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.ScreenUtils;
import app.chat.panel.AudioMessagePlayer;
import app.core.im.audio.player.AudioPlayEvent;
import app.core.im.audio.player.BasePlayer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared voice-row state for all chat lists: one player plus the row being animated for each
 * playing file.
 */
public class VoiceMessageHelper {
    /**
     * Keyed by local audio file path, because player callbacks report only the path.
     */
    public static Map<String, IMessageWrapper> wrapperByPath = new HashMap<>();
    public static Map<String, View> viewByPath = new HashMap<>();

    /**
     * Created lazily on the first bind; until then playVoice does nothing.
     */
    public static AudioMessagePlayer player;

    public static BasePlayer.AudioPlayerListener playerListener = new BasePlayer.AudioPlayerListener() {
        @Override
        public void onProgress(AudioPlayEvent event, long currentPosition) {

        }

        @Override
        public void onPlayStart(AudioPlayEvent event) {
            String path = event.getPath();
            showPlaying((View) getViews().get(path), (IMessageWrapper) getWrappers().get(path));
        }

        @Override
        public void onPlayStop(AudioPlayEvent event) {
            String path = event.getPath();
            // Removed on stop, so each map holds an entry only while its file is playing.
            IMessageWrapper wrapper = (IMessageWrapper) getWrappers().remove(path);
            View view = (View) getViews().remove(path);
            showStopped(view, wrapper);
        }

    };

    public static Map getViews() {
        return viewByPath;
    }

    public static Map getWrappers() {
        return wrapperByPath;
    }

    public static void playVoice(View view, IMessageWrapper message) {
        if (player == null) {
            return;
        }

        if (message == null || !(message.getPackageObj() instanceof IMMessage)) {
            return;
        }

        IMMessage msg = (IMMessage) message.getPackageObj();
        // An incoming voice that is not downloaded is never played here; a failed or fresh
        // download is started, and the user has to tap again later.
        if (message.getDirect() == MsgDirectionEnum.In.getValue() && msg.getAttachStatus() != AttachStatusEnum.transferred) {
            // 下载未下载的语音
            if (msg.getAttachStatus() == AttachStatusEnum.fail || msg.getAttachStatus() == AttachStatusEnum.def) {
                NIMClient.getService(MsgService.class).downloadAttachment(msg, false);
            }
            return;
        }

        MsgAttachment attachment = msg.getAttachment();
        if (attachment instanceof AudioAttachment) {
            String filePath = ((AudioAttachment) attachment).getPath();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // Registered before playback starts so onPlayStart can find this view.
            wrapperByPath.put(filePath, message);
            viewByPath.put(filePath, view);
            startAnimation(view, message);
            player.playAfterDelay(200L, msg, playerListener);

            player.setPlayState(false, null, msg);
        }
    }

    public static void startAnimation(View view, IMessageWrapper model) {
        if (view == null || model == null) {
            return;
        }
        try {
            View unreadView = view.findViewById(R.id.view_unread);
            if (unreadView != null) {
                unreadView.setVisibility(View.GONE);
            }

            ImageView imageView = view.findViewById(R.id.iv_audio_animation);
            // Skips rows that already hold an animation, so a running one is not restarted.
            if (imageView != null && !(imageView.getDrawable() instanceof AnimationDrawable)) {
                // The animation is chosen by direction to match the bubble.
                int res = model.getDirect() == MsgDirectionEnum.In.getValue() ? R.drawable.nim_voice_animation_left : R.drawable.nim_voice_animation_right;
                imageView.setImageResource(res);
                // The resources above are expected to be animation lists; any other drawable
                // throws and is only logged.
                AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
                if (!anim.isRunning()) {
                    anim.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopAnimation(View view, IMessageWrapper model) {
        if (view == null || model == null) {
            return;
        }
        try {
            ImageView imageView = view.findViewById(R.id.iv_audio_animation);
            if (imageView != null) {
                if (imageView.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
                    anim.stop();
                }
                // Restores a static icon chosen by direction.
                int res = model.getDirect() == MsgDirectionEnum.In.getValue() ? R.mipmap.icon_voice_black_3 : R.mipmap.icon_voice_white_3;
                imageView.setImageResource(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPlaying(View view, IMessageWrapper wrapper) {
        startAnimation(view, wrapper);
    }

    public static void showStopped(View view, IMessageWrapper wrapper) {
        stopAnimation(view, wrapper);
    }

    public static void bindVoice(Context context, BaseViewHolder holder, IMessageWrapper item, boolean checkUnread) {
        Object packageObj = item.getPackageObj();
        if (packageObj instanceof IMMessage) {
            updateUnread(holder, (IMMessage) packageObj, checkUnread);
            bindDuration(context, holder, item);
        }
    }

    /**
     * 用时
     */
    public static String formatDuration(long duration) {
        long durationSecond = toSeconds(duration);
        if (durationSecond >= 0) {
            return durationSecond + "\"";
        } else {
            return "";
        }
    }

    /**
     * 更新未读红点
     */
    public static void updateUnread(BaseViewHolder holder, IMMessage message, boolean checkUnread) {
        if (message.getAttachment() instanceof AudioAttachment) {
            MsgStatusEnum msgStatusEnum = message.getStatus();
            AttachStatusEnum attachStatusEnum = message.getAttachStatus();
            // The dot applies only to incoming-side binds outside chat rooms, once the file is
            // downloaded and the message is not read.
            boolean showUnreadDot = checkUnread && message.getSessionType() != SessionTypeEnum.ChatRoom && attachStatusEnum == AttachStatusEnum.transferred && msgStatusEnum != MsgStatusEnum.read;
            holder.setGone(R.id.view_unread, showUnreadDot);
        }
    }

    /**
     * 语音用时
     */
    public static void bindDuration(Context context, BaseViewHolder holder, IMessageWrapper item) {
        Object packageObj = item.getPackageObj();
        if (packageObj instanceof IMMessage) {
            IMMessage message = (IMMessage) packageObj;
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof AudioAttachment) {
                long duration = ((AudioAttachment) attachment).getDuration();
                // Width depends on the rounded seconds, not the raw milliseconds.
                setBubbleWidth(context, holder.getView(R.id.rl_audio_container), duration);
                holder.setTag(R.id.tv_audio_duration, message.getUuid());
                String time = formatDuration(duration);
                holder.setText(R.id.tv_audio_duration, time);

                //动画处理
                if (player == null) {
                    player = AudioMessagePlayer.getInstance(context);
                }
                //处理播放中的消息项
                if (!isPlaying(player, message)) {
                    // Detaches only our own listener, so one set elsewhere stays in place.
                    if (player.getPlayerListener() != null && player.getPlayerListener().equals(playerListener)) {
                        player.setPlayerListener(null); // 设置监听为空
                    }
                    stopAnimation(holder.itemView, item);
                } else {
                    player.setPlayerListener(playerListener); // 其他的设置监听
                    startAnimation(holder.itemView, item);    // 继续播放动画
                }
            }
        }
    }

    public static void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 设置ItemView的长度
     */
    public static void setBubbleWidth(Context context, View view, long duration) {
        // Clips longer than 60 seconds get the full width.
        int defaultTimeOfMax = 60;
        long second = toSeconds(duration);
        int ret = computeBubbleWidth(context, second, defaultTimeOfMax);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ret;
        view.setLayoutParams(params);
    }

    public static int computeBubbleWidth(Context context, long duration, int defaultTimeOfMax) {
        int maxWidth = ScreenUtils.dpToPx(context, 200.0F);
        int minWidth = ScreenUtils.dpToPx(context, 60.0F);
        // Zero or negative durations get the minimum width.
        if (duration <= 0) {
            return minWidth;
        }

        int ret;
        final int DIFF = maxWidth - minWidth;
        if (duration <= defaultTimeOfMax) {
            // The width grows fast at first, then levels off: 10s gives 60 + 140 * 0.5 = 130dp,
            // and 60s gives about 185dp, before the jump to 200dp past 60s.
            ret = (int) (DIFF * (2f / Math.PI) * (Math.atan(duration / 10.0))) + minWidth;
        } else {
            ret = maxWidth;
        }

        // Keeps the result within [60dp, 200dp] in pixels.
        if (ret < minWidth) {
            ret = minWidth;
        } else if (ret > maxWidth) {
            ret = maxWidth;
        }
        return ret;
    }

    public static boolean isPlaying(AudioMessagePlayer player, IMMessage self) {
        // The player's current message is compared by isTheSame, not by reference.
        return (player.getAudioMessage() != null
                && player.getAudioMessage().isTheSame(self));
    }

    /**
     * 毫秒转秒 四舍五入
     */
    public static long toSeconds(long tms) {
        // Rounds half up: 1500 ms gives 2, 1499 gives 1, and -1500 gives -2. Goes through float,
        // so very large values lose precision.
        BigDecimal b = new BigDecimal(tms / 1000f);
        return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
