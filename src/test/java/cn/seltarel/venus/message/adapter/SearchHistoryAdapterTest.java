/*
 * Checks that the search history adapter, bound to a RecyclerView in a bare Robolectric activity,
 * shows one row per entry after setNewData followed by addData, and reports a clicked row's
 * adapter position to its listener. The list is measured and laid out by hand, so its rows exist
 * as children before they are read.
 */
package cn.seltarel.venus.message.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search history list binds each entry through the BaseQuickAdapter stand-in, and a row click reports its position. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryAdapterTest {

    @Test
    public void bindsEntriesAndReportsClickedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        SearchHistoryAdapter adapter = new SearchHistoryAdapter();
        adapter.bindToRecyclerView(list);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicked.add(position));
        adapter.setNewData(new ArrayList<>(Arrays.asList("moon", "venus", "mars")));
        adapter.addData("saturn");
        // No frame runs in this test, so without this manual pass the RecyclerView would have no
        // child rows for the checks below.
        layout(list);

        // Three entries from setNewData plus one from addData make four rows, which the 1920-pixel
        // height is expected to fit.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            assertEquals(adapter.getData().get(i), text.getText().toString());
        }
        // The third row is position 2, and the listener stores positions as they come, so exactly
        // [2] is expected.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);
    }

    /**
     * Measures the view at exactly 1080 by 1920 and lays it out at the origin, as a full-screen
     * window frame would.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
