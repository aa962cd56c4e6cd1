package cn.seltarel.venus.view.recycler.nice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal pages with a gap between them; pages shrink as they move away from the centre.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    /** Scale of a page one whole page away from the centre, or further. */
    private static final float MIN_SCALE = 0.8f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    @Override
    protected void setItemViewProperty(View view, float distance) {
        float page = getPageSize();
        float ratio = page == 0 ? 0 : Math.min(1f, Math.abs(distance) / page);
        float scale = 1f - ratio * (1f - MIN_SCALE);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
