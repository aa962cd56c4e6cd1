/*
 * Horizontal scroll view that reports it cannot scroll in either direction. Its touch handler
 * consumes nothing, so the base class's drag-scroll handling is bypassed and unhandled touches go
 * back to the parent.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 不能滑动的ScrollView
 */
public class NotScrollView extends HorizontalScrollView {
	  public NotScrollView(Context context) {
	    super(context);
	  }
	  public NotScrollView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  } 
	  public NotScrollView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	  }
	  @Override
	  public boolean canScrollHorizontally(int direction) {
	    return false;
	  }
	  @Override
	  public boolean canScrollVertically(int direction) {
	    return false;
	  }
	  @Override
	  public  boolean onTouchEvent(MotionEvent ev) {
	    // Returning false marks the event as not handled and skips HorizontalScrollView's own
	    // touch handling.
	    return false;
	  }
	}
