/*
 * Drives the app under Robolectric with a paused main looper, starting from a saved session and
 * going through the splash to the home screen. From there it walks the complaint and service
 * request forms and the my-tickets list by tapping shown views and picking items from list
 * dialogs. Results are checked against the stub server by calling its API directly as its first
 * user. The tap, choose and pick helpers all end in click or idle, so posted work runs before the
 * next step reads the screen. Attachments are answered through the activity result with a content
 * URI that PickedDocuments describes. Every server call asserts an envelope code of 0 and returns
 * only its data.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static o.StartApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dalvifen.festivalcommunity.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubs.State;
import stubs.StubServer;

/**
 * From the launcher with a saved sign-in: the home tiles open
 * the complaint form (type, sub-type, unit, the type's dynamic form, send) and my tickets (the
 * paged list of the stub's tickets, narrowed by the filter screen, reloaded on return); a service
 * request carries an attached file, uploaded before the ticket is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketsFormTest extends LauncherTest {

    @Test
    public void aComplaintWithItsFormFilledBecomesATicket() throws Exception {
        Activity main = home();
        // The count is read before anything is sent, so the test holds however many tickets
        // earlier steps left on the server.
        int before = serverTickets().size();
        tap(main, "Send a complaint");
        fillComplaint(main, "Spot 14 in the basement");
        click(main.findViewById(R.id.btn_send_request));

        JsonArray tickets = serverTickets();
        assertEquals(before + 1, tickets.size());
        // The new ticket is read at index 0, so this relies on the search listing the newest
        // ticket first.
        JsonObject ticket = tickets.get(0).getAsJsonObject();
        assertEquals("Complaint", ticket.get("requestTypeName").getAsString());
        assertEquals("Blocked spot", ticket.get("serviceComplaintSubTypeName").getAsString());
    }

    @Test
    public void aRequiredFieldLeftEmptyShowsItsMessageAndSendsNothing() throws Exception {
        Activity main = home();
        int before = serverTickets().size();
        tap(main, "Send a complaint");
        // An empty string leaves the type's required text field blank.
        fillComplaint(main, "");
        // The message shows in a snackbar for a few seconds: look while it is up.
        main.findViewById(R.id.btn_send_request).performClick();

        // The visible texts are also the failure message, so a failed wait shows what was on
        // screen instead.
        assertTrue(StartApp.visibleTexts(main).toString(),
                StartApp.waitFor(() -> StartApp.visibleTexts(main).contains(main.getString(R.string.field_required))));
        // The wait gives any request started by the tap time to reach the server before the count
        // is compared.
        idle(1000);
        assertEquals(before, serverTickets().size());
    }

    @Test
    public void theRequestFormShowsItsHeadingsAndMarksARequiredChoice() throws Exception {
        Activity main = home();
        tap(main, "Request a service");
        // Only the service is chosen; the assertions check the headings and the dynamic form's
        // label, whose trailing " *" marks the required choice.
        choose(main, R.id.service, "Cleaning");

        List<String> texts = StartApp.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.user_request_details)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.please_add_details)));
        assertTrue(texts.toString(), texts.contains("Kind of cleaning *"));
    }

    @Test
    public void aServiceRequestWithAnAttachmentBecomesATicketWithItsFile() throws Exception {
        Activity main = plumbingRequest();
        int before = serverTickets().size();
        chooseUnit(main);
        View form = main.findViewById(R.id.linear_layout);
        ((TextFieldView) find(form, null, TextFieldView.class)).setText("Under the kitchen sink");
        // The first drop-down of the dynamic form opens a list dialog, which pick answers.
        click(((MyAutoCompleteTextView) find(form, null, MyAutoCompleteTextView.class)).editText);
        pick("High");
        attach(main, "leak.pdf");
        // This uses performClick instead of click, so the screen can be read after 1 s while a
        // snackbar would still be up; idle(1500) then gives the upload and the send time to
        // finish.
        main.findViewById(R.id.btn_send_request).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        String shown = StartApp.visibleTexts(main).toString();
        idle(1500);

        JsonArray tickets = serverTickets();
        // On failure, the texts captured after sending explain why no ticket arrived.
        assertEquals(shown, before + 1, tickets.size());
        JsonObject ticket = tickets.get(0).getAsJsonObject();
        assertEquals("Service", ticket.get("requestTypeName").getAsString());
        assertEquals("Plumbing", ticket.get("serviceComplaintSubTypeName").getAsString());
        // The form's file went up first; the ticket names it as the server stored it.
        JsonObject messages = new JsonObject();
        messages.addProperty("ticketId", ticket.get("ticketId").getAsLong());
        // The ticket's first message carries the attachment names the server stored.
        JsonArray files = call("TicketManagement/api/Ticket/messages", messages).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("attachments");
        assertEquals(files.toString(), 1, files.size());
        // The stored name ends in "_leak.pdf": the server adds something before an underscore, so
        // only the suffix is compared.
        assertTrue(files.toString(), files.get(0).getAsString().endsWith("_leak.pdf"));
    }

    @Test
    public void aSixthAttachmentIsRefusedWithItsMessage() throws Exception {
        Activity main = plumbingRequest();
        for (int i = 1; i <= 5; i++) attach(main, "photo" + i + ".pdf");
        RecyclerView attached = main.findViewById(R.id.upload_attached_files);
        // Each accepted file adds one row to the attached-files list, so five attaches give 5.
        assertEquals(5, attached.getAdapter().getItemCount());

        attach(main, "photo6.pdf");
        assertTrue(StartApp.visibleTexts(main).toString(),
                StartApp.visibleTexts(main).contains(main.getString(R.string.attachment_max)));
        // The count stays at 5: the sixth file was refused without being added.
        assertEquals(5, attached.getAdapter().getItemCount());
    }

    @Test
    public void aFileOverTheSizeLimitIsRefusedWithItsMessage() throws Exception {
        Activity main = plumbingRequest();
        // 10 × 1024 × 1024 + 1 = 10,485,761 bytes, one byte past 10 MiB.
        attach(main, "scan.pdf", new byte[10 * 1024 * 1024 + 1]);
        assertTrue(StartApp.visibleTexts(main).toString(),
                StartApp.visibleTexts(main).contains(main.getString(R.string.failed_to_access_file)));
        RecyclerView attached = main.findViewById(R.id.upload_attached_files);
        // A refused file adds no row to the attached list.
        assertEquals(0, attached.getAdapter().getItemCount());
    }

    @Test
    public void myTicketsListsTheStubsTicketsAndTheStatusFilterNarrowsThem() throws Exception {
        Activity main = home();
        tap(main, "My tickets");
        // #1001 and #1002 are the stub server's own starting tickets.
        assertTrue(StartApp.visibleTexts(main).toString(), StartApp.visibleTexts(main).containsAll(List.of("#1001", "#1002")));

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Runs the toolbar's filter item as if tapped, which opens the filter screen.
        toolbar.getMenu().performIdentifierAction(R.id.filter, 0);
        idle(1500);
        Fragment tickets = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("my-tickets-tag");
        // The filter screen is a dialog fragment held by the tickets fragment's child manager. Its
        // views live in the dialog's own window, not in the activity's, so they are found from
        // that window's decor view.
        View filters = ((DialogFragment) tickets.getChildFragmentManager()
                .findFragmentByTag("BaseFullScreenDialogWithCollapsingTitle")).requireDialog().getWindow().getDecorView();
        click(filters.findViewById(R.id.filter_status));
        pick("Solved");
        click(filters.findViewById(R.id.filter_apply));

        List<String> texts = StartApp.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("#1002"));
        // After filtering by "Solved", #1002 stays and #1001 is gone.
        assertFalse(texts.toString(), texts.contains("#1001"));
    }

    @Test
    public void myTicketsLoadsTheNextPageOnScroll() throws Exception {
        // 45 tickets plus the stub's 2 make 47 on the server before the list first loads.
        for (int i = 0; i < 45; i++) createTicket("Check the gate " + i);
        Activity main = home();
        tap(main, "My tickets");
        RecyclerView list = ((MyRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        int first = list.getAdapter().getItemCount();
        // The first page must hold some but not all 47, so a second page is left to load.
        assertTrue("first page: " + first, first > 0 && first < 47);
        list.scrollToPosition(first - 1);
        idle(1500);
        // Scrolling to the last loaded row loads the rest: all 47 must show, so the remainder fits
        // in one more page.
        assertEquals(47, list.getAdapter().getItemCount());
    }

    @Test
    public void myTicketsReloadOnReturnFromATicketAndShowOneSentMeanwhile() throws Exception {
        Activity main = home();
        tap(main, "My tickets");
        // Created after the list has loaded, so it can only appear after a reload.
        String number = "#" + createTicket("Check the back gate");
        tap(main, "#1001");
        idle(1000);
        // #1002 no longer shows, which confirms the ticket screen has replaced the list.
        assertFalse(StartApp.visibleTexts(main).toString(), StartApp.visibleTexts(main).contains("#1002"));
        ((FragmentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        idle(1500);
        // The new number shows only if going back reloaded the list from the server.
        assertTrue(StartApp.visibleTexts(main).toString(), StartApp.visibleTexts(main).contains(number));
    }

    // Pulling the list down reloads it from the server, showing a ticket sent meanwhile.
    @Test
    public void pullingMyTicketsDownShowsATicketSentMeanwhile() throws Exception {
        Activity main = home();
        tap(main, "My tickets");
        String number = "#" + createTicket("Check the side gate");
        // Not shown yet: the list still holds what it loaded before the ticket was created.
        assertFalse(StartApp.visibleTexts(main).contains(number));
        SwipeRefreshLayout swipe = ((MyRecyclerView) main.findViewById(R.id.recyclerView)).getSwipeRefreshLayout();
        // The refresh listener is a private field of SwipeRefreshLayout, read through reflection;
        // a different field name in the library would make getDeclaredField throw.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // What the layout does at the end of a drag past its trigger distance.
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle(1500);
        assertTrue(StartApp.visibleTexts(main).toString(), StartApp.visibleTexts(main).contains(number));
    }

    // --- the way there ---

    private Activity home() throws Exception {
        // With a saved session the splash goes past sign-in; runSplash gives the intent the splash
        // started, and null means it started none.
        StartApp.saveSession(stub, true);
        Intent next = StartApp.runSplash();
        assertNotNull("the splash opened nothing", next);
        Activity main = StartApp.open(next);
        idle(1000);
        return main;
    }

    /** The service request form at Maintenance / Plumbing. */
    private Activity plumbingRequest() throws Exception {
        Activity main = home();
        tap(main, "Request a service");
        choose(main, R.id.service, "Maintenance");
        choose(main, R.id.sub_service, "Plumbing");
        return main;
    }

    /** The user's first project, building and unit. */
    private void chooseUnit(Activity main) throws Exception {
        // Null picks the first item of each list, top down: project, then building, then unit.
        choose(main, R.id.my_unit_project, null);
        choose(main, R.id.my_unit_building, null);
        choose(main, R.id.my_unit_unit, null);
    }

    /**
     * Taps the form's "attach a file" button and answers the document picker it starts with a file of
     * this name, as the system's picker would: through the host activity's result, with a content
     * URI whose provider gives the file's display name.
     */
    private void attach(Activity main, String name) throws Exception {
        // The content starts like a PDF and includes the name, so each attached file has different
        // bytes.
        attach(main, name, ("%PDF-1.4 " + name).getBytes(StandardCharsets.UTF_8));
    }

    private void attach(Activity main, String name, byte[] content) throws Exception {
        click(main.findViewById(R.id.upload_file));
        // The tap must have started an activity for result; its intent is needed to route the
        // answer back to the right request.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no picker started", picker);
        // Files are written under the cache's "picked" folder, one per name, overwritten if the
        // name repeats.
        File file = new File(new File(main.getCacheDir(), "picked"), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        // Registers the provider for AUTHORITY, so the app's queries on the URI reach
        // PickedDocuments.
        Robolectric.setupContentProvider(PickedDocuments.class, PickedDocuments.AUTHORITY);
        Uri uri = Uri.parse("content://" + PickedDocuments.AUTHORITY + "/" + name);
        // Gives the file's bytes when the app opens the URI for reading.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        // Delivers RESULT_OK with the URI as data to the activity that started the picker, the way
        // the system picker would.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // A refusal shows in a snackbar for a few seconds: look while it is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The system's document provider as far as the picker reads it: a picked document's display name. */
    public static class PickedDocuments extends ContentProvider {
        /**
         * Must match the authority in the URIs that attach builds.
         */
        static final String AUTHORITY = "o.picked.documents";

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the projection and selection and always returns a single row. Its display
            // name is the URI's last segment, so the document at AUTHORITY + "/leak.pdf" is named
            // "leak.pdf".
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }

        /**
         * Every picked document is reported as a PDF, whatever its name.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Complaint: Parking / Blocked spot about the user's first unit, with the type's required field typed in. */
    private void fillComplaint(Activity main, String spot) throws Exception {
        choose(main, R.id.service, "Parking");
        choose(main, R.id.sub_service, "Blocked spot");
        chooseUnit(main);
        // The type's first shown text field anywhere in the window; the assertion lists the
        // screen's texts if none is found.
        TextFieldView field = (TextFieldView) find(main.getWindow().getDecorView(), null, TextFieldView.class);
        assertNotNull("no form field: " + StartApp.visibleTexts(main), field);
        field.setText(spot);
        idle(300);
    }

    /** Opens a drop-down field's list and picks the item (null: the first). */
    private void choose(Activity main, int id, String item) throws Exception {
        // Tapping the field's inner edit text opens its list dialog.
        MyTextInputLayout field = main.findViewById(id);
        click(field.editText);
        pick(item);
    }

    /** Picks the item (null: the first) in the list dialog on top. */
    private void pick(String item) throws Exception {
        // The newest dialog is taken, so the list must have opened just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no list dialog", dialog);
        ListView list = (ListView) find(dialog.getWindow().getDecorView(), null, ListView.class);
        int position = 0;
        if (item != null) {
            position = -1;
            // The loop does not stop at a match, so with duplicate labels the last one is chosen;
            // -1 remains if none matches.
            for (int i = 0; i < list.getAdapter().getCount(); i++) if (item.equals(list.getAdapter().getItem(i))) position = i;
            List<Object> items = new ArrayList<>();
            // The items are collected only for the failure message.
            for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i));
            assertTrue("no " + item + " in the list " + items, position >= 0);
        }
        // The row's click listener is called directly, with a null row view and the position as
        // id, so the app's handler must not need the row view.
        list.getOnItemClickListener().onItemClick(list, null, position, position);
        idle(1000);
    }

    private static void click(View view) throws Exception {
        // Each click is followed by idle(1500), so work the click posts can run before the next
        // step reads the screen.
        view.performClick();
        idle(1500);
    }

    private static void tap(Activity activity, String text) throws Exception {
        // Finds a shown TextView whose text is exactly the given one.
        View view = find(activity.getWindow().getDecorView(), text, TextView.class);
        assertNotNull("no \"" + text + "\" on screen: " + StartApp.visibleTexts(activity), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The first shown view of the type (with this text, if given). */
    private static View find(View view, String text, Class<?> type) {
        // A hidden view and all of its children are skipped.
        if (!view.isShown()) return null;
        if (type.isInstance(view)) {
            if (text == null) return view;
            // contentEquals compares the CharSequence as shown, styled text included; on a type
            // match with other text, the search still goes on into the children.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // --- the stub server, through its API as the resident ---

    private JsonArray serverTickets() throws Exception {
        JsonObject body = new JsonObject();
        // A page size of 1000 returns every ticket in one page, as long as there are fewer than
        // 1000.
        body.addProperty("pageSize", 1000);
        return call("TicketManagement/api/Ticket/search", body).getAsJsonObject().getAsJsonArray("items");
    }

    /** A Security service request (a type whose form asks nothing) for the resident; its ticket number. */
    private long createTicket(String description) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("requestTypeId", 1);
        body.addProperty("serviceId", 3);
        body.addProperty("description", description);
        // An empty form list, since this type's form asks nothing.
        body.add("ticketFormData", new JsonArray());
        return call("TicketManagement/api/Ticket/createServiceComplaint", body).getAsJsonObject().get("ticketNumber").getAsLong();
    }

    private com.google.gson.JsonElement call(String path, JsonObject body) throws Exception {
        // Each call gets a fresh token for the stub's first user, so it never depends on the app's
        // own session.
        State.Token token = stub.state.issueToken(stub.state.users.get(0));
        String base = stub.baseUrl();
        // Joins the base and path with exactly one slash, whether or not the base ends with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token.accessToken);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so only a 2xx body is
        // parsed here.
        JsonObject envelope = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A code of 0 marks success; the envelope text is the failure message.
        assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
        return envelope.get("data");
    }
}
