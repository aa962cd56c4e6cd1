/*
 * Binds the header card of the profile screen from a MineTabBean: nickname, avatar, sex icon,
 * social id, follow and fan counts, signature and a row of finder tabs. Tab views are inflated
 * into ll_tabs on every bind. Each is tagged with its UserTabItem and given a generated id, so the
 * adapter's child-click listener can tell which tab was tapped.
 */
package app.mine.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.MineTabBean;
import cn.seltarel.venus.bean.UserInfo;
import cn.seltarel.venus.bean.UserTabItem;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.gift.view.MineItem;
import app.image.GlobalConfig;

import java.util.List;

public class UserProfileProvider extends BaseItemProvider<MineItem, DefaultViewHolder> {
    @Override
    public void convert(DefaultViewHolder helper, MineItem line, int position) {
        // If the item is not a MineTabBean, or its user_info has no base, the row keeps whatever
        // was bound before.
        if (!(line.getItem() instanceof MineTabBean)) return;

        MineTabBean user = (MineTabBean) line.getItem();

        if (user.user_info.base == null) return;

        UserInfo base = user.user_info.base;

        // Following the BaseViewHolder setGone convention, the sign line and attention block are
        // collapsed and the more-info icon is shown.
        helper.setGone(R.id.ll_sign, false);
        helper.setGone(R.id.cl_attention, false);
        helper.setGone(R.id.imv_more_info, true);

        TextView tvName = helper.getView(R.id.tv_nick_name);
        tvName.setText(base.nick_name);

        RoundedImageView avatar = helper.getView(R.id.imv_avatar);
        GlobalConfig.getInstance().loadUrlDefault(mContext, avatar, base.avatar);

        ((ImageView) helper.getView(R.id.imv_sex))
                .setImageResource(base.sex == 1 ? R.drawable.plt_gal_bg_sex_bg_male
                        : R.drawable.plt_gal_bg_sex_bg_female);
        ((TextView) helper.getView(R.id.tv_user_id))
                .setText(mContext.getString(R.string.gal_user_social_id,
                        base.social_id));

        // When relation_stat is null, the counts keep their previously bound text. Appending ""
        // turns each count into a String for setText.
        if (user.user_info.relation_stat != null) {
            helper.setText(R.id.tv_attention_count, user.user_info.relation_stat.getAttentions() + "")
                    .setText(R.id.tv_fans_count, user.user_info.relation_stat.getFans() + "");
        }

        // An empty or null signature shows a fixed placeholder instead.
        helper.setText(R.id.tv_sign,
                TextUtils.isEmpty(base.signature) ? "暂无个人简介" : base.signature);

        ViewGroup tabs = helper.getView(R.id.ll_tabs);

        List<UserTabItem> _tabs = user.finders;

        // Clearing first keeps recycled holders from piling up tabs left over from earlier binds.
        tabs.removeAllViews();

        if (_tabs != null && !_tabs.isEmpty()) {
            tabs.setVisibility(View.VISIBLE);
            for (UserTabItem tab : _tabs) {
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.plt_widget_mine_tab_item_normal,
                        tabs, false);
                TextView tabTitle = tabView.findViewById(R.id.item_title);
                tabTitle.setText(tab.title);
                if (TextUtils.equals(tab.type, "GAME_PRODUCTION")) {
                    // Only GAME_PRODUCTION tabs show a count, which is taken from user_games_info.
                    String game_count = user.user_info.user_games_info.getGame_counts();
                    TextView tv_count = tabView.findViewById(R.id.tv_count);
                    tv_count.setText(game_count);
                }
                tabView.setTag(tab);
                // A fresh id for each view lets addOnClickListener register it, and the click
                // handler reads the UserTabItem back from the tag.
                tabView.setId(View.generateViewId());
                tabs.addView(tabView);
                helper.addOnClickListener(tabView.getId());
            }
        } else {
            tabs.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.imv_avatar, R.id.btn_change_info,
                R.id.btn_invite, R.id.rl_user_info, R.id.imv_more_info);
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.plt_widget_mine_user_info;
    }
}
