/*
 * Popup that plays a queue of chat-room gift messages one at a time at a fixed offset below an
 * anchor view. showAtView places the window and calls showNext. showNext polls the next message,
 * fills the nick, avatar, gift icon, target line and count, and picks a display time.
 * scheduleDismiss turns that time into a CountDownTimer that either moves to the next message or
 * dismisses. The queue list is the caller's own object: polling and the clear in dismiss both
 * change it.
 */
package app.contract.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.bean.keep.IMUserInfo;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.LantaRenGiftAttachment;
import cn.seltarel.venus.R;

import app.image.GlobalConfig;
import app.util.ScreenUtils;
import app.util.AppUtils;
import app.util.ActivityUtils;
import app.ui.binding.FeedItemBinding;
import app.chat.helper.LantaRenUiKt;

import java.util.LinkedList;
import java.util.List;

public class GiftNotificationPopup extends PopupWindow {

    public Context context;
    public FeedItemBinding binding;
    /**
     * Holds the caller's list itself, not a copy, so every poll and clear here empties the
     * caller's queue too.
     */
    public LinkedList<ChatRoomMessageWrapper> messageQueue;
    public ChatRoomMessageWrapper currentMessage;
    public CountDownTimer timer;
    public String roomType;
    /**
     * Set true only through setPlaying. During a hold countdown with nothing queued, a true value
     * after 800 ms skips to the next message early.
     */
    public boolean playing;

    public GiftNotificationPopup(Context context) {
        this(context, "");
    }

