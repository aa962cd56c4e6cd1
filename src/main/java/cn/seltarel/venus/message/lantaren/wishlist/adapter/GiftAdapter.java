/*
 * Binds gift entries from GiftBean into grid cells and outlines the one chosen gift. The shared
 * state is two public fields, selectedGift and activated, which callers set on the adapter.
 * convert reads selectedGift each time a cell is bound, so a new choice shows only after the
 * affected cells are bound again. onCreateViewHolder reads activated once, when each holder is
 * first made.
 */
package cn.seltarel.venus.message.lantaren.wishlist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;
import app.image.ImageLoader;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.venus.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    /**
     * This is read only when a holder is created, and it can only turn the activated state on.
     * Holders that already exist keep the state they were made with.
     */
    public boolean activated;
    /**
     * This is compared by reference in convert. A different GiftBean instance with the same data
     * is not outlined.
     */
    public GiftBean selectedGift;

    protected GiftAdapter() {
        super(0);

    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean gift) {
        ConstraintLayout giftInfo = helper.getView(R.id.fl_gift);

        // Entries with an id of zero or less become empty placeholders.
        if (gift.getId() > 0) {
            giftInfo.setVisibility(View.VISIBLE);

            NetImageView giftIcon = helper.getView(R.id.iv_gift_icon);
            TextView giftName = helper.getView(R.id.tv_title);
            TextView giftPrice = helper.getView(R.id.tv_price);
            NetImageView ivDiscount = helper.getView(R.id.iv_discount);

            giftPrice.setText(mContext.getString(R.string.room_gift_price, gift.getPrice()));

            if (gift.getBackPackId() > 0) { //背包
                giftName.setText(mContext.getString(R.string.gift_discount_count, gift.getName(), gift.getSendNum()));
            } else {
                giftName.setText(gift.getName());
            }



            GlobalConfig.getInstance().loadUrlDefault(mContext, giftIcon, gift.getIcon());

            // TextUtils.isEmpty treats null as empty as well. Both branches set the badge's
            // visibility, so a recycled cell never keeps the previous gift's badge.
            if (TextUtils.isEmpty(gift.getTagIcon())) {
                ivDiscount.setVisibility(View.GONE);

            } else {
                ivDiscount.setVisibility(View.VISIBLE);
                // The shared zero-parameter image options, with CENTER scaling added, keep the
                // badge icon at its own size.
                ImageLoader.Options options = LantaRenUiKt.createZeroParams();
                options.setScaleType(ImageView.ScaleType.CENTER);
                GlobalConfig.getInstance().loadUrlWithOptions(mContext, ivDiscount, gift.getTagIcon(), options);
            }

            giftInfo.setBackgroundResource(selectedGift == gift ? R.drawable.bg_with_color_ff4d2a_stroke_no_shap : R.drawable.item_room_gift_bg);

        } else {
            // INVISIBLE rather than GONE keeps the empty cell's size, so the grid layout does not
            // shift.
            giftInfo.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if (activated) {
            baseViewHolder.itemView.setActivated(true);
        }
        return baseViewHolder;
    }
}
