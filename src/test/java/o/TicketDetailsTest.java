package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import java.util.List;
import java.util.Map;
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
 * Issues 11 and 12, jobs 20-23: a ticket's details and chat, respond, the ticket actions and the
 * evaluation survey. Each run starts from the launcher with a fresh saved session of the resident
 * (the stub's user 1, who owns ticket 1, open, and ticket 2, solved); MainActivity gets the ticket
 * as a push hands it over (the NOTIFICATION_VALUE extra the splash's navigation writes).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketDetailsTest extends LauncherTest {

    @Test
    public void theDetailsShowTheTicketsNumberAndItsChat() throws Exception {
        Activity main = openTicket(1, 1001);
        List<String> texts = StartApp.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.ticket_id, "1001")));
        assertTrue(texts.toString(), texts.contains("The kitchen tap leaks."));
        assertTrue(texts.toString(), texts.contains("Ticket created"));
    }

    @Test
    public void aRespondLandsInTheStubAndShowsInTheChat() throws Exception {
        Activity main = openTicket(1, 1001);
        pickAction(main, "Respond");
        View respond = latestDialogView();
        EditText message = ((TextInputLayout) respond.findViewById(R.id.message_input)).getEditText();
        message.setText("The water is now on the floor.");
        respond.findViewById(R.id.send_button).performClick();
        idle(2000);

        assertEquals("The water is now on the floor.", lastMessage(1).get("body"));
        assertTrue(StartApp.visibleTexts(main).contains("The water is now on the floor."));
    }

    @Test
    public void rejectingTheSolutionWithAReasonReopensTheTicket() throws Exception {
        Activity main = openTicket(2, 1002);
        pickAction(main, "Reject solution");
        confirm();
        View form = latestDialogView();
        ((EditText) form.findViewById(R.id.reason_text)).setText("The stairs are still dirty.");
        form.findViewById(R.id.submit).performClick();
        idle(2000);

        assertEquals(2, ticket(2).get("status"));
        assertEquals("Solution rejected: The stairs are still dirty.", lastMessage(2).get("body"));
    }

    @Test
    public void aStaffMemberTakesAnOpenTicketForHisAction() throws Exception {
        State.Token token = stub.state.issueToken(stub.state.users.get(1));
        app.TokenRepository.Companion.saveTokenData(new TokenData(token.accessToken, "Bearer", token.refreshToken,
                token.expiresIn, token.createdAt, Asserts.Employee));
        Activity main = openSignedIn(1, 1001);
        pickAction(main, "For my action");
        idle(1000);

        assertEquals(2, ((Number) ticket(1).get("assignedToUserId")).intValue());
        assertEquals("Taken for action", lastMessage(1).get("body"));
    }

    @Test
    public void rejectingWithAnEmptyReasonShowsItsMessageAndSendsNothing() throws Exception {
        Activity main = openTicket(2, 1002);
        pickAction(main, "Reject solution");
        confirm();
        View form = latestDialogView();
        form.findViewById(R.id.submit).performClick();
        idle(1000);

        assertEquals(main.getString(R.string.rejection_reason_required),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.reason_input)).getError()));
        assertEquals(3, ticket(2).get("status"));
    }

    @Test
    public void acceptingTheSolutionSendsTheSurveysAnswers() throws Exception {
        Activity main = openTicket(2, 1002);
        pickAction(main, "Accept solution");
        confirm();
        idle(2000);
        common.EmoteSelectorView emotes = find(main.getWindow().getDecorView(), common.EmoteSelectorView.class);
        assertNotNull("no survey on screen: " + StartApp.visibleTexts(main), emotes);
        androidx.recyclerview.widget.RecyclerView row = find(emotes, androidx.recyclerview.widget.RecyclerView.class);
        row.getChildAt(2).performClick(); // "Good"
        idle(300);
        main.findViewById(R.id.next).performClick();
        idle(2000);

        assertEquals(4, ticket(2).get("status"));
        String survey = String.valueOf(ticket(2).get("survey"));
        assertTrue(survey, survey.contains("formTemplateFieldId=1.0") && survey.contains("selectedValueIds=[3.0]"));
    }

    // --- helpers ---

    /** Launcher → MainActivity with a ticket push for this ticket; the details and chat load. */
    private Activity openTicket(long ticketId, int number) throws Exception {
        StartApp.saveSession(stub, true);
        return openSignedIn(ticketId, number);
    }

    /** The same, for the session saved already. */
    private Activity openSignedIn(long ticketId, int number) throws Exception {
        Intent next = runSplash();
        assertNotNull("the splash opened nothing", next);
        next.putExtra("NOTIFICATION_VALUE", new CollectionUtils(ticketId, number, TicketType.Ticket));
        Activity main = StartApp.open(next);
        idle(2000);
        return main;
    }

    /**
     * As StartApp.runSplash, and then the splash goes away as the clear-task start of the next
     * activity makes it go (paused, stopped, destroyed), so its fragment leaves the Navigator.
     */
    @SuppressWarnings("unchecked")
    private static Intent runSplash() throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(StartApp.SPLASH);
        org.robolectric.android.controller.ActivityController<? extends Activity> splash =
                org.robolectric.Robolectric.buildActivity(cls).setup();
        idle(3100);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle(100);
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            if (next != null) {
                splash.pause().stop().destroy();
                return next;
            }
        }
        return null;
    }

    /** The details' action button, then the named action in its sheet. */
    private void pickAction(Activity main, String name) throws Exception {
        View button = main.findViewById(R.id.action_button);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = find(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                idle(1000);
                return;
            }
        }
        throw new AssertionError("no action " + name + " in the sheet");
    }

    /** The "are you sure" dialog's confirm button. */
    private void confirm() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(1000);
    }

    private View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> ticket(int id) throws Exception {
        Class<?> store = Class.forName("stubs.TicketActions");
        java.lang.reflect.Method tickets = store.getDeclaredMethod("tickets", stubs.State.class);
        tickets.setAccessible(true);
        return ((Map<Integer, Map<String, Object>>) tickets.invoke(null, stub.state)).get(id);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lastMessage(int id) throws Exception {
        List<Map<String, Object>> messages = (List<Map<String, Object>>) ticket(id).get("messages");
        return messages.get(messages.size() - 1);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
