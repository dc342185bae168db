/* The stub server's endpoints of the main screen area (see StubServer): home tiles, the language, the device
   token for push, and each user's notifications (a page of them, mark one read, clear all). */
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Home {
    /** One notification of a user; type is the app's NotificationType name ("Ticket", "GatePass", ...). */
    public static final class Notification {
        final long id;
        final String title;
        final String subtitle;
        final long date;
        final String type;
        final long targetId;
        final int count;
        boolean read;

        public Notification(long id, String title, String subtitle, long date, String type, long targetId, int count) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.date = date;
            this.type = type;
            this.targetId = targetId;
            this.count = count;
        }
    }

    /** Per-user state kept by these routes: notifications, the registered device tokens, the chosen language. */
    public static final class Data {
        public final Map<Integer, List<Notification>> notifications = new HashMap<>();
        public final Map<Integer, List<String>> deviceTokens = new HashMap<>();
        long nextId = 1;

        public List<Notification> of(State.User user) {
            return notifications.computeIfAbsent(user.id, id -> {
                List<Notification> list = new ArrayList<>();
                long now = System.currentTimeMillis();
                list.add(new Notification(nextId++, "Ticket updated", "Your service request has a new reply", now - 3_600_000L, "Ticket", 1, 1));
                list.add(new Notification(nextId++, "Gate pass approved", "Your visitor's gate pass is ready", now - 7_200_000L, "GatePass", 1, 0));
                list.add(new Notification(nextId++, "Welcome", "Welcome to the community app", now - 86_400_000L, "", 0, 0));
                return list;
            });
        }
    }

    private Home() {
    }

    static void register(StubServer server) {
        Data data = server.state.home;
        server.route("GET", "Identity/api/User/getHomeViews", true, call -> homeViews());
        server.route("PUT", "Identity/api/language", true, call -> {
            int languageId = call.body.has("languageId") ? call.body.get("languageId").getAsInt() : 0;
            if (languageId != 1 && languageId != 2) throw new StubServer.Refusal(1, "Unknown language", null);
            call.user.language = languageId == 1 ? "ar" : "en";
            return true;
        });
        server.route("PUT", "Identity/Api/devcie/updateDeviceToken/{deviceToken}", true, call -> {
            List<String> tokens = data.deviceTokens.computeIfAbsent(call.user.id, id -> new ArrayList<>());
            String token = call.path.get("deviceToken");
            if (!tokens.contains(token)) tokens.add(token);
            return true;
        });
        // The app removes its token from the sign-in screen, after log out: the device is known by its token alone.
        server.route("PUT", "Identity/api/User/deviceTokenId/{token}/remove", false, call -> {
            for (List<String> tokens : data.deviceTokens.values()) tokens.remove(call.path.get("token"));
            return true;
        });
        server.route("POST", "NotificationManagement/api/UserNotificationDistribution/user/notificationPage", true, call -> {
            List<Notification> all = data.of(call.user);
            int pageNumber = call.body.has("pageNumber") ? call.body.get("pageNumber").getAsInt() : 0;
            int pageSize = call.body.has("pageSize") ? call.body.get("pageSize").getAsInt() : 20;
            int from = Math.max(0, pageNumber * pageSize);
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + pageSize); i++) items.add(notification(all.get(i)));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("totalCount", all.size());
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("pageNumber", pageNumber);
            paging.put("pageSize", pageSize);
            paging.put("totalCount", all.size());
            page.put("paging", paging);
            return page;
        });
        server.route("PUT", "NotificationManagement/api/UserNotificationDistribution/user/notification/{id}/read", true, call -> {
            long id = Long.parseLong(call.path.get("id"));
            for (Notification n : data.of(call.user)) {
                if (n.id == id) {
                    n.read = true;
                    return true;
                }
            }
            throw new StubServer.Refusal(1, "No such notification", null);
        });
        server.route("PUT", "NotificationManagement/api/UserNotificationDistribution/user/clear", true, call -> {
            data.of(call.user).clear();
            return true;
        });
    }

    /** The tiles every user sees: viewId is the app's ServiceMenuType code. */
    static List<Map<String, Object>> homeViews() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(tile("Request a service", "1"));
        list.add(tile("Send a complaint", "2"));
        list.add(tile("Request a gate pass", "3"));
        list.add(tile("Community directory", "4"));
        list.add(tile("Visit checker", "18"));
        list.add(tile("My tickets", "19"));
        return list;
    }

    static Map<String, Object> tile(String name, String viewId) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("viewName", name);
        map.put("viewId", viewId);
        map.put("viewIconUrl", "");
        return map;
    }

    static Map<String, Object> notification(Notification n) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("notificationId", n.id);
        map.put("id", n.targetId);
        map.put("title", n.title);
        map.put("subtitle", n.subtitle);
        map.put("date", n.date);
        map.put("type", n.type);
        map.put("count", n.count);
        map.put("isRead", n.read);
        return map;
    }
}
