/*
 * The stub server's TicketManagement/api endpoints for asking (see StubServer): the service and complaint
 * types and sub-types (TicketActions' tables), the dynamic form templates, file upload, creating a service
 * request or complaint, and the signed-in user's tickets, paged and filtered. Created tickets go into the
 * same per-state store that the details and actions endpoints serve (TicketActions.tickets(state)).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tickets {
    /** Request types, as the app's AccountType api codes name them. */
    static final int SERVICE = 1;
    static final int COMPLAINT = 2;
    private static final String[] STATUS_COLORS = {"#1E88E5", "#FB8C00", "#43A047", "#757575", "#8E24AA"};

    /** The dynamic form of each type a ticket can be created for (a type without sub-types, or a sub-type). */
    final Map<Integer, List<Map<String, Object>>> templates = new HashMap<>();
    private final State state;
    private int nextFile = 1;

    private Tickets(State state) {
        this.state = state;
        templates.put(101, list(field(1011, "1", "Text", true, "Where is the leak?", null, validation("^.{3,}$", "Write at least 3 characters")),
                field(1012, "5", null, true, "Urgency", options("Low", "Normal", "High"), null),
                field(1013, "6", null, false, "Photos", null, null)));
        templates.put(102, list(field(1021, "1", "Date", true, "Preferred visit date", null, null),
                field(1022, "4", null, false, "Affected rooms", options("Kitchen", "Bedroom", "Living room"), null)));
        templates.put(2, list(field(21, "3", null, true, "Kind of cleaning", options("Regular", "Deep"), null),
                field(22, "2", "Text", false, "Notes", null, null)));
        templates.put(3, list(field(31, "2", "Text", false, "What should be checked?", null, null)));
        templates.put(11, list(field(111, "1", "Text", false, "Source of the noise", null, null)));
        templates.put(121, list(field(1211, "2", "Text", true, "Which spot is blocked?", null, null),
                field(1212, "6", null, false, "Attachments", null, null)));
    }

    static Tickets register(StubServer server) {
        Tickets store = new Tickets(server.state);
        String api = "TicketManagement/api/";
        server.route("GET", api + "RequestType", true, call -> list(TicketActions.named(SERVICE, "Service"),
                TicketActions.named(COMPLAINT, "Complaint")));
        server.route("GET", api + "TicketStatus/requestType/{id}", true, call -> {
            int requestType = intPath(call, "id");
            if (requestType != SERVICE && requestType != COMPLAINT) throw new StubServer.Refusal(404, "No such request type", null);
            List<Object> statuses = new ArrayList<>();
            for (int id = 1; id < TicketActions.STATUS_NAMES.length; id++) statuses.add(TicketActions.named(id, TicketActions.STATUS_NAMES[id]));
            return statuses;
        });
        server.route("GET", api + "ServiceType", true, call -> types(TicketActions.SERVICE_TYPES));
        server.route("GET", api + "ComplaintType", true, call -> types(TicketActions.COMPLAINT_TYPES));
        server.route("GET", api + "ServiceType/{serviceType}/subTypes", true,
                call -> subTypes(TicketActions.SERVICE_TYPES, intPath(call, "serviceType")));
        server.route("GET", api + "ComplaintType/{complaintType}/subTypes", true,
                call -> subTypes(TicketActions.COMPLAINT_TYPES, intPath(call, "complaintType")));
        server.route("GET", api + "TicketServiceType/{serviceId}/formTemplate", true, call -> {
            int id = intPath(call, "serviceId");
            if (TicketActions.typeName(id) == null) throw new StubServer.Refusal(404, "No such service", null);
            return store.templates.getOrDefault(id, new ArrayList<>());
        });
        server.route("POST", api + "File", true, store::upload);
        server.route("POST", api + "Ticket/createServiceComplaint", true, store::create);
        server.route("POST", api + "Ticket/search", true, store::search);
        return store;
    }

    /** The type row (id, name, hasChildren) with this id in a TicketActions table, or null. */
    private static Object[] type(Object[][] table, int id) {
        for (Object[] row : table) if (row[0].equals(id)) return row;
        return null;
    }

    private static List<Object> types(Object[][] table) {
        List<Object> list = new ArrayList<>();
        for (Object[] row : table) {
            Map<String, Object> map = TicketActions.named(row[0], row[1]);
            map.put("hasChildren", row[2]);
            list.add(map);
        }
        return list;
    }

    private static List<Object> subTypes(Object[][] table, int parentId) {
        if (type(table, parentId) == null) throw new StubServer.Refusal(404, "No such type", null);
        List<Object> list = new ArrayList<>();
        for (Object[] row : TicketActions.SUB_TYPES) if (row[0].equals(parentId)) list.add(TicketActions.named(row[1], row[2]));
        return list;
    }

    /**
     * Keeps each file part (field formFiles) of a multipart upload in the state's files, under a stored name that
     * is safe in a URL, and answers with the stored files (fileName, fileUrl), in order.
     */
    private List<Object> upload(StubServer.Call call) {
        if (!String.valueOf(call.contentType).startsWith("multipart/")) throw new StubServer.Refusal(400, "A multipart body is expected", null);
        List<Object> names = new ArrayList<>();
        for (StubServer.Part part : call.parts()) {
            if (!"formFiles".equals(part.name) || part.fileName == null) continue;
            String name = (nextFile++) + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            state.files.put(name, part.content);
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("fileName", name);
            stored.put("fileUrl", TicketActions.fileUrl(state, name));
            names.add(stored);
        }
        if (names.isEmpty()) throw new StubServer.Refusal(400, "No files in part formFiles", null);
        return names;
    }

    /**
     * Checks the request against the chosen type's form and stores a new Open ticket of the signed-in
     * user; its description (with the form's files) opens the ticket's conversation.
     */
    private Object create(StubServer.Call call) {
        JsonObject body = call.body;
        int requestType = integer(body, "requestTypeId", 0);
        if (requestType != SERVICE && requestType != COMPLAINT) throw new StubServer.Refusal(400, "Unknown request type", null);
        Object[][] table = requestType == SERVICE ? TicketActions.SERVICE_TYPES : TicketActions.COMPLAINT_TYPES;
        int serviceId = integer(body, "serviceId", 0);
        Object[] top = type(table, serviceId);
        int typeId = serviceId;
        if (top == null) {
            for (Object[] row : TicketActions.SUB_TYPES) {
                if (row[1].equals(serviceId) && type(table, (Integer) row[0]) != null) typeId = (Integer) row[0];
            }
        }
        if ((top == null && typeId == serviceId) || (top != null && Boolean.TRUE.equals(top[2]))) {
            throw new StubServer.Refusal(400, requestType == SERVICE ? "Choose a service" : "Choose a complaint type", null);
        }
        JsonArray formData = body.has("ticketFormData") && body.get("ticketFormData").isJsonArray()
                ? body.getAsJsonArray("ticketFormData") : new JsonArray();
        List<String> files = new ArrayList<>();
        for (JsonElement element : formData) {
            if (!element.isJsonObject()) continue;
            for (JsonElement name : array(element.getAsJsonObject(), "fileNames")) {
                if (!state.files.containsKey(name.getAsString())) throw new StubServer.Refusal(400, "Unknown file " + name.getAsString(), null);
                files.add(TicketActions.fileUrl(state, name.getAsString()));
            }
        }
        for (Map<String, Object> field : templates.getOrDefault(serviceId, Collections.emptyList())) {
            JsonObject value = null;
            for (JsonElement element : formData) {
                if (element.isJsonObject() && integer(element.getAsJsonObject(), "formTemplateFieldId", -1) == (int) field.get("fieldId")) {
                    value = element.getAsJsonObject();
                }
            }
            if (Boolean.TRUE.equals(field.get("isRequired")) && !filled(value)) {
                throw new StubServer.Refusal(400, field.get("fieldName") + " is required", null);
            }
        }
        String description = Identity.string(body, "description");
        Map<Integer, Map<String, Object>> tickets = TicketActions.tickets(state);
        int id = 1;
        long number = 1001;
        for (Map<String, Object> t : tickets.values()) {
            id = Math.max(id, ((Long) t.get("ticketId")).intValue() + 1);
            number = Math.max(number, ((Number) t.get("ticketNumber")).longValue() + 1);
        }
        long now = System.currentTimeMillis();
        Map<String, Object> ticket = TicketActions.ticket(id, number, requestType, typeId, serviceId,
                description == null ? "" : description, call.user, now);
        ticket.put("ticketEntityTypeId", integer(body, "ticketEntityTypeId", 0));
        ticket.put("entityId", integer(body, "entityId", 0));
        ticket.put("ticketFormData", formData.toString());
        TicketActions.message(ticket, call.user, "Ticket created", description == null ? "" : description, files, now);
        tickets.put(id, ticket);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ticketId", (long) id);
        reply.put("ticketNumber", number);
        reply.put("message", (requestType == SERVICE ? "Your request" : "Your complaint") + " was sent as ticket #" + number);
        return reply;
    }

    private static boolean filled(JsonObject value) {
        if (value == null) return false;
        for (JsonElement text : array(value, "customData")) {
            if (!text.isJsonNull() && !text.getAsString().trim().isEmpty()) return true;
        }
        return array(value, "selectedValueIds").size() > 0 || array(value, "fileNames").size() > 0;
    }

    /**
     * The signed-in user's tickets (a resident's own; a staff member's assigned ones), newest update first,
     * with the filter's fields applied (0 or null leaves a field out) and one page cut out. The page comes
     * under "paging" or "pagination" (or at the top level): pageNumber from 0 (or pageStart, an item
     * index) and pageSize.
     */
    private Object search(StubServer.Call call) {
        JsonObject body = call.body;
        Integer number = filterValue(body, "ticketNumber");
        Integer status = filterValue(body, "ticketStatusId");
        Integer requestType = filterValue(body, "ticketTypeId");
        Integer service = filterValue(body, "ticketServiceTypeId");
        Integer subType = filterValue(body, "serviceSubTypeId");
        String title = Identity.string(body, "title");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : TicketActions.tickets(state).values()) {
            boolean mine = TicketActions.isStaff(call.user) ? Integer.valueOf(call.user.id).equals(t.get("assignedToUserId"))
                    : t.get("customerId").equals(call.user.id);
            if (!mine) continue;
            if (number != null && ((Number) t.get("ticketNumber")).longValue() != number) continue;
            if (status != null && !t.get("status").equals(status)) continue;
            if (requestType != null && !t.get("requestTypeId").equals(requestType)) continue;
            if (service != null && !t.get("typeId").equals(service)) continue;
            if (subType != null && !t.get("subTypeId").equals(subType)) continue;
            if (title != null && !title.isEmpty() && !matches(t, title.toLowerCase())) continue;
            long created = (Long) t.get("createdAt");
            if (!within(created, body, "createDateFrom", "createDateTo") || !within(created, body, "dateFrom", "dateTo")) continue;
            if (!within((Long) t.get("updatedAt"), body, "lastUpdateDateFrom", "lastUpdateDateTo")) continue;
            found.add(t);
        }
        found.sort((a, b) -> {
            int byUpdate = Long.compare((Long) b.get("updatedAt"), (Long) a.get("updatedAt"));
            return byUpdate != 0 ? byUpdate : Long.compare((Long) b.get("ticketId"), (Long) a.get("ticketId"));
        });

        JsonObject paging = body;
        for (String key : new String[]{"paging", "pagination"}) {
            if (body.has(key) && body.get(key).isJsonObject()) paging = body.getAsJsonObject(key);
        }
        int size = Math.max(1, integer(paging, "pageSize", 20));
        int start = paging.has("pageStart") ? integer(paging, "pageStart", 0) : integer(paging, "pageNumber", 0) * size;
        List<Object> items = new ArrayList<>();
        for (int i = Math.max(0, start); i < found.size() && i < start + size; i++) items.add(row(found.get(i)));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", items);
        page.put("totalCount", found.size());
        return page;
    }

    private static boolean matches(Map<String, Object> t, String text) {
        String type = TicketActions.typeName((Integer) t.get("subTypeId"));
        return (type != null && type.toLowerCase().contains(text)) || String.valueOf(t.get("description")).toLowerCase().contains(text);
    }

    /** A list row, with the fields of the app's ServiceTicket (plus id, status and summary). */
    static Map<String, Object> row(Map<String, Object> t) {
        Map<String, Object> map = new LinkedHashMap<>();
        int status = (Integer) t.get("status");
        int typeId = (Integer) t.get("typeId");
        int subTypeId = (Integer) t.get("subTypeId");
        int requestType = (Integer) t.get("requestTypeId");
        Map<String, Object> ticketStatus = TicketActions.named(status, TicketActions.STATUS_NAMES[status]);
        ticketStatus.put("color", STATUS_COLORS[(status - 1) % STATUS_COLORS.length]);
        map.put("ticketId", t.get("ticketId"));
        map.put("id", t.get("ticketId"));
        map.put("ticketNumber", t.get("ticketNumber"));
        map.put("ticketStatus", ticketStatus);
        map.put("status", TicketActions.STATUS_NAMES[status]);
        map.put("summary", t.get("description"));
        map.put("requestTypeId", requestType);
        map.put("requestTypeName", requestType == SERVICE ? "Service" : "Complaint");
        map.put("serviceComplaintTypeName", TicketActions.typeName(typeId));
        map.put("serviceComplaintSubTypeName", subTypeId != typeId ? TicketActions.typeName(subTypeId) : "");
        map.put("logo", "");
        map.put("creationTime", t.get("createdAt"));
        map.put("lastUpdateDateTime", t.get("updatedAt"));
        return map;
    }

    /** A filter field's value; the app sends 0 (or null) for a field that does not filter. */
    private static Integer filterValue(JsonObject body, String name) {
        Integer value = nullableInt(body, name);
        return value == null || value == 0 ? null : value;
    }

    private static boolean within(long time, JsonObject body, String fromKey, String toKey) {
        Long from = nullableLong(body, fromKey);
        Long to = nullableLong(body, toKey);
        return (from == null || from == 0 || time >= from) && (to == null || to == 0 || time <= to);
    }

    private static Map<String, Object> field(int id, String typeId, String valueTypeId, boolean required, String name,
            List<Object> options, Map<String, Object> validation) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("fieldId", id);
        map.put("fieldTypeId", typeId);
        map.put("fieldValueTypeId", valueTypeId);
        map.put("isRequired", required);
        map.put("fieldName", name);
        // Plain lists: Gson cannot reach the private constructors of Collections' own lists on Java 17.
        map.put("options", options == null ? new ArrayList<>() : options);
        map.put("evaluationEmojiImages", new ArrayList<>());
        map.put("validations", validation == null ? new ArrayList<>() : new ArrayList<>(List.of(validation)));
        return map;
    }

    private static List<Object> options(String... names) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(TicketActions.named(i + 1, names[i]));
        return list;
    }

    private static Map<String, Object> validation(String pattern, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("pattern", pattern);
        map.put("message", message);
        return map;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    static int intPath(StubServer.Call call, String name) {
        try {
            return Integer.parseInt(call.path.get(name));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(404, "Bad id " + call.path.get(name), null);
        }
    }

    static int integer(JsonObject body, String name, int fallback) {
        Integer value = nullableInt(body, name);
        return value == null ? fallback : value;
    }

    static Integer nullableInt(JsonObject body, String name) {
        Long value = nullableLong(body, name);
        return value == null ? null : value.intValue();
    }

    static Long nullableLong(JsonObject body, String name) {
        if (body == null || !body.has(name) || body.get(name).isJsonNull()) return null;
        try {
            String text = body.get(name).getAsString().trim();
            return text.isEmpty() ? null : (long) Double.parseDouble(text);
        } catch (RuntimeException e) {
            throw new StubServer.Refusal(400, "Bad value for " + name, null);
        }
    }

    static JsonArray array(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }
}
