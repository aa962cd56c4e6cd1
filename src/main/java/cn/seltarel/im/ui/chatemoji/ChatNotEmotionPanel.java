/*
 * Builds the same tab-and-pager emoji panel layout, but icons holds one entry, so the strip shows
 * one tab and the pager one page: the emoji picker. Both counts come from icons, so the image-list
 * branch, which reads emotionImages at position - 1, is only reached if more icons are added.
 * Delete clicks and page events go to one EmotionViewListener, set through setEmotionViewListener.
 */
package cn.seltarel.im.ui.chatemoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.common.im.ui.emotion.EmotionView;
import base.common.im.ui.emotion.EmotionViewListener;
import app.util.ScreenUtils;

import cn.seltarel.im.R;
import cn.seltarel.im.ui.chatemoji.emoji.EmoticonPickerView;
import cn.seltarel.im.ui.chatemoji.image.ChatLocalImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @function 表情包
 */
public class ChatNotEmotionPanel extends FrameLayout {
    /**
     * A single icon, so getCount in both adapters returns 1 and only position 0 is created. Adding
     * an icon at index n adds a page reading emotionImages.get(n - 1).
     */
    public final ArrayList<Integer> icons = new ArrayList<Integer>(){{
        add(R.mipmap.im_icon_emoji);
    }};
    /**
     * Read only for positions above 0. It must hold at least icons.size() - 1 entries, or
     * instantiateItem throws IndexOutOfBoundsException.
     */
    public final ArrayList<List<Integer>> emotionImages = new ArrayList<List<Integer>>(){{
        add(Arrays.asList(
                R.mipmap.face_image1,
                R.mipmap.face_image2,
                R.mipmap.face_image3,
                R.mipmap.face_image4,
                R.mipmap.face_image5,
                R.mipmap.face_image6,
                R.mipmap.face_image7,
                R.mipmap.face_image8,
                R.mipmap.face_image9,
                R.mipmap.face_image10,
                R.mipmap.face_image11,
                R.mipmap.face_image12,
                R.mipmap.face_image13,
                R.mipmap.face_image14,
                R.mipmap.face_image15,
                R.mipmap.face_image16,
                R.mipmap.face_image17,
                R.mipmap.face_image18,
                R.mipmap.face_image19,
                R.mipmap.face_image20,
                R.mipmap.face_image21,
                R.mipmap.face_image22,
                R.mipmap.face_image23,
                R.mipmap.face_image24
        ));
        add(Arrays.asList(
                R.mipmap.cat0,
                R.mipmap.cat1,
                R.mipmap.cat2,
                R.mipmap.cat3,
                R.mipmap.cat4,
                R.mipmap.cat5,
                R.mipmap.cat6,
                R.mipmap.cat7,
                R.mipmap.cat8,
                R.mipmap.cat9,
                R.mipmap.cat10,
                R.mipmap.cat11,
                R.mipmap.cat12,
                R.mipmap.cat13,
                R.mipmap.cat14,
                R.mipmap.cat15
        ));
        add(Arrays.asList(
                R.mipmap.dog0,
                R.mipmap.dog1,
                R.mipmap.dog2,
                R.mipmap.dog3,
                R.mipmap.dog4,
                R.mipmap.dog5,
                R.mipmap.dog6,
                R.mipmap.dog7,
                R.mipmap.dog8,
                R.mipmap.dog9,
                R.mipmap.dog10,
                R.mipmap.dog11,
                R.mipmap.dog12,
                R.mipmap.dog13,
                R.mipmap.dog14,
                R.mipmap.dog15
        ));
        add(Arrays.asList(
                R.mipmap.klm0,
                R.mipmap.klm1,
                R.mipmap.klm2,
                R.mipmap.klm3,
                R.mipmap.klm4,
                R.mipmap.klm5,
                R.mipmap.klm6,
                R.mipmap.klm7,
                R.mipmap.klm8,
                R.mipmap.klm9,
                R.mipmap.klm10,
                R.mipmap.klm11,
                R.mipmap.klm12,
                R.mipmap.klm13,
                R.mipmap.klm14,
                R.mipmap.klm15
        ));
    }};
    /**
     * Read at click time by the delete icon. It is handed to a page only when that page is
     * instantiated, so a page built earlier keeps the old value.
     */
    public EmotionViewListener emotionListener;
    public View deleteIcon;

