package cn.seltarel.venus.module.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.account.UserPrefs;
import app.contract.dialog.BirthdayPickerDialog;
import app.core.main.api.ApiConfig;
import app.login.LoginManager;
import app.route.RouteNavigator;
import cn.seltarel.common.bean.MediaItemBean;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.SplashActivity;
import cn.seltarel.venus.bean.UserTabItem;
import cn.seltarel.venus.login.ui.BindPhoneActivity;
import cn.seltarel.venus.login.ui.LoginPhoneActivity;
import cn.seltarel.venus.main.MainActivity;
import cn.seltarel.venus.my.EditUserInfoActivity;
import cn.seltarel.venus.my.profile.ui.UserProfileActivity;
import cn.seltarel.venus.view.wheel.WheelView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import server.State;

/** The Mine tab's header opens the own profile and the edit page; its settings entry opens the settings page, whose recommendation switch is stored and whose logout returns to the phone login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String PHONE = "13800000063";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The view in the tree whose tag is the Mine tab entry with the link, or null. */
    /** The main screen a signed-in user gets, its Mine tab, and the tab's entry for the link tapped: what the entry starts. */
    public static Intent openMineEntry(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.navigate("/main/main", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.tab_mine_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = home.getSupportFragmentManager().findFragmentByTag("main_tab_2").requireView();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return entry(mine, link) != null;
        });
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the main screen started, so the next one is the entry's page
        }
        entry(mine, link).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    public static View entry(View view, String url) {
        if (view.getTag() instanceof UserTabItem && url.equals(((UserTabItem) view.getTag()).url)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i), url);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs a new phone account up as PhoneSignUpTest does and gives the main screen's intent. */
    private static Intent signUp(Application app) throws Exception {
        AccountManager.logout(); // a fresh start: an earlier test in this JVM may have left its account in AccountManager
        LoginManager.openLoginPage(app, true);
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        login.findViewById(R.id.quickLoginLl).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        bind.binding.etPhoneLogin.setText(PHONE);
        bind.binding.getCodeTv.performClick();
        await(() -> server.state.smsCode(PHONE) != null);
        bind.binding.etCodeLogin.setText(server.state.smsCode(PHONE));
        await(() -> AccountManager.getUid() > 0 && bind.binding.etNickName.isShown());
        bind.binding.etNickName.setText("Tester");
        bind.binding.nextStepTv.performClick();
        bind.binding.selectSexManCl.performClick();
        bind.binding.sexNextStepTv.performClick();
        ((ViewGroup) bind.binding.avatarListVp.getChildAt(0)).getChildAt(0).performClick();
        bind.binding.avatarNextStepTv.performClick();
        await(AccountManager::hasFullProfile);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsFromMineTabStoreTheSwitchAndLogOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, signUp(app)).setup().get();
        home.findViewById(R.id.tab_mine_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = home.getSupportFragmentManager().findFragmentByTag("main_tab_2").requireView();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // the header's avatar opens the user's own profile, its change-info button the edit page
        await(() -> KnownAccount.shows(mine, "Tester"));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the main screen started
        }
        mine.findViewById(R.id.imv_avatar).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(AccountManager.getUid(), profile.getLongExtra("uid", 0));
        mine.findViewById(R.id.btn_change_info).performClick();
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        await(() -> {
            // the entries' grid follows the profile header: scroll down to it once it has loaded
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return entry(mine, "venus://mine/setting") != null;
        });
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the main screen started, so the next one is the entry's page
        }
        entry(mine, "venus://mine/setting").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        SwitchCompat recommend = settings.findViewById(R.id.settingRecommendSwitch);
        assertEquals(UserPrefs.isAcceptRecommend(), recommend.isChecked());
        recommend.setChecked(!recommend.isChecked());
        assertEquals(recommend.isChecked(), UserPrefs.isAcceptRecommend());

        settings.findViewById(R.id.settingQuiteLoginTxt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this frame, in this test or the next
        assertEquals(0, AccountManager.getUid());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("phone_login", splash.getStringExtra("args"));
        assertTrue(settings.isFinishing());
    }

    /** On the edit page, 29 February picked in 2000 and the year then moved to 2001 gives the 28th, a day that year has. */
    @Test
    public void birthdayPickerFitsTheDayToTheChosenYear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KnownAccount.signIn(server, KnownAccount.create(server, "13800000058", "Bea"));
        ActivityController<EditUserInfoActivity> controller = openEditPage(app, "Bea");
        EditUserInfoActivity edit = controller.get();
        edit.findViewById(R.id.user_birthday_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(BirthdayPickerDialog.class.getName())).requireView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2000 - 1940);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(28);
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2001 - 1940);
        picker.findViewById(R.id.data_confirm_tv).performClick();
        assertTrue(String.valueOf(((TextView) edit.findViewById(R.id.user_birthday_item)).getHint()).startsWith("2001.02.28"));

        // the picker, open when the screen turns, comes back on the new edit page
        edit.findViewById(R.id.user_birthday_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.turnWith(controller, BirthdayPickerDialog.class);
    }

    @Test
    public void editPageOpensTheTappedPhotoAfterAVideo() throws Exception {
        // a profile whose media grid has a video before a photo; tapping the photo opens the viewer on it
        Application app = RuntimeEnvironment.getApplication();
        State.Account me = KnownAccount.create(server, "13800000091", "Viewer");
        String photo = server.baseUrl() + "static/avatar/m1.png";
        me.profile.put("medias", List.of(
                Map.of("resource_type", "VIDEO", "frame_url", server.baseUrl() + "static/avatar/f1.png", "url", server.baseUrl() + "static/avatar/f1.mp4"),
                Map.of("resource_type", "PICTURE", "frame_url", photo)));
        KnownAccount.signIn(server, me);
        EditUserInfoActivity edit = openEditPage(app, "Viewer").get();
        RecyclerView grid = edit.findViewById(R.id.recyclerview);
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertNotNull(viewer);
        ArrayList<MediaItemBean> media = viewer.getExtras().getParcelableArrayList("media_list");
        int position = viewer.getExtras().getInt("media_list_position");
        assertTrue("position " + position + " of " + media.size(), position < media.size());
        assertEquals(photo, media.get(position).path);
        AccountManager.logout();
    }

    /** The signed-in account's Mine tab, as the main screen opens it, and its change-info button's edit page. */
    private static ActivityController<EditUserInfoActivity> openEditPage(Application app, String name) throws Exception {
        RouteNavigator.navigate("/main/main", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.tab_mine_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = home.getSupportFragmentManager().findFragmentByTag("main_tab_2").requireView();
        await(() -> KnownAccount.shows(mine, name));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the main screen started
        }
        mine.findViewById(R.id.btn_change_info).performClick();
        return Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}
