/*
 * Binds a follow notification row in a multi-provider list: items routed to view type 3 inflate
 * item_interactive_attention and pass through convert. convert fills the avatar, nick name,
 * relative time and optional content, then styles the follow button from attention_type. Last, it
 * registers the avatar and button so the adapter's child-click callback receives their taps.
 */
package app.interactive.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.InteractiveBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;
import app.time.DateUtils;

import java.util.Date;

public class AttentionInteractiveProvider extends BaseItemProvider<InteractiveBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_interactive_attention;
    }

    @Override
    public void convert(BaseViewHolder helper, InteractiveBean item, int position) {

        RoundedImageView avatarView = helper.getView(R.id.avatarView);
        TextView nameView = helper.getView(R.id.nameView);
        TextView timeView = helper.getView(R.id.timeView);
        TextView contentView = helper.getView(R.id.contentView);
        TextView attentionView = helper.getView(R.id.attentionView);

        GlobalConfig.getInstance().loadUrlWithOptions(mContext, avatarView, LantaRenUiKt.getSmallThumbnailUrl(item.avatar), LantaRenUiKt.createTipParams());

        // create_time is passed to java.util.Date, so it is read as milliseconds since the epoch
        // before DateUtils turns it into relative text.
        timeView.setText(DateUtils.getTimeAgo(new Date(item.create_time)));

        nameView.setText(item.nick_name);

        // Rows are recycled, so both branches set visibility; otherwise a row reused from an item
        // with content would keep showing stale text.
        if (TextUtils.isEmpty(item.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(item.content);
        }

        // FANS and BOTH each get their own label, text colour and background; any other value,
        // including null, hides the button, since equals is called on the literal.
        if ("FANS".equals(item.attention_type)) {
            attentionView.setVisibility(View.VISIBLE);
            attentionView.setText(mContext.getString(R.string.attention_select));
            attentionView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            attentionView.setBackgroundResource(R.drawable.attention_select_bg);
        } else if ("BOTH".equals(item.attention_type)) {
            attentionView.setVisibility(View.VISIBLE);
            attentionView.setText(mContext.getString(R.string.attention_all));
            attentionView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            attentionView.setBackgroundResource(R.drawable.attention_all_bg);
        } else {
            attentionView.setVisibility(View.GONE);
        }

        // This runs on every bind, even when the button is hidden, so the adapter can tell avatar
        // taps from follow taps by view id.
        helper.addOnClickListener(R.id.avatarView, R.id.attentionView);

    }
}
