package cn.seltarel.venus.qchat.ui;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.panel.ResultCallback;
import app.core.main.api.ApiConfig;
import app.im.message.QChatMessageSender;
import app.route.RouteNavigator;
import app.svga.dialog.args.ArgsBundles;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.QChatMessageWrapper;
import cn.seltarel.im.ui.adapter.BaseMessageListAdapter;
import cn.seltarel.venus.BoundService;
import cn.seltarel.venus.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.qchat.QChatCloud;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/** J39: the star channel screen opened by its route sends a text that another member gets, and shows that member's text. */
@RunWith(RobolectricTestRunner.class)
public class QChatChannelActivityTest {

    private static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    @Test
    public void channelTextReachesOtherMemberAndTheirsShows() throws Exception {
        ApiServer server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        QChatCloud.addServerMember(8101L, "ivan", "Ivan", "");
        QChatCloud.addServerMember(8101L, "judy", "Judy", "");
        QChatCloud.addChannel(8101L, 8102L, "lobby", null);
        NIMClient.init(app, null, new SDKOptions());
        BoundService.chatService();
        List<String> judyGot = new ArrayList<>();
        Observer<List<QChatMessage>> judy = messages -> messages.forEach(m -> judyGot.add(m.getContent()));
        NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(judy, true);
        try {
            login("ivan");
            RouteNavigator.navigate("/main/Q_CHAT_CHANNEL", ArgsBundles.createStarApplyArgs(8101L, "Star", 0L, 8102L, 0));
            QChatChannelActivity channel = Robolectric.buildActivity(QChatChannelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ((EditText) channel.findViewById(R.id.edit_view)).setText("hello channel");
            channel.findViewById(R.id.btn_send).performClick();
            RecyclerView list = channel.findViewById(R.id.rvList);
            await(() -> list.getAdapter().getItemCount() == 1);

            login("judy");
            assertTrue(judyGot.contains("hello channel"));
            QChatMessageSender.sendTextMessage(8101L, 8102L, "hi ivan", false, true,
                    new IMExtension(3L, "judy", "Judy", "", 2, 20), new ResultCallback<QChatMessageWrapper>() {
                        @Override
                        public void onSuccess(QChatMessageWrapper wrapper) {
                        }

                        @Override
                        public void onFailed(int code) {
                        }
                    });
            login("ivan");
            await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("hi ivan", ((BaseMessageListAdapter) list.getAdapter()).getData().get(1).getMessage().toString());
        } finally {
            NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(judy, false);
            server.stop();
        }
    }
}
