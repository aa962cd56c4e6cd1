/*
 * Checks that bindTabs keeps a MagicIndicator and a ViewPager in step: the test builds both in a
 * real activity, binds three titles and then sets the adapter, lays the views out by hand, and
 * finds the title views by walking the view tree. Selection is then checked both after a title
 * click and after a direct page change.
 */
package app.chat.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.venus.R;
import cn.seltarel.venus.util.BlackTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's bindTabs (TabIndicator.kt): clicking a tab title switches the pager, and a page change moves the selection. */
@RunWith(RobolectricTestRunner.class)
public class TabIndicatorTest {

    @Test
    public void titleClickSwitchesPageAndPageSelectsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity);
        ViewPager pager = new ViewPager(activity);
        // Gives the pager a unique id before it is added to the layout.
        pager.setId(View.generateViewId());
        root.addView(indicator, new LinearLayout.LayoutParams(1080, 120));
        root.addView(pager, new LinearLayout.LayoutParams(1080, 1600));
        activity.setContentView(root);

        // Called as the app's dialogs call it: tabs first, then the pager's adapter.
        TabIndicatorKt.bindTabs(activity, Arrays.asList("one", "two", "three"), pager, indicator,
                true, true, R.color.bar_normal_light, false, 14f, false);
        // The adapter is set after bindTabs, in the same order the dialogs use, so the test covers
        // that order.
        pager.setAdapter(new ViewsAdapter(3));
        // An explicit measure and layout give every view a size, since the activity's window is
        // not laid out here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        List<BlackTitleView> titles = new ArrayList<>();
        collectTitles(indicator, titles);
        assertEquals(3, titles.size());
        // Before any input, the first tab is the selected one.
        assertTrue(titles.get(0).isSelected());

        titles.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(titles.get(2).isSelected());
        assertFalse(titles.get(0).isSelected());

        // Passing false jumps straight to page 1 with no smooth scroll, so the selection can be
        // checked at once.
        pager.setCurrentItem(1, false);
        assertTrue(titles.get(1).isSelected());
        assertFalse(titles.get(2).isSelected());
    }

    /**
     * Depth-first in child order; the assertions take that order as the tab order.
     */
    private static void collectTitles(View view, List<BlackTitleView> out) {
        if (view instanceof BlackTitleView) {
            out.add((BlackTitleView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), out);
            }
        }
    }

    /** A pager of plain pages. */
    private static class ViewsAdapter extends PagerAdapter {
        private final int count;

        ViewsAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
