/*
 * Drives the one-to-one chat screen end to end against a local API server and the IM SDK, with one
 * in-process IM client playing both sides. Each test signs up through the app, initialises the
 * SDK, logs in with the stored IM credentials and binds the chat service. It then opens the chat
 * through RouteNavigator and builds the activity from the intent it started. To act as the peer, a
 * test logs the same client in as that peer, sends to the tester's account and logs back in. It
 * then waits for the list adapter's item count to grow. The server is shared by all tests and
 * started before them.
 */
package cn.seltarel.venus.message.singlechat;

import cn.seltarel.venus.my.SignUp;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.BoundService;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.photoview.ImageViewer;
import chat.message.voice.VoiceMessageHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import server.ApiServer;

/** A signed-up user opens /chat/single with another account, sends a text that account gets, and sees its reply; a voice message from that account shows and plays; its picture shows and opens the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatExActivityTest {
    /**
     * Each test signs up with its own phone number; the first uses this one, the others inline
     * numbers.
     */
    private static final String PHONE = "13800000012";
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
    public void textGoesToOtherAccountAndReplyShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignUp.throughApp(server, PHONE, "Tester");
        // Read after sign-up, because sign-up is what stores the IM account and token used for
        // every login below.
        String me = AccountManager.getImAccid();
        // the app's SDK setup and IM login, which follow the privacy consent that this test skips
        NIMClient.init(app, null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, AccountManager.getImToken()));
        BoundService.chatService();

        // Started intents queue up on the shadow application, so the loop takes the first one
        // aimed at SingleChatExActivity.
        RouteNavigator.openSingleChat("Bob", "", "bob", 4242L);
        Intent open = shadowOf(app).getNextStartedActivity();
        while (open != null && !SingleChatExActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(app).getNextStartedActivity(); // skips the main screen the sign-up started
        }
        SingleChatExActivity chat = Robolectric.buildActivity(SingleChatExActivity.class, open).setup().visible().get();
        await(() -> chat.findViewById(R.id.edit_view) != null);
        ((EditText) chat.findViewById(R.id.edit_view)).setText("hello bob");
        // One row after the send shows the outgoing text in the list before anything is checked on
        // the peer side.
        chat.findViewById(R.id.btn_send).performClick();
        RecyclerView list = chat.findViewById(R.id.rvList);
        await(() -> list.getAdapter().getItemCount() == 1);

        MsgService msgService = NIMClient.getService(MsgService.class);
        // Logging in as bob turns the same client into the recipient, so the query below reads
        // bob's side of the session.
        NIMClient.getService(AuthService.class).login(new LoginInfo("bob", "token"));
        // The empty message anchored at the current time, with QUERY_OLD and a limit of 20, asks
        // for messages before now in bob's P2P session with the tester.
        List<IMMessage> got = msgService.queryMessageListExBlock(MessageBuilder.createEmptyMessage(me, SessionTypeEnum.P2P,
                System.currentTimeMillis()), QueryDirectionEnum.QUERY_OLD, 20, false);
        assertEquals("hello bob", got.get(0).getContent());
        // bob sends to the tester's account; the tester logs back in, and the open screen must
        // then grow to two rows.
        msgService.sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi tester"), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, AccountManager.getImToken()));
        await(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the reply, after the tester's own text at row 0.
        assertEquals("hi tester", ((cn.seltarel.im.ui.adapter.BaseMessageListAdapter) list.getAdapter()).getData().get(1).getMessage().toString());

        // bob's voice message shows with its duration; a tap fetches its file, the next one plays it
        File voice = new File(app.getCacheDir(), "voice.aac");
        // The file holds 64 zero bytes that are never decoded; the shadow player gets its length
        // from the media info registered next.
        Files.write(voice.toPath(), new byte[64]);
        // ShadowMediaPlayer reports a duration of 3000 ms for this path, matching the duration
        // passed with the audio message.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        NIMClient.getService(AuthService.class).login(new LoginInfo("bob", "token"));
        msgService.sendMessage(MessageBuilder.createAudioMessage(me, SessionTypeEnum.P2P, voice, 3000), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, AccountManager.getImToken()));
        await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // 3000 ms is shown as whole seconds with a double-quote mark, so the label is 3".
        assertEquals("3\"", ((TextView) row.findViewById(R.id.tv_audio_duration)).getText().toString());
        row.findViewById(R.id.root_item).performClick();
        // Idling the main looper lets the fetch result redraw the row, so the second tap finds the
        // row with its file in place.
        shadowOf(Looper.getMainLooper()).idle(); // the fetched file redraws the row
        // The view holder is looked up again, because the redraw can bind a different item view.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root_item).performClick();
        // 300 ms of looper time lets any posted or delayed start of playback run before the player
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(VoiceMessageHelper.player.isPlaying());
        assertEquals(voice.getAbsolutePath(), VoiceMessageHelper.player.currentBean.getPath());

        // bob's picture shows in its row, and a tap on it opens the image viewer
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG is written, so the row has a real image to decode into a
            // BitmapDrawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo("bob", "token"));
        msgService.sendMessage(MessageBuilder.createImageMessage(me, SessionTypeEnum.P2P, picture, "picture.png"), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, AccountManager.getImToken()));
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        ImageView image = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_view);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // The shadow's queue still holds earlier starts, including the chat screen itself, and
        // they are drained here.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what was started before, so the next one is the tap's
        }
        image.performClick();
        // Only the image tap can have started this activity, because the queue was empty before
        // it.
        assertEquals(ImageViewer.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordCancelledBySystemStopsAndSendsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignUp.throughApp(server, "13800000013", "Recorder");
        NIMClient.init(app, null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo(AccountManager.getImAccid(), AccountManager.getImToken()));
        BoundService.chatService();
        // Recording and storage permissions are granted up front, so the press below can start
        // recording without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        RouteNavigator.openSingleChat("Bob", "", "bob", 4242L);
        Intent open = shadowOf(app).getNextStartedActivity();
        while (open != null && !SingleChatExActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(app).getNextStartedActivity();
        }
        SingleChatExActivity chat = Robolectric.buildActivity(SingleChatExActivity.class, open).setup().visible().get();
        await(() -> chat.findViewById(R.id.tv_record) != null);
        TextView record = chat.findViewById(R.id.tv_record);
        // A down event on the record button starts recording and switches its label to the release
        // prompt.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("松开 结束", record.getText().toString());
        // the system takes the gesture (a call, a dialog): the recording stops and nothing goes out
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertEquals("按住 说话", record.getText().toString());
        // 61 seconds of looper time run any delayed work the recording left queued, so a late send
        // would show in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Zero rows means the cancelled recording sent no message.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }

    /** The chat opened again for the same account (the earlier one closes) still shows that account's new text. */
    @Test
    public void chatOpenedAgainKeepsReceiving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignUp.throughApp(server, "13800000015", "Again");
        String me = AccountManager.getImAccid();
        NIMClient.init(app, null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, AccountManager.getImToken()));
        BoundService.chatService();
        // The controller is kept instead of the activity, so the test can drive the first screen's
        // pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<SingleChatExActivity> first = openChat(app);
        await(() -> first.get().findViewById(R.id.edit_view) != null);
        SingleChatExActivity second = openChat(app).get();
        // Opening a second chat with the same account is expected to finish the first one.
        await(() -> first.get().isFinishing() && second.findViewById(R.id.edit_view) != null);
        // The first screen's teardown runs before the message is sent, so the second screen must
        // still receive after the other screen is destroyed.
        first.pause().stop().destroy();

        // carol's message arrives only after the tester logs back in, and it must land in the
        // second screen as its single row.
        NIMClient.getService(AuthService.class).login(new LoginInfo("carol", "token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi again"), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, AccountManager.getImToken()));
        RecyclerView list = second.findViewById(R.id.rvList);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("hi again", ((cn.seltarel.im.ui.adapter.BaseMessageListAdapter) list.getAdapter()).getData().get(0).getMessage().toString());
    }

    /** Opens /chat/single with carol as the app does and starts the screen it asks for. */
    private static org.robolectric.android.controller.ActivityController<SingleChatExActivity> openChat(Application app) {
        // carol's account id and number are fixed, so each call opens a chat with the same
        // account.
        RouteNavigator.openSingleChat("Carol", "", "carol", 4343L);
        Intent open = shadowOf(app).getNextStartedActivity();
        while (open != null && !SingleChatExActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(app).getNextStartedActivity(); // skips the main screen the sign-up started
        }
        // The controller is returned without get(), so callers can either take the activity or
        // drive its lifecycle.
        return Robolectric.buildActivity(SingleChatExActivity.class, open).setup().visible();
    }
}
