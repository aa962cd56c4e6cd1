/*
 * Shows the "mine" page as a list with a header row built from a MineTabBean, followed by one row
 * holding all UserTabItem entries. When the view is created, the fragment registers with EventBus
 * and StateManager and builds a tracking parameter. It renders tab items cached in KvStore under
 * "mine_tab_item" and then starts the first network load. A successful MINE_TAB response is
 * rendered and its items are cached again. UserInfoRefreshedEvent redraws the header, and a true
 * state change reloads the page. Clicks are routed by view id or by the UserTabItem stored in the
 * view's tag.
 */
package app.gift.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.MineTabBean;
import cn.seltarel.venus.bean.UserInfoBean;
import cn.seltarel.venus.bean.UserTabItem;
import cn.seltarel.venus.my.adapter.MineAdapter;
import cn.seltarel.venus.my.adapter.MoreFuncAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.fragment.BaseListFragment2;
import app.lifecycle.bind.LifecycleBinder;
import app.account.AccountManager;
import app.core.feature.api.ApiUrls;
import app.request.RequestParams;
import app.contract.dialog.DefaultDialogCallback;
import app.core.gift.dialog.TipDialog;
import app.core.gift.event.FansReadEvent;
import app.core.gift.event.UserInfoRefreshedEvent;
import app.route.DeepLinkRouter;
import app.route.RouteNavigator;
import app.core.gift.state.StateChangeListener;
import app.core.gift.state.StateManager;
import app.core.gift.ui.UiUtils;
import app.util.KvStore;
import app.util.JsonBuilder;
import app.util.ScreenUtils;
import app.core.common.net.callback.ResultCallback2;
import app.net.ApiException;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.json.JsonUtil;
import app.stats.EventTracker;
import app.svga.dialog.args.ArgsBundles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseListFragment2<MineItem, DefaultViewHolder> implements StateChangeListener {

    /**
     * Backing list shared with MineAdapter; renderMineTab rebuilds it in place, and when it is not
     * empty index 0 is always the header row.
     */
    public List<MineItem> items = new ArrayList<>();
    /**
     * JSON built once in onViewCreated and passed to trackFragmentStart each time the page becomes
     * visible.
     */
    public String trackParam = "";

    /**
     * 先展示本地缓存的 tab 数据
     */
    public final void loadCachedTabs() {
        // Only a parsed, non-null list is rendered; anything else leaves the page to the network
        // load.
        List<UserTabItem> cachedItems = JsonUtil.fromJson(KvStore.getString("mine_tab_item"), List.class, UserTabItem.class);
        if (cachedItems != null) {
            MineTabBean mineTabBean = new MineTabBean();
            UserInfoBean userInfo = mineTabBean.user_info;
            if (userInfo == null) {
                userInfo = new UserInfoBean();
                // The cached path has no server user data, so the header uses the account's
                // current user info.
                userInfo.base = AccountManager.getUserInfo();
                mineTabBean.user_info = userInfo;
            } else {
                userInfo.base = AccountManager.getUserInfo();
            }
            mineTabBean.items = cachedItems;

            // Since user_info is now set, renderMineTab stores the same base info back into
            // AccountManager.
            renderMineTab(mineTabBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register and addListener calls in onViewCreated, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
        StateManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sizes the placeholder view to the status bar height.
        view.findViewById(R.id.view_holding).getLayoutParams().height = ScreenUtils.getStatusBarHeight(requireContext());

        EventBus.getDefault().register(this);
        StateManager.getInstance().addListener(this);

        // Sex 0 maps to "2" and any other value maps to "1", stored under an empty key.
        if (AccountManager.getSex() == 0) {
            JsonBuilder builder = JsonBuilder.create();
            builder.put("", "2");
            trackParam = builder.getJson().toString();
        } else {
            JsonBuilder builder = JsonBuilder.create();
            builder.put("", "1");
            trackParam = builder.getJson().toString();
        }

        // Cached tabs are shown first so the list is filled before the network reply, which then
        // replaces it.
        loadCachedTabs();
        loadFirstPage();
    }

    @Override
    public BaseQuickAdapter<MineItem, DefaultViewHolder> createAdapter() {
        return new MineAdapter(items);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.edit:
            case R.id.btn_change_info:
                RouteNavigator.navigate("/me/info/edit", ArgsBundles.createUidArgs(AccountManager.getUid()));
                break;
            case R.id.click_copy:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(AccountManager.getUserInfo().social_id)));
                UiUtils.showToast(R.string.copy_success);
                break;
            case 2131297244:
            case R.id.imv_avatar:
                EventTracker.trackClickDefault(getActivity(), -101L, 6);
                RouteNavigator.openUserInfo(AccountManager.getUid());
                break;
            case R.id.view_attentions:
                RouteNavigator.navigate("/main/fans_attentions", ArgsBundles.createPositionArgs(1));
                break;
            case R.id.layout_new_visitor:
                // Clears the new-fans count locally, tells other screens through FansReadEvent and
                // redraws the header at position 0 before opening the list at position 2.
                AccountManager.getUserInfo().new_fans = 0;
                EventBus.getDefault().post(new FansReadEvent());
                notifyItemChanged(0);
                RouteNavigator.navigate("/main/fans_attentions", ArgsBundles.createPositionArgs(2));
                break;
            default:
                // Tab views carry their UserTabItem as the tag; the red dot is cleared only in
                // memory and in the view before the tab's url is opened.
                Object tabData = view.getTag();
                if (tabData instanceof UserTabItem) {
                    UserTabItem tabItem = (UserTabItem) tabData;

                    if (tabItem.red_dot == 1) {
                        tabItem.red_dot = 0;
                        View red_dot = view.findViewById(R.id.tv_red_dot);
                        if (red_dot != null) {
                            red_dot.setVisibility(View.GONE);
                        }
                    }

                    DeepLinkRouter.handleUrl(tabItem.url, null);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return UiUtils.createDivider(requireContext(), 15, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        if (adapter instanceof MoreFuncAdapter) {
            Object item = view.getTag();
            if (item instanceof UserTabItem) {
                final UserTabItem tabItem = (UserTabItem) item;

                // This url opens a dialog instead of routing, and confirming it copies the tab's
                // desc text to the clipboard.
                if (TextUtils.equals("wlpeanut://mine_tab/copy_wechat", tabItem.url)) {
                    TipDialog dialog = new TipDialog(getContext());
                    dialog.setTitle(R.string.permission_tip);
                    dialog.setMessageText(getString(R.string.copy_wx_dialog_tips));
                    dialog.setConfirmText(getString(R.string.i_know));
                    dialog.setCallback(new DefaultDialogCallback() {
                        @Override
                        public void onAction() {
                            super.onAction();
                            ClipboardManager cmb = (ClipboardManager) MineFragment.this.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(null, tabItem.desc));
                            UiUtils.showToast(R.string.copy_success);
                        }
                    });
                    dialog.showDialog();
                } else {
                    DeepLinkRouter.handleUrl(tabItem.url, null);
                }
            }
        }
    }

    @Override
    public void loadData(final boolean pulled, int offset, boolean hasMore) {
        // The paging arguments are unused because load-more is disabled, and each call fetches the
        // whole page; the request is bound to this fragment through LifecycleBinder.
        Map<String, Object> maps = new RequestParams.Builder().create(getActivity());
        LifecycleBinder.bindTo(this, ApiClient.getInstance().request(ApiUrls.MINE_TAB, maps, new TypedRequest(MineTabBean.class)),
                new ResultCallback2<MineTabBean>() {
                    @Override
                    public void onSuccess(MineTabBean mineTabBean) {
                        super.onSuccess(mineTabBean);

                        // Renders before caching, and a null or empty items list never overwrites
                        // the cache, so the last non-empty list stays stored.
                        renderMineTab(mineTabBean);
                        //将items缓存下来
                        if (mineTabBean != null) {
                            List<UserTabItem> items = mineTabBean.items;
                            if (items != null && items.size() > 0) {
                                KvStore.putString("mine_tab_item",JsonUtil.toJson(mineTabBean.items));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        // A failure keeps whatever is currently shown, such as the cached tabs.
                        onLoadError();
                    }
                }
        );
    }

    /**
     * Ignores null input. A missing user_info is filled from the account, while a present one
     * overwrites the account's stored info. Rows are rebuilt as the header plus one row holding
     * all tabs when there are any, so five tabs give a two-row list and no tabs give one row.
     */
    public void renderMineTab(MineTabBean mineTabBean) {
        if (mineTabBean == null) {
            return;
        }

        UserInfoBean userInfo = mineTabBean.user_info;  //用户信息
        if (userInfo == null) {
            userInfo = new UserInfoBean();
            userInfo.base = AccountManager.getUserInfo();
            mineTabBean.user_info = userInfo;
        } else {
            AccountManager.setUserInfo(userInfo.base);
        }

        items.clear();
        items.add(new MineItem(mineTabBean));

        List<UserTabItem> tabItems = mineTabBean.items;
        if (tabItems != null && tabItems.size() > 0) {
            items.add(new MineItem(mineTabBean.items));
        }

        setData(items,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRefreshUserInfo(UserInfoRefreshedEvent event) {
        // Updates the header in place; renderMineTab always leaves user_info non-null, so the
        // field access is reached only on a rendered bean.
        if (!items.isEmpty()) {
            Object item = items.get(0).getItem();
            if (item instanceof MineTabBean) {
                ((MineTabBean) item).user_info.base = AccountManager.getUserInfo();
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onStateChanged(boolean state) {
        // Only a true state triggers a reload; false is ignored.
        if (state) {
            loadFirstPage();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Pull-to-refresh is turned off each time the page becomes visible.
        setSwipeEnabled(false);
        EventTracker.trackFragmentStart(this, -1, 23, "", trackParam);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Pairs with trackFragmentStart in onUserVisible, using the same ids.
        EventTracker.trackFragmentEnd(this, -1, 23);
    }
}