    public void setEmotionViewListener(EmotionViewListener listener) {
        this.emotionListener = listener;
    }

    public ChatNotEmotionPanel(Context context) {
        this(context, null);
    }

    public ChatNotEmotionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs once, after the FrameLayout super
     * call.
     */
    public ChatNotEmotionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    /**
     * Only usable on API 21 and later. It calls initViews directly rather than delegating to the
     * three-argument form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatNotEmotionPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The lookups below depend on inflate attaching layout_include_emotion to this panel first. A
     * missing view_pager, indicator or icon_delete makes the following calls throw
     * NullPointerException.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.layout_include_emotion, this);
        final ViewPager viewPager = findViewById(R.id.view_pager);
        MagicIndicator indicator = findViewById(R.id.indicator);

        // Pushes the pager's scroll and selection changes into the indicator, which then calls
        // onSelected and onDeselected on the tab views.
        ViewPagerHelper.bind(indicator, viewPager);
        deleteIcon = findViewById(R.id.icon_delete);
        /**
         * 删除
         */
        deleteIcon.setOnClickListener(v -> {
            // Until a listener is set, clicks are ignored. Because the field is read on each
            // click, setting it later still works.
            if (emotionListener != null) {
                emotionListener.onDelete();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (deleteIcon != null) {
                    // The icon is visible only on page 0. This updates only on a selection change,
                    // so its first appearance follows the layout.
                    deleteIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // 设置tab title样式
        CommonNavigator navigator = new CommonNavigator(getContext());

        // Creates one title view per icon; with a single icon that means one tab. Tapping it calls
        // setCurrentItem with that tab's own index.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return icons.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                EmotionTitleView emotionTitleView = new EmotionTitleView(context, icons.get(index));
                emotionTitleView.setOnClickListener(v1 -> viewPager.setCurrentItem(index));
                return emotionTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator line is drawn. The active tab is shown only through the
                // selected state of its title view.
                return null;
            }
        });
        // With adjust mode off, tabs keep their natural width at the start of a scrolling strip
        // instead of stretching to fill it.
        navigator.setAdjustMode(false);


        indicator.setNavigator(navigator);

        viewPager.setAdapter(new EmotionPagerAdapter());
    }


    /**
     * Inflates layout_emotion_title into itself with horizontal padding only. The resId
     * constructor then sets the icon image.
     */
    public static class EmotionTitleView extends CommonPagerTitleView {

        public EmotionTitleView(Context context) {
            super(context);
            View inflate = FrameLayout.inflate(context, R.layout.layout_emotion_title, this);
            // Converts 2.5dp to pixels; at 3x density that is about 7 or 8 px on each side,
            // depending on how ScreenUtils rounds.
            final int padding = ScreenUtils.dp2px(context, 2.5f);
            inflate.setPadding(padding, 0, padding, 0);
        }

        public EmotionTitleView(Context context, int resId) {
            this(context);
            ImageView icon = findViewById(R.id.icon);
            icon.setImageResource(resId);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            // Reverses the selected flag that onSelected sets.
            setSelected(false);
        }

        /**
         * Marks this tab selected after the base handling, and onDeselected clears it again.
         */
        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setSelected(true);
        }
    }

    /**
     * Builds each page when the pager asks and removes it on destroy, keeping no cache of its own.
     */
    public class EmotionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view is returned as its own key, so identity is the correct match.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            EmotionView page;

            // Position 0, the only position while icons has one entry, gets the emoji picker.
            if (position == 0) {
                EmoticonPickerView picker = new EmoticonPickerView(getContext());
                page = picker;
            } else {
                ChatLocalImageView localImageView = new ChatLocalImageView(getContext());
                // The list index is the position minus one, because the picker page has no entry
                // in emotionImages.
                localImageView.setData(emotionImages.get(position - 1));
                page = localImageView;

            }
            // Hands over the listener as it stands now, which may be null if
            // setEmotionViewListener has not yet been called.
            page.setListener(emotionListener);
            // Both page classes are Views, so the cast holds, and MATCH_PARENT fills the pager.
            container.addView((View) page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the page; a later visit builds a new one.
            container.removeView((View) object);
        }
    }

}
