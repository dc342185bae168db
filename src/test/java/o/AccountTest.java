package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubs.State;
import stubs.StubServer;

/**
 * Issue 7, my account (jobs 9-12): from the launcher with a saved sign-in, the drawer's "My profile"
 * opens the account screen with its profile and my-units tabs, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {
    private StubServer stub;

    @Before
    public void startBackend() throws Exception {
        stub = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        if (stub != null) app.PreferencesProvider.INSTANCE.IconCompatParcelizer().edit().clear().commit();
        ContextFunctionsKt.stopKoin();
        TokenStore.INSTANCE.setCachedToken(null);
        if (stub != null) stub.stop();
    }

    @Test
    public void job9ChangingTheDisplayNameReachesTheServerAndTheProfile() throws Exception {
        Activity main = openMyAccount();
        State.User user = stub.state.users.get(0);
        assertTrue(StartApp.visibleTexts(main).contains(user.email));
        main.findViewById(R.id.row_display_name).performClick();
        idle(1000);
        EditText input = ((com.melmevik.basemodel.project_base.views.MyTextInputLayout) main.getWindow().getDecorView()
                .getRootView().findViewById(R.id.setting_input)).getEditText();
        System.out.println("FRAGS " + StartApp.fragments(main));
        input.setText("Sara Gardens");
        idle(200);
        dialogView(main, R.id.my_button_save).performClick();
        idle(2000);
        assertEquals("Sara Gardens", user.displayName);
        assertTrue(StartApp.visibleTexts(main).contains("Sara Gardens"));
    }

    @Test
    public void job12MyUnitsAreListedFromTheServer() throws Exception {
        Activity main = openMyAccount();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle(1500);
        System.out.println("TEXTS " + StartApp.visibleTexts(main));
        assertTrue(StartApp.visibleTexts(main).contains("A-101"));
        assertTrue(StartApp.visibleTexts(main).contains("B-204"));
    }

    private android.view.View dialogView(Activity main, int id) {
        for (Fragment f : allFragments(((FragmentActivity) main).getSupportFragmentManager())) {
            if (f instanceof UpdateSettingDialogFragment) return ((UpdateSettingDialogFragment) f).getDialog().findViewById(id);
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

    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
