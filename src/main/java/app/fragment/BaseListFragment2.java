/*
 * Abstract fragment base for a paged list shown in a RecyclerView inside a pull-to-refresh layout.
 * A subclass supplies the adapter and loadData. A load starts from loadFirstPage, onRefresh or
 * onLoadMore, which set isLoading and pass a page number to loadData. The subclass then reports
 * back through setData/updateData or onLoadError; these clear isLoading, change the adapter's
 * list, advance page and switch load more on or off. onViewCreated finds the views and wires the
 * listeners and an optional StatusView empty state with retry, and onDestroyView drops all of it
 * again.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StatusView;
import cn.seltarel.base.R;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;
import cn.seltarel.common.view.LoadingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Registers itself as the refresh layout's and the adapter's listener. The click hooks do nothing
 * by default and the long-click hooks return false, so a subclass overrides only the events it
 * needs.
 */
public abstract class BaseListFragment2<T, K extends BaseViewHolder> extends BaseFragment implements PullRefreshLayout.OnRefreshListener, PullRefreshLayout.OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener,
        BaseQuickAdapter.UpFetchListener {

    /**
     * Next page number to request. It starts at 1 and is raised by updateData only when hasMore is
     * true, so after a full first page it holds 2.
     */
    public int page = 1;
    /**
     * Guard against overlapping loads. It is set by loadFirstPage, onRefresh and onLoadMore, and
     * cleared only by updateData, onLoadError and onDestroyView, so every loadData call must end
     * in one of the first two or later load requests are ignored.
     */
    public boolean isLoading;
    /**
     * False once a result came back without a full page; onLoadMore then does nothing until a
     * later result sets it again.
     */
    public boolean hasMore = true;
    /**
     * Read through isPullRefreshEnabled only in onViewCreated, so changing it later does not reach
     * an existing refresh layout.
     */
    public boolean pullRefreshEnabled = true;

    public PullRefreshLayout refreshLayout;
    public LoadingView loadingView;
    public BaseQuickAdapter<T, K> adapter;
    public RecyclerView recyclerView;
    public StatusView emptyHelper;
    public Context context;

    // picks which RecyclerView call the runnable below makes for the last item
    public boolean insertMode = false;

    public BaseListFragment2() {
        // acts on the last item position; the instance is neither kept nor posted
        new Runnable() {
            @Override
            public void run() {
                List<T> dataList = getData();
                if (null == recyclerView || dataList == null) {
                    return;
                }
                // Index of the last item; an empty list gives -1 and stops here.
                int positionStart = dataList.size() - 1;
                if (positionStart < 0) {
                    return;
                }
                if (insertMode) {
                    recyclerView.smoothScrollToPosition(positionStart);
                } else {
                    recyclerView.scrollToPosition(positionStart);
                }
            }
        };
    }

    /**
     * Whether pull to refresh is enabled
     */
    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /**
     * Creates the layout manager of the list
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_list;
    }

    public StatusView createEmptyHelper() {
        return null;
    }

    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Whether load more is enabled, default true
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Unlike onRefresh, this resets page to 1 before calling loadData with both flags false.
     */
    public void loadFirstPage() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        page = 1;
        loadData(false, page, false);
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Asks for page 1 without touching page; updateData resets page when the new list reports
        // more to load.
        loadData(false, 1, true);
    }

    @Override
    public void onLoadMore() {
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        loadData(true, page, false);
    }

    @Override
    public void onUpFetch() {
        //向上拉取时调用
    }

    public T getItem(int position) {
        if (null != adapter) {
            return adapter.getItem(position);
        }
        return null;
    }

    /**
     * Takes the position that the adapter's click listeners report, which already leaves out the
     * header count, so no shift is made here.
     */
    public T getItemWithHeader(int position) {
        if (null != adapter) {
            return adapter.getItem(position);
        }
        return null;
    }

    public void notifyItemChanged(int position) {
        if (null == adapter) {
            return;
        }
        // Turns a data index into an adapter position: with one header, data index 0 becomes
        // adapter position 1.
        position = position + adapter.getHeaderLayoutCount();
        adapter.notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {
        if (null == adapter) {
            return;
        }
        position = position + adapter.getHeaderLayoutCount();
        adapter.notifyItemInserted(position);
    }

    public void removeItem(int position) {
        if (null != adapter) {
            // No header shift is added here, since BaseQuickAdapter.remove takes a data index.
            adapter.remove(position);
        }
    }

    public List<T> getData() {
        if (null == adapter) {
            return null;
        }
        return adapter.getData();
    }

    public void notifyDataChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getPageSize() {
        return 20;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //Nothing to do
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        //Nothing to do
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //Nothing to do
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        //Nothing to do
        return false;
    }

    public boolean hasMoreData(List dataList) {
        // A full page means more may remain. With the default size of 20, a list of 20 gives true,
        // while 19 items or a null list give false, and every list gives false when load more is
        // disabled.
        return isLoadMoreEnabled() && null != dataList && dataList.size() >= getPageSize();
    }

    /**
     * Loads the given page; the first flag is true when more data is appended
     */
    public abstract void loadData(boolean isLoadMore, int page, boolean isRefresh);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(final View root, final Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Each view is looked up by id and may be absent; without the RecyclerView nothing after
        // the refresh layout setup is wired.
        refreshLayout = root.findViewById(R.id.pull_refresh);
        recyclerView = root.findViewById(R.id.rv_list);
        loadingView = root.findViewById(R.id.load_view);
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.init();
            // Load more stays off until updateData learns that another page exists.
            refreshLayout.setLoadMoreEnable(false);
            refreshLayout.setPullRefreshEnable(isPullRefreshEnabled());
        }
        if (null == recyclerView) {
            return;
        }
        recyclerView.setNestedScrollingEnabled(true);
        RecyclerView.OnScrollListener scrollListener = createScrollListener();
        if (null != scrollListener) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (null != decoration) {
            recyclerView.addItemDecoration(decoration);
        }
        // A subclass may assign adapter before this point, and createAdapter runs only when none
        // is set; a null result leaves the list unwired.
        if (null == adapter) {
            adapter = createAdapter();
        }
        if (null == adapter) {
            return;
        }
        // Paging is driven by refreshLayout rather than the adapter's own load-more footer, and
        // setHeaderFooterEmpty keeps headers and footers showing next to the empty view.
        adapter.setEnableLoadMore(false);
        adapter.setHeaderFooterEmpty(true, true);
        final RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        // With no item animator, notifyItemChanged redraws rows without a change animation.
        recyclerView.setItemAnimator(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
        adapter.setUpFetchListener(this);
        adapter.setUpFetchEnable(false);
        emptyHelper = createEmptyHelper();
        if (null != emptyHelper) {
            showEmptyView();
            // Retry goes through the refresh layout when there is one; otherwise it calls loadData
            // for page 1 directly, without setting isLoading.
            emptyHelper.setOnClickListener(new StatusView.RetryListener() {
                @Override
                public void onRetry() {
                    PullRefreshLayout rl = refreshLayout;
                    if (null != rl) {
                        rl.autoRefresh();
                    } else {
                        resetLoading();
                        loadData(false, 1, false);
                    }
                }
            });
            adapter.setEmptyView(emptyHelper.getView());
        }
    }

    public abstract BaseQuickAdapter<T, K> createAdapter();

    public RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public void setData(List<T> dataList, boolean append) {
        setData(dataList, append, hasMoreData(dataList));
    }

    public void setData(List<T> dataList, boolean append, boolean hasMore) {
        updateData(dataList, append, false, hasMore);
    }

    /**
     * When append is true the items are appended, or added at the front if addFirst is set.
     * When it is false they replace the list. A null list with append false clears the list and
     * scrolls to the top; with append true it changes nothing.
     */
    public void updateData(List<T> dataList, boolean append, boolean addFirst, boolean hasMore) {
        pause();
        isLoading = false;
        if (null == adapter) {
            return;
        }
        if (null != dataList) {
            if (append) {
                if (addFirst) {
                    adapter.addData(0, dataList);
                } else {
                    adapter.addData(dataList);
                }
            } else {
                adapter.replaceData(dataList);
            }
        } else if (!append) {
            List<T> dataList2 = getData();
            if (null != dataList2) {
                dataList2.clear();
            }
            adapter.notifyDataSetChanged();
            if (null != recyclerView) {
                recyclerView.scrollToPosition(0);
            }
        }
        this.hasMore = hasMore;
        // Worked example with a page size of 20: replacing the list with 20 items resets page to 1
        // and raises it to 2, so the next onLoadMore asks for page 2. Appending 20 more makes it
        // 3. A short page leaves page unchanged and turns load more off.
        if (hasMore) {
            if (!append) {
                page = 1;
            }
            page += 1;
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Load more is offered only while more pages exist and the subclass allows it.
            refreshLayout.setLoadMoreEnable(hasMore && isLoadMoreEnabled());
        }
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        }
    }

    public void onLoadError() {
        pause();
        isLoading = false;
        if (null == adapter) {
            return;
        }
        // page holds the next page to request, so it exceeds 1 once any full page has loaded. From
        // then on a failure is reported to the adapter as a failed load more; at 1 only an empty
        // list brings up the empty view.
        if (page > 1) {
            adapter.loadMoreFail();
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } else if (page == 1) {
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            if (adapter.getData().isEmpty()) {
                showEmptyView();
            }
        }
    }

    public void hideLoadingView() {
        if (null != loadingView) {
            loadingView.hide();
        }
    }

    /**
     * Hides the status shown by emptyHelper; resetLoading calls this before hiding the loading
     * view.
     */
    public void cancelPresenterTask() {
        if (null != emptyHelper) {
            emptyHelper.hideStatus();
        }
    }

    @Override
    public void pause() {
        showEmptyView();
        hideLoadingView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != recyclerView) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        refreshLayout = null;
        loadingView = null;
        emptyHelper = null;
        adapter = null;
        isLoading = false;
    }

    public void showEmptyView() {
        if (null != emptyHelper) {
            emptyHelper.showEmpty();
        }
    }

    public void resetLoading() {
        cancelPresenterTask();
        if (null != loadingView) {
            loadingView.hide();
        }
    }

    @Override
    public void destroy() {
        // Any exception raised here is printed and not rethrown.
        try {
            if (null != emptyHelper && adapter != null && adapter.getData().size() == 0) {
                // the loading view is left alone while the list is empty
            } else if (null != loadingView) {
                loadingView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
