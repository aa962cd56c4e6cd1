/*
 * Robolectric tests of star screens, each opened through the app's own routes and clicks. The
 * tests cover an owner who sees and kicks a joined member and gives that member an identity group,
 * a channel rename, sharing the star card to a friend or to another star's channel, and picking a
 * channel notice option. One ApiServer per class holds the stars, members and channels, and the
 * assertions read them back through server.state. Screens are chained: a click starts an activity,
 * next() takes that intent from the shadow application and builds it, and await polls until
 * asynchronous answers land. Star names differ between tests because the server state is shared by
 * the whole class.
 */
package cn.seltarel.venus.qchat.ui;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.qchat.share.ShareFragment;
import app.qchat.share.StarHomeFragment;
import app.qchat.share.StarUserListFragment;
import app.room.navigation.RoomNavigator;
import app.route.RouteNavigator;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.bean.func.FriendBean;
import cn.seltarel.venus.dialog.BottomDialog;
import cn.seltarel.venus.view.edittext.VenusEditText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.QChatCloud;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import server.State;

/** Members and kick, channel rename, star info, share to a friend and channel notices, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class StarMembersChannelShareTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Lets answers still on their way land while this test's application stands. */
    @After
    public void settle() throws InterruptedException {
        // The real sleep lets background HTTP answers arrive. Idling then runs their queued
        // main-thread callbacks now, not during the next test's setup.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Builds the activity the app just started, checking its class. */
    private static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call takes one start, and
        // a start left unread would be the one a later call finds.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here, naming both classes, when the click opened a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist before the caller touches
        // them.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The Home tab's star page, its more icon (the star info), the info's invitation and its friends item: the share page. */
    private static ShareUserListActivity shareFromStarInfo(long id, String name) throws Exception {
        // starImgGdIv is the page's more icon, which shows the star info.
        StarScreensTest.starPage(id, name).requireView().findViewById(R.id.starImgGdIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the account manager holds this star's info, because the info's invitation
        // row works from it.
        await(() -> app.account.AccountManager.getStarInfo() != null && app.account.AccountManager.getStarInfo().getServer_id() == id);
        Screen.find(R.id.star_invitation_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.find(R.id.shareFriendLl).performClick();
        return next(ShareUserListActivity.class);
    }

    /** Signs the account in, and in to IM and QChat as the app's chat service does (ImSdkManager.loginIm, loginQChat). */
    private static void signIn(State.Account a) throws Exception {
        // A second call switches the app, IM and QChat sessions to another account; the kick test
        // signs in as owner, then as member, then as owner again.
        KnownAccount.signIn(server, a);
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(a.uid), "token"));
        NIMClient.getService(QChatService.class).login(new QChatLoginParam());
    }

    private static long starNamed(String name) {
        // getAsLong throws when no star has the name, so a failed create surfaces here; names must
        // be unique across the class because the server is shared.
        return server.state.stars.values().stream().filter(m -> name.equals(m.get("name")))
                .mapToLong(m -> ((Number) m.get("server_id")).longValue()).findFirst().getAsLong();
    }

    @Test
    public void ownerSeesTheMemberWhoJoinedAndKicksThem() throws Exception {
        State.Account owner = KnownAccount.create(server, "13800004300", "Olga");
        State.Account member = KnownAccount.create(server, "13800004301", "Mira");
        signIn(owner);
        // The route opens the create screen with no arguments, and next() checks that it did.
        RouteNavigator.navigate("/main/CREATE_STAR", new Bundle());
        QChatCreateStarActivity create = next(QChatCreateStarActivity.class);
        ((VenusEditText) create.findViewById(R.id.star_name_et)).getEditTextView().setText("Ceres");
        create.findViewById(R.id.immediately_create_tv).performClick();
        // The create screen finishes only after the server has accepted the star, so starNamed can
        // find it.
        await(create::isFinishing);
        long id = starNamed("Ceres");
        signIn(member);
        RoomNavigator.INSTANCE.openNotAddStar(id, "", "Ceres", false);
        NotAddStarActivity visit = next(NotAddStarActivity.class);
        // The join area becomes visible only after the page has loaded the star.
        await(() -> visit.findViewById(R.id.add_star_cl).getVisibility() == View.VISIBLE);
        visit.findViewById(R.id.add_star_button_tv).performClick();
        // Membership is read from the server's member list of uids, not from the screen.
        await(() -> ((List<?>) server.state.stars.get(id).get("members")).contains(member.uid));

        signIn(owner);
        Bundle args = new Bundle();
        args.putLong("star_id", id);
        RouteNavigator.navigate("/main/STAR_USER_LIST", args);
        StarUserListActivity users = next(StarUserListActivity.class);
        // The list fragment attaches after setup, so it is looked up only once it exists.
        await(() -> users.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StarUserListFragment));
        StarUserListFragment list = (StarUserListFragment) users.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarUserListFragment).findFirst().get();
        String accid = String.valueOf(member.uid);
        // Rows are QChatServerMember objects whose accid is the uid as text.
        await(() -> list.adapter.getData().stream().anyMatch(o -> accid.equals(((QChatServerMember) o).getAccid())));
        // The position of the member's row in the adapter data is what onItemChildClick takes as
        // its row argument.
        int row = list.adapter.getData().indexOf(list.adapter.getData().stream()
                .filter(o -> accid.equals(((QChatServerMember) o).getAccid())).findFirst().get());
        // the row's member button, as the adapter reports its click: its second item lists the member's identity groups,
        // where one switched on is the member's when the list opens again
        server.state.addRole(id, owner.uid, "Pilots", "CUSTOM");
        // A fresh View carrying the dis_member id is passed directly to onItemChildClick, which
        // opens the member's bottom dialog without any layout of the row.
        list.onItemChildClick(list.adapter, new View(users) {{ setId(R.id.dis_member); }}, row);
        ((BottomDialog) ShadowDialog.getLatestDialog()).mContent.getChildAt(1).performClick();
        Intent roles = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.widget.CheckBox pilots = pilots(roles);
        // The new role has no members yet, so its switch starts off.
        assertFalse(pilots.isChecked());
        pilots.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // pilots() builds a new activity from the same intent, so a checked switch here shows that
        // the choice was stored and not only toggled on screen.
        assertTrue(pilots(roles).isChecked());
        // the second item kicks the member
        list.onItemChildClick(list.adapter, new View(users) {{ setId(R.id.dis_member); }}, row);
        ((BottomDialog) ShadowDialog.getLatestDialog()).mContent.getChildAt(0).performClick();
        // The kick must reach the server's member list first, and then drop the row from the list.
        await(() -> !((List<?>) server.state.stars.get(id).get("members")).contains(member.uid));
        await(() -> list.adapter.getData().stream().noneMatch(o -> accid.equals(((QChatServerMember) o).getAccid())));
    }
    @Test
    public void ownerRenamesAChannelFromItsDetails() throws Exception {
        State.Account owner = KnownAccount.create(server, "13800004000", "Nora");
        signIn(owner);
        // The star is made directly in server state, skipping the create screen.
        long id = ((Number) server.state.createStar(owner, "Eris", "", "").get("server_id")).longValue();
        // the Home tab's star page opens the star's first channel, whose settings button opens its details
        StarHomeFragment page = StarScreensTest.starPage(id, "Eris");
        QChatChannelActivity channel = StarScreensTest.openChannel(page, "大厅");
        long channelId = channel.getIntent().getLongExtra("channel_id", 0);
        // mBtnMore is the channel's settings button, which starts the details screen.
        channel.mBtnMore.performClick();
        QChatChannelDetailsActivity details = next(QChatChannelDetailsActivity.class);
        details.findViewById(R.id.channel_name_tv).performClick();
        // Idling shows the name edit dialog that the name row opens.
        shadowOf(Looper.getMainLooper()).idle();
        ((VenusEditText) Screen.find(R.id.et_nameContent)).getEditTextView().setText("hall");
        Screen.find(R.id.completeTv).performClick();
        // The new name is checked in QChatCloud's channel record, then in the details text, then
        // on the server.
        await(() -> "hall".equals(QChatCloud.findChannel(channelId).getName()));
        await(() -> "hall".contentEquals(((TextView) details.findViewById(R.id.channel_name_tv)).getText()));
        // channelInfo is keyed by channel id, the same id the intent carried.
        assertEquals("hall", server.state.channelInfo.get(channelId).get("name"));
        // the star page shows the channel's new name, and its row opens the channel under it
        assertEquals("hall", StarScreensTest.openChannel(page, "hall").getIntent().getStringExtra("nick"));
    }

    @Test
    public void ownerSharesTheStarCardFromItsInfoToAFriend() throws Exception {
        State.Account owner = KnownAccount.create(server, "13800004800", "Faye");
        State.Account friend = KnownAccount.create(server, "13800004801", "Gus");
        // Follows in both directions make the two accounts friends, so Gus appears on the share
        // page's friend list.
        server.state.setFollow(owner.uid, friend.uid, true);
        server.state.setFollow(friend.uid, owner.uid, true);
        signIn(owner);
        long id = ((Number) server.state.createStar(owner, "Vesta", "", "").get("server_id")).longValue();
        ShareUserListActivity share = shareFromStarInfo(id, "Vesta");
        // The share page holds several ShareFragments; the friend one is the fragment whose
        // adapter has loaded rows.
        await(() -> share.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareFragment
                && ((ShareFragment) f).adapter != null && !((ShareFragment) f).adapter.getData().isEmpty()));
        ShareFragment friends = (ShareFragment) share.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFragment && ((ShareFragment) f).adapter != null && !((ShareFragment) f).adapter.getData().isEmpty()).findFirst().get();
        // Gus is the owner's only friend, so he is row 0.
        assertEquals(friend.uid, ((FriendBean) friends.adapter.getData().get(0)).uid);
        List<IMMessage> got = new ArrayList<>();
        // got::addAll keeps every batch the observer is given.
        Observer<List<IMMessage>> inbox = got::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(inbox, true);
        try {
            // the row's invite button, as the adapter reports its click
            friends.onItemChildClick(friends.adapter, new View(share) {{ setId(R.id.choice_user_status); }}, 0);
            // Logging in as the friend is what delivers the shared card to the observer.
            NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(friend.uid), "token"));
            await(() -> !got.isEmpty());
            assertEquals(String.valueOf(owner.uid), got.get(0).getFromAccount());
            // The card arrives with this fixed content text, sent from the owner's account.
            assertEquals("[星球消息]", got.get(0).getContent());
        } finally {
            // The observer is removed even when an assertion fails.
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(inbox, false);
        }
    }

    /** Opens the notice list as the star info's notice row does, once it lists its three options. */
    private static QChatStarChannelNoticeListActivity openNotices(Bundle args) throws Exception {
        RouteNavigator.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", args);
        QChatStarChannelNoticeListActivity notices = Robolectric.buildActivity(QChatStarChannelNoticeListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = notices.findViewById(R.id.starUserIdentityGroupsListRv);
        // The screen is ready once its three option rows are made.
        await(() -> list.getChildCount() == 3);
        return notices;
    }

    @Test
    public void memberChoosesAChannelNoticeOption() throws Exception {
        State.Account owner = KnownAccount.create(server, "13900008001", "Hana");
        signIn(owner);
        long id = ((Number) server.state.createStar(owner, "Juno", "", "").get("server_id")).longValue();
        Bundle args = new Bundle();
        args.putLong("star_id", id);
        QChatStarChannelNoticeListActivity notices = openNotices(args);
        RecyclerView list = notices.findViewById(R.id.starUserIdentityGroupsListRv);
        // Ticks the third option, then the right title action saves and closes the screen.
        list.getChildAt(2).findViewById(R.id.rb_moduleSet).performClick();
        notices.findViewById(R.id.tv_right_title).performClick();
        await(notices::isFinishing);
        // stored in the QChat cloud: the list opened again shows the third option (no notices) chosen
        RecyclerView again = openNotices(args).findViewById(R.id.starUserIdentityGroupsListRv);
        assertTrue(((CheckBox) again.getChildAt(2).findViewById(R.id.rb_moduleSet)).isChecked());
        assertFalse(((CheckBox) again.getChildAt(0).findViewById(R.id.rb_moduleSet)).isChecked());

        // a failed fetch of the setting still lists the options, the first chosen
        NIMClient.getService(QChatService.class).logout();
        RecyclerView offline = openNotices(args).findViewById(R.id.starUserIdentityGroupsListRv);
        // With no setting fetched, the first option is shown as chosen.
        assertTrue(((CheckBox) offline.getChildAt(0).findViewById(R.id.rb_moduleSet)).isChecked());
    }

    /** A member of a second star shares the first star from its info to the second star's channel, whose members get the card. */
    @Test
    public void ownerSharesTheStarCardToAnotherStarsChannel() throws Exception {
        State.Account owner = KnownAccount.create(server, "13703000800", "Iris");
        State.Account other = KnownAccount.create(server, "13703000801", "Jon");
        long id = ((Number) server.state.createStar(owner, "Pallas", "", "").get("server_id")).longValue();
        // Both stars are made on the server; the owner joins Hebe so that Hebe shows on the
        // owner's share tab.
        long hebe = ((Number) server.state.createStar(other, "Hebe", "", "").get("server_id")).longValue();
        server.state.joinStar(hebe, owner.uid);
        // addStarChannel returns the new channel's id, which the received card must carry.
        long hall = server.state.addStarChannel(hebe, other.uid, "hall");
        signIn(owner);
        ShareUserListActivity share = shareFromStarInfo(id, "Pallas");
        // Page 1 of the share view pager is the star channel tab.
        share.binding.viewPager.setCurrentItem(1);
        // the star channel tab lists the other star (the shared one left out); its row opens its channels
        RecyclerView stars = share.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareFragment
                && "STAR_CHANNEL".equals(((ShareFragment) f).getListType())).map(f -> ((ShareFragment) f).recyclerView).findFirst().get();
        // laidOut gives the list rows without a drawn frame, and exactly one row showing Hebe is
        // expected.
        await(() -> laidOut(stars).getChildCount() == 1 && KnownAccount.shows(stars.getChildAt(0), "Hebe"));
        // Clicking the avatar loads and shows the star's channels under its row.
        stars.getChildAt(0).findViewById(R.id.user_avatar).performClick();
        RecyclerView channels = stars.getChildAt(0).findViewById(R.id.rv_sub_list);
        // Two channel rows are expected: the star's first channel, then "hall" at index 1.
        await(() -> laidOut(stars).getChildCount() == 1 && channels.getChildCount() == 2 && KnownAccount.shows(channels.getChildAt(1), "hall"));
        List<QChatMessage> got = new ArrayList<>();
        Observer<List<QChatMessage>> inbox = got::addAll;
        NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(inbox, true);
        try {
            // The button on the hall row sends the star card to that channel.
            channels.getChildAt(1).findViewById(R.id.choice_user_status).performClick();
            // Logging in as Hebe's owner delivers the channel message to the QChat observer.
            NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(other.uid), "token"));
            await(() -> !got.isEmpty());
            // The card must be in the hall channel, under the id that addStarChannel returned.
            assertEquals(hall, got.get(0).getQChatChannelId());
            assertEquals("[星球消息]", got.get(0).getContent());
        } finally {
            NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(inbox, false);
        }
    }

    /** The "Pilots" switch of the member's identity group list that the intent opens, once listed. */
    private static android.widget.CheckBox pilots(Intent roles) throws Exception {
        // A new activity is built on each call, so each call reads the groups and their switches
        // afresh from the server.
        RecyclerView groups = Robolectric.buildActivity(QChatStarUserIdentityGroupsListActivity.class, roles).setup().get()
                .findViewById(R.id.starUserIdentityGroupsListRv);
        // The activity is not made visible, so laidOut is needed to create its rows.
        await(() -> laidOut(groups).getChildCount() > 0);
        // Rows are matched by their name text, because the order of the groups is not assumed.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if ("Pilots".contentEquals(((TextView) groups.getChildAt(i).findViewById(R.id.moduleName)).getText())) {
                return groups.getChildAt(i).findViewById(R.id.rb_moduleSet);
            }
        }
        throw new AssertionError("no Pilots row");
    }

    /** The view measured and laid out at its size (a list filled since the last frame gets its rows). */
    private static <V extends View> V laidOut(V view) {
        // Fixed exact sizes of 480 by 800 give the view room to lay out its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
