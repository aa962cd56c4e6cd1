package cn.seltarel.venus.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.List;

import app.image.GlobalConfig;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.home.RoomRecommendItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A recommended voice room row: cover, room name and number, game, owner and whether the game has started.
 */
public class RecommendRoomAdapter extends BaseQuickAdapter<RoomRecommendItem, BaseViewHolder> {

    public RecommendRoomAdapter(int layoutResId, @Nullable List<RoomRecommendItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRecommendItem item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        GlobalConfig.getInstance().loadUrlDefault(mContext, cover, item.cover);
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlobalConfig.getInstance().loadUrlDefault(mContext, avatar, item.avatar);
        helper.setText(R.id.tv_room_name, item.room_name)
                .setText(R.id.tv_room_id, item.room_flag)
                .setText(R.id.tv_desc, item.game_name)
                .setText(R.id.tv_nick_name, item.nick_name)
                .setText(R.id.tv_label, item.label)
                .setGone(R.id.tv_label, item.label != null && !item.label.isEmpty())
                // status 1: the game has started (the list's filter tab "1"), else not yet
                .setText(R.id.tv_status, item.status == 1 ? R.string.blood_room_started : R.string.blood_room_not_started);
    }
}
