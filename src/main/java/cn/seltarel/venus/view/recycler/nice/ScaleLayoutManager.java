package cn.seltarel.venus.view.recycler.nice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal pager whose side items are drawn smaller than the centred one.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    /** Scale of an item one page or more away from the centre. */
    private static final float MIN_SCALE = 0.8f;

    private final int itemSpace;

    /** itemSpace: gap in dp between two neighbouring items. */
    public ScaleLayoutManager(Context context, int itemSpace) {
        super(RecyclerView.HORIZONTAL, false);
        this.itemSpace = Math.round(itemSpace * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected float setInterval(int itemSize) {
        // Side items shrink about their centres; half the full item plus half the shrunk one
        // leaves a visible gap of itemSpace next to the centred item.
        return itemSize * (1f + MIN_SCALE) / 2f + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float fraction = Math.min(1f, Math.abs(targetOffset) / getPageSize());
        float scale = 1f - (1f - MIN_SCALE) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
