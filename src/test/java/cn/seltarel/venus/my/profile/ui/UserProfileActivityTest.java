package cn.seltarel.venus.my.profile.ui;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.GameTemplateCommonBean;
import cn.seltarel.venus.my.SignUp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** J57: a user's profile opened by its route shows the server's profile, stars (and their full list) and counts; follow is stored and seen again. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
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

    private static UserProfileActivity open(long uid) {
        RouteNavigator.openUserInfo(uid);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
    }

    @Test
    public void profileShowsTheServersUserAndKeepsTheFollow() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000057", "Viewer");
        State.Account owner = SignUp.other(server, "Star Owner");
        server.state.createStar(owner, "银河", "", "");
        server.state.setFollow(SignUp.other(server, "Fan").uid, owner.uid, true);

        UserProfileActivity profile = open(owner.uid);
        TextView name = profile.findViewById(R.id.tv_user_name);
        await(() -> "Star Owner".contentEquals(name.getText()));
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_fans_count)).getText().toString());
        RecyclerView stars = profile.findViewById(R.id.layout_star).findViewById(R.id.game_rv);
        GameTemplateCommonBean star = (GameTemplateCommonBean) ((BaseQuickAdapter<?, ?>) stars.getAdapter()).getData().get(0);
        assertEquals("银河", star.getName());
        profile.findViewById(R.id.layout_star).findViewById(R.id.game_more_iv).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserProfileGameOrStarListActivity list = Robolectric.buildActivity(UserProfileGameOrStarListActivity.class, more).setup().get();
        RecyclerView all = list.findViewById(R.id.rv_list);
        await(() -> all.getAdapter() != null && ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 1);
        assertEquals("银河", ((GameTemplateCommonBean) ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().get(0)).getName());

        TextView follow = profile.findViewById(R.id.follow_tv);
        follow.performClick();
        await(() -> server.state.follows(me.uid, owner.uid) && follow.isSelected());

        UserProfileActivity again = open(owner.uid);
        await(() -> "2".contentEquals(((TextView) again.findViewById(R.id.tv_fans_count)).getText()));
        assertTrue(again.findViewById(R.id.follow_tv).isSelected());
    }
}
