/* The stub server's Identity/api endpoints (see StubServer): tokens, the app version check, the profile. */
package stubs;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class Identity {
    private Identity() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("POST", "Identity/api/Authentication/GetToken", false, call -> {
            if (!"refresh_token".equals(string(call.body, "grantType"))) {
                throw new StubServer.Refusal(400, "Unsupported grant type", null);
            }
            State.Token token = state.refresh(string(call.body, "refreshToken"));
            if (token == null) throw new StubServer.Refusal(400, "invalid_grant", null);
            return token(token);
        });
        server.route("POST", "Identity/api/AppVersion/check", false, call -> {
            Integer minimum = state.minimumVersion.get(call.body.get("appOSType").getAsInt());
            if (minimum == null || call.body.get("appVersion").getAsInt() < minimum) {
                throw new StubServer.Refusal(1, state.updateMessage, false);
            }
            return true;
        });
        server.route("GET", "Identity/api/User/getProfileData", true, call -> profile(call.user));
    }

    static Map<String, Object> token(State.Token token) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("accessToken", token.accessToken);
        map.put("tokenType", "Bearer");
        map.put("refreshToken", token.refreshToken);
        map.put("expiresIn", token.expiresIn);
        map.put("createdAt", token.createdAt);
        map.put("accountType", token.user.accountType);
        return map;
    }

    static Map<String, Object> profile(State.User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", user.id);
        map.put("genderId", user.genderId);
        map.put("imageUrl", user.imageUrl);
        map.put("displayName", user.displayName);
        map.put("fullName", user.fullName);
        map.put("email", user.email);
        map.put("phone", user.phone);
        map.put("departmentName", user.departmentName);
        map.put("parentName", "");
        map.put("clientNotificationTypes", Account.types(user.clientNotificationTypes));
        map.put("directNotificationTypes", Account.types(user.directNotificationTypes));
        map.put("indirectNotificationTypes", Account.types(user.indirectNotificationTypes));
        return map;
    }

    static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
