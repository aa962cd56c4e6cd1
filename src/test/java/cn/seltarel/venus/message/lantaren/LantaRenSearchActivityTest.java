package cn.seltarel.venus.message.lantaren;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import app.core.main.api.ApiConfig;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.Screen;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import server.ApiServer;
import server.State;

/** The search page (started by nothing in the app) finds the server's rooms and users by keyword and keeps the keyword in its history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LantaRenSearchActivityTest {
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
    public void searchFindsRoomsAndUsersAndKeepsHistory() throws Exception {
        State.Account host = KnownAccount.create(server, "13800000271", "夜猫子");
        server.state.createRoom(host, "夜猫子的房间", 0, "");
        server.state.createRoom(host, "清晨茶话", 0, "");
        KnownAccount.signIn(server, KnownAccount.create(server, "13800000272", "搜索者"));

        LantaRenSearchActivity search = Robolectric.buildActivity(LantaRenSearchActivity.class).setup().visible().get();
        View page = search.getWindow().getDecorView();
        search.mBinding.searchEditText.getEditTextView().setText("夜猫子");
        search.mBinding.searchEditText.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the overview tab groups what matched: the room by its name, the user by nickname
        await(() -> shows(page, "夜猫子的房间") && shows(page, "夜猫子") && shows(page, "语音房") && shows(page, "用户"));
        assertFalse(shows(page, "清晨茶话"));
        System.out.println(Screen.capture("search"));

        // a new search page offers the keyword from its history
        LantaRenSearchActivity again = Robolectric.buildActivity(LantaRenSearchActivity.class).setup().visible().get();
        await(() -> shows(again.getWindow().getDecorView(), "夜猫子"));
        assertTrue(again.getHistoryAdapter().getData().contains("夜猫子"));
    }
}
