/* The stub server's Identity/api endpoints (see StubServer): sign-in with a PIN, tokens, the app version check, the profile. */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class Identity {
    /** Envelope codes of the sign-in refusals. */
    static final int UNKNOWN_USER = 2;
    /** A PIN was sent a short while ago: the data still carries the counter, and the app goes on to the PIN screen. */
    static final int PIN_ALREADY_SENT = 3;
    static final int WRONG_PIN = 4;
    /** The app's CFCInvalidAccessRequestException: here, a sign-in request for an account whose access is revoked. */
    static final int INVALID_ACCESS = 601;
    /** o.ActivationMethod's apiCode for e-mail (phone is 2). */
    static final int BY_EMAIL = 1;

    private Identity() {
    }

    static void register(StubServer server) {
        State state = server.state;
        // app.ActivationRequest: {mobileNumber, email, customerId, activationMethod}
        server.route("POST", "Identity/api/Authentication/SendPinCodeEmailAndPhone", false, call -> {
            int method = call.body.has("activationMethod") ? call.body.get("activationMethod").getAsInt() : BY_EMAIL;
            if (call.user != null) {
                // A signed-in user asks to change the e-mail or phone: the PIN goes to the new one.
                String contact = string(call.body, method == BY_EMAIL ? "email" : "mobileNumber");
                if (contact == null || contact.trim().isEmpty()) throw new StubServer.Refusal(UNKNOWN_USER, "Enter the new e-mail or phone number.", null);
                if (state.user(contact.trim()) != null) throw new StubServer.Refusal(UNKNOWN_USER, "This e-mail or phone number is already used.", null);
                Map<String, Object> data = sendPin(state, call.user);
                call.user.pendingContact = contact.trim();
                call.message = "A PIN was sent to " + call.user.pendingContact + ".";
                return data;
            }
            String contact = string(call.body, method == BY_EMAIL ? "email" : "mobileNumber");
            Map<String, Object> data = sendPin(state, signingIn(state, contact));
            call.message = "A PIN was sent to " + contact.trim() + ".";
            return data;
        });
        // o.VerifyUserRequest: {username, method}
        server.route("POST", "Identity/api/Authentication/ResendPinCode", false, call -> {
            String username = string(call.body, "username");
            Map<String, Object> data = sendPin(state, signingIn(state, username));
            call.message = "A new PIN was sent to " + username.trim() + ".";
            return data;
        });
        // o.VerifyUserRequest: {username, method, pinCode}
        server.route("POST", "Identity/api/Authentication/VerifyUser", false, call -> {
            State.User user = signingIn(state, string(call.body, "username"));
            JsonElement pin = call.body.get("pinCode");
            if (!state.usePin(user, pin == null || pin.isJsonNull() ? null : pin.getAsInt())) {
                throw new StubServer.Refusal(WRONG_PIN, "The PIN is not correct.", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("counter", null);
            data.put("token", token(state.issueToken(user)));
            call.message = "Your PIN was accepted: you are signed in.";
            return data;
        });
        server.route("POST", "Identity/api/Authentication/GetToken", false, call -> {
            if (!"refresh_token".equals(string(call.body, "grantType"))) {
                throw new StubServer.Refusal(400, "Unsupported grant type", null);
            }
            State.Token token = state.refresh(string(call.body, "refreshToken"));
            if (token == null) throw new StubServer.Refusal(400, "invalid_grant", null);
            return token(token);
        });
        server.route("POST", "Identity/api/AppVersion/check", false, call -> {
            int platform = call.body.get("appOSType").getAsInt();
            int version = call.body.get("appVersion").getAsInt();
            Integer minimum = state.minimumVersion.get(platform);
            if (minimum == null || version < minimum) {
                throw new StubServer.Refusal(1, state.updateMessage, false);
            }
            Integer latest = state.latestVersion.get(platform);
            if (latest != null && version < latest) {
                throw new StubServer.Refusal(1, state.updateMessage, true);
            }
            return true;
        });
        server.route("GET", "Identity/api/User/getProfileData", true, call -> profile(call.user));
    }

    /** The user that a sign-in request names by e-mail or phone; refuses unknown and revoked accounts. */
    private static State.User signingIn(State state, String emailOrPhone) {
        State.User user = emailOrPhone == null ? null : state.user(emailOrPhone.trim());
        if (user == null) {
            throw new StubServer.Refusal(UNKNOWN_USER, "No account uses this e-mail or phone number.", null);
        }
        if (user.blocked) throw new StubServer.Refusal(INVALID_ACCESS, "This account may no longer sign in.", null);
        return user;
    }

    /** Sends a new PIN, unless one was sent less than State.pinResendSeconds ago. Data: o.AuthenticationResponse. */
    private static Map<String, Object> sendPin(State state, State.User user) {
        long wait = state.secondsUntilResend(user);
        Map<String, Object> data = new LinkedHashMap<>();
        if (wait > 0) {
            data.put("counter", String.valueOf(wait));
            throw new StubServer.Refusal(PIN_ALREADY_SENT, "A PIN was sent a short while ago.", data);
        }
        state.sendPin(user);
        data.put("counter", String.valueOf(state.pinResendSeconds));
        return data;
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
