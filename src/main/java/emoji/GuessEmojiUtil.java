/*
 * Shows a chat command attachment with a value from 1 to 3 as one of three static images, and can
 * play a Lottie animation first. The guess providers call bindGuess from convert, and it picks the
 * image from the value. The showAnim flag on the attachment is cleared after every successful
 * bind, so the animation runs at most once per attachment object.
 */
package emoji;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatGuessAttachment;

import com.airbnb.lottie.LottieAnimationView;

public class GuessEmojiUtil {

    /**
     * Indexed by value minus one: value 1 maps to the first image, 3 to the last.
     */
    public static int guessImages[] = {R.mipmap.icon_guess1, R.mipmap.icon_guess2, R.mipmap.icon_guess3};

    public static void bindGuess(Context context, DefaultViewHolder holder, IMessageWrapper data, boolean isOut) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (bean instanceof ChatGuessAttachment) {
            ImageView iv_guess_emoji = holder.getView(R.id.iv_guess_emoji);
            LottieAnimationView lottie_view = holder.getView(R.id.lottie_view);
            ChatGuessAttachment chatCropsAttachment = (ChatGuessAttachment) bean;
            // Values outside 1..3, such as 0 or 4, skip binding and leave the views as they were
            // instead of indexing out of bounds.
            if (chatCropsAttachment.value > 0 && chatCropsAttachment.value <= guessImages.length) {
                iv_guess_emoji.setImageResource(guessImages[chatCropsAttachment.value - 1]);
                if (chatCropsAttachment.showAnim) {
                    iv_guess_emoji.setVisibility(View.INVISIBLE);
                    lottie_view.setVisibility(View.VISIBLE);
                    // Because holders are recycled, old listeners are dropped and any running
                    // animation cancelled before starting again, so listeners do not pile up.
                    lottie_view.removeAllAnimatorListeners();
                    lottie_view.cancelAnimation();
                    lottie_view.playAnimation();
                    lottie_view.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        // On end the animation view is removed from layout and the already-set
                        // image becomes visible.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lottie_view.setVisibility(View.GONE);
                            iv_guess_emoji.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    iv_guess_emoji.setVisibility(View.VISIBLE);
                }
                // Reset even when no animation ran, so later binds of this attachment show only
                // the static image.
                chatCropsAttachment.showAnim = false;
            }
        }
    }
}
