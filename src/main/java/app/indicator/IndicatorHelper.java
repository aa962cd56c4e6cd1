/*
 * Builds MagicIndicator navigators tied to a ViewPager: text tabs with a rounded underline, text
 * tabs without any line, or a row of circles. Each builder creates a navigator, fills it through
 * an adapter that reads the caller's title list or count, makes each title or circle set the
 * ViewPager's current item when clicked, installs the navigator on the indicator, and binds the
 * pager so scrolling and page selection update the indicator. Colour arguments are colour resource
 * ids resolved with ContextCompat.getColor, and in the circle and simple-title builders a 0 means
 * a default colour.
 */
package app.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import cn.seltarel.common.R;
import cn.seltarel.common.view.indicator.CommonIndicatorTitleView;
import cn.seltarel.common.view.indicator.LineNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.seltarel.common.view.indicator.SimplePagerTitleView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 为MagicIndicator添加ViewPager联动
 */
public class IndicatorHelper {

    /**
     * Delegates with a bold deselected typeface, no title padding and the same text size for the
     * selected and deselected states; note that lineYOffset moves after the two colour ids in the
     * delegated call.
     */
    public static void setupTitleIndicator(
            Context context,
            MagicIndicator indicator,
            final ViewPager viewpager,
            final List<String> tables,
            boolean adjustMode,
            int lineColor,
            int lineYOffset,
            int selectColorResId,
            int deselectResId,
            float selectSizeRes) {
        setupCommonTitleIndicator(context, indicator, viewpager, tables, adjustMode, lineColor, selectColorResId, deselectResId, lineYOffset, Typeface.DEFAULT_BOLD, 0, false, selectSizeRes, selectSizeRes);
    }

    /**
     * The adapter reads tables on every getCount and getTitleView call, so the list must stay
     * non-null for as long as the navigator is used.
     */
    public static void setupCommonTitleIndicator(
            Context context,
            MagicIndicator indicator,
            final ViewPager viewpager,
            final List<String> tables,
            boolean adjustMode,
            int lineColor,
            int selectColorResRes,
            int deselectResId,
            int lineYOffset,
            Typeface deSelectFont,
            int titlePadding,
            Boolean paddingLeft,
            float selectSizeRes,
            float deselectSizeRes) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tables.size();
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonIndicatorTitleView simplePagerTitleView = new CommonIndicatorTitleView(
                        context,
                        selectColorResRes,
                        deselectResId,
                        selectSizeRes,
                        deselectSizeRes
                );
                simplePagerTitleView.setText(tables.get(index));
                simplePagerTitleView.setOnDeselected(deSelectFont);
                //此处方便调整标题的大小，如果没有指定，则不添加padding
                if (titlePadding > 0) {
                    if (paddingLeft) {
                        simplePagerTitleView.setTitlePaddingRight(titlePadding);
                    } else {
                        simplePagerTitleView.setTitlePadding(titlePadding);
                    }
                }

                // index is the adapter position, so a click selects the matching ViewPager page.
                simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return simplePagerTitleView;

            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Underline size comes from dimension resources: dp9 wide, dp3 tall, with a dp1_5
                // corner radius; lineYOffset is passed through unchanged.
                indicator.setLineWidth(context.getResources().getDimensionPixelSize(R.dimen.dp9));
                indicator.setLineHeight(context.getResources().getDimensionPixelSize(R.dimen.dp3));
                // lineColor is a resource id, not a colour value.
                indicator.setColors(ContextCompat.getColor(context, lineColor));
                indicator.setRoundRadius(context.getResources().getDimensionPixelSize(R.dimen.dp1_5));
                indicator.setYOffset(lineYOffset);
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(adjustMode);
        indicator.setNavigator(commonNavigator);

        //绑定ViewPager
        ViewPagerHelper.bind(indicator, viewpager);
    }


    //圆点指示器
    public static void setupCircleIndicator(Context context, MagicIndicator indicator, ViewPager viewpager, int tables) {
        // Colour arguments of 0 select the default selected and normal colours.
        setupCircleIndicatorColors(context, indicator, viewpager, tables, 0, 0);
    }

    public static void setupCircleIndicatorColors(Context context, MagicIndicator indicator, ViewPager viewpager, int tables, int highColor, int normalColor) {
        // Missing views or a non-positive count return without touching the indicator.
        if (viewpager == null || context == null || indicator == null || tables <= 0) {
            return;
        }
        LineNavigator lineNavigator = new LineNavigator(context);
        lineNavigator.setCircleCount(tables);
        lineNavigator.setStrokeWidth(0);
        lineNavigator.setSelectedColor(ContextCompat.getColor(context, highColor == 0 ? R.color.color_feb800 : highColor));
        lineNavigator.setNormalColor(ContextCompat.getColor(context, normalColor == 0 ? R.color.color_eaeaea : normalColor));
        // The clicked circle index is passed straight to setCurrentItem.
        lineNavigator.setCircleClickListener(viewpager::setCurrentItem);
        indicator.setNavigator(lineNavigator);
        //绑定ViewPager
        ViewPagerHelper.bind(indicator, viewpager);
    }


    /**
     * Titles are bold and carry no underline; normalResId or selectedResId of 0 fall back to the
     * default colours, and mTextPadding and dimension are passed to each title view's constructor.
     */
    public static void setupSimpleTitleIndicator(
            Context context,
            MagicIndicator magicIndicator,
            final ViewPager viewPager,
            final List<String> titleDataList,
            int normalResId,
            int selectedResId,
            int mTextPadding,
            int dimension) {

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //不显示指示器
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, mTextPadding, dimension);
                simplePagerTitleView.setText(titleDataList.get(index));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, normalResId == 0 ? R.color.color_eaeaea : normalResId));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, selectedResId == 0 ? R.color.color_feb800 : selectedResId));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        //此处的ViewPagerHelper是导入的包，并不是我们自定义的
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


}
