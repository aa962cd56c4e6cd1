package cn.seltarel.venus.module.creator.ui.template;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import server.ApiServer;
import server.State;

/**
 * J33 + J34: from the Mine tab's creator center a new game's template opens the game config with the category's identities,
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
        for (int i = 1; i <= 4; i++) {
            edit.findViewById(R.id.configGameNextStepTxt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(GameDataManager.INSTANCE.getTempIdentityList().get(Math.min(i, 3)).isSelect());
        }
        ViewPager2 steps = edit.findViewById(R.id.configGameContentVp);
        assertEquals(1, steps.getCurrentItem());
        // "next" on the actions step posts GameTemplate, which no page hears: the step's own tab leads on
        RecyclerView stepTabs = edit.findViewById(R.id.configGameStepRv);
        stepTabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, steps.getCurrentItem());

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
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(GamePublishActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** J6: without a bound phone, starting a game asks for one; the phone bound in the dialog is stored, then the config opens. */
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
    }
}
