/* The stub server's UnitManagement/api endpoints that the account request screen calls: ownership and tenant types,
 * projects -> buildings -> units per customer, and the account requests it receives (kept in memory). */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * register seeds a fixed tree, binds requests to server.state.accountRequests and installs the
 * routes. Seeding numbers all nodes in one sequence, each owned by customer 1: North Bay 1, Tower
 * A 2 with units 3 to 5, Tower B 6 with units 7 to 9, Palm Gardens 10, Villa Block 1 11 with units
 * 12 to 14. Child lists keep only the path's customerId and are empty for an unknown parent id. A
 * posted request needs a non-blank userFullName and at least one unitId, each found under a seeded
 * building; a deep copy is stored with id list size plus one, and that id is returned.
 */
final class Units {
    /** A node of the project -> building -> unit tree. */
    static final class Place {
        final int id;
        final String name;
        final int customerId;
        final List<Place> children = new ArrayList<>();

        Place(int id, String name, int customerId) {
            this.id = id;
            this.name = name;
            this.customerId = customerId;
        }
    }

    /** The account requests received, newest last. */
    List<JsonObject> requests;
    private final List<Place> projects = new ArrayList<>();
    private final Map<Integer, Place> buildings = new LinkedHashMap<>();
    private final Map<Integer, Place> projectsById = new LinkedHashMap<>();

    private Units() {
    }

    /** Each server gets its own data: a fresh tree and no requests. */
    static Units register(StubServer server) {
        Units units = new Units();
        units.requests = server.state.accountRequests;
        units.seed();
        units.routes(server);
        return units;
    }

    private void routes(StubServer server) {
        server.route("GET", "UnitManagement/api/OwnershipType", false, call -> {
            List<Object> list = new ArrayList<>();
            list.add(ownership(1, "Owner", false));
            list.add(ownership(2, "Landlord", true));
            return list;
        });
        server.route("GET", "UnitManagement/api/TenantFromType", false, call -> {
            List<Object> list = new ArrayList<>();
            list.add(tenant(1, "Family", false));
            list.add(tenant(2, "Company", true));
            return list;
        });
        server.route("GET", "UnitManagement/api/Project/customer/{customerId}", false, call -> {
            int customer = Integer.parseInt(call.path.get("customerId"));
            List<Object> list = new ArrayList<>();
            for (Place project : projects) if (project.customerId == customer) list.add(item(project));
            return list;
        });
        server.route("GET", "UnitManagement/api/Project/{id}/building/customer/{customerId}", false,
                call -> children(projectsById.get(Integer.parseInt(call.path.get("id"))), call));
        server.route("GET", "UnitManagement/api/Building/{id}/unit/customer/{customerId}", false,
                call -> children(buildings.get(Integer.parseInt(call.path.get("id"))), call));
        server.route("POST", "UnitManagement/api/UserAccountRequest", false, call -> {
            // o.ContactInfo: {userFullName, email, mobileNumber, notes, accountUnitsList: [o.AccountUnit]}
            String name = Identity.string(call.body, "userFullName");
            if (name == null || name.trim().isEmpty()) throw new StubServer.Refusal(1, "The name is required", null);
            JsonElement units = call.body.get("accountUnitsList");
            if (units == null || !units.isJsonArray() || units.getAsJsonArray().size() == 0) {
                throw new StubServer.Refusal(1, "At least one unit is required", null);
            }
            for (JsonElement unit : units.getAsJsonArray()) {
                JsonElement unitId = unit.getAsJsonObject().get("unitId");
                if (unitId == null || unitId.isJsonNull() || !knownUnit(unitId.getAsInt())) {
                    throw new StubServer.Refusal(1, "Unknown unit", null);
                }
            }
            JsonObject stored = call.body.deepCopy();
            stored.addProperty("id", requests.size() + 1);
            requests.add(stored);
            call.message = "Your account request #" + stored.get("id").getAsInt() + " was received.";
            return stored.get("id").getAsInt();
        });
    }

    private void seed() {
        int next = 1;
        String[][] names = {{"North Bay", "Tower A", "Tower B"}, {"Palm Gardens", "Villa Block 1"}};
        for (String[] projectNames : names) {
            Place project = new Place(next++, projectNames[0], 1);
            projects.add(project);
            projectsById.put(project.id, project);
            for (int b = 1; b < projectNames.length; b++) {
                Place building = new Place(next++, projectNames[b], 1);
                project.children.add(building);
                buildings.put(building.id, building);
                for (int u = 1; u <= 3; u++) building.children.add(new Place(next++, "Unit " + (100 * b + u), 1));
            }
        }
    }

    private boolean knownUnit(int id) {
        for (Place building : buildings.values()) for (Place unit : building.children) if (unit.id == id) return true;
        return false;
    }

    private List<Object> children(Place parent, StubServer.Call call) {
        int customer = Integer.parseInt(call.path.get("customerId"));
        List<Object> list = new ArrayList<>();
        if (parent == null) return list;
        for (Place child : parent.children) if (child.customerId == customer) list.add(item(child));
        return list;
    }

    private static Map<String, Object> item(Place place) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", place.id);
        map.put("name", place.name);
        return map;
    }

    private static Map<String, Object> ownership(int id, String name, boolean hasTenant) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("hasTenant", hasTenant);
        return map;
    }

    private static Map<String, Object> tenant(int id, String name, boolean requiresDetails) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("requiresDetails", requiresDetails);
        return map;
    }
}
