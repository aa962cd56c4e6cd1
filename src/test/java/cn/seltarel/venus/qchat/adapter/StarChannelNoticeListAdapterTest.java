/*
 * Builds a bare activity around a RecyclerView and gives StarChannelNoticeListAdapter two notice
 * options, one marked chosen and one not. It then forces a layout pass so the rows are made
 * without a drawn frame. It checks that the second row shows its name and that only the first
 * row's check box is checked, following each bean's boolean. It also checks that clicking a check
 * box reports the view's id and the row's adapter position to the child click listener.
 */
package cn.seltarel.venus.qchat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.QChatStarChannelNoticeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The star channel notice list binds each option, and a click on a row's check box reaches the child click listener. */
@RunWith(RobolectricTestRunner.class)
public class StarChannelNoticeListAdapterTest {

    @Test
    public void bindsOptionsAndReportsCheckBoxClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        // As QChatStarChannelNoticeListActivity sets it up.
        StarChannelNoticeListAdapter adapter = new StarChannelNoticeListAdapter(new ArrayList<>(Arrays.asList(
                new QChatStarChannelNoticeBean(7L, "all", 1, true),
                new QChatStarChannelNoticeBean(7L, "mentions", 2, false))));
        list.setAdapter(adapter);
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add(view.getId() + "@" + position));
        // Robolectric draws no frame by itself, so this exact measure and layout makes the list
        // create and bind both rows; without it getChildCount would return 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("mentions", ((TextView) second.findViewById(R.id.moduleName)).getText().toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.rb_moduleSet)).isChecked());
        assertFalse(((CheckBox) second.findViewById(R.id.rb_moduleSet)).isChecked());

        // The click goes through the adapter's child click handling, so it reaches the listener
        // with the row's position.
        second.findViewById(R.id.rb_moduleSet).performClick();
        // The listener records "id@position", so a click on the second row must arrive once, as
        // rb_moduleSet's id with position 1.
        assertEquals(Arrays.asList(R.id.rb_moduleSet + "@1"), clicks);
    }
}
