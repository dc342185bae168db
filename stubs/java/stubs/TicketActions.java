/*
 * The stub server's TicketManagement endpoints for one ticket (see StubServer): its details, its
 * conversation (paged, appended to by respond), the respond types and actions by role and state, the
 * state changes each action makes, the wrong-assignment type change, the evaluation survey form, and the
 * files it keeps (uploaded attachments, the survey's rating images), served as they are.
 * Tickets are kept per server state in a small map of its own (tickets(state)); the ticket list and
 * request form endpoints keep theirs elsewhere until the two stores are joined.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class TicketActions {
    /** Ticket states. */
    static final int OPENED = 1, IN_PROGRESS = 2, SOLVED = 3, CLOSED = 4, REASSIGN_PENDING = 5;
    static final String[] STATUS_NAMES = {"", "Opened", "In Progress", "Solved", "Closed", "Waiting for re-assignment"};
    /** Action codes, as the app's ActionType reads them. */
    static final String RESPOND = "1", REJECT_SOLUTION = "2", CONFIRM = "3", WRONG_ASSIGNMENT = "4", FOR_MY_ACTION = "5",
            ASSIGN_TO_ANOTHER_USER = "6", START_WORKING = "7", ACCEPT_REASSIGN = "8", REJECT_ASSIGNMENT = "9",
            WRONG_IVIVA_ASSIGNMENT = "10";
    static final String[] ACTION_NAMES = {"", "Respond", "Reject solution", "Accept solution", "Wrong assignment",
            "For my action", "Assign to another user", "Start working", "Accept re-assignment", "Reject re-assignment",
            "Wrong IVIVA assignment"};
    /** Respond types: a reply, and (staff only, while the ticket is worked on) a solution that solves it. */
    static final int REPLY = 1, SOLUTION = 2;

    static final Object[][] SERVICE_TYPES = {{1, "Maintenance", true}, {2, "Cleaning", false}, {3, "Security", false}};
    static final Object[][] COMPLAINT_TYPES = {{11, "Noise", false}, {12, "Parking", true}};
    static final Object[][] SUB_TYPES = {{1, 101, "Plumbing"}, {1, 102, "Electricity"}, {12, 121, "Blocked spot"}};

    private static final Map<State, Map<Integer, Map<String, Object>>> STORES = new WeakHashMap<>();

    private TicketActions() {
    }

    /** The tickets of one server state, by ticket id; seeded with two tickets of the resident (user 1). */
    static synchronized Map<Integer, Map<String, Object>> tickets(State state) {
        Map<Integer, Map<String, Object>> tickets = STORES.get(state);
        if (tickets == null) {
            tickets = new LinkedHashMap<>();
            STORES.put(state, tickets);
            long now = System.currentTimeMillis();
            Map<String, Object> open = ticket(1, 1001, 1, 1, 101, "The kitchen tap leaks.", state.users.get(0), now - 86_400_000L);
            message(open, state.users.get(0), "Ticket created", "The kitchen tap leaks.", new ArrayList<>(), now - 86_400_000L);
            tickets.put(1, open);
            Map<String, Object> solved = ticket(2, 1002, 1, 2, 2, "Please clean the stairs.", state.users.get(0), now - 3 * 86_400_000L);
            assign(solved, state.users.get(1));
            solved.put("status", SOLVED);
            solved.put("resolution", comment("The stairs were cleaned."));
            message(solved, state.users.get(0), "Ticket created", "Please clean the stairs.", new ArrayList<>(), now - 3 * 86_400_000L);
            message(solved, state.users.get(1), "Solution", "The stairs were cleaned.", new ArrayList<>(), now - 86_400_000L);
            tickets.put(2, solved);
        }
        return tickets;
    }

    /** A new ticket in the store's form (requestTypeId 1 service, 2 complaint). */
    static Map<String, Object> ticket(int id, long number, int requestTypeId, int typeId, int subTypeId, String description,
                                      State.User customer, long createdAt) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("ticketId", (long) id);
        t.put("ticketNumber", number);
        t.put("requestTypeId", requestTypeId);
        t.put("typeId", typeId);
        t.put("subTypeId", subTypeId);
        t.put("description", description);
        t.put("customerId", customer.id);
        t.put("customerName", customer.fullName);
        t.put("departmentId", 1);
        t.put("assignedToUserId", null);
        t.put("assignedTo", null);
        t.put("previousAssigneeId", null);
        t.put("status", OPENED);
        t.put("resolution", null);
        t.put("survey", null);
        t.put("createdAt", createdAt);
        t.put("updatedAt", createdAt);
        t.put("messages", new ArrayList<Map<String, Object>>());
        return t;
    }

    static void register(StubServer server) {
        State state = server.state;
        String api = "TicketManagement/api/";
        server.route("GET", api + "Ticket/{id}/details", true, call -> details(state, find(state, call)));
        server.route("GET", api + "Ticket/{id}/actions", true, call -> actions(find(state, call), call.user));
        server.route("POST", api + "Ticket/messages", true, call -> messages(state, call));
        server.route("GET", api + "Ticket/{id}/ticketRespondTypes", true, call -> respondTypes(find(state, call), call.user));
        server.route("POST", api + "Ticket/{id}/message", true, call -> respond(state, call, false));
        server.route("POST", api + "Ticket/{id}/employeeMessage", true, call -> respond(state, call, true));

        server.route("POST", api + "Ticket/{id}/actions/forMyAction", true, call -> {
            Map<String, Object> t = act(state, call, FOR_MY_ACTION);
            assign(t, call.user);
            return note(t, call.user, "Taken for action");
        });
        server.route("POST", api + "Ticket/{id}/actions/startWorking", true, call -> {
            Map<String, Object> t = act(state, call, START_WORKING);
            t.put("status", IN_PROGRESS);
            return note(t, call.user, "Work started");
        });
        server.route("POST", api + "Ticket/{id}/actions/acceptReassgin", true, call -> {
            Map<String, Object> t = act(state, call, ACCEPT_REASSIGN);
            t.put("previousAssigneeId", null);
            t.put("status", OPENED);
            return note(t, call.user, "Re-assignment accepted");
        });
        server.route("POST", api + "Ticket/{id}/actions/rejectReassgin", true, call -> {
            Map<String, Object> t = act(state, call, REJECT_ASSIGNMENT);
            String reason = reason(call);
            Object previous = t.get("previousAssigneeId");
            State.User back = previous == null ? null : user(state, ((Number) previous).intValue());
            if (back != null) assign(t, back);
            t.put("previousAssigneeId", null);
            t.put("status", OPENED);
            return note(t, call.user, "Re-assignment rejected: " + reason);
        });
        server.route("POST", api + "Ticket/{id}/actions/acceptTicketSolution", true, call -> {
            Map<String, Object> t = act(state, call, CONFIRM);
            t.put("status", CLOSED);
            t.put("survey", call.json == null ? null : server.gson.fromJson(call.json, Object.class));
            note(t, call.user, "Solution accepted");
            Map<String, Object> solution = new LinkedHashMap<>();
            solution.put("ticketId", t.get("ticketId"));
            solution.put("serviceId", t.get("subTypeId"));
            return solution;
        });
        server.route("POST", api + "Ticket/{id}/actions/rejectTicketSolution", true, call -> {
            Map<String, Object> t = act(state, call, REJECT_SOLUTION);
            String reason = reason(call);
            t.put("status", IN_PROGRESS);
            t.put("resolution", null);
            return note(t, call.user, "Solution rejected: " + reason);
        });
        server.route("POST", api + "Ticket/{id}/actions/reassginTo/user/{userId}", true, call -> {
            Map<String, Object> t = act(state, call, ASSIGN_TO_ANOTHER_USER);
            State.User to = user(state, Integer.parseInt(call.path.get("userId")));
            if (to == null || !isStaff(to)) throw new StubServer.Refusal(404, "No such staff member", null);
            t.put("previousAssigneeId", t.get("assignedToUserId"));
            assign(t, to);
            t.put("status", REASSIGN_PENDING);
            return note(t, call.user, "Re-assigned to " + to.fullName);
        });
        server.route("POST", api + "Ticket/{id}/actions/reassginTo/department/{departmentId}", true, call -> {
            Map<String, Object> t = act(state, call, ASSIGN_TO_ANOTHER_USER);
            int department = Integer.parseInt(call.path.get("departmentId"));
            String name = server.community.departmentName(department);
            if (name == null) throw new StubServer.Refusal(404, "No such department", null);
            t.put("departmentId", department);
            t.put("assignedToUserId", null);
            t.put("assignedTo", null);
            t.put("status", OPENED);
            return note(t, call.user, "Re-assigned to the department " + name);
        });

        server.route("PUT", api + "Ticket/{id}/changeTicketServiceOrComplaintForIVivaTicket", true, call -> {
            Map<String, Object> t = act(state, call, WRONG_IVIVA_ASSIGNMENT);
            int typeId = call.body.has("ticketServiceTypeId") ? call.body.get("ticketServiceTypeId").getAsInt() : 0;
            Integer parent = parentOf(typeId);
            if (parent != null) {
                t.put("typeId", parent);
                t.put("subTypeId", typeId);
            } else if (name(SERVICE_TYPES, typeId) != null || name(COMPLAINT_TYPES, typeId) != null) {
                t.put("typeId", typeId);
                t.put("subTypeId", typeId);
            } else {
                throw new StubServer.Refusal(404, "No such service type", null);
            }
            return note(t, call.user, "Service changed to " + typeName(typeId));
        });
        server.route("GET", api + "ServiceType/ticket/{id}", true, call -> { find(state, call); return types(SERVICE_TYPES); });
        server.route("GET", api + "ComplaintType/ticket/{id}", true, call -> { find(state, call); return types(COMPLAINT_TYPES); });
        server.route("GET", api + "ServiceType/{typeId}/subTypes/ticket/{id}", true, call -> { find(state, call); return subTypes(call); });
        server.route("GET", api + "ComplaintType/{typeId}/subTypes/ticket/{id}", true, call -> { find(state, call); return subTypes(call); });
        server.route("GET", api + "TicketServiceType/{serviceId}/SurveyFormTemplate", true, call -> survey(state));
        // The survey's rating images are the stub's own placeholder files (stubs/files), kept with the uploads.
        for (int i = 1; i <= 4; i++) state.files.put("emoji-" + i + ".png", ownFile("emoji-" + i + ".png"));
        // The files it keeps, for the app's image loaders and web page screen, which send no access token.
        server.route("GET", api + "File/{name}", false, call -> {
            byte[] file = state.files.get(call.path.get("name"));
            if (file == null) throw new StubServer.Refusal(404);
            return new StubServer.FileReply(file);
        });
    }

    /** One of the stub's own files (stubs/files, on the class path next to these classes). */
    private static byte[] ownFile(String name) {
        try (InputStream in = TicketActions.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("stubs/files/" + name + " is not on the class path");
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Map<String, Object> find(State state, StubServer.Call call) {
        Map<String, Object> t = tickets(state).get(Integer.parseInt(call.path.get("id")));
        if (t == null) throw new StubServer.Refusal(404, "No such ticket", null);
        return t;
    }

    /** The ticket, when the caller may take this action on it now; otherwise a refusal. */
    private static Map<String, Object> act(State state, StubServer.Call call, String action) {
        Map<String, Object> t = find(state, call);
        if (!actionCodes(t, call.user).contains(action)) {
            throw new StubServer.Refusal(403, "This action is not available for the ticket", null);
        }
        return t;
    }

    static boolean isStaff(State.User user) {
        return !"Client".equalsIgnoreCase(user.accountType);
    }

    /** The codes of the actions the user may take on the ticket in its state. */
    static List<String> actionCodes(Map<String, Object> t, State.User user) {
        List<String> codes = new ArrayList<>();
        int status = (Integer) t.get("status");
        if (status == CLOSED) return codes;
        Object assignee = t.get("assignedToUserId");
        boolean mine = assignee != null && ((Number) assignee).intValue() == user.id;
        if (!isStaff(user)) {
            if (((Number) t.get("customerId")).intValue() != user.id) return codes;
            codes.add(RESPOND);
            if (status == SOLVED) codes.addAll(Arrays.asList(REJECT_SOLUTION, CONFIRM));
            return codes;
        }
        if (status == REASSIGN_PENDING) {
            if (mine) codes.addAll(Arrays.asList(ACCEPT_REASSIGN, REJECT_ASSIGNMENT));
            return codes;
        }
        codes.add(RESPOND);
        if (!mine) {
            if (status == OPENED) codes.add(FOR_MY_ACTION);
            return codes;
        }
        if (status == OPENED) codes.add(START_WORKING);
        if (status == OPENED || status == IN_PROGRESS) {
            codes.addAll(Arrays.asList(WRONG_ASSIGNMENT, ASSIGN_TO_ANOTHER_USER, WRONG_IVIVA_ASSIGNMENT));
        }
        return codes;
    }

    static List<Map<String, Object>> actions(Map<String, Object> t, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : actionCodes(t, user)) list.add(named(code, ACTION_NAMES[Integer.parseInt(code)]));
        return list;
    }

    static List<Map<String, Object>> respondTypes(Map<String, Object> t, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> reply = named(REPLY, "Reply");
        reply.put("isAvailable", true);
        list.add(reply);
        if (isStaff(user)) {
            Map<String, Object> solution = named(SOLUTION, "Solution");
            Object assignee = t.get("assignedToUserId");
            solution.put("isAvailable", t.get("status").equals(IN_PROGRESS) && assignee != null
                    && ((Number) assignee).intValue() == user.id);
            list.add(solution);
        }
        return list;
    }

    /** Whether the respond types offer this one to the user now (a message without a type is a reply). */
    static boolean offered(Map<String, Object> t, State.User user, int type) {
        for (Map<String, Object> offer : respondTypes(t, user)) {
            if (((Number) offer.get("id")).intValue() == type) return Boolean.TRUE.equals(offer.get("isAvailable"));
        }
        return false;
    }

    /** The ticket as its details screen reads it. */
    static Map<String, Object> details(State state, Map<String, Object> t) {
        Map<String, Object> d = new LinkedHashMap<>();
        int status = (Integer) t.get("status");
        int requestTypeId = (Integer) t.get("requestTypeId");
        d.put("ticketId", t.get("ticketId"));
        d.put("id", t.get("ticketId"));
        d.put("ticketNumber", t.get("ticketNumber"));
        d.put("creationTime", t.get("createdAt"));
        d.put("createdAt", t.get("createdAt"));
        d.put("lastModificationTime", t.get("updatedAt"));
        d.put("updatedAt", t.get("updatedAt"));
        d.put("ticketTypeName", requestTypeId == 1 ? "Service" : "Complaint");
        d.put("requestTypeId", requestTypeId);
        d.put("serviceComplaintType", named(t.get("typeId"), typeName((Integer) t.get("typeId"))));
        d.put("serviceComplaintSubType", named(t.get("subTypeId"), typeName((Integer) t.get("subTypeId"))));
        d.put("serviceId", t.get("subTypeId"));
        d.put("departmentId", t.get("departmentId"));
        d.put("assignedToUserId", t.get("assignedToUserId"));
        d.put("assignedTo", t.get("assignedTo"));
        d.put("assignment", named(t.get("assignedToUserId"), t.get("assignedTo")));
        d.put("ticketStatus", named(status, STATUS_NAMES[status]));
        d.put("status", status);
        d.put("description", t.get("description"));
        d.put("summary", t.get("description"));
        d.put("additionalInfo", null);
        d.put("resolution", t.get("resolution"));
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("id", t.get("customerId"));
        customer.put("name", t.get("customerName"));
        customer.put("housingId", "B1-101");
        customer.put("pref", null);
        d.put("customer", customer);
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("projectName", "Festival Park");
        unit.put("buildingNumber", "B1");
        unit.put("unitNumber", "101");
        d.put("unitDetails", unit);
        d.put("survey", t.get("survey"));
        return d;
    }

    /** One page of a ticket's conversation, oldest first: {items, totalCount}. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> messages(State state, StubServer.Call call) {
        JsonObject body = call.body;
        JsonObject paging = body;
        for (String key : new String[]{"pagination", "paging", "pagingOptions"}) {
            if (body.has(key) && body.get(key).isJsonObject()) paging = body.getAsJsonObject(key);
        }
        long id = number(body, "ticketId", number(body, "id", -1));
        Map<String, Object> t = tickets(state).get((int) id);
        if (t == null) throw new StubServer.Refusal(404, "No such ticket", null);
        int size = (int) number(paging, "pageSize", number(paging, "limit", 40));
        int page = (int) number(paging, "pageNumber", number(paging, "page", 1));
        if (page < 1) page = 1;
        if (size < 1) size = 40;
        List<Map<String, Object>> all = (List<Map<String, Object>>) t.get("messages");
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", new ArrayList<>(all.subList(from, to)));
        result.put("totalCount", all.size());
        return result;
    }

    /**
     * Appends a message: a resident's through .../message, staff's through .../employeeMessage, with a
     * respond type that respondTypes offers the user (none: a reply); a solution solves the ticket.
     */
    static Object respond(State state, StubServer.Call call, boolean staffEndpoint) {
        Map<String, Object> t = act(state, call, RESPOND);
        if (staffEndpoint != isStaff(call.user)) throw new StubServer.Refusal(403, "Wrong message endpoint for this user", null);
        String text = Identity.string(call.body, "message");
        if (text == null || text.trim().isEmpty()) throw new StubServer.Refusal(1, "The message is required", null);
        List<String> files = new ArrayList<>();
        JsonElement names = call.body.get("imageNames");
        if (names != null && names.isJsonArray()) {
            for (JsonElement name : (JsonArray) names) files.add(fileUrl(state, name.getAsString()));
        }
        int type = (int) number(call.body, "actionTypeId", REPLY);
        if (!offered(t, call.user, type)) throw new StubServer.Refusal(403, "This respond type is not available", null);
        String title = "Reply";
        if (type == SOLUTION) {
            t.put("status", SOLVED);
            t.put("resolution", comment(text));
            title = "Solution";
        }
        message(t, call.user, title, text, files, System.currentTimeMillis());
        return true;
    }

    static Object survey(State state) {
        List<Map<String, Object>> fields = new ArrayList<>();
        Map<String, Object> emoji = new LinkedHashMap<>();
        emoji.put("fieldId", 1);
        emoji.put("fieldTypeId", "7");
        emoji.put("isRequired", true);
        emoji.put("fieldName", "How satisfied are you with the service?");
        List<Map<String, Object>> images = new ArrayList<>();
        String[] moods = {"Bad", "Fair", "Good", "Excellent"};
        for (int i = 0; i < moods.length; i++) {
            Map<String, Object> image = named(i + 1, moods[i]);
            image.put("imageUrl", fileUrl(state, "emoji-" + (i + 1) + ".png"));
            images.add(image);
        }
        emoji.put("evaluationEmojiImages", images);
        emoji.put("options", new ArrayList<>());
        emoji.put("validations", new ArrayList<>());
        fields.add(emoji);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("fieldId", 2);
        comment.put("fieldTypeId", "2");
        comment.put("isRequired", false);
        comment.put("fieldName", "Comments");
        comment.put("options", new ArrayList<>());
        comment.put("evaluationEmojiImages", new ArrayList<>());
        comment.put("validations", new ArrayList<>());
        fields.add(comment);
        return fields;
    }

    // --- helpers ---

    /** Appends a message to the ticket's conversation and marks the ticket updated. */
    @SuppressWarnings("unchecked")
    static void message(Map<String, Object> t, State.User sender, String title, String body, List<String> files, long at) {
        List<Map<String, Object>> messages = (List<Map<String, Object>>) t.get("messages");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", messages.size() + 1);
        m.put("senderId", sender.id);
        m.put("senderName", sender.fullName);
        m.put("senderImage", sender.imageUrl);
        m.put("title", title);
        m.put("body", body);
        m.put("date", at);
        m.put("attachments", files);
        messages.add(m);
        t.put("updatedAt", at);
    }

    private static Object note(Map<String, Object> t, State.User user, String text) {
        message(t, user, "Action", text, new ArrayList<>(), System.currentTimeMillis());
        return true;
    }

    static void assign(Map<String, Object> t, State.User user) {
        t.put("assignedToUserId", user.id);
        t.put("assignedTo", user.fullName);
    }

    private static String reason(StubServer.Call call) {
        String reason = Identity.string(call.body, "rejectionReason");
        if (reason == null || reason.trim().isEmpty()) throw new StubServer.Refusal(1, "The rejection reason is required", null);
        return reason;
    }

    static State.User user(State state, int id) {
        for (State.User user : state.users) if (user.id == id) return user;
        return null;
    }

    private static Map<String, Object> comment(String text) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("comment", text);
        return map;
    }

    static Map<String, Object> named(Object id, Object name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("name", name);
        return map;
    }

    private static List<Map<String, Object>> types(Object[][] table) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] row : table) {
            Map<String, Object> map = named(row[0], row[1]);
            map.put("hasChildren", row[2]);
            list.add(map);
        }
        return list;
    }

    private static List<Map<String, Object>> subTypes(StubServer.Call call) {
        int typeId = Integer.parseInt(call.path.get("typeId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] row : SUB_TYPES) if (row[0].equals(typeId)) list.add(named(row[1], row[2]));
        return list;
    }

    private static Integer parentOf(int subTypeId) {
        for (Object[] row : SUB_TYPES) if (row[1].equals(subTypeId)) return (Integer) row[0];
        return null;
    }

    static String typeName(int id) {
        for (Object[] row : SUB_TYPES) if (row[1].equals(id)) return (String) row[2];
        String name = name(SERVICE_TYPES, id);
        return name != null ? name : name(COMPLAINT_TYPES, id);
    }

    private static String name(Object[][] table, int id) {
        for (Object[] row : table) if (row[0].equals(id)) return (String) row[1];
        return null;
    }

    /** Where a kept file's stored name is served from, on the server's own address. */
    static String fileUrl(State state, String storedName) {
        return state.address + "TicketManagement/api/File/" + storedName;
    }

    private static long number(JsonObject body, String name, long fallback) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsLong() : fallback;
    }
}
