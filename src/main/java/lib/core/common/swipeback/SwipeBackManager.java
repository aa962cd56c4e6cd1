package lib.core.common.swipeback;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one SwipeBackPage per activity that enabled swipe-back, in the order they were created,
 * so a page can move the one below it along with the swipe.
 */
public final class SwipeBackManager {

    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    private SwipeBackManager() {
    }

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) {
            PAGES.add(new SwipeBackPage(activity));
        }
    }

    /** Puts the swipe layout around the content; call after setContentView. */
    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            page.attach();
        }
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            PAGES.remove(page);
        }
    }

    /** Slides the page out, then finishes its activity. */
    public static void finish(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            page.scrollToFinish();
        } else if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** The page of activity, made on first use. */
    public static SwipeBackPage getPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            onCreate(activity);
            page = findPage(activity);
        }
        return page;
    }

    /** The page created just before page, or null. */
    static SwipeBackPage getPrevious(SwipeBackPage page) {
        int index = PAGES.indexOf(page);
        return index > 0 ? PAGES.get(index - 1) : null;
    }

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
