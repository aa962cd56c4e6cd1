package cn.seltarel.venus.qchat.ui;

import cn.seltarel.venus.KnownAccount;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.dialog.PhotoAlbumDialog;
import app.client.main.star.dialog.StarQuestionDialogFragment;
import app.core.main.api.ApiConfig;
import app.planet.find.ui.PlanetRecommendFragment;
import app.qchat.share.StarHomeFragment;
import app.room.navigation.RoomNavigator;
import app.share.user.EditTextDialog;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.Album;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.bean.QChatStarInfoBean;
import cn.seltarel.venus.main.MainActivity;
import cn.seltarel.venus.main.MainBottomTabHelper;
import cn.seltarel.venus.module.planet.find.FindPlanetActivity;
import cn.seltarel.venus.qchat.adapter.StarAvatarListAdapter;
import cn.seltarel.venus.qchat.dialog.StarDetailsInfoDialog;
import cn.seltarel.venus.view.edittext.VenusEditText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.qchat.QChatService;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.State;

/** Create a star (with a cover picked from the album and uploaded) and find planets, star privacy, visit and join, identity groups: opened as the app opens them, with the server stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class StarScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Lets the answers still on their way reach the screens while this test's application stands (a late layout pass would run in the next test's setup). */
    @After
    public void settle() throws InterruptedException {
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs a known account with a full profile in through the app's phone login. */
    private static State.Account signIn(String phone) throws Exception {
        return KnownAccount.signIn(server, KnownAccount.create(server, phone, "Star" + phone.substring(7)));
    }

    /** Opens a link as the app does and builds the activity it starts. */
    private static <T extends Activity> T open(String url, Class<T> type) {
        DeepLinkRouter.handleUrl(url, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list's row at the position, as its adapter binds it (the placeholder layouts give lists no height to lay rows out in). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void createdStarIsStoredAndShowsInFindPlanets() throws Exception {
        State.Account me = signIn("13800000041");
        QChatCreateStarActivity create = open("venus://planet/create/normal", QChatCreateStarActivity.class);
        // a cover picked from the album is uploaded and shown
        Album.add(90, 60, Color.BLUE);
        create.findViewById(R.id.star_cover_add_iv).performClick();
        await(() -> create.getSupportFragmentManager().findFragmentByTag(PhotoAlbumDialog.class.getSimpleName()) != null);
        View album = ((PhotoAlbumDialog) create.getSupportFragmentManager().findFragmentByTag(PhotoAlbumDialog.class.getSimpleName())).requireView();
        RecyclerView photos = album.findViewById(R.id.photoAlbumRv);
        photos.measure(0, 0); // the placeholder layout gives the list no height to lay rows out in
        photos.layout(0, 0, 1080, 1920);
        photos.getChildAt(0).performClick();
        album.findViewById(R.id.photoConfirmTxt).performClick();
        await(() -> create.findViewById(R.id.star_cover_iv).getVisibility() == View.VISIBLE);
        ((VenusEditText) create.findViewById(R.id.star_name_et)).getEditTextView().setText("Pluto");
        create.findViewById(R.id.immediately_create_tv).performClick();
        await(create::isFinishing);
        Map<String, Object> star = server.state.stars.values().stream().filter(m -> "Pluto".equals(m.get("name"))).findFirst().get();
        assertEquals(me.uid, star.get("uid"));
        String cover = star.get("icon").toString();
        assertTrue(cover.startsWith(server.baseUrl() + "ufile/"));
        assertTrue(server.state.uploads.get(cover.substring(cover.lastIndexOf('/') + 1)).bytes.length > 0);

        FindPlanetActivity find = open("venus://planet/find", FindPlanetActivity.class);
        RecyclerView hot = ((PlanetRecommendFragment) find.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof PlanetRecommendFragment).findFirst().get()).recyclerView;
        await(() -> hot.getAdapter().getItemCount() > 0);
        // stars of the other tests may be listed too
        assertTrue(IntStream.range(0, hot.getAdapter().getItemCount()).anyMatch(i -> shows(row(hot, i), "Pluto")));
    }

    /** The view with the id in the innermost list row under the view that shows the text, or null. */
    private static View inRow(View view, String text, int id) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = inRow(((ViewGroup) view).getChildAt(i), text, id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.getParent() instanceof RecyclerView && shows(view, text) ? view.findViewById(id) : null;
    }

    @Test
    public void privacyChoiceIsStoredOnTheServerAndShownAgain() throws Exception {
        State.Account me = signIn("13800000045");
        long id = ((Number) server.state.createStar(me, "Mars", "", "").get("server_id")).longValue();
        String link = "venus://planet/edit/privacy_manager?serverId=" + id;
        QChatStarPrivacyActivity privacy = open(link, QChatStarPrivacyActivity.class);
        View root = privacy.getWindow().getDecorView();
        await(() -> inRow(root, "回答问题后加入", R.id.rb_moduleSet) != null);
        inRow(root, "回答问题后加入", R.id.rb_moduleSet).performClick();
        privacy.findViewById(R.id.tv_right_title).performClick();
        await(() -> server.state.applyMode(id) == 1);
        assertEquals("CLOSE", server.state.privacyOf(id).get(0).get("status"));

        QChatStarPrivacyActivity again = open(link, QChatStarPrivacyActivity.class);
        await(() -> inRow(again.getWindow().getDecorView(), "回答问题后加入", R.id.rb_moduleSet) != null);
        assertTrue(((CheckBox) inRow(again.getWindow().getDecorView(), "回答问题后加入", R.id.rb_moduleSet)).isChecked());
        assertFalse(((CheckBox) inRow(again.getWindow().getDecorView(), "任何人可直接加入", R.id.rb_moduleSet)).isChecked());

        // a visitor who taps join is asked the star's question; the answer waits for the owner as a join request
        State.Account visitor = signIn("13900008002");
        RoomNavigator.INSTANCE.openNotAddStar(id, "", "Mars", false);
        ActivityController<NotAddStarActivity> visit = Robolectric.buildActivity(NotAddStarActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        await(() -> visit.get().findViewById(R.id.add_star_cl).getVisibility() == View.VISIBLE);
        visit.get().findViewById(R.id.add_star_button_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the question, rebuilt with its page on a turn, still applies to this star
        Screen.turnWith(visit, StarQuestionDialogFragment.class);
        assertFalse(((List<?>) server.state.stars.get(id).get("members")).contains(visitor.uid));
        ((EditText) Screen.find(R.id.questionAnswerEt)).setText("42");
        Screen.find(R.id.questionApplyTv).performClick();
        await(() -> server.state.starApplies.values().stream()
                .anyMatch(a -> a.get("apply_uid").equals(visitor.uid) && "42".equals(a.get("msg"))));
        assertFalse(((List<?>) server.state.stars.get(id).get("members")).contains(visitor.uid));
    }

    @Test
    public void visitorJoinsAStarFromItsPage() throws Exception {
        State.Account owner = server.state.create();
        long id = ((Number) server.state.createStar(owner, "Venus", "", "").get("server_id")).longValue();
        State.Account me = signIn("13800000037");
        // the find list's row click opens the star so
        RoomNavigator.INSTANCE.openNotAddStar(id, "", "Venus", false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NotAddStarActivity visit = Robolectric.buildActivity(NotAddStarActivity.class, next).setup().get();
        View join = visit.findViewById(R.id.add_star_cl);
        await(() -> join.getVisibility() == View.VISIBLE);
        assertTrue(shows(visit.getWindow().getDecorView(), "Venus"));

        visit.findViewById(R.id.add_star_button_tv).performClick();
        await(() -> join.getVisibility() == View.GONE);
        assertTrue(((List<?>) server.state.stars.get(id).get("members")).contains(me.uid));
    }

    @Test
    public void ownerCreatesAnIdentityGroup() throws Exception {
        State.Account me = signIn("13800000044");
        long id = ((Number) server.state.createStar(me, "Saturn", "", "").get("server_id")).longValue();
        QChatStarIdentityGroupsActivity groups = open("venus://planet/edit/group_manager?serverId=" + id,
                QChatStarIdentityGroupsActivity.class);
        View root = groups.getWindow().getDecorView();
        await(() -> inRow(root, "所有人", R.id.identityName) != null);

        groups.findViewById(R.id.createIdentityGroupsMoreIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((VenusEditText) Screen.find(R.id.et_nameContent)).getEditTextView().setText("Pilots");
        Screen.find(R.id.completeTv).performClick();
        await(() -> server.state.rolesOf(id).size() == 2);
        assertEquals("Pilots", server.state.rolesOf(id).get(1).get("name"));
        await(() -> inRow(root, "Pilots", R.id.identityName) != null);
        // a second group: the list still has one drag handler (an ItemTouchHelper is a decoration), as two would swap each dragged row back
        groups.findViewById(R.id.createIdentityGroupsMoreIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((VenusEditText) Screen.find(R.id.et_nameContent)).getEditTextView().setText("Scouts");
        Screen.find(R.id.completeTv).performClick();
        await(() -> inRow(root, "Scouts", R.id.identityName) != null);
        assertEquals(1, ((RecyclerView) groups.findViewById(R.id.starCustomIdentityGroupsRv)).getItemDecorationCount());

        // the group's row, its permissions' member count, then add: a member ticked, searched for and completed is listed in the group
        State.Account crew = KnownAccount.create(server, "13707000001", "Crew");
        server.state.joinStar(id, crew.uid);
        State.Account deck = KnownAccount.create(server, "13707000002", "Deck");
        server.state.joinStar(id, deck.uid);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        cn.seltarel.venus.BoundService.chatService(); // whose IM login observer logs in to QChat
        app.im.message.ImSdkManager.loginIm(null); // the IM login the main screen makes
        View row = inRow(root, "Pilots", R.id.identityName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        QChatStarPermissionsActivity permissions = Robolectric.buildActivity(QChatStarPermissionsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> "Pilots".contentEquals(((TextView) permissions.findViewById(R.id.nameTv)).getText()));
        permissions.findViewById(R.id.memberModifyTv).performClick();
        Intent members = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(QChatStarIdentityGroupsUserActivity.class, members).setup().get().mTvTitleRight.performClick();
        QChatAddStarUserListActivity add = Robolectric.buildActivity(QChatAddStarUserListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        await(() -> inRow(add.getWindow().getDecorView(), "Crew", R.id.cb_user_edit_status) != null
                && inRow(add.getWindow().getDecorView(), "Deck", R.id.cb_user_edit_status) != null);
        inRow(add.getWindow().getDecorView(), "Crew", R.id.cb_user_edit_status).performClick();
        // a search after the tick keeps it
        ((VenusEditText) add.findViewById(R.id.starUserKeywordEt)).getEditTextView().setText("Crew");
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lays out the rows just set
            return inRow(add.getWindow().getDecorView(), "Deck", R.id.cb_user_edit_status) == null;
        });
        // signed out of QChat the add fails: the screen stays, without its loading view, so Complete can be pressed again
        NIMClient.getService(QChatService.class).logout();
        add.findViewById(R.id.complete_tv).performClick();
        assertFalse(add.isFinishing());
        assertEquals(View.GONE, add.findViewById(R.id.loadView).getVisibility());
        NIMClient.getService(QChatService.class).login(null);
        add.findViewById(R.id.complete_tv).performClick();
        await(add::isFinishing);
        View group = Robolectric.buildActivity(QChatStarIdentityGroupsUserActivity.class, members).setup().visible().get().getWindow().getDecorView();
        await(() -> shows(group, "Crew"));
    }

    /** The star's page in the Home tab, reached as a user goes: the main screen's star rail, then the star's avatar. */
    public static StarHomeFragment starPage(long id, String name) throws Exception {
        return starPage(Robolectric.buildActivity(MainActivity.class).setup().visible(), id, name);
    }

    /** The star's page on the main screen that the controller runs. */
    private static StarHomeFragment starPage(ActivityController<MainActivity> controller, long id, String name) throws Exception {
        MainActivity main = controller.get();
        RecyclerView rail = main.findViewById(R.id.q_chat_server_rv);
        await(() -> rail.getAdapter() instanceof StarAvatarListAdapter && ((StarAvatarListAdapter) rail.getAdapter()).getData()
                .stream().anyMatch(s -> s.getServer_id() == id));
        List<QChatStarInfoBean> stars = ((StarAvatarListAdapter) rail.getAdapter()).getData();
        rail.getLayoutManager().findViewByPosition(IntStream.range(0, stars.size())
                .filter(i -> stars.get(i).getServer_id() == id).findFirst().getAsInt()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StarHomeFragment page = (StarHomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainBottomTabHelper.TAB_HOME)
                .getChildFragmentManager().findFragmentById(R.id.qChatServerContentFl);
        await(() -> KnownAccount.shows(page.requireView(), name));
        return page;
    }

    /** Taps the star page's channel row that shows the name, and builds the channel screen it opens. */
    public static QChatChannelActivity openChannel(StarHomeFragment page, String name) throws Exception {
        await(() -> inRow(page.requireView(), name, R.id.item_title) != null);
        ((View) inRow(page.requireView(), name, R.id.item_title).getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QChatChannelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QChatChannelActivity.class, next).setup().get();
    }

    @Test
    public void ownerDissolvesTheStarFromItsInfoSheet() throws Exception {
        signIn("13705000010");
        QChatCreateStarActivity create = open("venus://planet/create/normal", QChatCreateStarActivity.class);
        ((VenusEditText) create.findViewById(R.id.star_name_et)).getEditTextView().setText("Ceto");
        create.findViewById(R.id.immediately_create_tv).performClick();
        await(create::isFinishing);
        long id = server.state.stars.values().stream().filter(m -> "Ceto".equals(m.get("name")))
                .mapToLong(m -> ((Number) m.get("server_id")).longValue()).findFirst().getAsLong();
        // the star page's more icon opens the info sheet; a turn while it is open makes the main screen anew without a crash
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup().visible();
        starPage(turned, id, "Ceto").requireView().findViewById(R.id.starImgGdIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.get().getSupportFragmentManager().findFragmentByTag("main_tab_" + MainBottomTabHelper.TAB_HOME).isVisible());
        // the sheet offers its owner the dissolve row
        StarHomeFragment page = starPage(id, "Ceto");
        page.requireView().findViewById(R.id.starImgGdIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dissolve = ((StarDetailsInfoDialog) page.getChildFragmentManager().findFragmentByTag(StarDetailsInfoDialog.class.getName()))
                .requireView().findViewById(R.id.star_dissolve_tv);
        await(dissolve::isShown);
        dissolve.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> !server.state.stars.containsKey(id));
    }

    @Test
    public void groupRowOpensItsPermissionsWithoutAFailureToast() throws Exception {
        State.Account me = signIn("13704000044");
        long id = ((Number) server.state.createStar(me, "Jupiter", "", "").get("server_id")).longValue();
        QChatStarIdentityGroupsActivity groups = open("venus://planet/edit/group_manager?serverId=" + id,
                QChatStarIdentityGroupsActivity.class);
        View root = groups.getWindow().getDecorView();
        await(() -> inRow(root, "所有人", R.id.identityName) != null);
        View row = inRow(root, "所有人", R.id.identityName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ShadowToast.reset();
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<QChatStarPermissionsActivity> controller = Robolectric.buildActivity(QChatStarPermissionsActivity.class, next).setup();
        QChatStarPermissionsActivity page = controller.get();
        await(() -> "所有人".contentEquals(((TextView) page.findViewById(R.id.nameTv)).getText()));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) page.findViewById(R.id.memberModifyTv)).getText().toString());
        assertFalse(ShadowToast.showedToast(page.getString(R.string.parse_load_failure)));

        // the name's edit dialog, open when the screen turns, comes back on the new activity
        page.findViewById(R.id.nameTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.turnWith(controller, EditTextDialog.class);
    }
}
