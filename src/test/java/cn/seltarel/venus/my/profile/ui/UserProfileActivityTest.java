/*
 * Opens other users' profiles by route against a class-wide ApiServer, checking what the page
 * shows against seeded server state. The first test makes an owner with one star and one fan,
 * reads the name, fans count and star list, opens the full star list, follows, then reopens the
 * profile to see the follow and the new count come back from the server. The second test reports a
 * user from the profile's more menu: two album photos are fed to the picker result, the first is
 * removed, a reason is picked and written, and the stored report is checked down to the width of
 * the uploaded photo it kept. open and picture are the shared steps for routing to a profile and
 * turning an album Uri into its file.
 */
package cn.seltarel.venus.my.profile.ui;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.profile.UserProfileFragment;
import app.route.RouteNavigator;
import cn.seltarel.venus.Album;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.GameTemplateCommonBean;
import cn.seltarel.venus.dialog.BottomDialog;
import cn.seltarel.venus.dialog.ReportDialog;
import cn.seltarel.venus.my.SignUp;
import cn.seltarel.venus.view.edittext.VenusEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import server.State;

/** A user's profile opened by its route shows the server's profile, stars (and their full list) and counts; follow is stored and seen again. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Points the app's API base at this server; it must be set before any screen makes a
        // request.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Routes to the profile, checks the intent targets UserProfileActivity, and builds it without
     * visible(), so the tests read adapter data rather than laid-out rows.
     */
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
        // A third account follows the owner, so the fans count starts at 1 and becomes 2 after the
        // viewer follows.
        server.state.setFollow(SignUp.other(server, "Fan").uid, owner.uid, true);

        UserProfileActivity profile = open(owner.uid);
        TextView name = profile.findViewById(R.id.tv_user_name);
        // The name is the first sign the server's profile has loaded; the counts and stars are
        // read after it.
        await(() -> "Star Owner".contentEquals(name.getText()));
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_fans_count)).getText().toString());
        RecyclerView stars = profile.findViewById(R.id.layout_star).findViewById(R.id.game_rv);
        // The adapter's data is read directly since the activity is not made visible and its rows
        // may never lay out.
        GameTemplateCommonBean star = (GameTemplateCommonBean) ((BaseQuickAdapter<?, ?>) stars.getAdapter()).getData().get(0);
        assertEquals("银河", star.getName());
        profile.findViewById(R.id.layout_star).findViewById(R.id.game_more_iv).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserProfileGameOrStarListActivity list = Robolectric.buildActivity(UserProfileGameOrStarListActivity.class, more).setup().get();
        RecyclerView all = list.findViewById(R.id.rv_list);
        // The full list loads on its own request, so the test waits until an adapter is set and
        // holds the one star.
        await(() -> all.getAdapter() != null && ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 1);
        assertEquals("银河", ((GameTemplateCommonBean) ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().get(0)).getName());

        TextView follow = profile.findViewById(R.id.follow_tv);
        follow.performClick();
        // Waits for both the stored follow and the button's selected state, which is how the page
        // shows an existing follow.
        await(() -> server.state.follows(me.uid, owner.uid) && follow.isSelected());

        UserProfileActivity again = open(owner.uid);
        // A freshly built page must get the count 2 and the selected follow from the server, not
        // from the first page's state.
        await(() -> "2".contentEquals(((TextView) again.findViewById(R.id.tv_fans_count)).getText()));
        assertTrue(again.findViewById(R.id.follow_tv).isSelected());
    }

    /** The user report from another user's profile (its more menu): two photos picked from the album, the first removed by its control, a reason written; the stored report keeps the reason and the remaining photo alone. */
    @Test
    public void reportKeepsThePhotosLeftAfterOneIsRemoved() throws Exception {
        SignUp.throughApp(server, "13800000026", "Reporter");
        State.Account other = SignUp.other(server, "Reported");
        // Granted up front so the photo picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE); // allowed before
        UserProfileActivity profile = open(other.uid);
        await(() -> "Reported".contentEquals(((TextView) profile.findViewById(R.id.tv_user_name)).getText()));
        Fragment page = profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserProfileFragment).findFirst().get();
        // The fragment's own more button is clicked, since the activity's title bar is hidden.
        page.requireView().findViewById(R.id.btn_more).performClick(); // the page's own title bar, not the activity's hidden one
        ((BottomDialog) ShadowDialog.getLatestDialog()).mContent.getChildAt(0).performClick();
        FragmentManager dialogs = page.getChildFragmentManager();
        // The report dialog is shown in the profile fragment's child manager, tagged with its
        // class name.
        await(() -> dialogs.findFragmentByTag(ReportDialog.class.getName()) != null);
        View report = dialogs.findFragmentByTag(ReportDialog.class.getName()).requireView();
        RecyclerView photos = report.findViewById(R.id.list_photo);
        photos.getChildAt(0).performClick(); // the add tile opens the picker
        // Album.add makes the pictures; widths 60 and 80 let the stored upload be told apart
        // later.
        File first = picture(Album.add(60, 60, Color.RED));
        File second = picture(Album.add(80, 80, Color.BLUE));
        Intent picked = new Intent(); // the system picker's answer: the two album photos
        // A ClipData with two items is how a multi-select picker returns its choice.
        picked.setClipData(new ClipData("photos", new String[] {"image/png"}, new ClipData.Item(Uri.fromFile(first))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(second)));
        // Answers the pending start-for-result with RESULT_OK, as the system picker would.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Three items: the two photos plus the add tile.
        await(() -> photos.getAdapter().getItemCount() == 3);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_action).performClick();
        assertEquals(2, photos.getAdapter().getItemCount());
        // After removing the first photo, position 0 holds the remaining photo (type 0) and
        // position 1 the add tile (type 1).
        assertEquals(0, photos.getAdapter().getItemViewType(0));
        assertEquals(1, photos.getAdapter().getItemViewType(1));
        ((ViewGroup) report.findViewById(R.id.flexReasonLayout)).getChildAt(0).performClick();
        ((VenusEditText) report.findViewById(R.id.et_content)).getEditTextView().setText("冒用他人照片");
        report.findViewById(R.id.tvOk).performClick();
        // Reports are matched by the reported uid, which the server keeps as a string.
        await(() -> server.state.reports.stream().anyMatch(r -> String.valueOf(other.uid).equals(r.get("reported_uid"))));
        Map<String, Object> stored = server.state.reports.stream().filter(r -> String.valueOf(other.uid).equals(r.get("reported_uid"))).findFirst().get();
        assertEquals("冒用他人照片", stored.get("reason"));
        List<?> shots = (List<?>) stored.get("snapshot");
        assertEquals(1, shots.size());
        // Each snapshot URL is the server base plus ufile/ plus the upload's key, so cutting the
        // prefix gives the key into uploads.
        String prefix = server.baseUrl() + "ufile/";
        byte[] kept = server.state.uploads.get(shots.get(0).toString().substring(prefix.length())).bytes;
        // Width 80 means the kept photo is the second one; the first was 60 wide and was removed.
        assertEquals(80, BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth()); // the second photo
    }

    /** The file of an album photo, as the picker hands it on. */
    private static File picture(Uri photo) {
        // Looks the photo up through the content resolver and reads its file path from the DATA
        // column.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(photo, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            // The cursor starts before its first row, so it is moved there before reading.
            row.moveToFirst();
            return new File(row.getString(0));
        }
    }
}
