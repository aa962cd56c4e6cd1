/*
 * Fills a voice-room game card from a GameLantaRenAttachment: cover image, title, description, a
 * fixed button label and an optional game status tag, then registers clicks on the card container
 * and the button. The three LantaRen providers call it from bindAttachment.
 */
package im.message.lantaren;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.image.GlobalConfig;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.GameLantaRenAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

public class LantaRenBinder {

    /**
     * Any bean other than a GameLantaRenAttachment leaves the card unbound.
     */
    public static void bind(Context context, BaseViewHolder helper, IAttachmentBean bean) {

        if (bean instanceof GameLantaRenAttachment) {
            GameLantaRenAttachment attachment = (GameLantaRenAttachment) bean;

            // cover
            RoundedImageView gameIcon = helper.getView(R.id.game_voice_room_image);
            GlobalConfig.getInstance().loadUrlDefault(context, gameIcon, attachment.cover);

            // title
            helper.setText(R.id.game_voice_room_hint_txt, attachment.title);

            // desc
            helper.setText(R.id.game_voice_room_people_number_tv, attachment.desc);

            // 按钮-进入房间
            helper.setText(R.id.game_voice_room_button_tv, "进入房间");

            // 游戏状态
            TextView gameStatus = helper.getView(R.id.game_voice_room_status_tv);
            // A status of -1 or below hides the tag and passes false to setGone for R.id.view,
            // while any status from 0 up shows the tag and passes true.
            if (attachment.game_status > -1) {
                gameStatus.setVisibility(View.VISIBLE);
                helper.setGone(R.id.view, true);
                String status = "";
                // Only 1 and 2 have their own labels; 3 and every other value, such as 0 or 7,
                // take the label in the shared 3/default case.
                switch (attachment.game_status) {
                    case 1:
                        status = "未开局";
                        break;
                    case 2:
                        status = "已开局";
                        break;
                    case 3:
                    default:
                        status = "已关闭";
                        break;
                }
                gameStatus.setText(status);
                // Status 2 alone uses color_2b863e, and every other shown status uses
                // color_a44633.
                gameStatus.setTextColor(ContextCompat.getColor(context, 
                        attachment.game_status == 2 ? R.color.color_2b863e : 
                        R.color.color_a44633));
            } else {
                gameStatus.setVisibility(View.GONE);
                helper.setGone(R.id.view, false);
            }
            // Both ids are registered for the adapter's child-click handling, so a tap on the card
            // or on the button reaches the same adapter listener.
            helper.addOnClickListener(R.id.game_voice_room_cl, R.id.game_voice_room_button_tv);
        }
    }
}
