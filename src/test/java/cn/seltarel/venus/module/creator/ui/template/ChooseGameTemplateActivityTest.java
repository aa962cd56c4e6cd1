package cn.seltarel.venus.module.creator.ui.template;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.game.data.GameDataManager;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.Album;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.module.creator.ui.center.GameCreatorCenterActivity;
import cn.seltarel.venus.module.creator.ui.config.GameConfigActivity;
import cn.seltarel.venus.module.creator.ui.publish.GamePublishActivity;
import cn.seltarel.venus.module.mine.setting.SettingActivityTest;
import cn.seltarel.venus.view.edittext.VenusEditText;
import cn.seltarel.venus.view.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.State;

/**
 * From the Mine tab's creator center a new game's template opens the game config with the category's identities (one renamed through its tab),
 * whose "next" goes through them; its last step's status and player-count configs are stored with the draft on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseGameTemplateActivityTest {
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

    /** Taps the wheel's row one above (-1) or below (+1) its middle, as a finger does. */
    private static void tapWheel(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / (float) ((WheelView) wheel).getVisibleItems();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The rows the list (found in any window) lays out once measured in a screen-sized frame. */
    private static int laidOut(int id) {
        View view;
        try {
            view = Screen.find(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (!(view instanceof RecyclerView) || ((RecyclerView) view).getAdapter() == null) {
            return -1;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
        return ((RecyclerView) view).getChildCount();
    }

    /** The list's row at the position, scrolled to and laid out as {@link #laidOut} lays it out. */
    private static View row(int id, int position) throws Exception {
        RecyclerView list = (RecyclerView) Screen.find(id);
        list.scrollToPosition(position);
        laidOut(id);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void configuresANewGameFromTheCreatorCenter() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000331", "新作者");
        KnownAccount.signIn(server, me);

        // Mine tab → 创作者中心 → create (the empty center's button) → the category's template
        GameCreatorCenterActivity center = Robolectric.buildActivity(GameCreatorCenterActivity.class,
                SettingActivityTest.openMineEntry("venus://game/produce_center")).setup().visible().get();
        await(() -> center.findViewById(R.id.empty_create_txt) != null);
        center.findViewById(R.id.empty_create_txt).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ChooseGameTemplateActivity.class.getName(), next.getComponent().getClassName());
        ChooseGameTemplateActivity choose = Robolectric.buildActivity(ChooseGameTemplateActivity.class, next).setup().visible().get();
        await(() -> shows(choose.getWindow().getDecorView(), "善恶两方阵营的推理游戏"));
        choose.findViewById(R.id.template_start_create_txt).performClick();

        Intent config = shadowOf(choose).getNextStartedActivity();
        assertEquals(GameConfigActivity.class.getName(), config.getComponent().getClassName());
        GameConfigActivity edit = Robolectric.buildActivity(GameConfigActivity.class, config).setup().visible().get();
        View root = edit.getWindow().getDecorView();
        // the identity page shows the category's identities; "next" goes through them, then on to the second step
        View vp = root.findViewById(R.id.configGameContentVp);
        await(() -> shows(root, "镇民"));
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.game_identity_tab_rv)).getAdapter().getItemCount());
        // a role made by hand: its picture first from the official pictures, then from the album
        root.findViewById(R.id.role_hand_add_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.find(R.id.createRoleAvatarIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.find(R.id.avatar_material_txt).performClick();
        await(() -> laidOut(R.id.comm_material_list_rv) > 0);
        assertEquals(4, ((RecyclerView) Screen.find(R.id.comm_material_list_rv)).getAdapter().getItemCount());
        row(R.id.comm_material_list_rv, 1).performClick();
        Screen.find(R.id.materialConfirmTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Album.add(60, 60, Color.GREEN);
        Screen.find(R.id.createReUploadTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.find(R.id.avatar_photo_album_txt).performClick();
        await(() -> laidOut(R.id.photoAlbumRv) == 1);
        row(R.id.photoAlbumRv, 0).performClick();
        Screen.find(R.id.photoConfirmTxt).performClick();
        ((VenusEditText) Screen.find(R.id.createRoleNikeNameEdt)).getEditTextView().setText("巡夜人");
        ((VenusEditText) Screen.find(R.id.createRoleSkillEdt)).getEditTextView().setText("每晚查看一名玩家");
        View save = Screen.find(R.id.createSaveRoleTxt);
        await(save::isSelected);
        save.performClick();
        await(() -> laidOut(R.id.game_role_list_rv) == 1);
        // and one from the official list
        root.findViewById(R.id.role_official_add_txt).performClick();
        await(() -> laidOut(R.id.commGameRoleListRv) == 2);
        row(R.id.commGameRoleListRv, 1).performClick();
        Screen.find(R.id.commOfficialClosedIv).performClick();
        await(() -> laidOut(R.id.game_role_list_rv) == 2 && shows(root, "巡夜人") && shows(root, "药剂师"));
        String icon = GameDataManager.INSTANCE.getRoleInfoList(0).get(0).getRole_icon();
        assertTrue(icon, icon.startsWith(server.baseUrl() + "ufile/"));
        // a long press on a row offers delete: the official role goes again
        row(R.id.game_role_list_rv, 1).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.operatorRoleDeleteTxt).performClick();
        await(() -> laidOut(R.id.game_role_list_rv) == 1 && !shows(root, "药剂师"));
        // the selected tab's control renames its identity: not to an empty name, then 外来者 becomes 旅人
        row(R.id.game_identity_tab_rv, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(R.id.game_identity_tab_rv, 1).findViewById(R.id.ctit_delete_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.find(R.id.editGameConfirmTxt).performClick();
        assertEquals(edit.getString(R.string.id_least_one_role), ShadowToast.getTextOfLatestToast());
        ((VenusEditText) Screen.find(R.id.editGameContentEdt)).getEditTextView().setText("旅人");
        Screen.find(R.id.editGameConfirmTxt).performClick();
        await(() -> shows(root, "旅人"));
        assertEquals("旅人", ((TextView) row(R.id.game_identity_tab_rv, 1).findViewById(R.id.ctit_role_name_tv)).getText().toString());
        row(R.id.game_identity_tab_rv, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i <= 4; i++) {
            edit.findViewById(R.id.configGameNextStepTxt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(GameDataManager.INSTANCE.getTempIdentityList().get(Math.min(i, 3)).isSelect());
        }
        ViewPager2 steps = edit.findViewById(R.id.configGameContentVp);
        assertEquals(1, steps.getCurrentItem());
        // the actions step: night 0 with the roles waiting; one tapped into its order shows as its row
        await(() -> shows(root, "巡夜人") && root.findViewById(R.id.wait_action_rv) != null);
        ((RecyclerView) root.findViewById(R.id.wait_action_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> laidOut(R.id.action_rv) == 1);
        // its remove area takes it out of the order; tapped again, it is back
        row(R.id.action_rv, 0).findViewById(R.id.view_action_area).performClick();
        await(() -> laidOut(R.id.action_rv) == 0);
        ((RecyclerView) root.findViewById(R.id.wait_action_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> laidOut(R.id.action_rv) == 1);
        // "next" shows night 1, then leads on to the process step
        androidx.viewpager.widget.ViewPager nights = root.findViewById(R.id.actionViewPager);
        assertEquals(2, nights.getAdapter().getCount());
        edit.findViewById(R.id.configGameNextStepTxt).performClick();
        await(() -> nights.getCurrentItem() == 1);
        edit.findViewById(R.id.configGameNextStepTxt).performClick();
        await(() -> steps.getCurrentItem() == 2);

        // the last step: a new status, passed by the content audit
        await(() -> root.findViewById(R.id.globalAddStateFl) != null);
        root.findViewById(R.id.globalAddStateFl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((VenusEditText) Screen.find(R.id.game_status_name_edt)).getEditTextView().setText("中毒");
        ((VenusEditText) Screen.find(R.id.game_status_content_edt)).getEditTextView().setText("能力失效");
        Screen.find(R.id.game_status_save_txt).performClick();
        await(() -> shows(root, "中毒"));
        // the 5-player config becomes 2/1/1/1 on the wheels; the 7-player one is switched off
        RecyclerView rows = root.findViewById(R.id.globalPeopleConfigRv);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_game_people_config).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapWheel(Screen.find(R.id.config_wheel_view0), -1);
        Screen.find(R.id.config_confirm_txt).performClick(); // 2/0/1/1 is not 5 players
        assertEquals(Screen.find(R.id.config_confirm_txt).getContext().getString(R.string.string_please_config_correct),
                ShadowToast.getTextOfLatestToast());
        tapWheel(Screen.find(R.id.config_wheel_view1), 1);
        Screen.find(R.id.config_confirm_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.view_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_role_dyna)).getText().toString());
        assertFalse(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.row_radio_iv).isSelected());

        // "save and next" stores the draft with them and opens the publish page
        edit.findViewById(R.id.configGameNextStepTxt).performClick();
        await(() -> server.state.gameTemplates.size() == 1);
        Map<String, Object> draft = server.state.gameTemplates.values().iterator().next();
        assertEquals(me.uid, draft.get("uid"));
        assertEquals("NO_PUSH", draft.get("push_status_enum"));
        assertEquals("BLOOD", draft.get("category_enum"));
        JsonObject global = ((JsonObject) draft.get("blood_clock_tower_game_update_dto")).getAsJsonObject("global_config_tab_dto");
        assertEquals("中毒", global.getAsJsonArray("status_config_dto_list").get(0).getAsJsonObject().get("status_name").getAsString());
        JsonArray numbers = global.getAsJsonArray("game_number_config_dto_list");
        JsonArray five = numbers.get(0).getAsJsonObject().getAsJsonArray("count_config_dto_list");
        assertEquals("[2, 1, 1, 1]", java.util.stream.IntStream.range(0, 4)
                .mapToObj(i -> five.get(i).getAsJsonObject().get("count").getAsInt()).collect(Collectors.toList()).toString());
        assertEquals(2, numbers.get(2).getAsJsonObject().get("enable_type").getAsInt());
        JsonObject game = (JsonObject) draft.get("blood_clock_tower_game_update_dto");
        JsonArray roles = game.getAsJsonObject("role_tab_dto").getAsJsonArray("game_temp_identity_dto_list").get(0).getAsJsonObject().getAsJsonArray("game_role_info_dto_list");
        assertEquals(1, roles.size());
        assertEquals("旅人", game.getAsJsonObject("role_tab_dto").getAsJsonArray("game_temp_identity_dto_list").get(1).getAsJsonObject().get("identity_name").getAsString());
        assertEquals("巡夜人", game.getAsJsonArray("action_sequence_tab_dto").get(0).getAsJsonObject().getAsJsonObject("action_sequence_tab_dto")
                .getAsJsonArray("game_role_info_dto_list").get(0).getAsJsonObject().get("role_name").getAsString());
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(GamePublishActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without a bound phone, starting a game asks for one; the phone bound in the dialog is stored, then the config opens, where a refused save shows the server's message. */
    @Test
    public void bindsAPhoneBeforeCreating() throws Exception {
        State.Account me = KnownAccount.create(server, "13900004001", "无手机作者");
        KnownAccount.signIn(server, me);
        // the account as a third-party sign-in leaves it: no phone bound
        me.phone = "";
        me.profile.put("phone", "");
        AccountManager.setPhone("");

        DeepLinkRouter.handleUrl("venus://planet/create/game", null);
        ChooseGameTemplateActivity choose = Robolectric.buildActivity(ChooseGameTemplateActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        await(() -> shows(choose.getWindow().getDecorView(), "善恶两方阵营的推理游戏"));
        choose.findViewById(R.id.template_start_create_txt).performClick();
        await(() -> choose.getSupportFragmentManager().findFragmentByTag("BindPhoneDialog") != null);
        View dialog = ((DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("BindPhoneDialog")).requireView();
        String phone = "13900004002";
        ((VenusEditText) dialog.findViewById(R.id.et_phone)).getEditTextView().setText(phone);
        dialog.findViewById(R.id.get_code_tv).performClick();
        await(() -> server.state.smsCode(phone) != null);
        ((VenusEditText) dialog.findViewById(R.id.et_code)).getEditTextView().setText(server.state.smsCode(phone));
        dialog.findViewById(R.id.tv_bind).performClick();

        await(() -> phone.equals(me.phone) && phone.equals(AccountManager.getPhone()));
        Intent config = shadowOf(choose).getNextStartedActivity();
        assertEquals(GameConfigActivity.class.getName(), config.getComponent().getClassName());

        // a game with no role has no night yet: "next" still leads past the actions step
        GameConfigActivity edit = Robolectric.buildActivity(GameConfigActivity.class, config).setup().visible().get();
        await(() -> shows(edit.getWindow().getDecorView(), "镇民"));
        ViewPager2 steps = edit.findViewById(R.id.configGameContentVp);
        for (int i = 0; i < 6 && steps.getCurrentItem() < 2; i++) {
            edit.findViewById(R.id.configGameNextStepTxt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, steps.getCurrentItem());
        // there "next" saves the draft; a save that the server refuses shows the server's message
        me.token = "ended";
        ShadowToast.reset();
        edit.findViewById(R.id.configGameNextStepTxt).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
