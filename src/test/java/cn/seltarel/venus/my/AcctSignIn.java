package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;
import app.account.AccountManager;
import app.login.LoginManager;
import cn.seltarel.venus.R;
import cn.seltarel.venus.login.ui.BindPhoneActivity;
import cn.seltarel.venus.login.ui.LoginPhoneActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** Test helper for the account screens: a complete account on the server, signed in through the app's phone login. */
public final class AcctSignIn {
    private AcctSignIn() {
    }

    public static State.Account signIn(ApiServer server, String phone, String nick) throws Exception {
        State.Account known = server.state.create();
        known.phone = phone;
        known.profile.put("phone", phone);
        known.profile.put("nick_name", nick);
        known.profile.put("sex", 0);
        known.profile.put("avatar", server.baseUrl() + "static/avatar/f1.png");
        AccountManager.logout();
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.openLoginPage(app, true);
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        login.findViewById(R.id.quickLoginLl).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        bind.binding.etPhoneLogin.setText(phone);
        bind.binding.getCodeTv.performClick();
        await(() -> server.state.smsCode(phone) != null);
        bind.binding.etCodeLogin.setText(server.state.smsCode(phone));
        await(() -> AccountManager.getUid() == known.uid);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the main screen the sign-in opened
        }
        return known;
    }
}