    public GiftNotificationPopup(Context context, String roomType) {
        super(context);
        this.context = context;
        this.roomType = roomType;
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.DialogFadeAnim);
        binding = FeedItemBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The selected state on these views switches them to their voice-room look. Any other room
        // type, including the empty default, gets the unselected look.
        if (TextUtils.equals(roomType, "VOICE_ROOM")) {
            binding.csContent.setSelected(true);
            binding.tvCountX.setSelected(true);
            binding.tvCount.setSelected(true);
        } else {
            binding.csContent.setSelected(false);
            binding.tvCountX.setSelected(false);
            binding.tvCount.setSelected(false);
        }
    }

    /**
     * A null or empty queue dismisses at once. Otherwise the x offset is 10 dp in a voice room and
     * 20 dp elsewhere. The y offset is the anchor's screen top plus 110 or 136 dp at overlap level
     * 2, and 50 or 85 dp at any other level. For example, a voice-room anchor at y 300 px with
     * level 2 gives y equal to 300 px plus 110 dp.
     */
    public void showAtView(View view, LinkedList<ChatRoomMessageWrapper> queue, int giftOverlapEffectLevel) {
        this.messageQueue = queue;
        if (this.messageQueue == null || messageQueue.isEmpty()) {
            dismiss();
            return;
        }
        try {
            int[] vLocation = new int[2];
            view.getLocationOnScreen(vLocation);
            boolean isLantaRen = TextUtils.equals("VOICE_ROOM", this.roomType);
            int xOffset = isLantaRen ? ScreenUtils.dp2px(context, 10) : ScreenUtils.dp2px(context, 20);
            int yOffset = vLocation[1];
            if (giftOverlapEffectLevel == 2) {
                yOffset += isLantaRen ? ScreenUtils.dp2px(context, 110) : ScreenUtils.dp2px(context, 136);
            } else {
                yOffset += isLantaRen ? ScreenUtils.dp2px(context, 50) : ScreenUtils.dp2px(context, 85);
            }
            showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset);
            // show first gift
            showNext();
        } catch (Exception e) {
            dismiss();
        }
    }


    public void showNext() {
        if (messageQueue == null || messageQueue.isEmpty()) {
            dismiss();
            return;
        }
        // Removes the head of the queue, so each message is shown at most once.
        currentMessage = messageQueue.poll();
        if (currentMessage == null) {
            dismiss();
            return;
        }
        binding.tvNick.setText(currentMessage.getNickName());
        GlobalConfig.getInstance().loadUrlWithOptions(context, binding.ivAvatar, LantaRenUiKt.getSmallThumbnailUrl((String) currentMessage.getAvatar()), LantaRenUiKt.createTipParams());

        IAttachmentBean iAttachmentBean = CommandAttachmentUtil.getCommand(currentMessage);
        // The text, count row and gift image are cleared first, so a message that is not a gift
        // attachment shows none of the previous message's content.
        binding.tvContent.setText("");
        binding.llCount.setVisibility(View.GONE);
        binding.ivImage.setImageDrawable(null);
        long resideTime = 0L, holdTime = 0L;
        if (iAttachmentBean instanceof LantaRenGiftAttachment) {
            LantaRenGiftAttachment giftAttachment = (LantaRenGiftAttachment) iAttachmentBean;
            List<IMUserInfo> targets = giftAttachment.getTargetUsers();
            if (targets != null && !targets.isEmpty()) {
                // The builder is shared app-wide, so it is emptied before use.
                StringBuilder sb = AppUtils.sharedBuilder;
                sb.delete(0, sb.length());
                sb.append("送了 ");

                if (targets.size() == 1) {
                    sb.append(targets.get(0).nick_name);
                } else {
                    // Several targets are joined with the separator, the trailing one is removed
                    // and the count is appended. Targets A and B give the joined names followed by
                    // the count 2.
                    for (IMUserInfo user : targets) {
                        sb.append(user.nick_name).append("、");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append(String.format("共%s人", targets.size()));
                }
                binding.tvContent.setText(sb);
            }
            int serial = giftAttachment.getSeriesSendNum();
            holdTime = giftAttachment.getSeriesCountDownSeconds();
            GiftBean gift = giftAttachment.getGift();
            if (gift != null) {
                // When the series number is zero or negative, the gift's own send count is used
                // instead. The count row stays hidden if both are non-positive.
                if (serial <= 0) {
                    serial = gift.getSendNum();
                }
                GlobalConfig.getInstance().loadUrl(context, binding.ivImage, gift.getIcon());
                resideTime = gift.getScrollResideTime();
            }
            if (serial > 0) {
                binding.llCount.setVisibility(View.VISIBLE);
                binding.tvCount.setText(String.valueOf(serial));
            } else {
                binding.llCount.setVisibility(View.GONE);
            }
        }
        // A hold time with more messages queued advances after 800 ms. A hold time with an empty
        // queue waits the hold seconds, for example 3 gives 3000 ms, and the tick handler may cut
        // it short. With no hold time, the reside time gets 300 ms added, so 1500 becomes 1800
        // before dismissing. Zero, as for a message that is not a gift, falls back to 2000 ms in
        // scheduleDismiss.
        if (holdTime > 0) {
            if (messageQueue.size() > 0) {
                scheduleDismiss(800, true, true);
            } else {
                scheduleDismiss(holdTime * 1000, true, false);
            }
        } else {
            if (resideTime > 0) {
                resideTime += 300;
            }
            scheduleDismiss(resideTime, false, false);
        }
    }

    public LinkedList<ChatRoomMessageWrapper> getMessageQueue() {
        return messageQueue;
    }

    public void setMessageQueue(LinkedList<ChatRoomMessageWrapper> messageQueue) {
        this.messageQueue = messageQueue;
    }

    public ChatRoomMessageWrapper getCurrentMessage() {
        return currentMessage;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        if (messageQueue != null) {
            messageQueue.clear();
        }
        if (currentMessage != null) {
            currentMessage = null;
        }
        playing = false;
        if (!ActivityUtils.isContextAlive(context)) {
            return;
        }
        super.dismiss();
    }

    /**
     * Any running timer is cancelled and replaced, so only one countdown drives the popup.
     * Non-positive durations become 2000 ms, and ticks arrive every 100 ms.
     */
    private void scheduleDismiss(long mills, boolean hasHoldCount, boolean goNext) {
        final long duration = (mills > 0 ? mills : 2000);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Applies only to the hold countdown with an empty queue. Once playing is true and
                // more than 800 ms have passed, playing is reset and the next message is shown.
                // showNext replaces this timer, or dismisses if the queue is still empty.
                if (hasHoldCount && !goNext && playing && (duration - millisUntilFinished) > 800) {
                    setPlaying(false);
                    showNext();
                }
            }

            @Override
            public void onFinish() {
                // showNext dismisses by itself when the queue has run out, so goNext needs no
                // empty check.
                if (goNext) {
                    showNext();
                } else {
                    dismiss();
                }
            }
        };
        timer.start();
    }
}
