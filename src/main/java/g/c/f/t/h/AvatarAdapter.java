/*
 * Splits a list of avatar beans into ViewPager pages of BindPhoneActivity.pageSize, each page a
 * row of images loaded with Glide. A tap on an image runs select, which rewrites every bean's
 * selected flag, calls notifyDataSetChanged and only then hands the URL to the listener. Because
 * each page is built fresh from the beans' flags, the pager shows the new selection once the
 * notify makes it rebuild the pages.
 */
package g.c.f.t.h;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.seltarel.venus.bean.LoginAvatarListBean;
import cn.seltarel.venus.login.ui.BindPhoneActivity;

/**
 * Pages of preset avatars on the sign-up avatar step, BindPhoneActivity.pageSize to a page. A tap
 * marks that avatar as the only selected one and reports its URL.
 */
public class AvatarAdapter extends PagerAdapter {

    /** Receives the URL of the tapped avatar. */
    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    public List<LoginAvatarListBean> data = new ArrayList<>();
    public OnItemClickListener listener;

    public AvatarAdapter(List<LoginAvatarListBean> data) {
        setData(data);
    }

    public void setData(List<LoginAvatarListBean> data) {
        // A null argument leaves an empty list instead, so getCount and instantiateItem can read
        // the list's size.
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return BindPhoneActivity.getPageCount(data.size());
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.HORIZONTAL);
        // With a page size of 8 and 10 beans, page 1 starts at index 8 and end is capped at 10, so
        // the last page holds two images.
        int start = position * BindPhoneActivity.pageSize;
        int end = Math.min(start + BindPhoneActivity.pageSize, data.size());
        for (int i = start; i < end; i++) {
            LoginAvatarListBean bean = data.get(i);
            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setSelected(bean.getSelect());
            Glide.with(context).load(bean.getAvatarUrl()).into(avatar);
            avatar.setOnClickListener(v -> select(bean));
            // A width of 0 with a weight of 1 gives every image an equal share of the row.
            page.addView(avatar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt on every data change so the selection marks follow the beans. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public final void select(LoginAvatarListBean chosen) {
        for (LoginAvatarListBean bean : data) {
            // Compares by identity, so only the tapped instance is marked even if another bean is
            // equal to it.
            bean.setSelect(bean == chosen);
        }
        // The notify runs before the listener, so the pages are already due to be rebuilt when the
        // URL is reported.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(chosen.getAvatarUrl());
        }
    }
}
