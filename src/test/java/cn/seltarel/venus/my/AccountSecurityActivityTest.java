/*
 * Checks the account security screen against a local ApiServer. Each test signs in a fresh account
 * through KnownAccount, opens settings by deep link, and follows its account security row. The
 * recorded intent of each step feeds Robolectric.buildActivity for the next one. The tests then
 * check three things. An ID check must reach both the server profile and AccountManager. The
 * cancel-account page must gate its request behind a checkbox and a confirm dialog. Bind-phone and
 * ID-check dialogs must survive a screen turn. Server state is shared by the three tests, so each
 * uses its own phone number.
 */
package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.login.bindphone.BindPhoneDialog;
import app.route.DeepLinkRouter;
import auth.ui.IdVerifyFragment;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.module.mine.setting.SettingActivity;
import cn.seltarel.venus.view.edittext.VenusEditText;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import server.State;

/** From settings, account security's ID check is stored and shown verified; its cancel-account page loads the account status, and its confirm button waits for the agreement tick and sends the request only when its dialog is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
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

    /** Signs the account in and opens account security from the settings page (venus://mine/setting). */
    private static AccountSecurityActivity accountSecurity(State.Account a) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in comes before the deep link, so settings and account security open for this
        // account.
        KnownAccount.signIn(server, a);
        // The router starts the settings activity through the application; the shadow records that
        // intent and the next line builds the screen from it.
        DeepLinkRouter.handleUrl("venus://mine/setting", null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.item_account_security).performClick();
        // The account security intent is taken from the settings activity's own shadow, because
        // that activity is the one that started it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(AccountSecurityActivity.class, next).setup().visible().get();
    }

    @Test
    public void idCheckIsStoredAndShownVerified() throws Exception {
        State.Account me = KnownAccount.create(server, "13900007062", "Ida");
        AccountSecurityActivity security = accountSecurity(me);
        security.findViewById(R.id.loginPasswordCv).performClick();
        await(() -> security.getSupportFragmentManager().findFragmentByTag(IdVerifyFragment.class.getName()) != null);
        DialogFragment check = (DialogFragment) security.getSupportFragmentManager().findFragmentByTag(IdVerifyFragment.class.getName());
        ((VenusEditText) check.requireView().findViewById(R.id.verify_name_et)).getEditTextView().setText("李明");
        ((VenusEditText) check.requireView().findViewById(R.id.verify_id_number_et)).getEditTextView().setText("11010519491231002X");
        // The name and ID number are typed into the inner edit text of each VenusEditText before
        // the verify button is tapped.
        check.requireView().findViewById(R.id.play_verify_tv).performClick();

        // The server-side profile flag is awaited first, then the client's AccountManager state.
        // This proves the request was stored and also reached the app.
        await(() -> Boolean.TRUE.equals(me.profile.get("id_card_verify")));
        await(AccountManager::isIdCardVerified);
        assertTrue(KnownAccount.shows(security.findViewById(R.id.loginPasswordCv),
                security.getString(R.string.account_security_password_hint_verified)));
    }

    @Test
    public void cancelPageLoadsTheAccountStatus() throws Exception {
        State.Account me = KnownAccount.create(server, "13900007064", "Cal");
        AccountSecurityActivity security = accountSecurity(me);
        // The row with id moneyProtectiveCv is the one that starts CancelAccountActivity, as the
        // next two lines check.
        security.findViewById(R.id.moneyProtectiveCv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CancelAccountActivity.class.getName(), next.getComponent().getClassName());
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class, next).setup().visible().get();
        TextView status = cancel.findViewById(R.id.tv_status_hint);
        await(() -> status.getText().toString().startsWith("注销后")); // the hint view is shown before the status arrives
        assertTrue(status.isShown());
        assertTrue(cancel.findViewById(R.id.tvConfirmCancelAccount).isShown());
        // the confirm button waits for the agreement's tick
        assertFalse(cancel.findViewById(R.id.tvConfirmCancelAccount).isEnabled());
        ((CheckBox) cancel.findViewById(R.id.cb_choose)).setChecked(true);
        assertTrue(cancel.findViewById(R.id.tvConfirmCancelAccount).isEnabled());
        // its dialog's cancel button sends nothing; its confirm button sends the request
        cancel.findViewById(R.id.tvConfirmCancelAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // A cancelled dialog leaves nothing to await, so the test waits a fixed 300 ms and drains
        // the main looper. Any request wrongly sent would have been recorded by then, and the
        // assertion below would catch it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.state.cancelRequests.containsKey(me.uid));
        // The confirm button is tapped a second time, opening a new dialog, and getLatestDialog
        // picks that new one.
        cancel.findViewById(R.id.tvConfirmCancelAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The request must be recorded on the server and the page must finish; checking only one
        // would let a page that closes without sending pass.
        await(() -> server.state.cancelRequests.containsKey(me.uid) && cancel.isFinishing());
    }

    /**
     * Turning the screen makes the activity anew: a bind-phone dialog open at the turn comes back and binds the phone, and
     * the ID check it then leads to stays open.
     */
    @Test
    public void bindPhoneAndIdCheckStayOpenWhenTheScreenTurns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13900007063", "Rob"));
        // the account as a third-party sign-in leaves it: no phone bound
        me.phone = "";
        // The phone is cleared in three places: the server account, its profile map and the client
        // AccountManager. That way neither side still sees a bound phone, and the phone row opens
        // the bind dialog.
        me.profile.put("phone", "");
        AccountManager.setPhone("");
        DeepLinkRouter.handleUrl("venus://mine/setting", null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.item_account_security).performClick();
        ActivityController<AccountSecurityActivity> security =
                Robolectric.buildActivity(AccountSecurityActivity.class, shadowOf(settings).getNextStartedActivity()).setup().visible();
        security.get().findViewById(R.id.userPhoneCv).performClick();
        await(() -> security.get().getSupportFragmentManager().findFragmentByTag(BindPhoneDialog.class.getName()) != null);
        // The bind-phone dialog must be attached before the turn. All later views are taken from
        // the DialogFragment that Screen.turnWith returns, not from the instance found before the
        // turn.
        DialogFragment bind = Screen.turnWith(security, BindPhoneDialog.class);
        String phone = "13900007067";
        ((VenusEditText) bind.requireView().findViewById(R.id.et_phone)).getEditTextView().setText(phone);
        bind.requireView().findViewById(R.id.get_code_tv).performClick();
        // The server stores the code it sent per phone number; polling for it proves the get-code
        // request arrived, and the same code is then typed in.
        await(() -> server.state.smsCode(phone) != null);
        ((VenusEditText) bind.requireView().findViewById(R.id.et_code)).getEditTextView().setText(server.state.smsCode(phone));
        bind.requireView().findViewById(R.id.tv_bind).performClick();
        // Binding must reach both the server account and AccountManager before the test moves on.
        await(() -> phone.equals(me.phone) && phone.equals(AccountManager.getPhone()));
        // The dialog must also be gone, so the ID check opened next is the only dialog left.
        await(() -> security.get().getSupportFragmentManager().findFragmentByTag(BindPhoneDialog.class.getName()) == null);

        security.get().findViewById(R.id.loginPasswordCv).performClick();
        await(() -> security.get().getSupportFragmentManager().findFragmentByTag(IdVerifyFragment.class.getName()) != null);
        // Its return value is not used; the ID-check dialog is taken through a turn the same way
        // the bind dialog was.
        Screen.turnWith(security, IdVerifyFragment.class);
    }
}
