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
import android.view.View;
import androidx.fragment.app.DialogFragment;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.game.data.GameDataManager;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.module.creator.ui.config.GameConfigActivity;
import cn.seltarel.venus.view.edittext.VenusEditText;
import java.time.Duration;
import java.util.Map;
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
 * J33 + J34: venus://planet/create/game shows the server's game categories; starting one opens the game config with the
 * category's identities, whose "next" goes on to the next identity, and whose draft is stored on the server.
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

    @Test
    public void picksATemplateAndSavesADraft() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000331", "新作者");
        KnownAccount.signIn(server, me);

        Application application = RuntimeEnvironment.getApplication();
        DeepLinkRouter.handleUrl("venus://planet/create/game", null);
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(ChooseGameTemplateActivity.class.getName(), next.getComponent().getClassName());
        ChooseGameTemplateActivity choose = Robolectric.buildActivity(ChooseGameTemplateActivity.class, next).setup().visible().get();
        View root = choose.getWindow().getDecorView();
        await(() -> shows(root, "善恶两方阵营的推理游戏"));
        root.findViewById(R.id.template_start_create_txt).performClick();

        Intent config = shadowOf(choose).getNextStartedActivity();
        assertEquals(GameConfigActivity.class.getName(), config.getComponent().getClassName());
        GameConfigActivity edit;
        // the server answers once the screen is laid out, as on a phone, so its identity page is there to take the game
        synchronized (server.state) {
            edit = Robolectric.buildActivity(GameConfigActivity.class, config).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the blank game of the category arrives from the server before the draft is saved
        await(() -> GameDataManager.INSTANCE.getBloodClockTowerUpdate() != null);
        // the game has its category's identities; "next" on the first step goes on to the second identity
        await(() -> GameDataManager.INSTANCE.getTempIdentityList().size() == 4 && GameDataManager.INSTANCE.getTempIdentityList().get(0).isSelect());
        edit.findViewById(R.id.configGameNextStepTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameDataManager.INSTANCE.getTempIdentityList().get(1).isSelect());
        assertFalse(GameDataManager.INSTANCE.getTempIdentityList().get(0).isSelect());
        edit.findViewById(R.id.configGameTitleBar).findViewById(R.id.tv_right_title).performClick();

        await(() -> server.state.gameTemplates.size() == 1);
        Map<String, Object> draft = server.state.gameTemplates.values().iterator().next();
        assertEquals(me.uid, draft.get("uid"));
        assertEquals("NO_PUSH", draft.get("push_status_enum"));
        assertEquals("BLOOD", draft.get("category_enum"));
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
