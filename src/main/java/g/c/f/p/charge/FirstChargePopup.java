/*
 * Shows the first-charge gift list in a popup next to an anchor view. show fills the reused
 * binding with the items, a close button and a title with one highlighted phrase. It then measures
 * the root so showAtAnchor can place the popup by its measured width in one of three alignments.
 * Any exception, an empty list or a detached anchor leads to dismiss, which does nothing while the
 * context is not alive.
 */
package g.c.f.p.charge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;
import app.ui.binding.GiftPanelBinding;
import app.util.ActivityUtils;
import app.util.ScreenUtils;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.FirstCharge;
import cn.seltarel.venus.bean.FirstChargeGift;
import cn.seltarel.venus.bean.Title;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.util.TypedValue;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.DividerBuilder;

import java.util.List;

public class FirstChargePopup extends PopupWindow {
    public final GiftPanelBinding binding;
    public final Context context;

    public FirstChargePopup(Context context) {
        super(context);
        this.context = context;

        setOutsideTouchable(true);
        // Gives the window a non-null background alongside the outside-touchable setting.
        setBackgroundDrawable(new BitmapDrawable());

        // Inflated once, so later show calls reuse this binding and whatever an earlier call left
        // on it.
        binding = GiftPanelBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public void show(View anchor, FirstCharge firstCharge, int mode) {
        try {
            List<FirstChargeGift> gifts = firstCharge.getItems();
            if (gifts == null || gifts.isEmpty()) {
                dismiss();
                return;
            }

            // 关闭按钮
            binding.closeIv.setOnClickListener(v -> dismiss());

            // 动态设置多颜色富文本
            Title title = firstCharge.getInner_title();
            // When the title or its content is missing, tipTv keeps its earlier text.
            if (title != null && !TextUtils.isEmpty(title.getContent())) {
                CharSequence content = title.getContent();
                if (title.getHl_text() != null && !TextUtils.isEmpty(title.getHl_text().text)) {
                    String hl = title.getHl_text().text;
                    SpannableString ss = new SpannableString(content);
                    // Example: content "Recharge to get 10 coins" and hl "10" give start 16 and
                    // end 18; only the first match is styled. A missing hl gives -1, setSpan
                    // throws, and the catch dismisses.
                    int start = title.getContent().indexOf(hl);
                    int end = start + hl.length();
                    ss.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FFDE69")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content = ss;
                }
                binding.tipTv.setText(content);
            }

            // 处理展示列表
            int giftCount = gifts.size();
            DividerBuilder builder = new DividerBuilder(context);
            builder.asSpace();
            builder.size(5, TypedValue.COMPLEX_UNIT_DIP);
            BaseDividerItemDecoration divider = builder.build();

            // More than three gifts add 10dp side padding, with clipToPadding off so items scroll
            // through it.
            if (giftCount > 3) {
                int px3 = ScreenUtils.dp2px(context, 10f);
                binding.giftRv.setPadding(px3, 0, px3, 0);
                binding.giftRv.setClipToPadding(false);
            }

            // The divider is built on every call but added only while none exists, so repeated
            // shows do not stack 5dp gaps.
            if (binding.giftRv.getItemDecorationCount() == 0) {
                binding.giftRv.addItemDecoration(divider);
            }
            FirstChargeGiftAdapter adapter = new FirstChargeGiftAdapter(gifts);
            binding.giftRv.setAdapter(adapter);
            // Measuring with UNSPECIFIED yields the wrap-content width that showAtAnchor reads.
            binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            showAtAnchor(anchor, mode);
        } catch (Exception e) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A dead context skips super.dismiss, so the window is left as it is.
        if (!ActivityUtils.isAlive(context)) {
            return;
        }

        super.dismiss();
    }


    public final void showAtAnchor(View anchor, int mode) {
        if (anchor == null || anchor.getWindowToken() == null || !anchor.getWindowToken().isBinderAlive()) {
            dismiss();
            return;
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int showX;
        // Example: anchor x 200 and width 100, popup width 300; mode 2 gives 0 (right edges
        // aligned), mode 1 gives 100 (centred), mode 0 gives 200 (left edges aligned).
        switch (mode) {
            case 2:
                showX = location[0] - (binding.getRoot().getMeasuredWidth() - anchor.getMeasuredWidth());
                binding.root.setBackgroundResource(R.drawable.first_charge_frame_bg_next);
                break;
            case 1:
                showX = location[0] - (binding.getRoot().getMeasuredWidth() - anchor.getMeasuredWidth()) / 2;
                binding.root.setBackgroundResource(R.drawable.first_charge_frame_bg_middle);
                break;
            case 0:
                showX = location[0];
                binding.root.setBackgroundResource(R.drawable.first_charge_frame_bg_pre);
                break;
            default:
                // Unknown modes place the popup at x 0 and keep the current background.
                showX = 0;
                break;
        }

        // The popup's top sits 135dp above the anchor's top.
        showAtLocation(anchor, Gravity.NO_GRAVITY, showX, location[1] - ScreenUtils.dp2px(context, 135f));
    }

    public static class FirstChargeGiftAdapter extends BaseQuickAdapter<FirstChargeGift, DefaultViewHolder> {
        public FirstChargeGiftAdapter(List<FirstChargeGift> data) {
            super(R.layout.item_gift_first_charge, data);
        }

        @Override
        public void convert(DefaultViewHolder helper, FirstChargeGift item) {
            helper.setText(R.id.nameTv, item.getName());
            helper.setText(R.id.qtyTv, item.getDesc());
            NetImageView imageView = helper.getView(R.id.giftIv);
            GlobalConfig.getInstance().loadUrlWithOptions(mContext, imageView, item.getIcon(), LantaRenUiKt.createZeroParams());
        }
    }
}
