/*
 * Checks the edit-profile page against a local ApiServer. Each test signs in, and open() starts
 * the page through the same route the Mine tab uses. One test types a new nickname and signature
 * into their dialogs through edit(), saves, and reads both back from the server profile and from a
 * freshly opened page. The other test picks an album photo as the avatar, saves, and decodes the
 * uploaded file from the server's store. It expects that file cropped to a square, then waits for
 * a reopened page to load the picture. findLinear locates each text dialog's input row without
 * depending on view ids.
 */
package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.account.AccountManager;
import app.album.dialog.PhotoAlbumDialog;
import app.contract.dialog.EditNoteDialog;
import app.contract.dialog.TextInputDialog;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import app.svga.dialog.args.ArgsBundles;
import androidx.recyclerview.widget.RecyclerView;
import cn.seltarel.venus.Album;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/**
 * The Mine tab's edit-profile page saves a new nickname and signature on the server and shows it when opened again;
 * an avatar picked from the album is uploaded, stored in the profile as the URL the server serves it at, and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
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

    /** Opens the edit page as MineFragment's profile row does. */
    private static EditUserInfoActivity open() {
        // The uid comes from AccountManager, so the page always opens for whoever is signed in at
        // the time of the call.
        RouteNavigator.navigate("/me/info/edit", ArgsBundles.createUidArgs(AccountManager.getUid()));
        return Robolectric.buildActivity(EditUserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void newNicknameAndSignatureAreStoredAndShownAgain() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000058", "Old Name");
        EditUserInfoActivity page = open();
        // The text dialogs are found by their class names used as tags; edit() types into and
        // confirms each one.
        edit(page, R.id.user_name_item, TextInputDialog.class.getName(), "New Name");
        edit(page, R.id.user_sign_ll, EditNoteDialog.class.getName(), "Hello there");
        // The save button is only awaited, not assumed, since it shows once there is a change to
        // save.
        await(() -> page.findViewById(R.id.tv_pref_setting).isShown());
        page.findViewById(R.id.tv_pref_setting).performClick();
        // The nickname on the server and the page finishing are awaited together; the signature is
        // then checked once, after both.
        await(() -> "New Name".equals(me.profile.get("nick_name")) && page.isFinishing());
        assertEquals("Hello there", me.profile.get("signature"));

        EditUserInfoActivity again = open();
        // The stored name comes back as the row's hint, while the signature comes back as text in
        // sign_tv.
        assertEquals("New Name", ((TextView) again.findViewById(R.id.user_name_item)).getHint().toString());
        assertEquals("Hello there", ((TextView) again.findViewById(R.id.sign_tv)).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedStoredAndShownAgain() throws Exception {
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13900005058", "Avatar"));
        // The album gets one 120×80 red picture, so the dialog's first row is that picture.
        Album.add(120, 80, Color.RED);
        EditUserInfoActivity page = open();
        page.findViewById(R.id.avatar_iv).performClick();
        // This dialog is tagged with its simple class name, unlike the text dialogs, which use the
        // full name.
        String tag = PhotoAlbumDialog.class.getSimpleName();
        await(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.view.View album = ((PhotoAlbumDialog) page.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        RecyclerView photos = album.findViewById(R.id.photoAlbumRv);
        photos.measure(0, 0); // the placeholder layout gives the list no height to lay rows out in
        photos.layout(0, 0, 1080, 1920);
        photos.getChildAt(0).performClick();
        album.findViewById(R.id.photoConfirmTxt).performClick();
        TextView save = page.findViewById(R.id.tv_pref_setting);
        await(() -> "保存".contentEquals(save.getText())); // the picked avatar is uploaded: there is a change to save
        save.performClick();
        String prefix = server.baseUrl() + "ufile/";
        await(() -> String.valueOf(me.profile.get("avatar")).startsWith(prefix) && page.isFinishing());
        // the stored file is the picked picture, cropped square
        byte[] stored = server.state.uploads.get(me.profile.get("avatar").toString().substring(prefix.length())).bytes;
        android.graphics.Bitmap file = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // Cropping the 120×80 picture square keeps its shorter side, so both dimensions are
        // expected to be 80.
        assertEquals(80, file.getWidth());
        assertEquals(80, file.getHeight());

        // A fresh page is opened, so the avatar must come from the stored profile URL and not from
        // the picked photo.
        ImageView avatar = open().findViewById(R.id.avatar_iv);
        await(() -> avatar.getDrawable() instanceof BitmapDrawable); // the loaded picture, not the placeholder shape
    }

    /** Taps the row, types the text into the dialog it opens and confirms. */
    private static void edit(EditUserInfoActivity page, int row, String dialogTag, String text) throws Exception {
        page.findViewById(row).performClick();
        await(() -> page.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        // The dialog is searched for a LinearLayout whose first child is the input; a
        // NullPointerException here means no such layout was found.
        LinearLayout root = findLinear(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(dialogTag)).requireView());
        ((EditText) root.getChildAt(0)).setText(text);
        // The confirm control is taken to be the second child of that same layout, right after the
        // input.
        root.getChildAt(1).performClick();
    }

    /**
     * Searches depth first, checking each view before its children, and returns the first
     * LinearLayout whose child 0 is an EditText. It returns null when no view matches, including
     * for a leaf view that is not such a layout.
     */
    private static LinearLayout findLinear(android.view.View view) {
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildAt(0) instanceof EditText) {
            return (LinearLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                LinearLayout found = findLinear(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
