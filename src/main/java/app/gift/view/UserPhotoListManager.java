/*
 * Manages an editable photo grid in a RecyclerView. The items list mirrors selectedUrls, plus a
 * trailing integer 1 as the add cell while fewer than maxCount photos are selected. Adding urls
 * starts BatchDownloader downloads, and drags and removals change selectedUrls and the
 * downloader's keys in the same order so the two stay aligned. notifySelectionChanged passes the
 * downloaded local paths to the BatchCallback once every download has finished and the url list
 * differs from originalUrls.
 */
package app.gift.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;
import cn.seltarel.venus.my.adapter.UserIvListAdapter;

import com.chad.library.adapter.base.DraggableController;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import app.download.batch.BatchCallback;
import app.download.batch.BatchDownloader;
import app.core.gift.ui.UiUtils;
import app.util.PhotoUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserPhotoListManager {

    public FragmentActivity activity;
    public Fragment fragment;
    public RecyclerView recyclerView;
    public List<Object> items = new ArrayList<>();
    public UserIvListAdapter adapter;
    public List<String> selectedUrls;
    public BatchCallback selectionListener;
    /**
     * The default is replaced by the constructor argument.
     */
    public int maxCount = 8;
    public int column = 3;  //几列
    public boolean dragEnabled;
    public BatchDownloader dataHelper;
    /**
     * Baseline for isUnchanged; when it and selectedUrls are both null, the selection counts as
     * unchanged.
     */
    public List<String> originalUrls;     //原始图片url

    public UserPhotoListManager(FragmentActivity activity,
                                RecyclerView recyclerView,
                                boolean dragEnable,
                                int maxCount, int column, int padding,
                                BatchCallback listener) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // The Fragment constructor always passes 24 as the spacing.
        recyclerView.addItemDecoration(UiUtils.createGridSpacing((Context) activity, padding));
        this.dataHelper = new BatchDownloader(activity, listener);
        this.selectionListener = listener;
        this.maxCount = maxCount;
        this.column = column;
        this.dragEnabled = dragEnable;
        setupAdapter();
    }

    public UserPhotoListManager(Fragment fragment,
                                RecyclerView recyclerView,
                                boolean dragEnable,
                                int maxCount, int column,
                                BatchCallback listener) {
        // The fragment is assigned after setupAdapter has run, which is fine because the add-click
        // handler reads the field only when clicked.
        this(fragment.requireActivity(), recyclerView, dragEnable, maxCount, column, 24, listener);
        this.fragment = fragment;
    }

    /**
     * 图片未全部下载完成时返回 true
     */
    public boolean handleBack() {
        // Returns false after reporting the final paths when all downloads are done; true means
        // downloads are pending and the caller should keep the screen open.
        if (dataHelper.allDownloaded()) {
            notifySelectionChanged();
            return false;
        } else {
            dataHelper.checkAndNotify();
            return true;
        }
    }

    public interface AddClickListener {
        void onAddClick();
    }

    public AddClickListener onAddClickListener;

    public final void setupAdapter() {
        // The integer 1 stands for the add cell; the click handler treats view type 1 as the add
        // cell and long-press drag only view type 0.
        items.add(1);    // 加号的标识
        adapter = new UserIvListAdapter(items, column);
        DraggableController draggableController = new DraggableController(adapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(draggableController) {
            //控制是否可以开启长按view拖动,默认是长按item开启拖动
            @Override
            public boolean isLongPressDragEnabled() {
                // Drag never starts on its own; the long-click listener below starts it, and only
                // when dragEnabled is set.
                return false;
            }
        };
        draggableController.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                // Moves with an index outside 0..selectedUrls.size() are ignored.
                if(!isIndexInRange(from) || !isIndexInRange(to)){
                    return;
                }

                // Adjacent swaps move one element: from 0 to 2 swaps (0,1) and then (1,2), so the
                // first url lands at 2 and the others shift left. The downloader keys get the same
                // swaps.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(selectedUrls, i, i + 1);
                        if(dataHelper != null) {
                            dataHelper.swapKeys(i, i + 1);
                        }
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(selectedUrls, i, i - 1);
                        dataHelper.swapKeys(i, i - 1);
                    }
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.debug("onItemDragEnd");

                // The result is reported once, when the drag ends, not on every move.
                notifySelectionChanged();
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (dragEnabled && adapter.getItemViewType(position) == 0) {
                itemTouchHelper.startDrag(recyclerView.getChildViewHolder(view));
            }
            return false;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == 1) {
                // Asks only for the free slots, so with maxCount 8 and 3 selected the picker is
                // opened for 5 images with request code 100.
                int count = maxCount;
                if (selectedUrls != null) {
                    count = maxCount - selectedUrls.size();
                }

                if (fragment != null) {
                    PhotoUtils.pickImagesFromFragment(fragment, count, 100);
                } else if (activity != null) {
                    PhotoUtils.pickImagesFromActivity(activity, count, 100);
                }
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_action) {
                // Adapter row and url share the same position because the add cell is always last,
                // and the downloader key is dropped before the list is rebuilt.
                adapter.remove(position);
                String removeUrl = selectedUrls.remove(position);
                dataHelper.removeKey(removeUrl);
                refreshItems();
                notifySelectionChanged();
            }
        });

        draggableController.enableDragItem(itemTouchHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public final boolean isIndexInRange(int index){
        return index >= 0 && index <= selectedUrls.size();
    }

    /**
     * The add cell is appended only below maxCount, so with maxCount 8 and 8 urls the grid shows
     * no add cell.
     */
    public final void refreshItems() {
        items.clear();
        items.addAll(selectedUrls);

        if (selectedUrls.size() < maxCount) {
            items.add(1);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnAddClickListener(AddClickListener l) {
        onAddClickListener = l;
    }

    /**
     * 返回图片地址
     */
    public List<String> getSelectedPaths() {
        // The paths come from the downloader's local results, not from selectedUrls.
        return dataHelper.getResultPaths();
    }

    /**
     * 判断是否有变更
     */
    public final boolean isUnchanged() {
        if (originalUrls == null && selectedUrls == null) {
            return true;
        }
        if (originalUrls != null && selectedUrls != null) {
            // Compares the toString forms, so order matters and a reorder counts as a change.
            return TextUtils.equals(originalUrls.toString(), selectedUrls.toString());
        }
        return false;
    }

    /**
     * 添加图片（新增的时候）
     *
     * @param urls
     */
    public void addUrls(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }

        if (selectedUrls == null) {
            selectedUrls = new ArrayList<>();
        }

        // Only a full list rejects the batch; otherwise the whole batch is appended without
        // checking its size.
        if (selectedUrls.size() >= maxCount) {
            return;
        }

        selectedUrls.addAll(urls);
        refreshItems();

        //开始下载
        dataHelper.startDownload(urls);

    }

    /**
     * 拖拽、新增、修改都会导致path变化
     */
    public final void notifySelectionChanged() {
        // Nothing is reported while downloads are pending; handleBack calls this again once they
        // are all done.
        if (isUnchanged()) {
            return;
        }

        //只有所有图片都下载完成，才能进行后续的判断
        if (dataHelper.allDownloaded()) {
            List<String> paths = getSelectedPaths();
            if (selectionListener != null) {
                selectionListener.onLoaded(paths);
            }
        }
    }
}
