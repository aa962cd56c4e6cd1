/*
 * Checks that an accepted contract shows on the contract wall, using a local ApiServer. The server
 * holds an offer from Bob to the signed-in Amy. The test shows ContractCreateDialog directly in a
 * bare FragmentActivity, from an attachment built by hand with the offer's id. It then taps the
 * answer button and waits for the server to mark the offer ACTIVE. The wall opened at
 * /me/contract_wall must then show one row naming Bob.
 */
package cn.seltarel.venus.my;

import cn.seltarel.venus.KnownAccount;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.contract.dialog.ContractCreateDialog;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.im.custom.command.ContractCreateAttachment;
import cn.seltarel.venus.R;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.ApiServer;
import server.State;

/** Accepting a contract offer in its dialog makes it an active contract, which /me/contract_wall then lists. */
@RunWith(RobolectricTestRunner.class)
public class ContractWallActivityTest {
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
    public void acceptedContractShowsOnTheWall() throws Exception {
        // Bob is created straight in server state and never signs in; only his nick_name is set,
        // because the wall shows that name.
        State.Account bob = server.state.create();
        bob.profile.put("nick_name", "Bob");
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13800000055", "Amy"));
        // The returned map is the server's own record of the offer; its "status" entry is polled
        // later to see the acceptance.
        Map<String, Object> offer = server.state.proposeContract(bob, me, "Rose", "");
        ContractCreateAttachment attachment = new ContractCreateAttachment();
        // The attachment's id must be the offer's id, or the dialog's answer would refer to no
        // known contract.
        attachment.id = (Long) offer.get("id");
        attachment.avatars = List.of("", "");
        attachment.from_nick_name = "Bob";
        attachment.gift_name = "Rose";
        attachment.gift_icon = "";

        // The dialog needs no special host, so a plain FragmentActivity only supplies the fragment
        // manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContractCreateDialog dialog = new ContractCreateDialog(attachment);
        dialog.show(host.getSupportFragmentManager(), "contract");
        // The first idle runs the show transaction. The second advances the main looper's clock by
        // 4 seconds, so the countdown finishes before the button is tapped.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the answer button unlocks after its countdown
        dialog.requireView().findViewById(R.id.contractContentBtn).performClick();
        await(() -> "ACTIVE".equals(offer.get("status")));

        RouteNavigator.navigate("/me/contract_wall", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContractWallActivity.class.getName(), next.getComponent().getClassName());
        ContractWallActivity wall = Robolectric.buildActivity(ContractWallActivity.class, next).setup().get();
        RecyclerView rows = wall.findViewById(R.id.rvContractWall);
        // The wall loads its data asynchronously, so the item count is awaited before the rows are
        // laid out by hand.
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Bob", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContractWall)).getText().toString());
    }
}
