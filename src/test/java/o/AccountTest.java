package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.State;
import stubs.StubServer;

/**
 * Issue 7, my account (jobs 9-12): from the launcher with a saved sign-in, the drawer's "My profile"
 * opens the account screen with its profile and my-units tabs, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest extends LauncherTest {

    @Test
    public void job9ChangingTheDisplayNameReachesTheServerAndTheProfile() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        assertTrue(screen(main), StartApp.visibleTexts(main).contains(user.email));
        main.findViewById(R.id.row_display_name).performClick();
        idle(1000);
        saveSetting(main, "Sara Gardens");
        assertEquals("Sara Gardens", user.displayName);
        assertTrue(StartApp.visibleTexts(main).contains("Sara Gardens"));
    }

    @Test
    public void job10ChangingTheEmailWithThePinReachesTheServer() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        main.findViewById(R.id.row_email).performClick();
        idle(1000);
        saveSetting(main, "sara.new@example.com");
        State.Pin pin = stub.state.pin(user);
        assertNotNull("no PIN was sent", pin);
        ((EditText) main.findViewById(R.id.activationPin)).setText(String.valueOf(pin.code));
        idle(200);
        main.findViewById(R.id.activateAccount).performClick();
        idle(2500);
        assertEquals("sara.new@example.com", user.email);
        assertTrue(StartApp.visibleTexts(main).contains("sara.new@example.com"));
    }

    /** Types into the open update-setting dialog's field and clicks its save button. */
    private void saveSetting(Activity main, String text) throws Exception {
        UpdateSettingDialogFragment dialog = updateDialog(main);
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        ((com.melmevik.basemodel.project_base.views.MyTextInputLayout) root.findViewById(R.id.setting_input)).getEditText().setText(text);
        idle(200);
        root.findViewById(R.id.my_button_save).performClick();
        idle(2000);
    }

    private static android.view.View withText(android.view.View view, String text) {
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

    private UpdateSettingDialogFragment updateDialog(Activity main) {
        for (Fragment f : allFragments(((FragmentActivity) main).getSupportFragmentManager())) {
            if (f instanceof UpdateSettingDialogFragment) return (UpdateSettingDialogFragment) f;
        }
        throw new AssertionError("no update-setting dialog");
    }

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
        StartApp.saveSession(stub, true);
        Activity main = StartApp.open(StartApp.runSplash());
        NavigationView nav = main.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.navigation_my_account, 0);
        idle(1500);
        return main;
    }

    private static String screen(Activity main) {
        return StartApp.fragments(main) + " " + StartApp.visibleTexts(main);
    }

    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
