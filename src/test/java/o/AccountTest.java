/*
 * Drives the account screen end to end under Robolectric with a paused main looper, so time passes
 * only when idle or assertShows advances it. Each test starts through openMyAccount, which stores
 * a sign-in, runs the splash, opens the main activity and fires the drawer's account item. Setting
 * changes go through saveSetting, which finds the update-setting dialog among all nested
 * fragments, types into its field and presses save. Results are checked on both sides: the stub
 * server's State (user fields, issued PINs, stored photo bytes) and the texts, images and
 * fragments the screen shows.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static o.StartApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.navigation.NavigationView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.State;
import stubs.StubServer;

/**
 * My account: from the launcher with a saved sign-in, the drawer's "My profile"
 * opens the account screen with its profile and my-units tabs, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AccountTest extends LauncherTest {

    @Test
    public void changingTheDisplayNameReachesTheServerAndTheProfile() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        // Before any change, the profile page already shows the e-mail the stub holds for its
        // first user.
        assertTrue(screen(main), StartApp.visibleTexts(main).contains(user.email));
        main.findViewById(R.id.row_display_name).performClick();
        idle(1000);
        saveSetting(main, "Sara Gardens");
        // The stub's user record changes only when the app's request reaches it, so this proves
        // the save was sent and not just shown.
        assertEquals("Sara Gardens", user.displayName);
        assertTrue(StartApp.visibleTexts(main).contains("Sara Gardens"));
        // The drawer header follows the profile.
        View header = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navView)).getHeaderView(0);
        // The drawer header is checked separately because it is a different view from the profile
        // page, and it must follow the change too.
        assertEquals("Sara Gardens", ((TextView) header.findViewById(R.id.headerName)).getText().toString());
    }

    @Test
    public void changingTheEmailWithThePinReachesTheServer() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        main.findViewById(R.id.row_email).performClick();
        idle(1000);
        saveSetting(main, "sara.new@example.com");
        // pin returns the PIN the stub issued for this user, or null when none was sent; saving a
        // new address must make the server send one.
        State.Pin pin = stub.state.pin(user);
        assertNotNull("no PIN was sent", pin);
        ((EditText) main.findViewById(R.id.activationPin)).setText(String.valueOf(pin.code));
        // The short idle lets the typed PIN reach the screen's state before the activate button
        // reads it.
        idle(200);
        // The success path runs in a coroutine: what it throws goes to the thread's uncaught-exception
        // handler (only printed), so it is collected here.
        java.util.List<Throwable> thrown = new java.util.ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        // The test's own handler collects, for the duration of the click, whatever the success
        // path throws.
        thread.setUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            main.findViewById(R.id.activateAccount).performClick();
            // The server's sentence for the change shows on the account screen.
            assertShows(main.getWindow().getDecorView(), "Your e-mail address is now sara.new@example.com.");
            idle(1500);
        } finally {
            // The previous handler is restored in finally so that a failing assertion does not
            // leave the collector in place for later tests.
            thread.setUncaughtExceptionHandler(before);
        }
        // An empty list prints as "[]", so a failure here prints every collected throwable in its
        // message.
        assertEquals("[]", thrown.toString());
        assertEquals("sara.new@example.com", user.email);
        // The account screen must show the new address after the change, not the cached old one.
        assertTrue(screen(main), StartApp.visibleTexts(main).contains("sara.new@example.com"));
        // Back on the account screen, its pager shows the same profile page again, not a second copy.
        int profiles = 0;
        // allFragments walks nested child managers as well, because the pager's pages are children
        // of the account fragment, not of the activity.
        for (Fragment f : allFragments(((FragmentActivity) main).getSupportFragmentManager())) {
            if (f instanceof ProfileFragment) profiles++;
        }
        // Exactly one ProfileFragment may exist; two would mean returning to the screen added
        // another page.
        assertEquals(screen(main), 1, profiles);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's round crop of the photo is drawn for real
    public void thePickedPhotoIsUploadedToTheServer() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        // An 8 by 8 solid blue PNG in the cache directory stands in for the picked image; the blue
        // is what the header check looks for later.
        File picked = new File(main.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting these up front keeps the picker from stopping at a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The device's gallery app, which answers the picker's ACTION_PICK for images.
        android.content.ComponentName gallery = new android.content.ComponentName("com.example.gallery", "com.example.gallery.PickActivity");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_PICK);
        filter.addDataType("image/*");
        // Registering an activity with an ACTION_PICK filter for images lets the app's pick intent
        // resolve to a handler.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        main.findViewById(R.id.upload_photo).performClick();
        idle(500);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // withText searches the chooser dialog's own window, because the dialog is not part of the
        // activity's view tree.
        withText(chooser.getWindow().getDecorView(), main.getString(R.string.gallery)).performClick();
        idle(500);
        // The intent the app started for a result is taken and answered as a gallery would, with a
        // file URI to the PNG written above.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // 2500 ms of looper time covers reading, re-encoding, uploading and reloading the profile.
        idle(2500);
        assertNotNull("the server holds no photo", user.photo);
        // The picker hands over its JPEG re-encoding of the picked image.
        assertTrue(user.photo.length > 2 && user.photo[0] == (byte) 0xFF && user.photo[1] == (byte) 0xD8);
        assertTrue(user.imageUrl, user.imageUrl.endsWith("/1.png"));
        // The signed-in user kept in the session must carry the same avatar URL as the server.
        assertEquals(user.imageUrl, common.UserSession.currentUser().getAvatarUrl());
        // The profile header shows the photo, as the app's image loader fetched it from the server.
        android.widget.ImageView avatar = main.findViewById(R.id.profile_image);
        // The header loads the photo asynchronously, so waitFor polls until the drawable is a
        // bitmap.
        assertTrue("the header does not show the photo", StartApp.waitFor(() -> {
            if (!(avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return false;
            Bitmap shown = ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // The centre pixel must be close to pure blue; the margins (above 230, below 25) allow
            // for the small colour shifts that JPEG re-encoding and the round crop bring.
            return Color.blue(pixel) > 230 && Color.red(pixel) < 25 && Color.green(pixel) < 25;
        }));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedToTheServer() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        // As Android 13 and later grant it: the camera, never the legacy storage permissions.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.upload_photo).performClick();
        idle(500);
        Dialog chooser = ShadowDialog.getLatestDialog();
        withText(chooser.getWindow().getDecorView(), main.getString(R.string.camera)).performClick();
        idle(500);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is handed an output URI, and the result comes back through that URI rather
        // than in the result intent.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The URI must come from the app's own content provider, so another app can write to it.
        assertEquals("com.dalvifen.festivalcommunity.provider", output.getAuthority());
        // The camera app writes its photo through the content URI that it was handed, then answers OK.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // The camera app is imitated by writing a green PNG through the content resolver to the
        // very URI the app handed out.
        try (java.io.OutputStream out = main.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, as ACTION_IMAGE_CAPTURE does when EXTRA_OUTPUT was
        // given, so the app has to read the photo from its own URI.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        idle(2500);
        assertNotNull("the server holds no photo", user.photo);
        // The stored bytes must again be JPEG, the same format as on the gallery path.
        assertTrue(user.photo.length > 2 && user.photo[0] == (byte) 0xFF && user.photo[1] == (byte) 0xD8);
    }

    @Test
    public void myUnitsAreListedFromTheServer() throws Exception {
        Activity main = openMyAccount();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Index 1 is the units tab; selecting it makes the app fetch the user's units.
        tabs.getTabAt(1).select();
        idle(1500);
        // Both unit names come from the stub's data, so they can only show if the list was fetched
        // from the server.
        assertTrue(screen(main), StartApp.visibleTexts(main).contains("A-101"));
        assertTrue(StartApp.visibleTexts(main).contains("B-204"));
    }

    @Test
    public void aBlankDisplayNameShowsItsMessageAndIsNotSent() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        main.findViewById(R.id.row_display_name).performClick();
        idle(1000);
        // Two spaces count as blank, so the check must trim before testing for emptiness.
        saveSetting(main, "  ");
        // The message shows inside the dialog's window, which stays open after the refused save.
        assertShows(dialogWindow(main), main.getString(R.string.error_blank_display_name));
        // The user keeps the name the stub seeded, which shows no request was sent.
        assertEquals("Sara Resident", user.displayName);
    }

    @Test
    public void aBlankOrBadEmailShowsItsMessageAndSendsNoPin() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        main.findViewById(R.id.row_email).performClick();
        idle(1000);
        // An empty address gives the "required" message, while an address without a domain after
        // the @ gives the "invalid" message.
        saveSetting(main, "");
        assertShows(dialogWindow(main), main.getString(R.string.email_required));
        saveSetting(main, "sara.new@");
        assertShows(dialogWindow(main), main.getString(R.string.invalid_email));
        // A null PIN shows that neither bad address reached the server.
        assertEquals(null, stub.state.pin(user));
    }

    @Test
    public void aWrongPinShowsTheServersMessageAndKeepsTheEmail() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        main.findViewById(R.id.row_email).performClick();
        idle(1000);
        saveSetting(main, "sara.new@example.com");
        // The chosen code always differs from the real one: 9999, or 9998 when the issued PIN
        // happens to be 9999.
        int wrong = stub.state.pin(user).code == 9999 ? 9998 : 9999;
        ((EditText) main.findViewById(R.id.activationPin)).setText(String.valueOf(wrong));
        idle(200);
        main.findViewById(R.id.activateAccount).performClick();
        // This text comes from the server's refusal, not from the app's strings.
        assertShows(main.getWindow().getDecorView(), "The PIN is not correct.");
        // The stub still holds the seeded address, so a wrong PIN changes nothing.
        assertEquals("resident@example.com", user.email);
    }

    /** Types into the open update-setting dialog's field and clicks its save button. */
    private void saveSetting(Activity main, String text) throws Exception {
        // The dialog is found through the fragment tree, since its window is separate from the
        // activity's.
        UpdateSettingDialogFragment dialog = updateDialog(main);
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        ((com.melmevik.basemodel.project_base.views.MyTextInputLayout) root.findViewById(R.id.setting_input)).getEditText().setText(text);
        // The short idle lets the field's text settle before save reads it.
        idle(200);
        root.findViewById(R.id.my_button_save).performClick();
        // Two seconds of looper time cover validation and the round trip to the stub.
        idle(2000);
    }

    /** The open update-setting dialog's window. */
    private android.view.View dialogWindow(Activity main) {
        // Throws AssertionError through updateDialog when no update-setting dialog is open.
        return updateDialog(main).getDialog().getWindow().getDecorView();
    }

    /**
     * Idles in short steps until the window shows the text (a snackbar's message is up only for a
     * few seconds), and fails with what it shows otherwise.
     */
    private static void assertShows(android.view.View root, String text) throws Exception {
        // The four-second limit is wall-clock time, not looper time, so the loop ends even if the
        // looper has nothing to run.
        long end = System.currentTimeMillis() + 4000;
        java.util.List<String> shown = new java.util.ArrayList<>();
        while (true) {
            // The list is cleared on each pass, so only texts on screen at this moment count.
            shown.clear();
            shownTexts(root, shown);
            // The loop stops as soon as the text shows, so a snackbar with a short life is caught
            // before it hides.
            if (shown.contains(text) || System.currentTimeMillis() > end) break;
            // Each pass advances the paused main looper by 50 ms, then sleeps 20 ms so that
            // background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // On timeout, the message lists everything that was on screen at the last pass.
        assertTrue("'" + text + "' not in " + shown, shown.contains(text));
    }

    private static void shownTexts(android.view.View view, java.util.List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof android.widget.TextView) texts.add(String.valueOf(((android.widget.TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) shownTexts(group.getChildAt(i), texts);
        }
    }

    /**
     * Unlike shownTexts, this search does not test visibility, and it returns the first match in
     * depth-first order, or null.
     */
    private static android.view.View withText(android.view.View view, String text) {
        // contentEquals compares the characters of any CharSequence, so text with spans also
        // matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first update-setting dialog in the order allFragments gives.
     */
    private UpdateSettingDialogFragment updateDialog(Activity main) {
        for (Fragment f : allFragments(((FragmentActivity) main).getSupportFragmentManager())) {
            if (f instanceof UpdateSettingDialogFragment) return (UpdateSettingDialogFragment) f;
        }
        throw new AssertionError("no update-setting dialog");
    }

    /**
     * Lists each fragment followed by all its descendants, recursing through every child fragment
     * manager.
     */
    private static java.util.List<Fragment> allFragments(FragmentManager fm) {
        java.util.List<Fragment> all = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            all.add(f);
            all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /** Signed-in start, then the drawer's my-account item. */
    private Activity openMyAccount() throws Exception {
        // The saved sign-in lets the app start already signed in against the stub.
        StartApp.saveSession(stub, true);
        Activity main = StartApp.open(StartApp.runSplash());
        NavigationView nav = main.findViewById(R.id.navView);
        // performIdentifierAction runs the drawer item's action just as a tap on it would.
        nav.getMenu().performIdentifierAction(R.id.navigation_my_account, 0);
        // 1500 ms of looper time lets the account screen load its profile from the stub.
        idle(1500);
        return main;
    }

    /**
     * Builds a failure message from the fragments present and every visible text.
     */
    private static String screen(Activity main) {
        return StartApp.fragments(main) + " " + StartApp.visibleTexts(main);
    }
}
