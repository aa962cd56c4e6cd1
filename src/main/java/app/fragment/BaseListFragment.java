/*
 * Base for paged list screens. The layout provides a pull-refresh container, a RecyclerView and a
 * loading view, and the subclass supplies the adapter and a loadData implementation. Refresh,
 * load-more and reloadData set isLoading and call loadData with a page index. The subclass must
 * answer with updateData, updateDataWithMore or applyData on success, or with onLoadFailed on
 * failure, because only these clear isLoading and stop the refresh spinners. applyData keeps
 * pageIndex at the next page to request and turns load-more on only when the last page came back
 * full.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StatusView;
import app.dialog.BaseDialogFragment;

import cn.seltarel.base.R;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;
import cn.seltarel.common.view.LoadingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseListFragment<T, K extends BaseViewHolder> extends BaseDialogFragment
        implements PullRefreshLayout.OnRefreshListener, PullRefreshLayout.OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.UpFetchListener {

    /**
     * Set by both onAttach overloads to the context the framework attaches with.
     */
    public Context context;

    public LoadingView loadingView;
    /**
     * Null when the layout lacks the refresh view; the data and failure paths then skip finishing
     * refresh and load-more.
     */
    private PullRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, K> adapter;
    public StatusView statusView;

    /**
     * Next page to request: refresh and reload reset it to 1, and applyData advances it whenever
     * more pages remain.
     */
    public int pageIndex = 1;
    /**
     * Result of the last applyData; onLoadMore does nothing while it is false.
     */
    public boolean hasMore = true;
    /**
     * Guard against overlapping loads. The refresh and paging entry points set it before calling
     * loadData, and applyData, onLoadFailed and onDestroyView clear it.
     */
    public boolean isLoading;

    public boolean pullRefreshEnabled = true;
    private boolean smoothScroll = false;

    public BaseListFragment() {
        // Scrolls to the last item; created but never posted
        new Runnable() {
            @Override
            public void run() {
                List<T> data = getListData();
                if (recyclerView == null || data == null) {
                    return;
                }
                int last = data.size() - 1;
                if (last < 0) {
                    return;
                }
                if (smoothScroll) {
                    recyclerView.smoothScrollToPosition(last);
                } else {
                    recyclerView.scrollToPosition(last);
                }
            }
        };
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    // region Status Methods
    public void resetViews() {
        // Shows the status view's empty state and then hides the spinner; applyData and
        // onLoadFailed call this first on every outcome.
        showEmptyView();
        hideLoading();
    }

    public void showLoadingState() {
        // The status view is hidden before the spinner appears, so the two never show together
        // here.
        hideStatusView();
        if (loadingView != null) {
            loadingView.show();
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public void showEmptyView() {
        if (statusView != null) {
            statusView.showEmpty();
        }
    }

    public void hideStatusView() {
        if (statusView != null) {
            statusView.hideStatus();
        }
    }
    // endregion

    // region Adapter Extension Methods
    public List<T> getListData() {
        // Returns the adapter's own backing list, so callers that modify it change what the
        // adapter holds, as applyData does when it clears the list.
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Default vertical list built on getActivity(), so it is only usable while attached.
        return new LinearLayoutManager(getActivity());
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    /**
     * Called only while adapter is null, from onViewCreated; when the view is recreated, the
     * existing adapter is bound again instead.
     */
    public abstract BaseQuickAdapter<T, K> createAdapter();

    public StatusView createStatusView() {
        return null;
    }

    /**
     * 列表默认每页加载20条数据
     *
     * @return 分页大小
     */
    public int getPageSize() {
        return 20;
    }

    public boolean canLoadMore() {
        return true;
    }

    /**
     * A page counts as full when paging is allowed and the list holds at least getPageSize items;
     * with the default of 20, a list of 20 means more may follow, while 19 items or a null list
     * ends paging.
     */
    public boolean isPageFull(List list) {
        return canLoadMore() && list != null && list.size() >= getPageSize();
    }
    // endregion

    // region Fragment LifeCycle Methods
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_base_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up by id in the list layout; any of them may be missing, and each use
        // below checks for null.
        refreshLayout = view.findViewById(R.id.pull_refresh);
        recyclerView = view.findViewById(R.id.rv_list);
        loadingView = view.findViewById(R.id.load_view);
        if (refreshLayout != null) {
            // Listeners are wired before init; load-more starts disabled and is turned on only by
            // applyData once a full page arrives.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.init();
            refreshLayout.setLoadMoreEnable(false);
            refreshLayout.setPullRefreshEnable(isPullRefreshEnabled());
        }

        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(true);
            RecyclerView.OnScrollListener scrollListener = createScrollListener();
            if (scrollListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
            RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            if (adapter == null) {
                adapter = createAdapter();
            }
            if (adapter != null) {
                // The adapter's own load-more is turned off because paging is driven by the
                // refresh layout's load-more callback.
                adapter.setEnableLoadMore(false);
                adapter.setHeaderFooterEmpty(true, true);
                RecyclerView.LayoutManager layoutManager = createLayoutManager();
                recyclerView.setLayoutManager(layoutManager);
                adapter.bindToRecyclerView(recyclerView);
                // Item animations are turned off, so replaced or appended data appears without
                // change animations.
                recyclerView.setItemAnimator(null);
                adapter.setOnItemClickListener(this);
                adapter.setOnItemChildClickListener(this);
                adapter.setOnItemLongClickListener(this);
                adapter.setOnItemChildLongClickListener(this);
                adapter.setUpFetchListener(this);
                // The up-fetch listener is registered, but up-fetch stays disabled unless a
                // subclass enables it.
                adapter.setUpFetchEnable(false);
                // A fresh status view is created for each view; it starts in the empty state and
                // becomes the adapter's empty view.
                statusView = createStatusView();
                if (statusView != null) {
                    showEmptyView();
                    statusView.setOnClickListener(new StatusView.RetryListener() {
                        @Override
                        public void onRetry() {
                            // With a refresh layout, retry goes through its auto refresh; without
                            // one, it shows the spinner and asks for page 1 directly, without
                            // touching isLoading or pageIndex.
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            } else {
                                showLoadingState();
                                loadData(false, 1, false);
                            }
                        }
                    });
                    adapter.setEmptyView(statusView.getView());
                }
            }
        }
    }
    // endregion

    // region Data Methods
    public void updateData(List<T> data, boolean append) {
        // hasMore is derived from the size of this batch alone, so a short page ends paging even
        // when appending.
        boolean hasMore = isPageFull(data);
        updateDataWithMore(data, append, hasMore);
    }

    public void updateDataWithMore(List<T> data, boolean append, boolean hasMore) {
        applyData(data, append, false, hasMore);
    }

    /**
     * atTop matters only when appending, and inserts the batch at position 0 instead of at the
     * end. A null batch clears the list when replacing and changes nothing when appending.
     */
    public void applyData(List<T> data, boolean append, boolean atTop, boolean hasMore) {
        resetViews();
        isLoading = false;
        if (adapter == null) {
            return;
        }
        if (data != null) {
            if (append) {
                if (atTop) {
                    adapter.addData(0, data);
                } else {
                    adapter.addData(data);
                }
            } else {
                adapter.replaceData(data);
            }
        } else if (!append) {
            // Clears the adapter's backing list in place and redraws, so the same list instance
            // stays bound.
            getListData().clear();
            adapter.notifyDataSetChanged();
        }
        this.hasMore = hasMore;
        // Worked example with a page size of 20: a refresh returning 20 items resets pageIndex to
        // 1 and then makes it 2. A load-more returning 20 makes it 3. One returning 7 sets hasMore
        // false, leaves pageIndex at 3 and disables load-more.
        if (this.hasMore) {
            if (!append) {
                pageIndex = 1;
            }
            pageIndex++;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Load-more on the refresh layout follows both the last result and canLoadMore, so a
            // subclass returning false from canLoadMore keeps it disabled.
            refreshLayout.setLoadMoreEnable(this.hasMore && canLoadMore());
        }
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        }
    }
    // endregion

    @Override
    public void onRefresh() {
        // Ignored while a load is pending; otherwise it restarts from page 1 and flags the call as
        // a refresh.
        if (isLoading) {
            return;
        }
        isLoading = true;
        pageIndex = 1;
        loadData(false, pageIndex, true);
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        // When hasMore is false, the call returns without loading and without touching isLoading.
        if (this.hasMore) {
            isLoading = true;
            loadData(true, pageIndex, false);
        }
    }

    /**
     * Same as onRefresh except that isRefresh is false, for reloads not started by the pull
     * gesture.
     */
    public void reloadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        pageIndex = 1;
        loadData(false, pageIndex, false);
    }

    /**
     * Implementations receive pageIndex as the page to fetch and must finish with applyData,
     * directly or through updateData, or with onLoadFailed, so that isLoading is cleared.
     */
    public abstract void loadData(boolean isLoadMore, int pageIndex, boolean isRefresh);

    public void onLoadFailed() {
        resetViews();
        isLoading = false;
        if (adapter == null) {
            return;
        }
        // A pageIndex above 1 takes the load-more failure path: the index still names the page
        // that failed, so the next load-more asks for it again, and the adapter shows its
        // load-more failure. At exactly 1, only the spinners stop and the empty view may show.
        // Below 1, nothing beyond resetViews happens.
        if (pageIndex > 1) {
            adapter.loadMoreFail();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } else if (pageIndex == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            if (adapter.getData().isEmpty()) {
                showEmptyView();
            }
        }
    }

    public T getItemAt(int position) {
        if (adapter != null) {
            // The position is a data index, as the click listeners give it. Returns null when there
            // is no adapter.
            return adapter.getItem(position);
        }
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onUpFetch() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the first load after the view is recreated go through, even if an
        // earlier request never reported back.
        isLoading = false;
    }
}
