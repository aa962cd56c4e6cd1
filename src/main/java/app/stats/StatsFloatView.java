/*
 * Keeps one in-memory debug list of analytics events and shows it in an inflated RecyclerView
 * layout. EventSender appends to it only while the static enabled flag is set. getInstance lazily
 * creates the shared instance from the application context. The adapter reads the same LinkedList
 * that addEvent appends to.
 */
package app.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.common.R;

import java.util.LinkedList;

public class StatsFloatView {
    /**
     * Off by default. While it is false, EventSender never calls getInstance, so no view is
     * inflated.
     */
    public static boolean enabled = false;
    public static StatsFloatView instance;
    public Context context;
    public View rootView;
    public RecyclerView recyclerView;
    public EventAdapter adapter;
    public LinkedList<StatsEvent> events = new LinkedList<>();
    public ImageView clearButton;
    public ImageView switchButton;

    public StatsFloatView(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = createView();
    }

    public static StatsFloatView getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsFloatView.class) {
                if (instance == null) {
                    // Storing the application context keeps the singleton from holding the
                    // activity that first requested it.
                    instance = new StatsFloatView(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final View createView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_common_layout_float_view, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listView);
        switchButton = rootView.findViewById(R.id.iv_tongji_switch);
        clearButton = rootView.findViewById(R.id.iv_tongji_clear);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new EventAdapter(context, events);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    public void addEvent(StatsEvent event){
        events.add(event);
        // Notifies only the last index, which matches the append above. The scroll is posted so
        // that it runs after the insert has been laid out.
        adapter.notifyItemInserted(events.size()-1);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // scroll to the newest entry
                recyclerView.scrollToPosition(events.size()-1);
            }
        });
    }


}
