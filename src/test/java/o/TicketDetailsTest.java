/*
 * Runs a ticket's details screen end to end against the stub server. Each test opens MainActivity
 * on a ticket through the splash, acts through the action button's sheet and the dialogs it opens,
 * then reads the stub's ticket map to see what the app sent. After each click, the helpers advance
 * the paused main looper with idle so that posted work and the stub's replies land before the next
 * step. The stub's tickets are reached by reflection and changed in place, so an edit made before
 * a screen opens shows in what the app loads. Views inside dialogs are found by walking the tree
 * for a text or a type.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static o.StartApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.textfield.TextInputLayout;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.State;
import stubs.StubServer;

/**
 * A ticket's details and chat, respond, the ticket actions and the
 * evaluation survey. Each run starts from the launcher with a fresh saved session of the resident
 * (the stub's user 1, who owns ticket 1, open, and ticket 2, solved); MainActivity gets the ticket
 * as a push hands it over (the NOTIFICATION_VALUE extra the splash's navigation writes).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketDetailsTest extends LauncherTest {

    @Test
    public void theDetailsShowTheTicketsNumberAndItsChat() throws Exception {
        // The first argument is the stub's ticket id. The second is the number the header formats
        // through R.string.ticket_id, so 1001 shows as that string with "1001".
        Activity main = openTicket(1, 1001);
        List<String> texts = StartApp.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.ticket_id, "1001")));
        assertTrue(texts.toString(), texts.contains("The kitchen tap leaks."));
        assertTrue(texts.toString(), texts.contains("Ticket created"));
    }

    @Test
    public void theHeaderShowsAndHidesTheDetailsAndAPullReloadsThem() throws Exception {
        Activity main = openTicket(1, 1001);
        // Before the header is clicked, the unit "B1-101" is nowhere on screen; only the summary
        // with the not-assigned line shows.
        assertTrue(StartApp.visibleTexts(main).contains(main.getString(R.string.ticket_not_assigned)));
        assertTrue(StartApp.visibleTexts(main).stream().noneMatch(t -> t.contains("B1-101")));

        // A header click toggles the details open, and idle(500) lets the expansion settle before
        // the texts are read.
        main.findViewById(R.id.status_header).performClick();
        idle(500);
        assertTrue(StartApp.visibleTexts(main).stream().anyMatch(t -> t.contains("B1-101")));

        // The server hands the ticket to the staff member; a pull on the page shows it.
        Map<String, Object> ticket = ticket(1);
        // These puts change only the stub's map and send nothing to the app, so the new assignee
        // can only appear through the pull's reload.
        ticket.put("assignedToUserId", 2);
        ticket.put("assignedTo", "Omar Staff");
        // pullDown dispatches the drag and ends the spinner's animation by hand. idle(2000) then
        // gives the reload time to reach the stub and return.
        pullDown(main.findViewById(R.id.swipe_refresh));
        idle(2000);
        assertTrue(StartApp.visibleTexts(main).contains(main.getString(R.string.assignment_id, "Omar Staff")));

        // A second header click collapses the details again.
        main.findViewById(R.id.status_header).performClick();
        idle(500);
        assertTrue(StartApp.visibleTexts(main).stream().noneMatch(t -> t.contains("B1-101")));
    }

    @Test
    public void aRespondLandsInTheStubAndShowsInTheChat() throws Exception {
        Activity main = openTicket(1, 1001);
        // pickAction first asserts that the action button is visible, then clicks the sheet row
        // whose text equals "Respond".
        pickAction(main, "Respond");
        // Kept in a local because the type drop-down opened next becomes the latest dialog, and
        // getLatestDialog would then return it instead of the respond form.
        View respond = latestDialogView();
        // The resident picks the respond type offered to him.
        ((com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView) respond.findViewById(R.id.respond_type)).editText.performClick();
        idle(1000);
        // The drop-down shows as its own dialog, and the first ListView in its decor view is the
        // list of types.
        ListView types = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("Reply", types.getAdapter().getItem(0));
        // The listener is called directly with a null view and position 0, the "Reply" row checked
        // above.
        types.getOnItemClickListener().onItemClick(types, null, 0, 0);
        idle(1000);
        EditText message = ((MyTextInputLayout) respond.findViewById(R.id.message_input)).getEditText();
        message.setText("The water is now on the floor.");
        respond.findViewById(R.id.send_button).performClick();
        idle(2000);

        // lastMessage reads the stub's stored messages, so this proves the request reached the
        // server; the next line checks the chat shows it too.
        assertEquals("The water is now on the floor.", lastMessage(1).get("body"));
        assertTrue(StartApp.visibleTexts(main).contains("The water is now on the floor."));
    }

    @Test
    public void aStaffMembersRespondWithoutATypeLandsInTheStub() throws Exception {
        // Signed in as the staff member, the respond form is sent without picking a type, unlike
        // the resident's form in the previous test.
        Activity main = openAsStaff(1, 1001);
        pickAction(main, "Respond");
        View respond = latestDialogView();
        ((MyTextInputLayout) respond.findViewById(R.id.message_input)).getEditText().setText("A plumber comes tomorrow.");
        respond.findViewById(R.id.send_button).performClick();
        idle(2000);

        assertEquals("A plumber comes tomorrow.", lastMessage(1).get("body"));
        // Compared through Number.intValue, so whichever numeric type the stub stored for the
        // sender passes.
        assertEquals(2, ((Number) lastMessage(1).get("senderId")).intValue());
    }

    @Test
    public void theSignedInUsersMessagesShowInTheirOwnColours() throws Exception {
        Activity main = openTicket(2, 1002);
        // Ticket 2 holds one message from the signed-in resident and one from staff, so each
        // colour can be checked once.
        View chat = main.findViewById(R.id.create_linked_list);
        TextView own = findText(chat, "Please clean the stairs.");
        TextView staff = findText(chat, "The stairs were cleaned.");
        assertNotNull("the chat does not show the ticket's messages: " + StartApp.visibleTexts(main), own);
        assertNotNull(staff);
        // The signed-in user's text is white and the other sender's is black, read from the text
        // views themselves.
        assertEquals(main.getColor(R.color.white), own.getCurrentTextColor());
        assertEquals(main.getColor(R.color.black), staff.getCurrentTextColor());
    }

    @Test
    public void anEmptyRespondShowsItsErrorAndSendsNothing() throws Exception {
        Activity main = openTicket(1, 1001);
        // Counted before sending so the stub's message list can be shown unchanged afterwards.
        int before = ((List<?>) ticket(1).get("messages")).size();
        pickAction(main, "Respond");
        View respond = latestDialogView();
        respond.findViewById(R.id.send_button).performClick();
        idle(1000);

        // findText needs an exact text match, so the error must show word for word as
        // R.string.required_error.
        assertNotNull("no error on the message: " + texts(respond), findText(respond, main.getString(R.string.required_error)));
        assertEquals(before, ((List<?>) ticket(1).get("messages")).size());
    }

    @Test
    public void rejectingTheSolutionWithAReasonReopensTheTicket() throws Exception {
        Activity main = openTicket(2, 1002);
        // Rejecting first asks for a confirmation and then shows the reason form, handled by
        // confirm and submitReason in that order.
        pickAction(main, "Reject solution");
        confirm();
        submitReason("The stairs are still dirty.");

        // assertEquals with objects needs the stub to store the status as an Integer; a Long or
        // Double 2 would fail. After rejection the ticket goes from 3 back to 2.
        assertEquals(2, ticket(2).get("status"));
        // The stored body is the fixed prefix followed by the typed reason.
        assertEquals("Solution rejected: The stairs are still dirty.", lastMessage(2).get("body"));
    }

    @Test
    public void aStaffMemberTakesAnOpenTicketForHisAction() throws Exception {
        Activity main = openAsStaff(1, 1001);
        pickAction(main, "For my action");
        // This action runs at once, with no confirmation dialog to click.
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
        // Submit is pressed with the reason left empty.
        form.findViewById(R.id.submit).performClick();
        idle(1000);

        assertTrue(texts(form).toString(), texts(form).contains(main.getString(R.string.please_write_message)));
        // Status 3 is ticket 2's starting value, so an unchanged 3 shows no rejection reached the
        // stub.
        assertEquals(3, ticket(2).get("status"));
    }

    @Test
    public void acceptingTheSolutionSendsTheSurveysAnswers() throws Exception {
        Activity main = openTicket(2, 1002);
        pickAction(main, "Accept solution");
        confirm();
        // After the confirmation, idle(2000) lets the survey form load from the stub.
        idle(2000);
        common.EmoteSelectorView emotes = find(main.getWindow().getDecorView(), common.EmoteSelectorView.class);
        assertNotNull("no survey on screen: " + StartApp.visibleTexts(main), emotes);
        androidx.recyclerview.widget.RecyclerView row = find(emotes, androidx.recyclerview.widget.RecyclerView.class);
        // The four ratings show the stub's four images, each its own colour.
        assertTrue("the ratings do not show four images", StartApp.waitFor(() -> {
            // waitFor polls until the row shows four different centre colours with none 0. Since
            // centre returns 0 while a view has no bitmap, every image must have loaded.
            java.util.Set<Integer> colours = new java.util.HashSet<>();
            for (int i = 0; i < row.getChildCount(); i++) colours.add(centre(row.getChildAt(i).findViewById(R.id.emote_image)));
            return colours.size() == 4 && !colours.contains(0);
        }));
        // Position 2 of the four ratings. The survey check below expects value id 3 for it.
        row.getChildAt(2).performClick(); // "Good"
        idle(300);
        // The chosen one stands out: full alpha, the others faded.
        for (int i = 0; i < 4; i++) {
            // Only the picked rating keeps alpha 1; the other three are at 0.4, within 0.01.
            assertEquals(i == 2 ? 1f : 0.4f, row.getChildAt(i).findViewById(R.id.emote_image).getAlpha(), 0.01f);
        }
        main.findViewById(R.id.next).performClick();
        idle(2000);

        // Accepting with a rating moves the ticket from 3 to 4 in the stub.
        assertEquals(4, ticket(2).get("status"));
        // The survey is checked as text: field id 1 with selected value [3], written in the "1.0"
        // and "[3.0]" form the stub's map prints.
        String survey = String.valueOf(ticket(2).get("survey"));
        assertTrue(survey, survey.contains("formTemplateFieldId=1.0") && survey.contains("selectedValueIds=[3.0]"));
    }

    @Test
    public void nextWithoutARatingShowsTheRequiredMessageAndKeepsTheTicketOpen() throws Exception {
        Activity main = openTicket(2, 1002);
        pickAction(main, "Accept solution");
        confirm();
        idle(2000);
        assertNotNull("no survey on screen: " + StartApp.visibleTexts(main),
                find(main.getWindow().getDecorView(), common.EmoteSelectorView.class));
        // Next is pressed with no rating picked.
        main.findViewById(R.id.next).performClick();

        // The message shows in a snackbar for a few seconds: look while it is up.
        assertTrue(StartApp.visibleTexts(main).toString(),
                StartApp.waitFor(() -> StartApp.visibleTexts(main).contains(main.getString(R.string.field_required))));
        // The extra idle lets any request that might go out reach the stub before the status is
        // checked.
        idle(1000);
        assertEquals(3, ticket(2).get("status"));
        // No survey key is stored, so nothing was sent.
        assertNull(ticket(2).get("survey"));
    }

    @Test
    public void aStaffMemberStartsWorkingOnTheTicketHeTook() throws Exception {
        Activity main = openAsStaff(1, 1001);
        // The header shows the ticket as not assigned before it is taken, and the assignee's name
        // after.
        assertTrue(StartApp.visibleTexts(main).contains(main.getString(R.string.ticket_not_assigned)));
        pickAction(main, "For my action");
        idle(1000);
        assertTrue(StartApp.visibleTexts(main).toString(),
                StartApp.visibleTexts(main).contains(main.getString(R.string.assignment_id, "Omar Staff")));
        pickAction(main, "Start working");
        idle(1000);

        // Starting work sets the stub's status from 1 to 2 and adds the message below.
        assertEquals(2, ticket(1).get("status"));
        assertEquals("Work started", lastMessage(1).get("body"));
    }

    @Test
    public void aStaffMemberAcceptsTheTicketReassignedToHim() throws Exception {
        // The stub is changed before the screen opens, so the details load the re-assignment
        // waiting for user 2.
        reassignToStaff(1);
        Activity main = openAsStaff(1, 1001);
        pickAction(main, "Accept re-assignment");
        confirm();
        idle(1000);

        // Accepting sets the status back from 5 to 1 and keeps user 2 as the assignee.
        assertEquals(1, ticket(1).get("status"));
        assertEquals(2, ((Number) ticket(1).get("assignedToUserId")).intValue());
        assertEquals("Re-assignment accepted", lastMessage(1).get("body"));
    }

    @Test
    public void aStaffMemberRejectsTheReassignmentWithAReason() throws Exception {
        reassignToStaff(1);
        Activity main = openAsStaff(1, 1001);
        pickAction(main, "Reject re-assignment");
        confirm();
        submitReason("Not my department.");

        // Rejecting also brings the status from 5 to 1. The stored body is the prefix plus the
        // reason.
        assertEquals(1, ticket(1).get("status"));
        assertEquals("Re-assignment rejected: Not my department.", lastMessage(1).get("body"));
    }

    @Test
    public void aWrongIvivaAssignmentMovesTheTicketToThePickedSubService() throws Exception {
        Activity main = openAsStaff(1, 1001);
        pickAction(main, "For my action");
        idle(1000);
        // The ticket is taken first ("For my action"). The screen this action opens is then read
        // as the latest dialog.
        pickAction(main, "Wrong IVIVA assignment");
        View screen = latestDialogView();
        // The first field picks the service; the second, whose search is opened after it, picks
        // the sub-service.
        pickInSearch(screen.findViewById(R.id.info_tv), "Maintenance");
        pickInSearch(screen.findViewById(R.id.secondary_action_tv), "Electricity");
        assertEquals("Electricity", ((TextView) screen.findViewById(R.id.secondary_action_tv)).getText().toString());
        screen.findViewById(R.id.submit).performClick();
        idle(2000);

        // 1 and 102 are the stub's ids for the names picked above, so they show the picks were
        // sent by id.
        assertEquals(1, ticket(1).get("typeId"));
        assertEquals(102, ticket(1).get("subTypeId"));
        assertEquals("Service changed to Electricity", lastMessage(1).get("body"));
    }

    @Test
    public void aStaffMemberReassignsTheTicketToAUserOfItsDepartmentFoundBySearch() throws Exception {
        Activity main = openAsStaff(1, 1001);
        pickAction(main, "For my action");
        idle(1000);
        pickAction(main, "Assign to another user");
        // idle(1500) gives the user search dialog time to load its first list from the stub.
        idle(1500);
        View search = latestDialogView();
        // Before a query: the staff of the ticket's department (Maintenance), none of another one.
        assertNotNull(texts(search).toString(), findText(search, "Lina Technician"));
        assertNull(texts(search).toString(), findText(search, "Rima Guard"));
        ((TextView) search.findViewById(R.id.search_field)).setText("ri");
        // After the query "ri", only the one matching member of the department is left; the
        // unfiltered name and the other department's member are both absent.
        idle(1500);
        View row = findText(search, "Karim Plumber");
        assertNotNull(texts(search).toString(), row);
        assertNull(texts(search).toString(), findText(search, "Lina Technician"));
        assertNull(texts(search).toString(), findText(search, "Rima Guard"));
        while (!row.isClickable()) row = (View) row.getParent();
        // The loop above climbed from the name's text view to its first clickable ancestor, the
        // row that takes the click.
        row.performClick();
        idle(1000);
        confirm();
        idle(1000);

        // User 4 is the one picked in the search, and the body names them after the fixed prefix.
        assertEquals(4, ((Number) ticket(1).get("assignedToUserId")).intValue());
        assertEquals("Re-assigned to Karim Plumber", lastMessage(1).get("body"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the thumbnail's crop is drawn for real
    public void aRespondWithAnImageUploadsItAndShowsItInTheChat() throws Exception {
        Activity main = openTicket(1, 1001);
        pickAction(main, "Respond");
        View respond = latestDialogView();
        ((MyTextInputLayout) respond.findViewById(R.id.message_input)).getEditText().setText("A photo of the leak.");
        // The attach button opens a picker sheet, which pickFromGallery then answers.
        respond.findViewById(R.id.attach_button).performClick();
        idle(500);
        pickFromGallery(main, photo(main));
        // The picked photo shows as the single item of the respond form's attachment list.
        assertEquals(1, ((MyRecyclerView) respond.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The idle lets layout run before the Send button's top is compared with the attachment
        // list's bottom.
        idle(500);
        assertTrue("the Send button overlaps the attachment",
                respond.findViewById(R.id.send_button).getTop() >= respond.findViewById(R.id.recyclerView).getBottom());
        respond.findViewById(R.id.send_button).performClick();
        idle(2000);

        Map<String, Object> sent = lastMessage(1);
        assertEquals("A photo of the leak.", sent.get("body"));
        List<?> files = (List<?>) sent.get("attachments");
        assertEquals(1, files.size());
        // The stored attachment must be a URL under the stub's File endpoint, which shows the
        // image was uploaded before the message was sent.
        assertTrue(String.valueOf(files.get(0)), String.valueOf(files.get(0)).startsWith(stub.baseUrl() + "TicketManagement/api/File/"));
        TextView body = findText(main.getWindow().getDecorView(), "A photo of the leak.");
        assertNotNull("the chat does not show the respond: " + StartApp.visibleTexts(main), body);
        androidx.recyclerview.widget.RecyclerView images =
                ((View) body.getParent()).findViewById(R.id.attachments);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getAdapter().getItemCount());
        // The thumbnail is the photo itself, as the app's image loader fetched it back from the stub.
        android.widget.ImageView thumbnail = images.getChildAt(0).findViewById(R.id.image);
        // Polls until the thumbnail's centre is within 8 per channel of 0x33, 0x66 and 0xcc, the
        // colour photo painted. The margin allows for the decode and the crop drawn in native
        // graphics mode.
        assertTrue("the thumbnail does not show the photo", StartApp.waitFor(() -> {
            int pixel = centre(thumbnail);
            return Math.abs(android.graphics.Color.red(pixel) - 0x33) < 8 && Math.abs(android.graphics.Color.green(pixel) - 0x66) < 8
                    && Math.abs(android.graphics.Color.blue(pixel) - 0xcc) < 8;
        }));

        // Opened and closed again, the attachment leaves the chat on show.
        images.getChildAt(0).performClick();
        idle(1500);
        // Once the attachment opens, the chat's text is no longer found in the window.
        assertNull("the attachment did not open over the chat", findText(main.getWindow().getDecorView(), "A photo of the leak."));
        ((androidx.fragment.app.FragmentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        // The long idle lets the back navigation and the chat's reload both finish before it is
        // checked.
        idle(3000);
        body = findText(main.getWindow().getDecorView(), "A photo of the leak.");
        assertNotNull("the chat is gone: " + StartApp.visibleTexts(main), body);
        // getGlobalVisibleRect returns false when no part of the view is on screen, so this
        // catches a chat that came back scrolled away.
        assertTrue("the chat is scrolled off the screen", body.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aDownloadedAttachmentsOpenStartsAViewerOnItsContentUri() throws Exception {
        String url = stub.baseUrl() + "TicketManagement/api/File/plan.pdf";
        // The resident's message in the chat holds a PDF.
        lastMessage(1).put("body", "The plan of the kitchen.");
        lastMessage(1).put("attachments", new java.util.ArrayList<>(List.of(url)));
        Activity main = openTicket(1, 1001);
        TextView body = findText(main.getWindow().getDecorView(), "The plan of the kitchen.");
        androidx.recyclerview.widget.RecyclerView files = ((View) body.getParent()).findViewById(R.id.attachments);
        // A click on the file starts a download through the system's DownloadManager.
        files.getChildAt(0).performClick();
        idle(500);

        // The system's download manager fetches the file into the destination it was given and reports it done.
        android.app.DownloadManager downloads = main.getSystemService(android.app.DownloadManager.class);
        // An unfiltered query lists every download, and the first row is taken as this one.
        android.database.Cursor cursor = downloads.query(new android.app.DownloadManager.Query());
        assertTrue("nothing was downloaded", cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
        android.app.DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(url, shadowOf(request).getUri().toString());
        byte[] pdf = "%PDF-1.4 plan".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The test writes the file to the destination the app gave, marks it successful and sends
        // the completion broadcast, doing the system's part.
        java.nio.file.Files.write(new java.io.File(shadowOf(request).getDestination().getPath()).toPath(), pdf);
        shadowOf(request).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(500);

        // A PDF viewer on the device.
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.pdf", "com.example.pdf.ViewActivity");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        TextView open = findText(main.getWindow().getDecorView(), main.getString(R.string.open));
        assertNotNull("no Open on screen: " + StartApp.visibleTexts(main), open);
        open.performClick();
        idle(500);

        // The app starts a chooser, and the real view intent is carried in its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull("no viewer was started", chooser);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.dalvifen.festivalcommunity.provider", view.getData().getAuthority());
        // Reading the content URI back must give the bytes written above, so the URI points at the
        // downloaded file.
        try (java.io.InputStream in = main.getContentResolver().openInputStream(view.getData())) {
            assertEquals("%PDF-1.4 plan", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    // --- helpers ---

    /** The colour at the middle of the bitmap an image view shows; 0 while it shows none. */
    private static int centre(android.widget.ImageView view) {
        // Only a BitmapDrawable counts. A placeholder or missing image gives 0, which callers
        // treat as not yet loaded.
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return 0;
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        // For the 40×30 photo this reads pixel (20, 15).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Launcher → MainActivity with a ticket push for this ticket; the details and chat load. */
    private Activity openTicket(long ticketId, int number) throws Exception {
        // Saves a fresh resident session on every call, so each test starts signed in as user 1.
        StartApp.saveSession(stub, true);
        return openSignedIn(ticketId, number);
    }

    /** The same, for the session saved already. */
    private Activity openSignedIn(long ticketId, int number) throws Exception {
        Intent next = StartApp.runSplash(null, true);
        assertNotNull("the splash opened nothing", next);
        // The ticket is handed over as a push would: id and number in the NOTIFICATION_VALUE extra
        // before the activity opens.
        next.putExtra("NOTIFICATION_VALUE", new CollectionUtils(ticketId, number, TicketType.Ticket));
        Activity main = StartApp.open(next);
        // idle(2000) lets the details and chat requests reach the stub and be drawn before the
        // test looks.
        idle(2000);
        return main;
    }

    /** Launcher → the ticket, signed in as the stub's staff member (user 2). */
    private Activity openAsStaff(long ticketId, int number) throws Exception {
        // users.get(1) is the list's second entry, which the tests treat as user 2. Its token is
        // saved with the Employee type in place of a resident session.
        State.Token token = stub.state.issueToken(stub.state.users.get(1));
        app.TokenRepository.Companion.saveTokenData(new TokenData(token.accessToken, "Bearer", token.refreshToken,
                token.expiresIn, token.createdAt, Asserts.Employee));
        return openSignedIn(ticketId, number);
    }

    /** A finger drags the page down from its top and lets go. */
    private void pullDown(View page) throws Exception {
        // All events share down time t, and event times step 16 ms apart.
        long t = android.os.SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves of 40 px take the finger from y 10 to y 810, an 800 px drag ending at t
            // + 400.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, 810, 0));
        // The spinner's settle animation ends, and so starts the refresh, on a drawn frame; Robolectric
        // draws none, so its end is played on the spinner as that frame would.
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
            View spinner = ((ViewGroup) page).getChildAt(i);
            if (spinner.getAnimation() != null) {
                // View.onAnimationEnd is not public, so it is reached by reflection and made
                // accessible. Only children with an animation set get it.
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
    }

    /** The ticket waits for the staff member (user 2) to take the re-assignment to him, as the stub keeps it. */
    private void reassignToStaff(int id) throws Exception {
        Map<String, Object> t = ticket(id);
        t.put("assignedToUserId", 2);
        t.put("assignedTo", "Omar Staff");
        // Status 5 with user 2 as assignee is the re-assignment state the accept and reject tests
        // start from.
        t.put("status", 5);
    }

    /** A small photo in the app's cache, as a gallery hands one over. */
    private static java.io.File photo(Activity main) throws Exception {
        java.io.File file = new java.io.File(main.getCacheDir(), "leak.png");
        // A 40×30 bitmap in one colour saved as lossless PNG, so any centre pixel read back holds
        // that colour.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The picker's sheet: Gallery, with the storage permissions granted and a gallery app on the
     * device; the gallery hands back the photo.
     */
    private void pickFromGallery(Activity main, java.io.File photo) throws Exception {
        // The storage permissions are granted before the button is clicked, so the app goes
        // straight to the gallery without asking.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        gallery.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        gallery.activityInfo.applicationInfo.packageName = "com.example.gallery";
        gallery.nonLocalizedLabel = "Gallery";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        TextView button = findText(latestDialogView(), main.getString(R.string.gallery));
        assertNotNull("no gallery button in the picker: " + texts(latestDialogView()), button);
        button.performClick();
        idle(500);
        // The gallery was started for a result, which is handed back as RESULT_OK with the photo's
        // file URI.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no gallery was started", started);
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        idle(1000);
    }

    /** Opens the search from this field and picks the named row. */
    private void pickInSearch(View field, String name) throws Exception {
        field.performClick();
        idle(2000);
        View search = latestDialogView();
        TextView row = findText(search, name);
        assertNotNull("the search offers no " + name + ": " + texts(search), row);
        ((View) row.getParent()).performClick();
        idle(1000);
    }

    private static TextView findText(View view, String text) {
        // Depth-first from the given view, matching the whole text exactly. It returns the first
        // match in child order, or null when none.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> all = new java.util.ArrayList<>();
        // Collects every text view's text in tree order, used for failure messages and content
        // checks.
        if (view instanceof TextView) all.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** The details' action button, then the named action in its sheet. */
    private void pickAction(Activity main, String name) throws Exception {
        View button = main.findViewById(R.id.button);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle(500);
        // The sheet opened by the click is now the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = find(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // getChildAt(i) is the row at position i only while the list shows its first row
                // at the top.
                list.performItemClick(list.getChildAt(i), i, i);
                idle(1000);
                return;
            }
        }
        // The test fails here when the sheet offers no action with that exact text.
        throw new AssertionError("no action " + name + " in the sheet");
    }

    /** The rejection form: types the reason and submits it. */
    private void submitReason(String reason) throws Exception {
        View form = latestDialogView();
        ((MyTextInputLayout) form.findViewById(R.id.reason_input)).getEditText().setText(reason);
        form.findViewById(R.id.submit).performClick();
        idle(2000);
    }

    /** The "are you sure" dialog's confirm button. */
    private void confirm() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both dialog kinds the app shows are handled, each through its own positive button.
        if (dialog instanceof com.afollestad.materialdialogs.MaterialDialog) {
            com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(
                    (com.afollestad.materialdialogs.MaterialDialog) dialog, com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        idle(1000);
    }

    private View latestDialogView() {
        // Returns the decor view of the dialog shown most recently, so callers must take it right
        // after the dialog they want opens.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> ticket(int id) throws Exception {
        // Calls the static tickets(State) of stubs.TicketActions by reflection and returns the
        // live map. Puts on it change what the stub serves, and an unknown id gives null.
        Class<?> store = Class.forName("stubs.TicketActions");
        java.lang.reflect.Method tickets = store.getDeclaredMethod("tickets", stubs.State.class);
        tickets.setAccessible(true);
        return ((Map<Integer, Map<String, Object>>) tickets.invoke(null, stub.state)).get(id);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lastMessage(int id) throws Exception {
        List<Map<String, Object>> messages = (List<Map<String, Object>>) ticket(id).get("messages");
        // Returns the newest message. An empty message list makes get(-1) throw.
        return messages.get(messages.size() - 1);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the given view itself first. It returns the first view of that type, or
        // null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
