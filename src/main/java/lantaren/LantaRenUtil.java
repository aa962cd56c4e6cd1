/*
 * Fills the voice-room card from an attachment: cover image, title, subtitle, a fixed button label
 * and a click action. The in, out and left providers all call it from bindAttachment, so the card
 * is bound the same way in each row type.
 */
package lantaren;

import android.content.Context;
import android.widget.TextView;

import app.image.GlobalConfig;
import app.svga.dialog.args.ArgsBundles;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.QChatStarLantaRenAttachment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LantaRenUtil {

    /**
     * Binds only a QChatStarLantaRenAttachment; any other bean leaves the row unchanged.
     */
    public static void bindLantaRen(Context context, BaseViewHolder helper, IAttachmentBean bean) {
        if (bean instanceof QChatStarLantaRenAttachment) {
            QChatStarLantaRenAttachment attachment = (QChatStarLantaRenAttachment) bean;
            TextView tv_name = helper.getView(R.id.game_voice_room_button_tv);
            RoundedImageView iv_image = helper.getView(R.id.game_voice_room_image);
            // The cover URL goes through the shared image loader with its default options into the
            // rounded image view.
            GlobalConfig.getInstance().loadUrlDefault(context, iv_image, attachment.cover);

            helper.setText(R.id.game_voice_room_hint_txt, attachment.title);
            helper.setText(R.id.game_voice_room_people_number_tv, attachment.sub_title);
            // The button label is a fixed string, not taken from the attachment.
            tv_name.setText("进入星球");

            // Visibility of the status label and the view with id view is set on every bind, not
            // left over from the last row that used this holder.
            helper.setGone(R.id.game_voice_room_status_tv,false);
            helper.setGone(R.id.view,false);
            // A new listener is set on each bind and captures this attachment. A recycled holder
            // therefore routes with the current row's server_id, title and cover.
            tv_name.setOnClickListener(v->{
                ARouter.getInstance().build("/main/not_add_star")
                        .with(ArgsBundles.createStarArgs(attachment.server_id,attachment.title,attachment.cover))
                        .navigation();
            });
        }
    }
}
