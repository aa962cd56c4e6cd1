/*
 * A ViewPager with a public on/off switch for swiping. While scrollable is false, or while it sits
 * on item 0 with no child views, both touch interception and touch handling return false, so the
 * gesture goes to other views. Otherwise the standard ViewPager handling runs.
 */
package cn.seltarel.base.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 添加滚动开关的ViewPager，关闭时不拦截也不处理触摸事件
 * */
public class BannerViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change through setScrollable takes effect on the next event.
     */
    public boolean scrollable=true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollable)return false;
        // No child views are attached yet, so the event is declined instead of being passed to the
        // base class.
        if(getCurrentItem()==0&&getChildCount()==0){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(!scrollable)return false;
        if(getCurrentItem()==0&&getChildCount()==0){
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
