/*
 * Shows a chat command attachment with a value from 1 to 6 as one of six static images, and can
 * play a Lottie animation first. The crops providers call bindCrops from convert, and it picks the
 * image from the value. The attachment's showAnim flag is the shared state. It is cleared after
 * each bind, so the animation runs at most once per attachment object.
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
import cn.seltarel.im.custom.command.ChatCropsAttachment;

import com.airbnb.lottie.LottieAnimationView;

public class CropsEmojiUtil {

    /**
     * Indexed by value minus one, so value 1 shows the first image and 6 the last; bindCrops
     * checks its range against this length.
     */
    public static int cropsImages[] = {R.mipmap.icon_crops1, R.mipmap.icon_crops2, R.mipmap.icon_crops3,
            R.mipmap.icon_crops4, R.mipmap.icon_crops5, R.mipmap.icon_crops6};

    public static void bindCrops(Context context, DefaultViewHolder holder, IMessageWrapper data, boolean isOut) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (bean instanceof ChatCropsAttachment) {
            ImageView iv_crops_emoji = holder.getView(R.id.iv_crops_emoji);
            LottieAnimationView lottie_view = holder.getView(R.id.lottie_view);
            ChatCropsAttachment chatCropsAttachment = (ChatCropsAttachment) bean;
            // A value outside 1..length leaves both views as they were, e.g. 0 or 7 skips binding,
            // which keeps the index in bounds.
            if (chatCropsAttachment.value > 0 && chatCropsAttachment.value <= cropsImages.length) {
                iv_crops_emoji.setImageResource(cropsImages[chatCropsAttachment.value - 1]);
                if (chatCropsAttachment.showAnim) {
                    iv_crops_emoji.setVisibility(View.INVISIBLE);
                    lottie_view.setVisibility(View.VISIBLE);
                    // Holders are reused, so old listeners are removed and any running animation
                    // is stopped before replaying; otherwise listeners would accumulate across
                    // binds.
                    lottie_view.removeAllAnimatorListeners();
                    lottie_view.cancelAnimation();
                    lottie_view.playAnimation();
                    lottie_view.addAnimatorListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        // When playback ends, the animation view is removed from layout and the
                        // image set above is revealed in its place.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lottie_view.setVisibility(View.GONE);
                            iv_crops_emoji.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    iv_crops_emoji.setVisibility(View.VISIBLE);
                }
                // Cleared whether or not the animation ran, so rebinding the same attachment
                // later, e.g. after scrolling back, shows the static image directly.
                chatCropsAttachment.showAnim = false;
            }
        }
    }
}
