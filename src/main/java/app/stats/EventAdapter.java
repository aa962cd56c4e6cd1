/*
 * Shows tracked events in a RecyclerView: each row is a plain TextView built in code, and binding
 * writes one line of text from the event at that position. The adapter reads the list it was given
 * directly, so the row count follows that list's size at each call.
 */
package app.stats;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * StatsFloatView's list: one text row per tracked event, in the order they were added.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.Holder> {

    public final Context context;
    /**
     * Held by reference, not copied: whoever adds to this list must also notify the adapter, or
     * RecyclerView keeps showing the old rows.
     */
    public final List<StatsEvent> events;

    public EventAdapter(Context context, List<StatsEvent> events) {
        this.context = context;
        this.events = events;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout file is used, so the row is a bare TextView; MATCH_PARENT width lets a long
        // event line wrap inside the list's width.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StatsEvent event = events.get(position);
        // Null fields print as "null" through string concatenation, so an event with no args ends
        // in " args:null".
        holder.textView.setText("event_type:" + event.eventType + " c_id:" + event.contentId + " md:" + event.module
                + " pos:" + event.position + " args:" + event.args);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
