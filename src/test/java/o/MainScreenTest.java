/*
 * Drives the app's main screen end to end under Robolectric against the stub server that
 * LauncherTest starts for each test. Each test saves a sign-in and runs the splash through
 * openMain, which returns the MainActivity once HomeFragment is on screen. The test then acts on
 * drawer items, toolbar items, dialogs, the push service or list rows. After each step it turns
 * the paused main looper, through idle or idleUntil, until the stub's state, the stored
 * preferences or the fragment on screen show the result. The helpers at the end find the visible
 * fragment and search the view tree for texts, so the tests check what a user would see.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;
import com.dalvifen.festivalcommunity.features.authentication.ui.login.LoginActivity;
import com.dalvifen.festivalcommunity.features.main.FcmTokenListener;
import com.dalvifen.festivalcommunity.features.main.MainActivity;
import com.dalvifen.festivalcommunity.features.notification.push.PushMessagingService;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.google.android.material.navigation.NavigationView;
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.State;
import stubs.StubServer;

/**
 * From the launcher with a fresh saved sign-in (splash, then MainActivity with
 * HomeFragment) against the stub server: the drawer header and log out, the home tiles, the push
 * token and a push's target, the notification list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest extends LauncherTest {
    /**
     * The splash's next intent in openMain must name this class, so a saved session goes straight
     * to the main screen and not to the login screen.
     */
    private static final String MAIN = "com.dalvifen.festivalcommunity.features.main.MainActivity";

    /**
     * The tests compare the stub's record of this user (name, email, id, language, tokens,
     * notifications) with what the app shows and sends.
     */
    private State.User user;

    @Before
    public void firstUser() throws Exception {
        // Index 0 is the stub's first user, whose record the tests read and check against.
        user = stub.state.users.get(0);
    }

    // The header shows the signed-in user; log out forgets the session and goes back to the splash.
    @Test
    public void headerShowsTheUserAndLogOutReturnsToTheSplash() throws Exception {
        MainActivity main = openMain();
        NavigationView nav = main.findViewById(R.id.navView);
        View header = nav.getHeaderView(0);
        // idleUntil rather than a fixed idle, because the header is filled only after the app's
        // call to the stub returns on another thread.
        idleUntil(() -> user.fullName.equals(text(header, R.id.headerName)));
        assertEquals(user.email, text(header, R.id.headerEmail));

        // Fires the drawer item without opening the drawer; idle(300) then lets the posted log out
        // run and start the splash.
        nav.getMenu().performIdentifierAction(R.id.navigation_login, 0);
        idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("log out opened nothing", next);
        assertEquals(StartApp.SPLASH, next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The saved sign-in under "login-token-data" must be gone, or the next splash would go to
        // the main screen again.
        assertEquals(null, app.PreferencesProvider.INSTANCE.IconCompatParcelizer().getString("login-token-data", null));
    }

    // Back on My account asks the log-out question; no stays, yes signs out and ends on the login screen.
    @Test
    public void backOnMyAccountAsksAndYesLogsOutToTheLoginScreen() throws Exception {
        MainActivity main = openMain();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.navigation_my_account, 0);
        idleUntil(() -> fragmentOnScreen(main) instanceof MyAccountFragment);

        main.getOnBackPressedDispatcher().onBackPressed();
        idle(300);
        // The latest dialog shown is the log-out question that Back raised.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_confirmation), text(question.getWindow().getDecorView(), android.R.id.message));
        // The negative button is "no": the dialog closes and the account screen stays.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertTrue(fragmentOnScreen(main) instanceof MyAccountFragment);
        // A null next intent shows that "no" started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.getOnBackPressedDispatcher().onBackPressed();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertNotNull("log out opened nothing", splash);
        assertEquals(StartApp.SPLASH, splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the splash replace the whole task, so Back cannot return
        // to the signed-out main screen.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(app.PreferencesProvider.INSTANCE.IconCompatParcelizer().getString("login-token-data", null));
        // With the session cleared, the splash this intent runs must lead to LoginActivity.
        Intent login = StartApp.runSplash(splash, true);
        assertNotNull("the splash opened nothing", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    // The tiles come from the stub; the gate-pass tile opens the gate-pass request screen.
    @Test
    public void aHomeTileOpensItsScreen() throws Exception {
        MainActivity main = openMain();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Waits for all six tiles from the stub, because childWithText only finds rows the
        // RecyclerView has already laid out.
        idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 6);
        // For a RecyclerView, childWithText returns the whole tile row and not its label, so the
        // click reaches the tile's own listener.
        View tile = childWithText(recycler, "Request a gate pass");
        assertNotNull("no gate pass tile on screen: " + StartApp.visibleTexts(main), tile);
        tile.performClick();
        idleUntil(() -> fragmentOnScreen(main) instanceof GatePassFragment);
    }

    // Firebase's token (a completed task standing for its token source) reaches the stub and is
    // kept; after log out the sign-in screen removes it from the server.
    @Test
    public void thePushTokenIsRegisteredAndRemovedAfterLogOut() throws Exception {
        MainActivity main = openMain();
        // Tasks.forResult gives an already completed task, so onComplete reads the token at once,
        // as if the token source had answered.
        new FcmTokenListener(main).onComplete(Tasks.forResult("device-token-1"));
        // getOrDefault is used because the user has no token list at the stub until the app's
        // registration call arrives.
        idleUntil(() -> stub.state.home.deviceTokens.getOrDefault(user.id, List.of()).contains("device-token-1"));
        idleUntil(() -> "device-token-1".equals(app.PreferencesProvider.INSTANCE.IconCompatParcelizer().getString("DEVICE_TOKEN", null)));

        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.navigation_login, 0);
        idle(300);
        Intent login = StartApp.runSplash(shadowOf(main).getNextStartedActivity(), true);
        assertNotNull("the splash opened nothing", login);
        StartApp.open(login);
        // The entry exists by now because of the registration above; opening the login screen
        // sends the removal.
        idleUntil(() -> stub.state.home.deviceTokens.get(user.id).isEmpty());
        // The stored token ends as an empty string, not a removed key.
        assertEquals("", app.PreferencesProvider.INSTANCE.IconCompatParcelizer().getString("DEVICE_TOKEN", null));
    }

    // A received push is shown in its type's channel; tapping it goes through the splash to its gate pass.
    @Test
    public void aReceivedPushOpensItsTarget() throws Exception {
        MainActivity main = openMain();
        // onMessageReceived posts the notification within the call, so the checks below need no
        // looper turn.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("0@fcm.googleapis.com").setMessageId("push-1").addData("title", "Gate pass approved")
                        .addData("click_action", "GatePass").addData("ticket_id", "7").build());
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // Channel "2" is the one this push's click_action ("GatePass") maps to, and its name is
        // checked below.
        assertEquals("2", shown.get(0).getChannelId());
        assertEquals("Gate passes", manager.getNotificationChannel("2").getName().toString());
        // contentIntent is a PendingIntent; Robolectric's shadow gives back the Intent it wraps,
        // which is then started by hand.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(StartApp.SPLASH, tapped.getComponent().getClassName());
        assertEquals("GatePass", tapped.getStringExtra("click_action"));
        Intent next = StartApp.runSplash(tapped, true);
        assertNotNull("the splash opened nothing", next);
        MainActivity opened = (MainActivity) StartApp.open(next);
        idleUntil(() -> fragmentOnScreen(opened) instanceof GatePassDetailsFragment);
        // The push's "ticket_id" string "7" must arrive as the long argument 7 of the details
        // fragment.
        assertEquals(7L, fragmentOnScreen(opened).requireArguments().getLong("gate-pass-ticket-id"));
    }

    // The bell opens the list from the stub; a row opens its target; clear all empties the stub's list.
    @Test
    public void notificationsListedOneOpenedAndAllCleared() throws Exception {
        MainActivity main = openMain();
        // The toolbar item with id item_contact brings up ScopeUtil, which lists the stub's
        // notifications for the user.
        shadowOf(main).clickMenuItem(R.id.item_contact);
        idleUntil(() -> fragmentOnScreen(main) instanceof ScopeUtil);
        idleUntil(() -> childWithText(fragmentOnScreen(main).requireView(), "Gate pass approved") != null);
        // Both rows come in the same response, so once the first shows, the second needs no wait.
        assertNotNull(childWithText(fragmentOnScreen(main).requireView(), "Ticket updated"));

        shadowOf(main).clickMenuItem(R.id.clearNotifications);
        // Waits first for the stub's list to empty, then for the screen to drop the row, so both
        // the server call and the refresh are checked.
        idleUntil(() -> stub.state.home.of(user).isEmpty());
        idleUntil(() -> childWithText(fragmentOnScreen(main).requireView(), "Gate pass approved") == null);
    }

    // A list longer than the first load (three pages) comes page by page as it is scrolled, and each notification shows once.
    @Test
    public void aLongNotificationListShowsEachNotificationOnce() throws Exception {
        // of(user) hands back the stub's own list, so rows added here are served to the app. Ids
        // and titles use the index: if the stub starts with two rows, this adds "Notice 2" to
        // "Notice 69". All titles then differ, so a repeated page would show up as a duplicate
        // title.
        List<stubs.Home.Notification> stored = stub.state.home.of(user);
        while (stored.size() < 70) stored.add(new stubs.Home.Notification(1000 + stored.size(), "Notice " + stored.size(), "", 0, "", 0, 0));
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.item_contact);
        idleUntil(() -> fragmentOnScreen(main) instanceof ScopeUtil);
        RecyclerView rows = ((MyRecyclerView) fragmentOnScreen(main).requireView().findViewById(R.id.recyclerView)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        int before;
        // Scrolls to the last loaded row, which makes the adapter ask for the next page, and
        // repeats until a scroll brings no new rows.
        do {
            before = rows.getAdapter().getItemCount();
            rows.scrollToPosition(before - 1);
            // last is a copy of before because the lambda needs a value that is effectively final.
            int last = before;
            // waitFor's result is ignored: after the last page the count does not grow, the wait
            // runs to its limit and the loop ends.
            StartApp.waitFor(() -> rows.getAdapter().getItemCount() > last);
        } while (rows.getAdapter().getItemCount() > before);

        // getCurrentList holds every loaded item. Seventy items with seventy different titles
        // shows that no page was lost or repeated.
        List<NotificationItem> shown = ((BasePagingAdapter<NotificationItem, ?>) rows.getAdapter()).getCurrentList();
        assertEquals(70, shown.size());
        assertEquals(70, shown.stream().map(NotificationItem::getTitle).distinct().count());
    }

    // Tapping a notification opens the screen its type names (a gate pass here).
    @Test
    public void tappingANotificationOpensItsTarget() throws Exception {
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.item_contact);
        idleUntil(() -> fragmentOnScreen(main) instanceof ScopeUtil);
        idleUntil(() -> childWithText(fragmentOnScreen(main).requireView(), "Gate pass approved") != null);
        View row = childWithText(fragmentOnScreen(main).requireView(), "Gate pass approved");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        idleUntil(() -> fragmentOnScreen(main) instanceof GatePassDetailsFragment);
    }

    // The language item: Confirm recreates the main screen in Arabic, right to left, with "ar" stored and
    // told to the server; doing it again gives English back.
    @Test
    public void confirmingTheLanguageDialogSwitchesTheMainScreenToArabicAndBack() throws Exception {
        MainActivity arabic = confirmLanguageSwitch(openMain());
        // The stub's record of the user changes only when the app sends the new language to the
        // server.
        idleUntil(() -> "ar".equals(user.language));
        assertEquals("ar", app.LocaleHelper.getLanguage(arabic));
        List<String> drawer = openDrawer(arabic);
        assertTrue(drawer.toString(), drawer.containsAll(List.of("ملفي الشخصي", "من نحن")));
        // The close button's content description is read from the recreated header, so translated
        // resources were applied.
        assertEquals("إغلاق", ((NavigationView) arabic.findViewById(R.id.navView)).getHeaderView(0)
                .findViewById(R.id.closeButton).getContentDescription().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());

        MainActivity english = confirmLanguageSwitch(arabic);
        idleUntil(() -> "en".equals(user.language));
        assertEquals("en", app.LocaleHelper.getLanguage(english));
        drawer = openDrawer(english);
        assertTrue(drawer.toString(), drawer.containsAll(List.of("My profile", "About us")));
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
    }

    // Cancel only closes the dialog: the language and the screen stay.
    @Test
    public void theLanguageDialogsCancelKeepsTheLanguage() throws Exception {
        MainActivity main = openMain();
        NavigationView nav = main.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.navigation_change_language, 0);
        idle(300);
        // The negative button is Cancel; getLanguageDialog gives the dialog that the drawer item
        // opened.
        main.getLanguageDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A longer idle leaves time for a recreation to happen before the test checks that none
        // did.
        idle(1000);
        assertEquals("en", user.language);
        assertEquals("en", app.LocaleHelper.getLanguage(main));
        // The activity would be destroyed if Cancel had recreated it.
        assertFalse("the activity was recreated", main.isDestroyed());
    }

    /** The drawer's language item, then the dialog's Confirm: the main screen that the recreation brings. */
    private MainActivity confirmLanguageSwitch(MainActivity main) throws Exception {
        // Robolectric recreates the activity through the controller that built it.
        org.robolectric.android.controller.ActivityController<?> controller =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller");
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.navigation_change_language, 0);
        idle(300);
        main.getLanguageDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Recreation destroys the old instance and puts a new one in the same controller, so the
        // test waits until both are true.
        idleUntil(() -> main.isDestroyed() && controller.get() != main);
        MainActivity recreated = (MainActivity) controller.get();
        // The recreated instance builds its fragments again; the test waits until HomeFragment is
        // on screen before using it.
        idleUntil(() -> fragmentOnScreen(recreated) instanceof HomeFragment);
        return recreated;
    }

    /** Opens the drawer and reads the texts it shows. */
    private static List<String> openDrawer(MainActivity main) {
        // false opens the drawer without animation; idle(500) then lets it lay out before its
        // texts are read.
        main.getDrawerLayout().openDrawer(androidx.core.view.GravityCompat.START, false);
        idle(500);
        return StartApp.visibleTexts(main);
    }

    private MainActivity openMain() throws Exception {
        // A session must be saved before the splash runs, so that the splash routes to MAIN.
        StartApp.saveSession(stub, true);
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        assertEquals(MAIN, next.getComponent().getClassName());
        MainActivity main = (MainActivity) StartApp.open(next);
        // Other tests use the home screen's views, so the test waits until HomeFragment is on
        // screen.
        idleUntil(() -> fragmentOnScreen(main) instanceof HomeFragment);
        return main;
    }

    private static Fragment fragmentOnScreen(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the most recently added fragment backwards and returns the first one that is
        // visible and has a view. It returns null if none qualifies; callers test it with
        // instanceof, so null only keeps a wait going.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible() && fragments.get(i).getView() != null) return fragments.get(i);
        }
        return null;
    }

    private static String text(View root, int id) {
        CharSequence text = ((TextView) root.findViewById(id)).getText();
        // A null text is read as "", so comparisons with expected strings fail by value rather
        // than throw.
        return text == null ? "" : text.toString();
    }

    private static View childWithText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches a
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = childWithText(group.getChildAt(i), text);
                // Searches depth-first and returns the first match. When the group is a
                // RecyclerView, it returns the row that holds the match instead of the TextView
                // itself, so callers can click the whole row.
                if (found != null) return view instanceof RecyclerView ? group.getChildAt(i) : found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Moves the paused looper's clock forward by millis and runs every task that falls due in
        // that time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (the app's calls to the stub finish on other threads) until the condition holds, 10 s at most. */
    private static void idleUntil(BooleanSupplier condition) throws Exception {
        // waitFor returns false when the limit passes, which is turned into a test failure here.
        assertTrue("the condition never held", StartApp.waitFor(condition));
    }
}
