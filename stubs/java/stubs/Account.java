/* The stub server's "my account" endpoints (see StubServer): profile update, e-mail or phone change, profile photo upload (and the photo served), the user's units. */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Account {
    private Account() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("PUT", "Identity/api/User/updateProfileData", true, call -> {
            State.User user = call.user;
            JsonObject body = call.body;
            String displayName = Identity.string(body, "displayedName");
            if (displayName != null && !displayName.trim().isEmpty()) user.displayName = displayName.trim();
            if (body.has("genderId") && !body.get("genderId").isJsonNull()) {
                int genderId = body.get("genderId").getAsInt();
                if (genderId != 1 && genderId != 2) throw new StubServer.Refusal(2, "Unknown gender", null);
                user.genderId = genderId;
            }
            select(user.clientNotificationTypes, body.get("clientNotificationTypeIds"));
            select(user.directNotificationTypes, body.get("directNotificationTypeIds"));
            select(user.indirectNotificationTypes, body.get("indirectNotificationTypeIds"));
            return null;
        });
        // o.ContactChangeRequest: {pinCode, newMobile, newEmail, changingMobileOrEmail}
        server.route("POST", "Identity/api/Authentication/ChangeEmailAndPhone", true, call -> {
            State.User user = call.user;
            JsonElement pin = call.body.get("pinCode");
            boolean byEmail = call.body.has("changingMobileOrEmail") && call.body.get("changingMobileOrEmail").getAsInt() == Identity.BY_EMAIL;
            String contact = Identity.string(call.body, byEmail ? "newEmail" : "newMobile");
            if (contact == null || !contact.trim().equals(user.pendingContact)) {
                throw new StubServer.Refusal(Identity.WRONG_PIN, "No PIN was sent for this e-mail or phone number.", null);
            }
            if (!state.usePin(user, pin == null || pin.isJsonNull() ? null : pin.getAsInt())) {
                throw new StubServer.Refusal(Identity.WRONG_PIN, "The PIN is not correct.", null);
            }
            if (byEmail) user.email = user.pendingContact; else user.phone = user.pendingContact;
            call.message = (byEmail ? "Your e-mail address is now " : "Your phone number is now ") + user.pendingContact + ".";
            user.pendingContact = null;
            return null;
        });
        server.route("POST", "Identity/api/User/uploadProfilePhoto", true, call -> {
            byte[] file = null;
            for (StubServer.Part part : call.parts()) if ("file".equals(part.name)) file = part.content;
            if (file == null || file.length == 0) throw new StubServer.Refusal(2, "No file was sent", null);
            State.User user = call.user;
            user.photo = file;
            user.photoVersion++;
            user.imageUrl = server.baseUrl() + "Identity/api/User/photo/" + user.id + "/" + user.photoVersion + ".png";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("url", user.imageUrl);
            return reply;
        });
        // The photo at the profile's imageUrl, for the app's image loader, which sends no access token.
        server.route("GET", "Identity/api/User/photo/{id}/{version}.png", false, call -> {
            State.User user = TicketActions.user(state, Integer.parseInt(call.path.get("id")));
            if (user == null || user.photo == null || !call.path.get("version").equals(String.valueOf(user.photoVersion))) {
                throw new StubServer.Refusal(404);
            }
            return new StubServer.FileReply(user.photo);
        });
        server.route("GET", "UnitManagement/api/userUnit", true, call -> {
            List<Object> units = new ArrayList<>();
            for (State.Unit unit : call.user.units) units.add(unit(unit));
            return units;
        });
    }

    /** The profile's notification types of one kind, each with whether the user chose it. */
    static List<Object> types(List<State.NotificationType> types) {
        List<Object> list = new ArrayList<>();
        for (State.NotificationType type : types) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", type.id);
            map.put("name", type.name);
            map.put("enabled", type.selected);
            list.add(map);
        }
        return list;
    }

    /** A list of ids chooses exactly those types of the kind; an absent list leaves the kind as it is. */
    private static void select(List<State.NotificationType> types, JsonElement ids) {
        if (ids == null || ids.isJsonNull()) return;
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement id : (JsonArray) ids) chosen.add(id.getAsInt());
        for (State.NotificationType type : types) type.selected = chosen.contains(type.id);
    }

    private static Map<String, Object> unit(State.Unit unit) {
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("projectId", unit.projectId);
        project.put("projectName", unit.projectName);
        Map<String, Object> building = new LinkedHashMap<>();
        building.put("buildingId", unit.buildingId);
        building.put("buildingNumber", unit.buildingNumber);
        building.put("project", project);
        Map<String, Object> dlp = new LinkedHashMap<>();
        dlp.put("numberOfDLPRemainingDays", unit.dlpDays);
        dlp.put("isDLPIncluded", unit.dlpDays > 0);
        dlp.put("dlpMessage", unit.dlpDays > 0 ? unit.dlpDays + " days of defects liability left" : "");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("unitId", unit.id);
        map.put("ownershipTypeName", unit.ownershipTypeName);
        map.put("unitNumber", unit.number);
        map.put("building", building);
        map.put("dlp", dlp);
        return map;
    }
}
