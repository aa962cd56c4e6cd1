/*
 * images holds drawable resource ids. The inline adapter reads that field on every bind and count,
 * so setData can swap the list and call notifyDataSetChanged to redraw everything. The grid has
 * four columns, and a tap is reported to whichever listener is set when the tap happens.
 */
package cn.seltarel.im.ui.chatemoji.image;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.im.ui.emotion.EmotionView;
import base.common.im.ui.emotion.EmotionViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the emotion panel showing a set of bundled sticker images in a grid; a tap reports
 * the image to the listener.
 */
public class ChatLocalImageView extends RecyclerView implements EmotionView {
    public EmotionViewListener listener;
    public List<Integer> images = new ArrayList<>();

    public ChatLocalImageView(Context context) {
        super(context);
        // Four columns; each cell fills its column's width and, as set below, is 64dp tall.
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                int resId = images.get(position);
                ((ImageView) holder.itemView).setImageResource(resId);
                // Set on every bind, because holders are recycled across positions; the lambda
                // captures this position's resId. The listener field is read at tap time, so a
                // later setListener still takes effect.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onImageSelected(resId);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    public void setData(List<Integer> images) {
        // The list is stored as given, not copied, so later changes to it need another notify.
        this.images = images;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setListener(EmotionViewListener listener) {
        this.listener = listener;
    }
}
