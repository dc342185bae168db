/*
 * Runs the app's screens end to end under Robolectric with a paused main looper: signedIn stores a
 * sign-in, runs the splash, opens the main activity and waits for the home tiles. Helpers then act
 * as a user would: tap finds a shown text and clicks it or its nearest clickable parent,
 * fillGatePass and pick fill the form's pickers and fields, scan answers the scanner activity the
 * app started, and pickAction chooses from a ticket's action sheet. idle advances the looper in
 * small steps while the app's network calls reach the stub server on other threads. Each test
 * checks both the stub's stores (community, state and the ticket store read through reflection)
 * and what the screen shows.
 */
package o;

import static o.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.dalvifen.festivalcommunity.R;
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubs.Community;
import stubs.StubServer;

/**
 * From the program's start (a fresh saved sign-in, the splash, the main screen's
 * tiles and drawer): the gate pass, the community directory, the visit checker's scans, the search
 * dialog and about us, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GateAndDirectoryTest extends LauncherTest {

    // ---- gate pass ----

    @Test
    public void aRequestedGatePassIsHeldByTheServerAndItsDetailsShowItWithItsQrCode() throws Exception {
        Activity main = signedIn();
        tap(main, "Request a gate pass");
        fillGatePass(main, day(1), "Sara Khaled", "0791234567");
        tap(main, main.getString(R.string.gate_pass_submit));

        // Both conditions are awaited together, so the pass exists on the server and the details
        // screen has loaded it.
        waitFor(() -> community().gatePasses.size() == 1 && shows(main, "Sara Khaled"));
        assertEquals(1, community().gatePasses.size());
        // With exactly one pass stored, the first value of the map is the pass just sent.
        Community.GatePass pass = community().gatePasses.values().iterator().next();
        assertEquals("Sara Khaled", pass.visitorName);
        Fragment details = top(main);
        // The top fragment is identified by the tag it was added with.
        assertEquals("GatePassDetailsFragment", details.getTag());
        assertTrue(StartApp.visibleTexts(main).contains("Sara Khaled"));
        ImageView qr = details.getView().findViewById(R.id.image_view);
        // A bitmap with a width greater than zero shows that a QR image was actually drawn into
        // the view.
        assertTrue("no QR code shown", qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }

    // Back on a pass just requested (opened with gate-pass-back-to-home) goes to the home screen, not to the form.
    @Test
    public void backOnAPassJustRequestedGoesHome() throws Exception {
        Activity main = signedIn();
        tap(main, "Request a gate pass");
        fillGatePass(main, day(1), "Sara Khaled", "0791234567");
        tap(main, main.getString(R.string.gate_pass_submit));
        // Back is pressed only once the details screen is on top; pressing it earlier would act on
        // the form.
        assertTrue(StartApp.fragments(main).toString(), waitFor(() -> top(main) instanceof GatePassDetailsFragment));

        ((FragmentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        // Back must reach HomeFragment directly, skipping the gate pass form that opened the
        // details.
        waitFor(() -> top(main) instanceof HomeFragment);
        assertTrue(StartApp.fragments(main).toString(), top(main) instanceof HomeFragment);
    }

    @Test
    public void aBlankVisitDateShowsItsMessageAndSendsNothing() throws Exception {
        Activity main = signedIn();
        tap(main, "Request a gate pass");
        // An empty date string leaves the visit date unset while every other field is filled.
        fillGatePass(main, "", "Sara Khaled", "0791234567");
        tap(main, main.getString(R.string.gate_pass_submit));

        // Nothing reaches the server, so the check runs in the app before sending.
        assertTrue(community().gatePasses.isEmpty());
        // The blank date is reported with the please_enter_amount string.
        assertTrue(waitFor(() -> shows(main, main.getString(R.string.please_enter_amount))));
    }

    @Test
    public void aMissingUnitShowsItsMessageUnderItsFieldAndSendsNothing() throws Exception {
        Activity main = signedIn();
        tap(main, "Request a gate pass");
        // Passing false skips only the unit picker, so the project and building are still chosen.
        fillGatePass(main, day(1), "Sara Khaled", "0791234567", false);
        tap(main, main.getString(R.string.gate_pass_submit));

        assertTrue(community().gatePasses.isEmpty());
        View unit = top(main).getView().findViewById(R.id.select_unit_main);
        // The message is searched within the unit picker's own view tree, which shows it is
        // attached to that field and not shown elsewhere.
        assertTrue(texts(unit).toString(), waitFor(() -> texts(unit).contains(main.getString(R.string.please_select_unit))));
        // The project and building messages must not show, because those pickers were filled.
        assertFalse(shows(main, main.getString(R.string.please_select_project)) || shows(main, main.getString(R.string.please_select_building)));
    }

    @Test
    public void leavingTheFormAndComingBackKeepsItWorking() throws Exception {
        Activity main = signedIn();
        tap(main, "Request a gate pass");
        waitFor(() -> top(main) instanceof GatePassFragment);
        // A project is picked before leaving, so the form has state to restore when it comes back.
        pick(top(main).getView().findViewById(R.id.select_project_main));
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.navView);
        drawer.getMenu().performIdentifierAction(R.id.navigation_about_us, 0);
        // JsonUtils is the fragment the about-us item opens, as
        // aboutUsFromTheDrawerShowsTheServersText shows.
        assertTrue(waitFor(() -> top(main) instanceof JsonUtils));
        ((FragmentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        // After back, the form is shown again; 1500 ms lets it rebuild its view and reload its
        // pickers.
        idle(1500);

        fillGatePass(main, day(1), "Sara Khaled", "0791234567");
        tap(main, main.getString(R.string.gate_pass_submit));
        // The submit must still reach the server after the form's view was rebuilt.
        assertTrue(waitFor(() -> community().gatePasses.size() == 1));
    }

    @Test
    public void aVisitDateBeforeTodayIsRefusedWithTheServersMessage() throws Exception {
        Activity main = signedIn();
        tap(main, "Request a gate pass");
        // day(-2) gives the date two days before today, which the app sends and the server
        // refuses.
        fillGatePass(main, day(-2), "Sara Khaled", "0791234567");
        tap(main, main.getString(R.string.gate_pass_submit));

        // The refusal comes from the server, so nothing is stored even though the request was
        // sent.
        assertTrue(community().gatePasses.isEmpty());
        waitFor(() -> shows(main, "The visit date cannot be in the past"));
        assertTrue(StartApp.visibleTexts(main).toString(), shows(main, "The visit date cannot be in the past"));
    }

    // ---- community directory ----

    @Test
    public void theDirectoryFilteredByCategoryOpensABusinessWhosePhoneOpensTheDialer() throws Exception {
        Activity main = signedIn();
        tap(main, "Community directory");
        // Unfiltered, the directory lists businesses of every category, including this one.
        assertTrue(waitFor(() -> shows(main, "Corner Market")));
        tap(main, main.getString(R.string.directory_filter));
        // The filter button opens app.CommunityDirectoryFragment, which holds the category picker.
        waitFor(() -> top(main) instanceof app.CommunityDirectoryFragment);
        View filter = top(main).getView();
        ((MyAutoCompleteTextView) filter.findViewById(R.id.spinner_category)).onItemSelected("Health");
        idle(300);
        tap(main, main.getString(R.string.directory_filter_apply));

        // The wait covers both the filtered entries appearing and the other categories' entries
        // disappearing.
        waitFor(() -> shows(main, "Park Clinic") && !shows(main, "Corner Market"));
        List<String> texts = StartApp.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Festival Pharmacy") && texts.contains("Park Clinic"));
        // Neither business of another category may remain after the filter is applied.
        assertFalse(texts.toString(), texts.contains("Corner Market") || texts.contains("Olive Cafe"));
        tap(main, "Park Clinic");
        assertTrue(waitFor(() -> shows(main, "Family doctors by appointment.")));
        // Tapping the phone number must start the dialer with that number.
        tap(main, "0790001002");
        // Robolectric records started activities instead of running them, so the dial intent can
        // be read back here.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number must appear unchanged in a tel: URI.
        assertEquals("tel:0790001002", dial.getDataString());
    }

    // ---- search ----

    @Test
    public void aStaffMemberSearchesADepartmentAndReassignsTheTicketToIt() throws Exception {
        // Opens ticket 1 (number 1001) as the stub's second user, which is saved with the Employee
        // account type.
        Activity main = staffOnTicket(1, 1001);
        // The first pick opens the staff actions; the second opens the department search.
        pickAction(main, "For my action");
        pickAction(main, "Wrong assignment");
        assertTrue("no search dialog: " + StartApp.fragments(main), waitFor(() -> searchScreen(main) != null));
        View search = searchScreen(main).getView();
        // Before a query: every department but the ticket's own (Maintenance).
        assertTrue(texts(search).toString(), waitFor(() -> texts(search).contains("Landscaping")));
        assertFalse(texts(search).toString(), texts(search).contains("Maintenance"));
        ((TextView) search.findViewById(R.id.search_field)).setText("se");
        idle(1500);

        assertTrue(texts(search).toString(), waitFor(() -> texts(search).contains("Security")
                && texts(search).contains("Customer Service") && !texts(search).contains("Landscaping")));
        assertFalse(texts(search).toString(), texts(search).contains("Maintenance"));
        View security = find(search, "Security");
        while (!security.isClickable()) security = (View) security.getParent();
        security.performClick();
        idle(1000);
        // Choosing a department opens a confirmation dialog, and its positive button confirms the
        // reassignment.
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog(),
                com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
        idle(1500);

        // Once the reassignment is confirmed, the search dialog closes.
        assertTrue(waitFor(() -> searchScreen(main) == null));
        // The stub's ticket store now holds department 2, the one chosen, so the change reached
        // the server.
        assertEquals(2, ((Number) ticket(1).get("departmentId")).intValue());
        assertTrue(StartApp.visibleTexts(main).toString(), waitFor(() -> shows(main, "Re-assigned to the department Security")));
    }

    // ---- visit checker ----

    @Test
    public void aScannedGatePassLetsTheVisitorInAndShowsThePassesDetails() throws Exception {
        // The pass is created directly in the stub for today, so the scan has a real code to find.
        Community.GatePass pass = seedGatePass("Omar Said");
        Activity main = signedIn();
        tap(main, "Visit checker");
        // Both tiles open screens that start the scanner; this one admits the visitor.
        tap(main, "Scan for access");
        scan(main, pass.code);

        // The admitting scan must mark the pass as used on the server before the details show.
        waitFor(() -> pass.statusId == Community.USED && shows(main, "Omar Said"));
        assertEquals("ScanForAccessFragment", top(main).getTag());
        assertEquals(Community.USED, pass.statusId);
        List<String> texts = StartApp.visibleTexts(main);
        // The screen shows the visitor, the new status, the unit's full address and the access
        // type.
        assertTrue(texts.toString(), texts.contains("Omar Said") && texts.contains("Used")
                && texts.contains("Festival Park, building A, unit A-101") && texts.contains("Visitor"));
    }

    @Test
    public void checkingAValidPassShowsItsDetailsAndLeavesItUnused() throws Exception {
        Community.GatePass pass = seedGatePass("Lina Haddad");
        Activity main = signedIn();
        tap(main, "Visit checker");
        tap(main, "Check a visit");
        // Checking goes through the check screen, which must read the pass without changing it.
        scan(main, pass.code);

        waitFor(() -> shows(main, "Lina Haddad"));
        assertEquals("ScanForCheckFragment", top(main).getTag());
        List<String> texts = StartApp.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Lina Haddad") && texts.contains("Active")
                && texts.contains("Festival Park, building A, unit A-101") && texts.contains("Visitor"));
        // After a check, the server still holds the pass as active.
        assertEquals(Community.ACTIVE, pass.statusId);
    }

    @Test
    public void anUnknownCodeIsRefusedWithTheServersMessage() throws Exception {
        // A pass exists on the server, but the scanned text matches none, so the refusal is about
        // the code and not an empty store.
        seedGatePass("Omar Said");
        Activity main = signedIn();
        tap(main, "Visit checker");
        tap(main, "Check a visit");
        scan(main, "not-a-gate-pass");

        waitFor(() -> shows(main, "This QR code is not a valid gate pass"));
        // The refusal keeps the user on the check screen instead of opening details.
        assertEquals("ScanForCheckFragment", top(main).getTag());
        assertTrue(StartApp.visibleTexts(main).toString(),
                StartApp.visibleTexts(main).contains("This QR code is not a valid gate pass"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anImageInATicketsChatOpensInTheWebPageScreen() throws Exception {
        // The attachment URL points at the stub's file path, under the same base URL the app uses.
        String url = stub.baseUrl() + "TicketManagement/api/File/leak.jpg";
        List<java.util.Map<String, Object>> messages = (List<java.util.Map<String, Object>>) ticket(1).get("messages");
        ((List<String>) messages.get(0).get("attachments")).add(url);
        StartApp.saveSession(stub, true);
        Activity main = onTicket(1, 1001);
        // The wait requires exactly one attachment view, the one added above, to be shown.
        assertTrue(waitFor(() -> main.findViewById(R.id.attachments) != null && main.findViewById(R.id.attachments).isShown()
                && ((ViewGroup) main.findViewById(R.id.attachments)).getChildCount() == 1));
        ((ViewGroup) main.findViewById(R.id.attachments)).getChildAt(0).performClick();
        idle(1500);

        assertTrue(StartApp.fragments(main).toString(), waitFor(() -> top(main) instanceof WebViewFragment));
        android.webkit.WebView web = top(main).getView().findViewById(R.id.web_view);
        // The shadow WebView records the last URL it loaded, which must be the attachment's exact
        // URL.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    // ---- about us ----

    @Test
    public void aboutUsFromTheDrawerShowsTheServersText() throws Exception {
        Activity main = signedIn();
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.navView);
        drawer.getMenu().performIdentifierAction(R.id.navigation_about_us, 0);
        idle(1500);

        // The wait ends only once the about-us screen is on top and its text view holds content
        // from the server.
        waitFor(() -> top(main) instanceof JsonUtils && ((TextView) top(main).getView().findViewById(R.id.content_text)).length() > 0);
        TextView content = top(main).getView().findViewById(R.id.content_text);
        assertTrue(String.valueOf(content.getText()),
                content.getText().toString().contains("Festival Community brings its residents' services together."));
    }

    @Test
    public void aboutUsWithTheServerStoppedShowsTheNetworkError() throws Exception {
        Activity main = signedIn();
        // The server is stopped before the about-us request, so that request fails on the network.
        stub.stop();
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.navView);
        drawer.getMenu().performIdentifierAction(R.id.navigation_about_us, 0);

        // The screen must still open and show the app's no-connection message rather than stay
        // empty.
        waitFor(() -> top(main) instanceof JsonUtils && shows(main, main.getString(R.string.error_no_internet)));
        assertTrue(StartApp.visibleTexts(main).toString(), shows(main, main.getString(R.string.error_no_internet)));
    }

    // ---- helpers ----

    private Community community() {
        // The stub's community store holds the gate passes and directory data the tests read and
        // seed.
        return stub.community;
    }

    private Activity signedIn() throws Exception {
        StartApp.saveSession(stub, true);
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        Activity main = StartApp.open(next);
        // Both the HomeFragment and its "Visit checker" tile must show, because the tiles load
        // after the fragment.
        assertTrue("the home tiles never showed: " + StartApp.visibleTexts(main), waitFor(() -> top(main) instanceof HomeFragment
                && find(main.getWindow().getDecorView(), "Visit checker") != null));
        return main;
    }

    /** A staff member's saved sign-in, and MainActivity opened on a ticket as its push hands it over. */
    private Activity staffOnTicket(long ticketId, int number) throws Exception {
        // The token is issued for the stub's second user, the staff member.
        stubs.State.Token token = stub.state.issueToken(stub.state.users.get(1));
        // Saving the token with the Employee account type makes the app start as staff.
        app.TokenRepository.Companion.saveTokenData(new TokenData(token.accessToken, "Bearer", token.refreshToken,
                token.expiresIn, token.createdAt, Asserts.Employee));
        return onTicket(ticketId, number);
    }

    /** MainActivity opened on a ticket as its push hands it over, for the saved sign-in. */
    private static Activity onTicket(long ticketId, int number) throws Exception {
        // The splash runs without a fresh sign-in here, since the caller already saved the token.
        Intent next = StartApp.runSplash(null, true);
        assertNotNull("the splash opened nothing", next);
        // The NOTIFICATION_VALUE extra carries the ticket's id, number and type, as the push hands
        // them to the main activity.
        next.putExtra("NOTIFICATION_VALUE", new CollectionUtils(ticketId, number, TicketType.Ticket));
        Activity main = StartApp.open(next);
        // Two seconds of looper time let the ticket's details load from the stub.
        idle(2000);
        return main;
    }

    /** The stub's ticket (its ticket store is the tickets area's own). */
    @SuppressWarnings("unchecked")
    private java.util.Map<String, Object> ticket(int id) throws Exception {
        // The ticket store is reached through the static tickets method of stubs.TicketActions,
        // which is made accessible before the call.
        java.lang.reflect.Method tickets = Class.forName("stubs.TicketActions").getDeclaredMethod("tickets", stubs.State.class);
        tickets.setAccessible(true);
        // The store is keyed by ticket id; an unknown id gives null.
        return ((java.util.Map<Integer, java.util.Map<String, Object>>) tickets.invoke(null, stub.state)).get(id);
    }

    /** The search screen shown in its dialog, wherever in the fragments it is hosted. */
    private static app.SearchFragment searchScreen(Activity main) {
        // The search is looked for in every fragment, since its dialog can be hosted by a nested
        // fragment.
        return searchIn(((FragmentActivity) main).getSupportFragmentManager().getFragments());
    }

    private static app.SearchFragment searchIn(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            // Only a visible search fragment counts, so one that is closed but still attached is
            // skipped.
            if (fragment instanceof app.SearchFragment && fragment.isVisible()) return (app.SearchFragment) fragment;
            // Only added fragments are searched, because a fragment without a host cannot give its
            // child manager.
            app.SearchFragment child = fragment.isAdded() ? searchIn(fragment.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        // A hidden view adds nothing, and neither do its children.
        if (!view.isShown()) return texts;
        // Empty text views are left out, so the list holds only texts the user can read.
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The ticket details' action button, then the named action in its sheet. */
    private static void pickAction(Activity main, String name) throws Exception {
        // The action button is awaited until shown and enabled, which happens once the ticket's
        // details have loaded.
        waitFor(() -> main.findViewById(R.id.button) != null && main.findViewById(R.id.button).isShown()
                && main.findViewById(R.id.button).isEnabled());
        main.findViewById(R.id.button).performClick();
        idle(500);
        // The sheet is the latest dialog; its list is found by type, anywhere in that dialog's
        // window.
        android.widget.ListView list = (android.widget.ListView) findType(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is compared with the name, so the items are matched by their text.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                idle(1500);
                return;
            }
        }
        // A name the sheet does not offer fails the test and lists nothing else.
        throw new AssertionError("no action " + name + " in the sheet");
    }

    /**
     * Returns the first view of the given type in depth-first order, or null when there is none.
     */
    private static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        // The app's calls go to the stub server on other threads: let them come back.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Clicks the shown view (or its clickable parent) whose text is text, once it shows (10 s at most). */
    private static void tap(Activity activity, String text) throws Exception {
        // The wait lets a screen that is still loading show the text before the search.
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows \"" + text + "\": " + StartApp.visibleTexts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // After every tap, 1500 ms of looper time lets the next screen or request settle.
        idle(1500);
    }

    /**
     * Matches a whole visible text only, not a substring.
     */
    private static boolean shows(Activity activity, String text) {
        return StartApp.visibleTexts(activity).contains(text);
    }

    /**
     * Returns the first shown view whose text equals the given text in depth-first order, or null;
     * hidden subtrees are skipped.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Fragment top(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // The search runs from the end, where the most recently added fragment sits, and returns
        // the first one that is visible and has a view.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible() && fragments.get(i).getView() != null) return fragments.get(i);
        }
        // With no visible fragment, null is returned and the caller's instanceof checks are false.
        return null;
    }

    /** dd-MM-yyyy, as the date picker writes it, days from today. */
    private static String day(int days) {
        // The 24L makes the product long: day(30) is 30 × 86,400,000 = 2,592,000,000 ms, more than
        // an int holds; day(1) gives tomorrow's date.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000));
    }

    /** Picks the first project, building and unit and access type, and types the visit's fields. */
    private static void fillGatePass(Activity main, String date, String name, String number) throws Exception {
        fillGatePass(main, date, name, number, true);
    }

    /** The same, with or without a unit. */
    private static void fillGatePass(Activity main, String date, String name, String number, boolean unit) throws Exception {
        // The form must be on top before its fields are looked up.
        waitFor(() -> top(main) instanceof GatePassFragment);
        View root = top(main).getView();
        // The pickers are filled in the form's order: project, building, unit, then access type.
        pick(root.findViewById(R.id.select_project_main));
        pick(root.findViewById(R.id.select_building_main));
        if (unit) pick(root.findViewById(R.id.select_unit_main));
        pick(root.findViewById(R.id.auto_complete_selection));
        ((MyTextInputLayout) root.findViewById(R.id.et_plate_number)).setText(date);
        ((MyTextInputLayout) root.findViewById(R.id.et_visitor_name)).setText(name);
        ((MyTextInputLayout) root.findViewById(R.id.et_visitor_number)).setText(number);
        // The short idle lets the form take in the typed texts before the caller submits.
        idle(300);
    }

    /** Types the first offered item's label into the picker, as a pick from its list does. */
    private static void pick(View view) throws Exception {
        MyAutoCompleteTextView field = (MyAutoCompleteTextView) view;
        // The picker's items come from the server, so the pick waits until the list is filled.
        waitFor(() -> field.getItems() != null && !field.getItems().isEmpty());
        assertNotNull("the picker offers nothing", field.getItems());
        assertFalse("the picker offers nothing", field.getItems().isEmpty());
        // The first item's toString is the label passed, as a user's choice from the list would
        // be.
        field.onItemSelected(field.getItems().get(0).toString());
        idle(300);
    }

    /** A gate pass the first user issued for today, as the gate pass form sends it. */
    private Community.GatePass seedGatePass(String visitor) {
        // The body holds the same fields the gate pass form sends.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("unitId", 101);
        body.addProperty("accessTypeId", 1);
        // The current time in milliseconds makes the visit date today, a valid date for a scan.
        body.addProperty("visitDate", System.currentTimeMillis());
        body.addProperty("visitorName", visitor);
        // create stores the pass for the first user's id and returns a map with the new id.
        int id = (Integer) community().create(stub.state.users.get(0).id, body).get("id");
        return community().gatePasses.get(id);
    }

    /** The QR scanner the app started hands back its text, as zxing's capture screen does. */
    private static void scan(Activity main, String code) throws Exception {
        // The scanner activity the app started is taken from the activities Robolectric recorded.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no scanner was started", started);
        Intent result = new Intent();
        // The result uses the SCAN_RESULT and SCAN_RESULT_FORMAT extras, as a QR scanner's result
        // carries them.
        result.putExtra("SCAN_RESULT", code);
        result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Two seconds of looper time let the app send the code and show the server's answer.
        idle(2000);
    }
}
