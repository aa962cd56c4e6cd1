package cn.seltarel.venus.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.account.AccountManager;
import app.chat.panel.ChatMessageHelper;
import app.gift.view.MineFragment;
import app.push.PushIntentData;
import app.push.PushIntentParser;
import app.qchat.share.ServerListFragment;
import app.util.KvStore;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UserInfo;
import cn.seltarel.venus.message.RecentContactFragmentEx;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the Home (star rail and home feed), Message (recent contacts) and Mine tabs over
 * MainBottomTabHelper's bar. A tab link ("tab_selected", from DeepLinkRouter's wlpeanut://main/tab) picks
 * the tab; a PushIntentData posted by the scheme and notification activities is handled here.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity implements MainBottomTabHelper.OnTabClickListener {

    private final Fragment[] tabs = new Fragment[3];
    private int currentTab = -1;
    private MainBottomTabHelper tabHelper;

    /** ChatMessageHelper.notifyUnreadChanged sends this when the unread counts change. */
    private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshBadges();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHelper = new MainBottomTabHelper(findViewById(R.id.ll_bottom), this);
        onTabClick(getIntent().getIntExtra("tab_selected", MainBottomTabHelper.TAB_HOME));
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(unreadReceiver, new IntentFilter("message_count_change"));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("tab_selected")) {
            onTabClick(intent.getIntExtra("tab_selected", MainBottomTabHelper.TAB_HOME));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBadges();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadReceiver);
        EventBus.getDefault().unregister(this);
        tabHelper.unbind();
        super.onDestroy();
    }

    /** Shows the tab's fragment (made on first use) and hides the others. */
    @Override
    public void onTabClick(int index) {
        if (index < 0 || index >= tabs.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i != index && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = index == MainBottomTabHelper.TAB_HOME ? new ServerListFragment()
                    : index == MainBottomTabHelper.TAB_MESSAGE ? new RecentContactFragmentEx() : new MineFragment();
            transaction.add(R.id.main_fragment_container, tabs[index], "main_tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        tabHelper.select(index);
    }

    /** Message: IM unread plus the service items' count; Mine: new followers and visitors. */
    private void refreshBadges() {
        tabHelper.setMessageUnread(ChatMessageHelper.getUnreadCount() + KvStore.getInt("key_combine_count"));
        UserInfo me = AccountManager.getUserInfo();
        tabHelper.setNewFollowerAndVisitorCount(me == null ? 0 : me.new_fans + me.new_visitors);
    }

    /** A link or notification click, posted by UriSchemeProcessActivity and IMSchemeActivity; the splash ad's (sticky) too. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushIntent(PushIntentData data) {
        if (data != null) {
            EventBus.getDefault().removeStickyEvent(data);
            PushIntentParser.handleIntentData(data);
        }
    }
}
