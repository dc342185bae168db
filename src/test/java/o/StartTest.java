/*
 * Runs the splash screen under Robolectric with a paused main looper and checks which activity the
 * intent it starts names, for each case of saved session, build tags and version answer. Each test
 * first sets up state (a saved session, the build's tags, or the stub server's version maps), then
 * calls StartApp.runSplash, which hands back the intent the splash started. Some tests then open
 * that intent and read the screen's visible texts.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import stubs.StubServer;

/**
 * The program's start: the splash decides after 3 s where the app goes, from the saved
 * sign-in, the root check and the server's version check (the stub server). The activities
 * are reached by name, as the splash's intents name them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest extends LauncherTest {
    /**
     * Compared as plain strings against the intent's component class, so renaming an activity
     * fails these tests at run time, not at compile time.
     */
    private static final String LOGIN = "com.dalvifen.festivalcommunity.features.authentication.ui.login.LoginActivity";
    private static final String MAIN = "com.dalvifen.festivalcommunity.features.main.MainActivity";
    private static final String OUT_OF_APP = "com.dalvifen.festivalcommunity.features.out_of_app.OutOfAppActivity";

    @Test
    public void withoutASavedSessionTheLoginScreenOpens() throws Exception {
        // No session is saved in this test, so the splash falls through to the login screen.
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        assertEquals(LOGIN, next.getComponent().getClassName());
        // Opening the intent checks that the login activity really attaches its fragment under the
        // tag "login-fragment", not just that it is named.
        Activity login = StartApp.open(next);
        assertNotNull(((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("login-fragment"));
    }

    @Test
    public void aFreshSavedSessionOpensTheMainScreen() throws Exception {
        StartApp.saveSession(stub, true);
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        assertEquals(MAIN, next.getComponent().getClassName());
    }

    @Test
    public void aRootedDeviceGetsTheOutOfAppScreenWithItsMessage() throws Exception {
        // The tags are set before runSplash because the root check runs inside the splash.
        ShadowBuild.setTags("test-keys");
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        assertEquals(OUT_OF_APP, next.getComponent().getClassName());
        Activity screen = StartApp.open(next);
        assertTrue(StartApp.visibleTexts(screen).contains(screen.getString(com.dalvifen.festivalcommunity.R.string.rooted_device)));
    }

    @Test
    public void aRefusedVersionCheckGetsTheOutOfAppScreenWithTheServersMessage() throws Exception {
        // The same minimum of 1000 is set under both keys, and the test expects a refusal, so the
        // app's own version must be lower than 1000.
        stub.state.minimumVersion.put(2, 1000);
        stub.state.minimumVersion.put(3, 1000);
        stub.state.updateMessage = "Version 1000 is out: update the app to go on.";
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        assertEquals(OUT_OF_APP, next.getComponent().getClassName());
        // The server's message reaches the out-of-app screen as the "update-message" extra, and is
        // then checked again as text on that screen.
        assertEquals(stub.state.updateMessage, next.getStringExtra("update-message"));
        Activity screen = StartApp.open(next);
        assertTrue(StartApp.visibleTexts(screen).contains(stub.state.updateMessage));
    }

    @Test
    public void aVersionCheckThatOnlyOffersAnUpdateGoesOnToTheLoginScreen() throws Exception {
        // Only the latest version is raised and the minimum is left alone, so the check offers an
        // update without blocking, and with no session the splash goes on to login.
        stub.state.latestVersion.put(2, 1000);
        stub.state.latestVersion.put(3, 1000);
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        assertEquals(LOGIN, next.getComponent().getClassName());
    }
}
