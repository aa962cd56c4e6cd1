package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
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

/** Test helper for the Mine jobs: accounts on the server stand-in, and a new one signed up through the app's login. */
public final class SignUp {
    private SignUp() {
    }

    /** Signs a new phone account up on the login page as PhoneSignUpTest does; the app is then signed in as it. */
    public static State.Account throughApp(ApiServer server, String phone, String nick) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.logout(); // an earlier test in this JVM may have left its account
        LoginManager.openLoginPage(app, true);
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        login.findViewById(R.id.quickLoginLl).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        bind.binding.etPhoneLogin.setText(phone);
        bind.binding.getCodeTv.performClick();
        await(() -> server.state.smsCode(phone) != null);
        bind.binding.etCodeLogin.setText(server.state.smsCode(phone));
        await(() -> AccountManager.getUid() > 0 && bind.binding.etNickName.isShown());
        bind.binding.etNickName.setText(nick);
        bind.binding.nextStepTv.performClick();
        bind.binding.selectSexManCl.performClick();
        bind.binding.sexNextStepTv.performClick();
        ((ViewGroup) bind.binding.avatarListVp.getChildAt(0)).getChildAt(0).performClick();
        bind.binding.avatarNextStepTv.performClick();
        await(AccountManager::hasFullProfile);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the main screen the sign-up opened, so the next one is the test's page
        }
        return server.state.accounts.get(AccountManager.getUid());
    }

    /** Another user with a complete profile, made on the server. */
    public static State.Account other(ApiServer server, String nick) {
        State.Account a = server.state.create();
        a.profile.put("nick_name", nick);
        a.profile.put("sex", 0);
        a.profile.put("avatar", server.baseUrl() + "static/avatar/f1.png");
        server.state.writeImProfile(a); // the IM account's profile, as the server keeps it
        return a;
    }
}
