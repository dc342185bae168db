/* The stub server's in-memory state (see StubServer): users, the PINs and tokens it issued, and what the jobs change. */
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class State {
    public static final class User {
        public final int id;
        public String email;
        public String phone;
        /** The new e-mail or phone a PIN was sent for, until that PIN confirms the change. */
        public String pendingContact;
        public final String fullName;
        public String displayName;
        public int genderId = 1;
        public String imageUrl = "";
        /** "Client" or "Employee", as the app's Asserts enum names them. */
        public final String accountType;
        public String departmentName = "";
        public String language = "en";
        public byte[] photo;
        public int photoVersion;
        public final List<NotificationType> clientNotificationTypes = new ArrayList<>();
        public final List<NotificationType> directNotificationTypes = new ArrayList<>();
        public final List<NotificationType> indirectNotificationTypes = new ArrayList<>();
        public final List<Unit> units = new ArrayList<>();
        /** An account whose access has been revoked: its sign-in requests are refused as invalid access requests. */
        public boolean blocked;

        public User(int id, String email, String phone, String fullName, String accountType) {
            this.id = id;
            this.email = email;
            this.phone = phone;
            this.fullName = fullName;
            this.displayName = fullName;
            this.accountType = accountType;
        }
    }

    /** A kind of notification the user may choose to receive. */
    public static final class NotificationType {
        public final int id;
        public final String name;
        public boolean selected;

        public NotificationType(int id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }
    }

    /** A unit the user holds, with its building and project. */
    public static final class Unit {
        public final int id;
        public final String number;
        public final String ownershipTypeName;
        public final int buildingId;
        public final String buildingNumber;
        public final int projectId;
        public final String projectName;
        public final int dlpDays;

        public Unit(int id, String number, String ownershipTypeName, int buildingId, String buildingNumber,
                    int projectId, String projectName, int dlpDays) {
            this.id = id;
            this.number = number;
            this.ownershipTypeName = ownershipTypeName;
            this.buildingId = buildingId;
            this.buildingNumber = buildingNumber;
            this.projectId = projectId;
            this.projectName = projectName;
            this.dlpDays = dlpDays;
        }
    }

    public static final class Token {
        public final String accessToken = UUID.randomUUID().toString();
        public final String refreshToken = UUID.randomUUID().toString();
        public long createdAt = System.currentTimeMillis();
        public final long expiresIn;
        public final User user;

        Token(User user, long expiresIn) {
            this.user = user;
            this.expiresIn = expiresIn;
        }

        boolean expired() {
            return System.currentTimeMillis() >= createdAt + expiresIn * 1000;
        }
    }

    /** A PIN sent to a user to sign in with, and when it was sent. */
    public static final class Pin {
        public final int code;
        public final long sentAt = System.currentTimeMillis();

        Pin(int code) {
            this.code = code;
        }
    }

    public final List<User> users = new ArrayList<>();
    private final Map<User, Pin> pins = new HashMap<>();
    private final Random random = new Random();
    /** Seconds before another PIN may be sent to the same user. */
    public long pinResendSeconds = 60;
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    /** Lifetime of the access tokens it issues, in seconds. */
    public long tokenSeconds = 3600;
    /** The app versions it accepts, by platform code (2 Android, 3 Harmony); a platform not here is refused. */
    public final Map<Integer, Integer> minimumVersion = new HashMap<>();
    /** The newest app versions, by platform code; an older one that is still accepted gets updateMessage with the data true (the update may wait). */
    public final Map<Integer, Integer> latestVersion = new HashMap<>();
    /** The account requests received (UnitManagement/api/UserAccountRequest bodies), newest last. */
    public final List<com.google.gson.JsonObject> accountRequests = new ArrayList<>();
    /** The main screen area's state: notifications and device tokens per user (Home). */
    public final Home.Data home = new Home.Data();
    /** The server's own address (StubServer sets it), on which it serves the files it keeps. */
    public String address = "";
    /** The files it keeps by their stored name, as uploaded (ticket attachments) or its own (the survey's rating images). */
    public final Map<String, byte[]> files = new HashMap<>();
    public String updateMessage = "A new version of the app is available. Please update it to continue.";

    public State() {
        users.add(new User(1, "resident@example.com", "0790000001", "Sara Resident", "Client"));
        users.add(new User(2, "staff@example.com", "0790000002", "Omar Staff", "Employee"));
        users.get(1).departmentName = "Maintenance";
        // More staff, whom a ticket can be re-assigned to (Identity/api/User/department lists them by department).
        users.add(new User(3, "lina@example.com", "0790000003", "Lina Technician", "Employee"));
        users.add(new User(4, "karim@example.com", "0790000004", "Karim Plumber", "Employee"));
        users.add(new User(5, "rima@example.com", "0790000005", "Rima Guard", "Employee"));
        users.get(2).departmentName = "Maintenance";
        users.get(3).departmentName = "Maintenance";
        users.get(4).departmentName = "Security";
        User resident = users.get(0);
        resident.clientNotificationTypes.add(new NotificationType(1, "Ticket updates", true));
        resident.clientNotificationTypes.add(new NotificationType(2, "Gate passes", true));
        resident.clientNotificationTypes.add(new NotificationType(3, "Announcements", false));
        resident.units.add(new Unit(101, "A-101", "Owner", 11, "A", 1, "Festival Gardens", 120));
        resident.units.add(new Unit(102, "B-204", "Tenant", 12, "B", 1, "Festival Gardens", 0));
        User staff = users.get(1);
        staff.directNotificationTypes.add(new NotificationType(4, "Tickets assigned to me", true));
        staff.indirectNotificationTypes.add(new NotificationType(5, "Tickets of my department", false));
        minimumVersion.put(2, 1);
    }

    public User user(String emailOrPhone) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(emailOrPhone) || user.phone.equals(emailOrPhone)) return user;
        }
        return null;
    }

    /** The PIN last sent to the user and not yet used, or null. */
    public Pin pin(User user) {
        return pins.get(user);
    }

    /** Seconds until another PIN may be sent to the user; 0 when one may be sent now. */
    public long secondsUntilResend(User user) {
        Pin pin = pins.get(user);
        if (pin == null) return 0;
        long left = pin.sentAt + pinResendSeconds * 1000 - System.currentTimeMillis();
        return left <= 0 ? 0 : (left + 999) / 1000;
    }

    /** Sends the user a new four-digit PIN (it replaces the one before). */
    public Pin sendPin(User user) {
        Pin pin = new Pin(1000 + random.nextInt(9000));
        pins.put(user, pin);
        return pin;
    }

    /** Checks a PIN; the right one is used up. */
    public boolean usePin(User user, Integer code) {
        Pin pin = pins.get(user);
        if (pin == null || code == null || pin.code != code) return false;
        pins.remove(user);
        return true;
    }

    public Token issueToken(User user) {
        Token token = new Token(user, tokenSeconds);
        byAccess.put(token.accessToken, token);
        byRefresh.put(token.refreshToken, token);
        return token;
    }

    /** Refreshing retires the old token pair; an unknown refresh token, or one of an account whose access was revoked, gets null. */
    public Token refresh(String refreshToken) {
        Token old = byRefresh.remove(refreshToken == null ? "" : refreshToken);
        if (old == null) return null;
        byAccess.remove(old.accessToken);
        return old.user.blocked ? null : issueToken(old.user);
    }

    /** Makes every access token issued so far expire now (their refresh tokens still work). */
    public void expireTokens() {
        for (Token token : byAccess.values()) token.createdAt = 0;
    }

    User userForAuthorization(String header) {
        if (header == null) return null;
        String[] parts = header.trim().split(" ");
        Token token = byAccess.get(parts[parts.length - 1]);
        return token == null || token.expired() ? null : token.user;
    }
}
