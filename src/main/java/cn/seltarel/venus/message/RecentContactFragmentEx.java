package cn.seltarel.venus.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.lifecycle.bind.LifecycleBinder;
import app.core.feature.api.ApiUrls;
import app.contract.dialog.DefaultDialogCallback;
import app.contract.dialog.SimpleDialog;
import app.room.data.GiftTab;
import app.core.biz.menu.MessageActionMenu;
import app.core.biz.message.ActionItem;
import app.request.RequestParams;
import app.message.ServiceMessageItem;
import app.room.navigation.RoomNavigator;
import app.route.RouteNavigator;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.core.common.net.callback.ResultCallback2;
import app.net.ApiException;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.stats.EventTracker;
import app.chat.panel.ChatMessageHelper;
import app.im.messagelist.AbstractRecentContactFragment;
import app.fragment.BaseFragment;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.bean.ContactMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.Combine;
import cn.seltarel.venus.message.adapter.RecentContactAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class RecentContactFragmentEx extends AbstractRecentContactFragment {

  /**
   * Service items built from the last combine response. unreadList holds the same items and feeds
   * the unread total.
   */
  public final List<IMessageWrapper> messageList = new ArrayList<>();
  public final List<IMessageWrapper> unreadList = new ArrayList<>();

  /**
   * Integer.MAX_VALUE means no row is selected.
   */
  public int selectedPosition = Integer.MAX_VALUE;

  public RecentContactFragmentEx() {
    new RequestParams() {};
  }

  public final void loadRecentContacts() {
    long timeD = 3000;
    if (System.currentTimeMillis() - 0L <= timeD) {
      return;
    }
    Map<String, Object> params = new RequestParams().build(getContext());
    LifecycleBinder.bindTo(this, ApiClient.getInstance().request(ApiUrls.IM_RECENT, params, new TypedRequest(Combine.class)), new ResultCallback2<Combine>() {
      @Override
      public void onSuccess(Combine response) {
        applyCombine(RecentContactFragmentEx.this, response);
        // Walks backwards and inserts each item at index 0, so the list keeps messageList's order.
        // For [A, B, C], inserting C, then B, then A gives A, B, C at the top.
        for (int i = messageList.size() - 1; i >= 0; --i) {
          IMessageWrapper w = messageList.get(i);
          if (w != null) {
            insertWrapper(RecentContactFragmentEx.this, w, 0);
          }
        }
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
      }
    });
  }

  /**
   * Sums only items that show a number, so hidden counts add nothing. An empty list stores 0.
   */
  public final void updateCombineCount() {
    int count = 0;
    for (IMessageWrapper wrapper : unreadList) {
      if (wrapper.showUnreadNum()) {
        count += wrapper.getUnreadNum();
      }
    }
    KvStore.putInt("key_combine_count", count);
  }

  @Override
  public void loadLocal(boolean refresh, int page, boolean pullLatest) {
    // Only a non-refresh first page is served from messageList. Every other page or refresh
    // reports a load error.
    if (!refresh && page == 1) {
      setData(messageList, refresh, false);
    } else {
      onLoadError();
    }
  }

  /**
   * The text is cleared as well as hidden, so the old count cannot reappear if the badge is shown
   * again. Missing views are skipped.
   */
  public void hideBadges(View view) {
    View badgeUnread = view.findViewById(R.id.tv1);
    if (badgeUnread instanceof TextView) {
      ((TextView)badgeUnread).setText("");
      badgeUnread.setVisibility(View.GONE);
    }
    View badgeRedDot = view.findViewById(R.id.img1);
    if (badgeRedDot != null) {
      badgeRedDot.setVisibility(View.GONE);
    }
  }

  /**
   * Any non-null GiftTab event redraws every row.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GiftTab msg) {
    if (msg != null) {
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemChildClick(adapter, view, position);
    switch (view.getId()) {
      case R.id.avatarView:
        IMessageWrapper msg = getItem(position);
        if (msg == null) {
          return;
        }
        RoomNavigator.INSTANCE.openRoomById(msg.getUid());
        break;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
    super.onItemClick(adapter, v, position);
    IMessageWrapper wrapper = (IMessageWrapper) getItem(position);
    if (wrapper == null) {
      return;
    }
    int type = wrapper.getItemType();
    // Type 2 rows are service items. Their unread count is cleared and the total recomputed before
    // navigating.
    if (type == 2) {
      ServiceMessageItem item = (ServiceMessageItem) wrapper;
      item.clearUnread();
      updateCombineCount();
      RouteNavigator.navigate(wrapper.getContactId(), null);
      // 打点
      if (TextUtils.equals(wrapper.getContactId(), "/message/system_notice")) {
        EventTracker.trackClickDefault(getContext(), -103L, 22);
      }
    }
    if (1 == type) {
      JsonBuilder builder = JsonBuilder.create();
      builder.put("uid", String.valueOf(wrapper.getUid()));
      EventTracker.trackClickWithArgs(getContext(), -1002L, 5, builder.getJson().toString());
      RouteNavigator.openSingleChat((String) wrapper.getNickName(), (String) wrapper.getAvatar(), wrapper.getContactId(), wrapper.getUid());
      if (wrapper instanceof ContactMessageWrapper) {
        notifyItemChanged(position);
      }
      // Clicking the selected row clears the selection.
      if (position == selectedPosition) {
        selectedPosition = Integer.MAX_VALUE;
      }
    }
    // Runs for every non-null item, whatever its type.
    ChatMessageHelper.notifyUnreadChanged();
    hideBadges(v);
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    Object item = adapter.getItem(position);
    // Adapter positions include header rows, so the header count is added to read this data item's
    // view type.
    int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
    switch (type) {
      case 2:
        return super.onItemLongClick(adapter, view, position);
      // A long press on a chat row opens the delete menu and consumes the event. Other types go to
      // the default handling.
      case 1:
        IMessageWrapper wrapper = (IMessageWrapper)item;
        MessageActionMenu.show(getContext(), view, new DeleteConversationAction(wrapper.getContactId()));
        return true;
      default:
        return super.onItemLongClick(adapter, view, position);
    }
  }

  @Override
  public void onUserVisible() {
    super.onUserVisible();
    // Loads only if the parent fragment is also visible. With no parent, it always loads.
    if (getParentFragment() != null) {
      if (((BaseFragment) getParentFragment()).isVisibleToUser()) {
        loadRecentContacts();
      }
    } else {
      loadRecentContacts();
    }
  }

  @Override
  public int getListType() {
    return messageList.size();
  }

  @Override
  public BaseQuickAdapter<IMessageWrapper, DefaultViewHolder> createAdapter() {
    return new RecentContactAdapter(null);
  }

  @Override
  public void loadData(boolean refresh, int page, boolean pullFirstPage) {
    super.loadData(refresh, page, pullFirstPage);
    // Only the first page triggers the recent-contacts request.
    if (page != 1) {
      return;
    }
    loadRecentContacts();
  }

  @Override
  public void onMessagesLoaded(List<IMessageWrapper> result, boolean refresh, int page, boolean pullFirstPage, boolean hostVisible) {
    // A null result is treated as empty, so the service items can still be prepended.
    if (result == null) {
      result = new ArrayList<>();
    }
    if (!refresh && page == 1) {
      result.addAll(0, messageList);
    }
    setData(result, false, hostVisible);
  }

  /**
   * Rebuilds both lists from scratch, adding at most one item per non-null section, in a fixed
   * order. A null response throws after the clears. The error is only printed, which leaves both
   * lists empty and the stored count unchanged.
   */
  public final void fillFromCombine(Combine response) {
    try {
      messageList.clear();
      unreadList.clear();
      if (response.system_notice!= null) {
        ServiceMessageItem item = new ServiceMessageItem(response.system_notice, "SYSTEM_NOTICE");
        messageList.add(item);
        unreadList.add(item);
      }
      if (response.recommend_trend != null) {
        ServiceMessageItem item = new ServiceMessageItem(response.recommend_trend, "RECOMMEND_TREND");
        messageList.add(item);
        unreadList.add(item);
      }

      if (response.interactive != null) {
        ServiceMessageItem item = new ServiceMessageItem(response.interactive, "INTERACTIVE");
        messageList.add(item);
        unreadList.add(item);
      }
      updateCombineCount();
      ChatMessageHelper.notifyUnreadChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void applyCombine(final RecentContactFragmentEx fragment, Combine combine) {
    fragment.fillFromCombine(combine);
  }

  private static void insertWrapper(final RecentContactFragmentEx fragment, IMessageWrapper wrapper, int index) {
    fragment.insertMessage(wrapper, index);
  }

  /**
   * A null or empty id does nothing. History is cleared before the recent session is removed.
   */
  public static void deleteConversation(final String contactId) {
    if (!TextUtils.isEmpty(contactId)) {
      ChatMessageHelper.clearHistory(contactId);
      ChatMessageHelper.deleteRecentSession(contactId);
    }
  }

  /**
   * A menu entry that is its own action. run() asks for confirmation before anything is deleted.
   */
  public class DeleteConversationAction implements ActionItem, Runnable {

    public String contactId;

    public DeleteConversationAction(String contactId) {
      this.contactId = contactId;
    }

    @Override
    public String getTitle() {
      return RecentContactFragmentEx.this.getString(R.string.action_delete);
    }

    @Override
    public Runnable getAction() {
      return this;
    }

    @Override
    public void run() {
      SimpleDialog dialog = new SimpleDialog(getContext());
      dialog.setTitle("温馨提示");
      dialog.setMessageText("删除会话会同时删除聊天记录");
      dialog.setShowCancel(true);
      dialog.setCallback(new DefaultDialogCallback() {
        @Override
        public void onAction() {
          super.onAction();
          // Deletion happens only on the dialog's confirm action.
          deleteConversation(contactId);
        }
      });
      dialog.show();
    }
  }

}
