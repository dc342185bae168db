/*
 * The stub server's community endpoints (see StubServer): the signed-in user's projects, buildings and units,
 * gate passes (access types, create, details with a real QR code as a Base64 PNG, and the visit checker's
 * scans of that code), the community directory, the department/user searches and the about-us content.
 * The app names no path for most of these; the paths here are the plainest ones in the shape its calls need.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Community {
    /** Gate-pass status ids: 22 active (the app's default), 23 used at the gate, 24 expired. */
    public static final int ACTIVE = 22, USED = 23, EXPIRED = 24;
    /** The scan types of the app's QrScanResult: 20 lets the visitor in, 21 only checks the pass. */
    public static final int SCAN_FOR_ACCESS = 20, SCAN_FOR_CHECK = 21;
    /** The server's code for an invalid or refused QR code, which the scan screens show. */
    public static final int INVALID_ACCESS = 601;

    public static final class Unit {
        public final int unitId, buildingId, projectId;
        public final String unitNumber, buildingNumber, projectName;

        Unit(int projectId, String projectName, int buildingId, String buildingNumber, int unitId, String unitNumber) {
            this.projectId = projectId;
            this.projectName = projectName;
            this.buildingId = buildingId;
            this.buildingNumber = buildingNumber;
            this.unitId = unitId;
            this.unitNumber = unitNumber;
        }
    }

    public static final class GatePass {
        public final int id;
        public final int ownerId;
        public final Unit unit;
        public final int accessTypeId;
        public final long visitDate;
        public final String visitorName;
        public final String notes;
        public final String code = UUID.randomUUID().toString();
        public int statusId = ACTIVE;
        public Long usageDate;

        GatePass(int id, int ownerId, Unit unit, int accessTypeId, long visitDate, String visitorName, String notes) {
            this.id = id;
            this.ownerId = ownerId;
            this.unit = unit;
            this.accessTypeId = accessTypeId;
            this.visitDate = visitDate;
            this.visitorName = visitorName;
            this.notes = notes;
        }
    }

    /** Units by the id of the user who owns or rents them. */
    public final Map<Integer, List<Unit>> unitsOfUser = new HashMap<>();
    public final Map<Integer, String> accessTypes = new LinkedHashMap<>();
    public final Map<Integer, GatePass> gatePasses = new LinkedHashMap<>();
    public final List<Map<String, Object>> directory = new ArrayList<>();
    public final List<Map<String, Object>> departments = new ArrayList<>();
    private int nextGatePassId = 1;

    private Community() {
        Unit a101 = new Unit(1, "Festival Park", 11, "A", 101, "A-101");
        Unit a102 = new Unit(1, "Festival Park", 11, "A", 102, "A-102");
        Unit b201 = new Unit(1, "Festival Park", 12, "B", 201, "B-201");
        Unit v7 = new Unit(2, "Festival Villas", 21, "V7", 701, "V7-1");
        unitsOfUser.put(1, new ArrayList<>(Arrays.asList(a101, b201, v7)));
        unitsOfUser.put(2, new ArrayList<>(Arrays.asList(a102)));
        accessTypes.put(1, "Visitor");
        accessTypes.put(2, "Delivery");
        accessTypes.put(3, "Contractor");
        directory.add(business("Festival Pharmacy", "Health", "Pharmacy", "0790001001", "pharmacy@example.com",
                "https://pharmacy.example.com", "Building A, ground floor", "31.9539,35.9106",
                "Prescriptions and first aid, open every day."));
        directory.add(business("Park Clinic", "Health", "Clinic", "0790001002", "clinic@example.com",
                "https://clinic.example.com", "Building B, first floor", "31.9541,35.9110",
                "Family doctors by appointment."));
        directory.add(business("Corner Market", "Shopping", "Grocery", "0790001003", "market@example.com",
                "https://market.example.com", "Main gate plaza", "31.9535,35.9100",
                "Groceries and home delivery inside the community."));
        directory.add(business("Olive Cafe", "Food", "Cafe", "0790001004", "cafe@example.com",
                "https://cafe.example.com", "Club house", "31.9545,35.9115", "Coffee, breakfast and light meals."));
        departments.add(department(1, "Maintenance"));
        departments.add(department(2, "Security"));
        departments.add(department(3, "Customer Service"));
        departments.add(department(4, "Landscaping"));
    }

    static Community register(StubServer server) {
        Community community = new Community();
        State state = server.state;
        server.route("GET", "UnitManagement/api/userUnit/projects", true, call -> community.projects(call.user.id));
        server.route("GET", "UnitManagement/api/GatePass/accessTypes", true, call -> community.accessTypeList());
        server.route("GET", "UnitManagement/api/GatePass/scanActions", true, call -> community.scanActions());
        server.route("POST", "UnitManagement/api/GatePass/scan", true, call -> {
            Map<String, Object> pass = community.scan(call.body);
            call.message = call.body.get("scanType").getAsInt() == SCAN_FOR_ACCESS
                    ? "The visitor was let in; the gate pass is now used." : "The gate pass is valid.";
            return pass;
        });
        server.route("POST", "UnitManagement/api/GatePass", true, call -> community.create(call.user.id, call.body));
        server.route("GET", "UnitManagement/api/GatePass/{id}", true, call -> {
            GatePass pass = community.gatePasses.get(parseInt(call.path.get("id")));
            if (pass == null || pass.ownerId != call.user.id) throw new StubServer.Refusal(404, "Gate pass not found", null);
            return community.details(pass);
        });
        server.route("GET", "ContentManagement/api/Directory/categories", true, call -> community.categories());
        server.route("GET", "ContentManagement/api/Directory", true, call -> community.directory);
        server.route("GET", "ContentManagement/api/Content/byContentType/{id}", true, call -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", parseInt(call.path.get("id")));
            content.put("title", "About us");
            content.put("content", "<p>Festival Community brings its residents' services together.</p>"
                    + "<p>Visit <a href=\"https://www.example.com\">our site</a> to learn more.</p>");
            return content;
        });
        server.route("POST", "Identity/api/User/department", true, call -> {
            // The staff of the request's department; none without one.
            JsonElement id = call.body.get("departmentId");
            String department = id == null || id.isJsonNull() ? null : community.departmentName(id.getAsInt());
            List<Map<String, Object>> users = new ArrayList<>();
            for (State.User user : state.users) {
                if (!"Client".equals(user.accountType) && user.departmentName.equals(department)) users.add(department(user.id, user.fullName));
            }
            return community.search(users, call.body);
        });
        server.route("POST", "Identity/api/Department/TicketAssignmentDepartmentList", true,
                call -> community.search(community.departments, call.body));
        server.route("POST", "Identity/api/UserClient/searchUserClient", true, call -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (State.User user : state.users) {
                if ("Client".equals(user.accountType)) users.add(department(user.id, user.fullName));
            }
            return community.search(users, call.body);
        });
        return community;
    }

    /** The user's units as the picker's tree: projects, their buildings, and the buildings' units. */
    List<Map<String, Object>> projects(int userId) {
        Map<Integer, Map<String, Object>> projects = new LinkedHashMap<>();
        Map<Integer, Map<String, Object>> buildings = new LinkedHashMap<>();
        for (Unit unit : unitsOfUser.getOrDefault(userId, new ArrayList<>())) {
            Map<String, Object> project = projects.computeIfAbsent(unit.projectId, id -> {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("projectId", id);
                map.put("projectName", unit.projectName);
                map.put("buildingLists", new ArrayList<Map<String, Object>>());
                return map;
            });
            Map<String, Object> building = buildings.computeIfAbsent(unit.buildingId, id -> {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("buildingId", id);
                map.put("buildingNumber", unit.buildingNumber);
                map.put("projectId", unit.projectId);
                map.put("units", new ArrayList<Map<String, Object>>());
                list(project, "buildingLists").add(map);
                return map;
            });
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("unitId", unit.unitId);
            row.put("unitNumber", unit.unitNumber);
            row.put("buildingId", unit.buildingId);
            row.put("numberOfDLPRemainingDays", 0);
            row.put("isDLPIncluded", false);
            row.put("dlpMessage", "");
            list(building, "units").add(row);
        }
        return new ArrayList<>(projects.values());
    }

    List<Map<String, Object>> accessTypeList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> type : accessTypes.entrySet()) list.add(department(type.getKey(), type.getValue()));
        return list;
    }

    List<Map<String, Object>> scanActions() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(action(SCAN_FOR_ACCESS, "Scan for access"));
        list.add(action(SCAN_FOR_CHECK, "Check a visit"));
        return list;
    }

    /** Creates a gate pass from the app's DataUtils body; the reply is its id. */
    public Map<String, Object> create(int userId, JsonObject body) {
        Unit unit = null;
        int unitId = body.has("unitId") ? body.get("unitId").getAsInt() : 0;
        for (Unit candidate : unitsOfUser.getOrDefault(userId, new ArrayList<>())) {
            if (candidate.unitId == unitId) unit = candidate;
        }
        if (unit == null) throw new StubServer.Refusal(400, "Choose one of your units", null);
        int accessTypeId = body.has("accessTypeId") ? body.get("accessTypeId").getAsInt() : 0;
        if (!accessTypes.containsKey(accessTypeId)) throw new StubServer.Refusal(400, "Choose an access type", null);
        String visitorName = Identity.string(body, "visitorName");
        if (visitorName == null || visitorName.trim().isEmpty()) {
            throw new StubServer.Refusal(400, "Enter the visitor's name", null);
        }
        long visitDate = body.has("visitDate") ? body.get("visitDate").getAsLong() : 0;
        // The app sends the visit's day (its midnight): today is the earliest day a visit may have.
        if (visitDate < java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()) {
            throw new StubServer.Refusal(400, "The visit date cannot be in the past", null);
        }
        GatePass pass = new GatePass(nextGatePassId++, userId, unit, accessTypeId, visitDate, visitorName.trim(),
                Identity.string(body, "notes"));
        gatePasses.put(pass.id, pass);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", pass.id);
        return reply;
    }

    /** A scanned code: 20 records the visitor's entry (once), 21 only shows the pass. */
    Map<String, Object> scan(JsonObject body) {
        String code = Identity.string(body, "qrCode");
        int type = body.has("scanType") ? body.get("scanType").getAsInt() : 0;
        GatePass pass = null;
        for (GatePass candidate : gatePasses.values()) {
            if (candidate.code.equals(code)) pass = candidate;
        }
        if (pass == null) throw new StubServer.Refusal(INVALID_ACCESS, "This QR code is not a valid gate pass", null);
        expire(pass);
        if (type == SCAN_FOR_ACCESS) {
            if (pass.statusId == USED) throw new StubServer.Refusal(INVALID_ACCESS, "This gate pass was already used", null);
            if (pass.statusId == EXPIRED) throw new StubServer.Refusal(INVALID_ACCESS, "This gate pass has expired", null);
            pass.statusId = USED;
            pass.usageDate = System.currentTimeMillis();
        } else if (type != SCAN_FOR_CHECK) {
            throw new StubServer.Refusal(400, "Unknown scan type", null);
        }
        return details(pass);
    }

    /** A pass that was not used by the end of its visit day has expired. */
    private static void expire(GatePass pass) {
        if (pass.statusId == ACTIVE && System.currentTimeMillis() > pass.visitDate + 24L * 3600 * 1000) {
            pass.statusId = EXPIRED;
        }
    }

    /** The app's VisitorPermission. */
    Map<String, Object> details(GatePass pass) {
        expire(pass);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", pass.id);
        map.put("status", pass.statusId == ACTIVE ? "Active" : pass.statusId == USED ? "Used" : "Expired");
        map.put("statusId", pass.statusId);
        map.put("visitorName", pass.visitorName);
        map.put("destination", pass.unit.projectName + ", building " + pass.unit.buildingNumber + ", unit "
                + pass.unit.unitNumber);
        map.put("permissionDate", pass.visitDate);
        map.put("permissionType", accessTypes.get(pass.accessTypeId));
        map.put("notes", pass.notes == null ? "" : pass.notes);
        map.put("lastUpdateStatusMessage", pass.statusId == USED ? "The visitor entered the community"
                : pass.statusId == EXPIRED ? "The visit date has passed" : null);
        map.put("qrCode", pass.code);
        map.put("usageDate", pass.usageDate);
        map.put("actions", new ArrayList<Integer>());
        map.put("qrCodeBase64", qrPng(pass.code, 6));
        return map;
    }

    List<Map<String, Object>> categories() {
        Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        for (Map<String, Object> business : directory) {
            Map<String, Object> category = categories.computeIfAbsent((String) business.get("category"), name -> {
                Map<String, Object> map = department(categories.size() + 1, name);
                map.put("subCategories", new ArrayList<Map<String, Object>>());
                return map;
            });
            List<Map<String, Object>> subs = list(category, "subCategories");
            String sub = (String) business.get("subCategory");
            boolean known = false;
            for (Map<String, Object> existing : subs) known |= sub.equals(existing.get("name"));
            if (!known) subs.add(department((Integer) category.get("id") * 100 + subs.size() + 1, sub));
        }
        return new ArrayList<>(categories.values());
    }

    /** The name of the department with this id, or null when there is none. */
    String departmentName(int id) {
        for (Map<String, Object> department : departments) {
            if (department.get("id").equals(id)) return (String) department.get("name");
        }
        return null;
    }

    /** A page of the items whose name holds the request's name, as the app's SearchRequest asks. */
    Map<String, Object> search(List<Map<String, Object>> all, JsonObject body) {
        String query = Identity.string(body, "name");
        query = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> item : all) {
            if (((String) item.get("name")).toLowerCase(Locale.ROOT).contains(query)) matches.add(item);
        }
        int page = body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 0;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        int from = Math.min(matches.size(), Math.max(0, page) * Math.max(1, size));
        int to = Math.min(matches.size(), from + Math.max(1, size));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("items", new ArrayList<>(matches.subList(from, to)));
        reply.put("totalCount", matches.size());
        return reply;
    }

    /** The text as a QR code in a PNG image (8-bit grey, scale pixels a module, 4-module quiet zone), in Base64. */
    public static String qrPng(String text, int scale) {
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 4);
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int width = matrix.getWidth() * scale, height = matrix.getHeight() * scale;
        byte[] raw = new byte[(width + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width + 1);
            raw[row] = 0; // filter type None
            for (int x = 0; x < width; x++) raw[row + 1 + x] = matrix.get(x / scale, y / scale) ? 0 : (byte) 0xff;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8; // bit depth
        header[9] = 0; // greyscale
        chunk(png, "IHDR", header);
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) data.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        return (List<Map<String, Object>>) map.get(key);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(400, "Not a number: " + text, null);
        }
    }

    private static Map<String, Object> department(int id, String name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("title", name);
        return map;
    }

    private static Map<String, Object> action(int id, String name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", String.valueOf(id));
        map.put("actionName", name);
        map.put("actionIconUrl", "");
        return map;
    }

    private static Map<String, Object> business(String name, String category, String subCategory, String phone,
            String email, String website, String address, String location, String description) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("logo", "");
        map.put("category", category);
        map.put("subCategory", subCategory);
        map.put("name", name);
        map.put("address", address);
        map.put("website", website);
        map.put("description", description);
        map.put("email", email);
        map.put("phoneNumber", phone);
        map.put("location", location);
        map.put("owner", name + " LLC");
        return map;
    }
}
