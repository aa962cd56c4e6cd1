package cn.seltarel.venus;

import static cn.seltarel.venus.Screen.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;
import app.account.AccountManager;
import app.login.LoginManager;
import cn.seltarel.venus.login.ui.BindPhoneActivity;
import cn.seltarel.venus.login.ui.LoginPhoneActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** Test helper: an account with a full profile on the server, signed in through the app's phone login. */
public final class KnownAccount {
    private KnownAccount() {
    }

    /** Makes a complete account with this phone and nickname on the server. */
    public static State.Account create(ApiServer server, String phone, String nick) {
        State.Account a = server.state.create();
        a.phone = phone;
        a.profile.put("phone", phone);
        a.profile.put("nick_name", nick);
        a.profile.put("sex", 0);
        a.profile.put("avatar", server.baseUrl() + "static/avatar/f1.png");
        server.state.writeImProfile(a); // the IM account's profile, as the server keeps it
        return a;
    }

    /** Signs the account in on the login page with the SMS code the server sends, drops the screens it started, and gives the account. */
    public static State.Account signIn(ApiServer server, State.Account a) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.logout();
        LoginManager.openLoginPage(app, true);
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        login.findViewById(R.id.quickLoginLl).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        bind.binding.etPhoneLogin.setText(a.phone);
        bind.binding.getCodeTv.performClick();
        await(() -> server.state.smsCode(a.phone) != null);
        bind.binding.etCodeLogin.setText(server.state.smsCode(a.phone));
        await(() -> AccountManager.getUid() == a.uid);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen the login opened is not part of the test
        }
        return a;
    }

    /** Whether a shown text view under the view has this text. */
    public static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
