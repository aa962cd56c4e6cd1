package cn.seltarel.venus.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.seltarel.venus.R;

/**
 * The main screen's bottom bar: the Home, Message and Mine tabs (bound by MainBottomTabHelper_ViewBinding),
 * the selected tab, the message unread badge and the Mine tab's new follower and visitor count.
 */
public class MainBottomTabHelper {

    public static final int TAB_HOME = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_MINE = 2;

    /** Told which tab the user tapped. */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    LinearLayout mTabBottom;
    ViewGroup mTabHome;
    ViewGroup mTabMessage;
    View mTabMineView;
    TextView tvNewFollowerAndVisitorCount;
    ImageView mTabMessageIcon;
    TextView mTabMessageTxt;
    ImageView mTabMineIcon;
    TextView mTabMineTxt;

    private final Unbinder unbinder;
    private final OnTabClickListener listener;
    private TextView messageBadge;

    public MainBottomTabHelper(View bottomBar, OnTabClickListener listener) {
        this.listener = listener;
        unbinder = ButterKnife.bind(this, bottomBar);
        messageBadge = mTabMessage.findViewById(R.id.tv_message_unread_count);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_home_cl) {
            listener.onTabClick(TAB_HOME);
        } else if (id == R.id.tab_message_cl) {
            listener.onTabClick(TAB_MESSAGE);
        } else if (id == R.id.tab_mine_cl) {
            listener.onTabClick(TAB_MINE);
        }
    }

    /** Marks the tab at the index selected and the others not. */
    public void select(int index) {
        mTabHome.setSelected(index == TAB_HOME);
        mTabMessage.setSelected(index == TAB_MESSAGE);
        mTabMessageIcon.setSelected(index == TAB_MESSAGE);
        mTabMessageTxt.setSelected(index == TAB_MESSAGE);
        mTabMineView.setSelected(index == TAB_MINE);
        mTabMineIcon.setSelected(index == TAB_MINE);
        mTabMineTxt.setSelected(index == TAB_MINE);
    }

    /** The Message tab's badge: the unread count, hidden at 0. */
    public void setMessageUnread(int count) {
        showCount(messageBadge, count);
    }

    /** The Mine tab's badge: new followers and visitors, hidden at 0. */
    public void setNewFollowerAndVisitorCount(int count) {
        showCount(tvNewFollowerAndVisitorCount, count);
    }

    private static void showCount(TextView badge, int count) {
        if (badge == null) {
            return;
        }
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void unbind() {
        unbinder.unbind();
    }
}
