/*
 * Drives the sign-in flows end to end: each test starts the app through StartApp's splash, acts on
 * the login host's views by resource id, and then checks both what the app shows or starts and
 * what the inherited stub's state recorded, such as PINs, account requests and tokens. The main
 * looper is paused, so nothing posted to it runs until a helper idles it. The type, click and fill
 * helpers first wait for their view, act, and then settle for wall-clock time, so that replies
 * from the stub, which arrive on other threads, reach the screen.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.TokenRepository;
import com.dalvifen.festivalcommunity.features.authentication.ui.login.LoginActivity;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import stubs.State;
import stubs.StubServer;

/**
 * From the program's start without a saved session (splash, then the login
 * screen), sign in with a PIN, or request an account for a unit, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest extends LauncherTest {
    /**
     * The main activity is matched by its class name only, against the component of the started
     * intent.
     */
    private static final String MAIN = "com.dalvifen.festivalcommunity.features.main.MainActivity";

    /** The splash with no saved session, then the login host it opens. */
    private static FragmentActivity loginScreen() throws Exception {
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        // The cast lets tests look up the host's fragments by tag; the splash must have opened a
        // FragmentActivity.
        return (FragmentActivity) StartApp.open(next);
    }

    /** Runs the main looper for a while, letting the stub server's answers come back. */
    private static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Each round moves the looper's clock by 50 ms and sleeps 20 ms of real time. settle(1000)
        // therefore runs at most 50 rounds, which is up to 2.5 s of looper time, enough to run out
        // short countdowns.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The view of that id, once it shows (rows that the app adds after its calls to the stub come later). */
    private static <T extends View> T view(Activity activity, int id) throws Exception {
        // waitFor's result is ignored here; the assertion below reports a view that never showed,
        // with its entry name and the screen's texts.
        StartApp.waitFor(() -> activity.findViewById(id) != null);
        T view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id) + " on " + StartApp.visibleTexts(activity), view);
        return view;
    }

    private static void type(Activity activity, int id, String text) throws Exception {
        EditText field = view(activity, id);
        field.setText(text);
        // The short settle runs the work that the text change posts, such as validation, before
        // the test's next step.
        settle(100);
    }

    private static void click(Activity activity, int id) throws Exception {
        View button = view(activity, id);
        // performClick calls the listener even on a disabled view, so this check stops a test from
        // pressing a button a user could not press.
        assertTrue(activity.getResources().getResourceEntryName(id) + " is off", button.isEnabled());
        button.performClick();
        // The longer settle leaves room for the round trip to the stub.
        settle(1000);
    }

    /** Types into a MyTextInputLayout's (or a picker's) own text field; a picker selects the item of that name. */
    private static void fill(Activity activity, int id, String text) throws Exception {
        // The cast fails if the id names some other kind of view.
        MyTextInputLayout field = view(activity, id);
        field.getEditText().setText(text);
        settle(1000);
    }

    /** Every text in the window, a snackbar's too. */
    private static List<String> texts(View view, List<String> texts) {
        // Unlike StartApp's collect, this also keeps hidden views and empty texts, so error lines
        // nested inside a layout are found.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        // Returns null when no fragment carries that tag; the tests assert on exactly that.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signInByEmailWithThePinOpensTheMainScreen() throws Exception {
        // The first user the stub knows; its email, phone and PIN are read from the stub's state.
        State.User user = stub.state.users.get(0);
        FragmentActivity login = loginScreen();

        type(login, R.id.edit_text, user.email);
        click(login, R.id.action_button);
        // The stub's record of the PIN is the only way the test learns the code to type.
        State.Pin pin = stub.state.pin(user);
        assertNotNull("no PIN was sent", pin);
        assertNotNull("the PIN screen is not shown", fragment(login, "AccountActivationFragment"));

        type(login, R.id.activationPin, String.valueOf(pin.code));
        click(login, R.id.activateAccount);

        // Robolectric hands back the intent the login host started last, if any.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("nothing opened after the PIN", next);
        assertEquals(MAIN, next.getComponent().getClassName());
        // A saved session shows that the activation stored the tokens, not only that it moved on.
        assertNotNull("no session saved", TokenRepository.Companion.cachedTokenData());
    }

    @Test
    public void requestAnAccountForAUnitReachesTheServer() throws Exception {
        FragmentActivity login = loginScreen();
        // The submit button on the login screen opens the account request form.
        click(login, R.id.submit_button);
        assertNotNull("the account request screen is not shown", fragment(login, "RequestAccountFragment"));
        // The first unit's row is numbered from its first showing.
        assertEquals("Unit 1", ((TextView) view(login, R.id.tv_title)).getText().toString());

        fill(login, R.id.name_layout, "Lina Newcomer");
        fill(login, R.id.mobile_layout, "0790000042");
        fill(login, R.id.email_layout, "lina@example.com");
        fill(login, R.id.actv_owner_ship_type, "Owner");
        fill(login, R.id.actv_site, "North Bay");
        fill(login, R.id.actv_team, "Tower A");
        fill(login, R.id.actv_unit, "Unit 102");
        click(login, R.id.btn_send_request);

        // Exactly one request reached the stub, so the send was neither lost nor repeated.
        assertEquals(1, stub.state.accountRequests.size());
        JsonObject request = stub.state.accountRequests.get(0);
        assertEquals("Lina Newcomer", request.get("userFullName").getAsString());
        assertEquals("lina@example.com", request.get("email").getAsString());
        JsonObject unit = request.getAsJsonArray("accountUnitsList").get(0).getAsJsonObject();
        // The picked unit and ownership type arrive as numeric ids rather than the names shown in
        // the pickers.
        assertEquals(4, unit.get("unitId").getAsInt());
        assertEquals(1, unit.get("ownershipTypeId").getAsInt());
        // The server's sentence for the success shows.
        List<String> shown = texts(login.getWindow().getDecorView(), new ArrayList<>());
        // On failure, the message lists every text found on screen.
        assertTrue(shown.toString(), shown.contains("Your account request #1 was received."));
    }

    @Test
    public void aMissingNameShowsItsErrorAndSendsNothing() throws Exception {
        FragmentActivity login = loginScreen();
        // The name is the only field left empty.
        click(login, R.id.submit_button);
        fill(login, R.id.actv_owner_ship_type, "Owner");
        fill(login, R.id.actv_site, "North Bay");
        fill(login, R.id.actv_team, "Tower A");
        fill(login, R.id.actv_unit, "Unit 102");
        click(login, R.id.btn_send_request);

        // The error is looked for only inside the name layout, so the same text elsewhere on
        // screen would not pass.
        assertTrue(texts(view(login, R.id.name_layout), new ArrayList<>()).contains(login.getString(R.string.please_write_your_name)));
        // Nothing sent shows that validation stops the request before any call to the stub.
        assertEquals(0, stub.state.accountRequests.size());
    }

    @Test
    public void aBlankOrMalformedEmailKeepsTheButtonOffAndShowsItsMessage() throws Exception {
        FragmentActivity login = loginScreen();
        TextInputLayout input = view(login, R.id.input_layout);

        type(login, R.id.edit_text, "resident@");
        // String.valueOf turns a missing error into "null", so the failure shows both values.
        assertEquals(login.getString(R.string.invalid_email), String.valueOf(input.getError()));
        assertFalse(view(login, R.id.action_button).isEnabled());

        // Input of spaces only gets the required message rather than the malformed one.
        type(login, R.id.edit_text, "  ");
        assertEquals(login.getString(R.string.email_required), String.valueOf(input.getError()));
        assertFalse(view(login, R.id.action_button).isEnabled());
    }

    @Test
    public void aWrongPinShowsTheServersMessage() throws Exception {
        State.User user = stub.state.users.get(0);
        FragmentActivity login = loginScreen();
        type(login, R.id.edit_text, user.email);
        click(login, R.id.action_button);
        // Picks whichever of two codes differs from the real one: a real 1234 gives 4321, and any
        // other code gives 1234.
        int wrong = stub.state.pin(user).code == 1234 ? 4321 : 1234;

        type(login, R.id.activationPin, String.valueOf(wrong));
        click(login, R.id.activateAccount);

        assertTrue(texts(login.getWindow().getDecorView(), new ArrayList<>()).contains("The PIN is not correct."));
        // No activity was started after the wrong PIN.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // A wrong attempt leaves the PIN in the stub, so it can still be used.
        assertNotNull("the PIN was used up", stub.state.pin(user));
    }

    @Test
    public void afterTheCountdownResendIssuesANewPin() throws Exception {
        State.User user = stub.state.users.get(0);
        // A 2-second resend wait lets the countdown end within the test.
        stub.state.pinResendSeconds = 2;
        FragmentActivity login = loginScreen();
        type(login, R.id.edit_text, user.email);
        click(login, R.id.action_button);
        State.Pin first = stub.state.pin(user);

        // Enough looper time for the 2-second countdown to end, after which goClient must be
        // visible.
        settle(3000);
        assertEquals(View.VISIBLE, view(login, R.id.goClient).getVisibility());
        click(login, R.id.goClient);

        State.Pin second = stub.state.pin(user);
        // Reference inequality proves the stub issued a new Pin object, sent no earlier than the
        // first.
        assertTrue("no new PIN was sent", second != first && second.sentAt >= first.sentAt);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the countdown's arc is drawn for real
    public void theCountdownsArcShrinksWithTheSecondsLeft() throws Exception {
        // Animations off: the arc takes each new value at once (under the test's clock a running
        // animation carries the clock on with it, and the countdown would run out at once).
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        FragmentActivity login = loginScreen();
        type(login, R.id.edit_text, stub.state.users.get(0).email);
        click(login, R.id.action_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // About 30 of 60 seconds are left: the arc runs clockwise from twelve o'clock over the right
        // half only, so the ring's left side shows only its faint background.
        View bar = view(login, R.id.pBar);
        // The ring is drawn into an off-screen bitmap whose size matches the view.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(drawn));
        // Two pixels in from the right edge at half height lies on the arc, which is drawn fully
        // opaque.
        assertEquals(255, android.graphics.Color.alpha(drawn.getPixel(bar.getWidth() - 2, bar.getHeight() / 2)));
        // The matching point on the left side must be mostly transparent, showing only the faint
        // background.
        assertTrue("the arc still covers the whole ring", android.graphics.Color.alpha(drawn.getPixel(2, bar.getHeight() / 2)) < 128);
    }

    @Test
    public void signInByPhoneWithThePinOpensTheMainScreen() throws Exception {
        State.User user = stub.state.users.get(0);
        FragmentActivity login = loginScreen();

        // Switching to phone input changes what the edit text accepts; the settle lets that change
        // run first.
        view(login, R.id.radio_phone).performClick();
        settle(100);
        type(login, R.id.edit_text, user.phone);
        click(login, R.id.action_button);
        State.Pin pin = stub.state.pin(user);
        assertNotNull("no PIN was sent", pin);
        type(login, R.id.activationPin, String.valueOf(pin.code));
        click(login, R.id.activateAccount);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("nothing opened after the PIN", next);
        assertEquals(MAIN, next.getComponent().getClassName());
    }

    @Test
    public void aPinSentAWhileAgoStillLeadsToThePinScreen() throws Exception {
        State.User user = stub.state.users.get(0);
        // A PIN already exists in the stub before the app starts.
        State.Pin earlier = stub.state.sendPin(user);
        FragmentActivity login = loginScreen();

        type(login, R.id.edit_text, user.email);
        click(login, R.id.action_button);

        assertNotNull("the PIN screen is not shown", fragment(login, "AccountActivationFragment"));
        // The same object shows that the app reused the pending PIN instead of getting a new one.
        assertTrue("a new PIN was sent", stub.state.pin(user) == earlier);
    }

    @Test
    public void aRefusedRefreshReturnsToTheLoginScreen() throws Exception {
        // With a fresh session, the splash goes straight to the main screen.
        StartApp.saveSession(stub, true);
        Intent next = StartApp.runSplash();
        assertEquals(MAIN, next.getComponent().getClassName());
        // The session runs out on both sides, and the account's access is revoked: its refresh is refused.
        StartApp.saveSession(stub, false);
        stub.state.expireTokens();
        stub.state.users.get(0).blocked = true;

        Activity main = StartApp.open(next);
        // Gives the main screen time to make its calls, meet the refused refresh and react.
        settle(2000);

        // The main activity itself starts the login screen.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened after the refused refresh", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aStaleSessionWhoseRefreshIsRefusedStartsAtTheLoginScreen() throws Exception {
        // Both the stale session and the block are set before the splash runs, so the splash's own
        // start meets the refused refresh.
        StartApp.saveSession(stub, false);
        stub.state.users.get(0).blocked = true;

        Intent next = StartApp.runSplash();

        assertNotNull("the splash opened nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
