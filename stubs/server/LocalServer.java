/*
 * Stand-in for the app's backends, which can't be had here: the ePost adapter API
 * (luz_mylife_epost_adapter/api/..., called through com.valrelin.networkServices.ApiCalls with URLs
 * built in the KlaraRepository classes), the eHealth APIs (see Health) and the OpenID sign-in
 * server (see SignIn), the chat endpoints (see Chat), registration and onboarding (see Onboarding). One small HTTP server from the JDK on 127.0.0.1, on a free
 * port, keeping its state in memory; every answer is computed from what the app sent before.
 * It starts with one user who has a few letters (PDFs written by Pdf), two of them from companies on the
 * platform (their letters carry the company's sender tenant id, colours and logo). The scanner licence
 * endpoint always refuses: no licence key is ever made.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** The user the server starts with; sign-in without a login hint signs in as this user. */
    public static final String SEED_EMAIL = "anna.muster@example.test";
    public static final String SEED_PASSWORD = "Letters-2024";

    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final String EPOST = "luz_mylife_epost_adapter/api/";

    private final HttpServer http;
    private final ExecutorService pool;
    final SignIn signIn;
    private final Health health;
    private final ProfileApi profileApi = new ProfileApi(this);
    private final Archive archive = new Archive(this);
    private final Letters letterActions = new Letters();
    final Onboarding onboarding = new Onboarding(this);
    final Chat chat;
    private final Map<String, User> byEmail = new LinkedHashMap<>();
    private final Map<String, User> byTenant = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final JsonObject releases = new JsonObject();
    /** The companies that send letters through the platform, by name: their sender tenant id, colours and logo. */
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private int counter;

    /** One person, known to the ePost API, the eHealth API and the sign-in server. */
    static final class User {
        final String tenantId;
        final String publicId;
        String password;
        boolean isNew;
        final JsonObject profile = new JsonObject();
        final JsonObject features = new JsonObject();
        final JsonObject dunning = new JsonObject();
        final JsonArray widgets = new JsonArray();
        final Map<String, JsonObject> letters = new LinkedHashMap<>();
        final Map<String, JsonObject> documents = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> grants = new LinkedHashMap<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<String, String> lastLogins = new HashMap<>();
        JsonObject patient;

        User(String tenantId, String publicId) {
            this.tenantId = tenantId;
            this.publicId = publicId;
        }

        String email() {
            return profile.get("email").getAsString();
        }

        String name(String key) {
            return profile.get(key).getAsString();
        }
    }

    private LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        signIn = new SignIn(this);
        health = new Health(this);
        chat = new Chat(this);
        seed();
    }

    public static LocalServer start() {
        try {
            LocalServer server = new LocalServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Local server did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Lets a test publish a newer app release, which the version check then reports. */
    public synchronized void publishRelease(String app, int versionNo, boolean forceUpdate) {
        releases.add(app, obj("versionNo", String.valueOf(versionNo), "isForceUpdate", String.valueOf(forceUpdate)));
    }

    /** Lets a test change which eHealth API versions are served (the app sends version 1). */
    public synchronized void supportHealthApiVersions(String... versions) {
        health.versions.clear();
        health.versions.addAll(List.of(versions));
    }

    /** Lets a test announce a maintenance window, which the eHealth start reads. */
    public synchronized void scheduleMaintenance(String name, Instant start, Instant end) {
        health.maintenance.add(obj("name", name, "description", obj("en", name, "de", name, "fr", name, "it", name),
                "start", iso(start), "end", iso(end)));
    }

    /** Lets a test end the maintenance windows it announced under that name. */
    public synchronized void cancelMaintenance(String name) {
        health.maintenance.asList().removeIf(w -> w.getAsJsonObject().get("name").getAsString().equals(name));
    }

    /** Lets a test set a user's payment reminder (dunning) level and amount, which the app reads at start. */
    public synchronized void setDunning(String email, String level, String amount) {
        user(email).dunning.addProperty("dunningLevel", level);
        user(email).dunning.addProperty("amount", amount);
    }

    /** Lets a test turn on the user's second factor: sign-in then asks for the code sent by SMS. */
    public synchronized void enableTwoFactor(String email) {
        user(email).profile.addProperty("sms2faEnabled", true);
    }

    /** Lets a test record that the owner gave email access to the owner's account; the owner's tenant id. */
    public synchronized String grantAccess(String ownerEmail, String email, String type) {
        user(ownerEmail).grants.put(email, type);
        return user(ownerEmail).tenantId;
    }

    // ---- state -------------------------------------------------------------------------------

    private void seed() {
        publishRelease("epost.android", 51, false);
        addCompany("Stadtwerke Bern", "#0A5C36", "#FFFFFF");
        addCompany("Krankenkasse Helvetia", "#1186DB", "#FFFFFF");
        User anna = addUser(SEED_EMAIL, SEED_PASSWORD, "Anna", "Muster");
        anna.isNew = false;
        anna.profile.addProperty("tos", true);
        anna.profile.addProperty("epostTOS", true);
        anna.profile.addProperty("myLifeTOS", true);
        deliverLetter(anna, "Stadtwerke Bern", "Electricity bill", "INVOICE", 9,
                "Invoice for the period January to March.", "Amount due: CHF 84.20");
        deliverLetter(anna, "Krankenkasse Helvetia", "Premium statement", "INSURANCE", 4,
                "Your premiums for the coming year.", "No action is needed.");
        deliverLetter(anna, "Steueramt Zurich", "Tax return reminder", "TAX", 1,
                "Please hand in your tax return by 31 March.");
        health.seed(anna);
    }

    synchronized User addUser(String email, String password, String firstName, String lastName) {
        User u = new User("T" + next(), "U" + next());
        u.password = password;
        u.isNew = true;
        JsonObject address = obj("id", "A" + next(), "gender", "female", "firstName", firstName,
                "lastName", lastName, "street", "Bahnhofstrasse", "houseNumber", "1", "zipCode", "3000",
                "city", "Bern", "type", "HOME", "addressVerificationStatus", "VERIFIED",
                "formerAddress", false, "scanningAddress", false, "relationalAddressIds", new JsonArray());
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        JsonObject p = u.profile;
        p.addProperty("participantId", "P" + next());
        p.addProperty("gender", "female");
        p.addProperty("firstName", firstName);
        p.addProperty("lastName", lastName);
        p.addProperty("email", email);
        p.addProperty("birthDate", "1985-04-12");
        p.addProperty("levelOfTrust", "VERIFIED");
        p.addProperty("mobileNumber", "+41790000000");
        p.addProperty("mobileNumberVerified", true);
        p.addProperty("sms2faEnabled", false);
        p.addProperty("addressVerificationStatus", "VERIFIED");
        p.add("address", address);
        p.add("addresses", addresses);
        p.add("additionalEmails", new JsonArray());
        for (String flag : new String[]{"tos", "epostTOS", "myLifeTOS", "senderActivation"}) {
            p.addProperty(flag, false);
        }
        for (String feature : new String[]{"CS", "ZKB", "PF", "UBS", "VALIANT", "HBL", "MIGROSBANK",
                "ZKB_PDF_SHARE", "OKB", "UKB", "SHKB", "GLKB", "NKB", "isPaymentActivated", "isAppReviewActivated"}) {
            u.features.addProperty(feature, "false");
        }
        u.dunning.addProperty("id", u.tenantId);
        u.dunning.addProperty("dunningLevel", "0");
        u.dunning.addProperty("amount", "0.00");
        byEmail.put(email.toLowerCase(), u);
        byTenant.put(u.tenantId, u);
        return u;
    }

    /** The test pushes the notification troubleshooting sent to the user's devices, latest last. */
    public List<JsonObject> testPushes(String email) {
        User u = user(email);
        return u == null ? new ArrayList<>() : profileApi.pushes(u.tenantId);
    }

    /** The device tokens registered for the user's push notifications. */
    public List<String> deviceTokens(String email) {
        User u = user(email);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.devices.keySet());
    }

    /** The code in the verification letter sent to the address with that id, or null. */
    public String letterCode(String addressId) {
        return profileApi.letterCode(addressId);
    }

    /** The code last sent by SMS to the user (to verify a mobile number, sign in or delete the account), or null. */
    public String smsCode(String email) {
        User u = user(email);
        return u == null ? null : onboarding.smsCode(u.tenantId);
    }

    /** Another account with the standard profile, for a run that needs a second user. */
    public void addAccount(String email, String password, String firstName, String lastName) {
        addUser(email, password, firstName, lastName).isNew = false;
    }

    /** A deleted account: its sign-in, tenant and sessions are gone. */
    synchronized void removeUser(User u) {
        byEmail.remove(u.email().toLowerCase());
        byTenant.remove(u.tenantId);
        sessions.values().removeIf(s -> s == u);
    }

    /** Whether the user's letter box or archive still holds letters or folders. */
    boolean holdsLettersOrFolders(User u) {
        return !u.letters.isEmpty() || archive.holdsFolders(u);
    }

    synchronized User user(String email) {
        return email == null ? null : byEmail.get(email.toLowerCase());
    }

    /** A sender's letter arriving in the user's letter box, with its PDF. */
    void deliverLetter(User u, String sender, String title, String type, int daysAgo, String... lines) {
        String id = "L" + next();
        Instant created = Instant.now().minus(daysAgo, ChronoUnit.DAYS);
        byte[] pdf = Pdf.page(title, lines);
        JsonObject letter = obj("id", id, "title", title, "description", lines[0], "senderName", sender, "address", sender,
                "referenceDate", LocalDate.ofInstant(created, ZoneOffset.UTC).toString(),
                "createDate", iso(created), "referenceLink", u.tenantId + "/letters/" + id + "/document",
                "fileName", title.replace(' ', '_') + ".pdf", "mediaType", "application/pdf",
                "fileSizeInBytes", pdf.length, "isNewLetter", true, "readDate", "", "origin", "EPOST",
                "aiStatus", true, "types", list(type), "tags", new JsonArray(), "directoryIds", new JsonArray(),
                "securityClassCodes", new JsonArray());
        JsonObject company = companies.get(sender);
        if (company != null) {
            // A company's letter: as the app tells it (LetterboxModel), with the company's colours and logo.
            letter.addProperty("isBranded", true);
            letter.addProperty("hasBrandedFolder", true);
            for (String key : new String[]{"senderTenantId", "backgroundColor", "titleColor"}) letter.add(key, company.get(key));
            letter.add("logoImage", company.get("logo"));
        }
        u.letters.put(id, letter);
        u.files.put(id, pdf);
    }

    int next() {
        return ++counter;
    }

    /** A company on the platform: its letters show its colours and logo, and the user may keep them in its company folder. */
    private void addCompany(String name, String background, String foreground) {
        String id = "S" + next();
        companies.put(name, obj("senderTenantId", id, "senderCompanyId", next(), "senderName", name,
                "backgroundColor", background, "titleColor", foreground, "logo", "senders/" + id + "/logo"));
    }

    /** A company's logo: a plain placeholder, one solid square in its foreground colour. */
    private Reply logo(String senderTenantId) {
        for (JsonObject c : companies.values()) {
            if (!c.get("senderTenantId").getAsString().equals(senderTenantId)) continue;
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int colour = Integer.parseInt(c.get("titleColor").getAsString().substring(1), 16);
            for (int i = 0; i < 48 * 48; i++) image.setRGB(i % 48, i / 48, colour);
            return png(image);
        }
        return error(404, "sender.not.found", "No sender " + senderTenantId);
    }

    /** An image as a PNG reply. */
    static Reply png(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** The signed-in user who sent the request (the tenant's owner or someone the owner let in). */
    User caller(Req r) {
        return sessions.get(r.bearer());
    }

    // ---- ePost adapter API -------------------------------------------------------------------

    private Reply epost(Req r) {
        if (r.is("POST", "v2/user/login")) return login(r);
        if (r.is("POST", "user/exchange-token")) {
            try {
                JsonObject tokens = signIn.grant(r.form());
                return json(200, obj("refresh_token", tokens.get("refresh_token"), "scope", tokens.get("scope")));
            } catch (SignIn.Refused e) {
                return error(400, "invalid.grant", e.description);
            }
        }
        if (r.is("POST", "v2/user/tenants")) {
            User u = signIn.userOfRefreshToken(r.bearer());
            return u == null ? error(401, "invalid.token", "Unknown refresh token") : loginResponse(u);
        }
        if (r.is("GET", "version")) return json(200, releases);
        if (r.is("POST", "version/*")) {
            JsonElement release = releases.get(r.arg(0));
            return release == null ? error(404, "version.not.found", "No release of " + r.arg(0)) : json(200, release);
        }
        if (r.is("GET", "banks/*/logo")) return profileApi.bankLogo(r.arg(0));
        Reply onboardingReply = onboarding.handlePublic(r); if (onboardingReply != null) return onboardingReply;
        User me = sessions.get(r.bearer());
        if (me == null) return error(401, "unauthorized", "No valid session");
        if (r.is("POST", "user/logout")) {
            sessions.remove(r.bearer());
            return json(200, new JsonPrimitive("logged.out"));
        }
        if (r.is("GET", "v2/app-feature")) return json(200, me.features);
        if (r.is("GET", "sharing-banks")) return profileApi.banks();
        if (r.is("POST", "notification/*/test")) return profileApi.testPush(r, me);
        if (r.path.startsWith("notification/")) return devices(r, me);
        if (r.is("GET", "auto-login-url")) return profileApi.autoLoginUrl(r, baseUrl());

        String[] parts = r.path.replaceFirst("^v2/", "").split("/", 2);
        User owner = byTenant.get(parts[0]);
        if (owner == null) return error(404, "tenant.not.found", "Unknown tenant " + parts[0]);
        if (owner != me && !owner.grants.containsKey(me.email())) {
            return error(403, "access.denied", "No access to tenant " + parts[0]);
        }
        r.path = parts.length > 1 ? parts[1] : "";
        return tenant(r, owner, me);
    }

    private Reply login(Req r) {
        String basic = r.header("Authorization");
        String[] credentials = basic != null && basic.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)
                : new String[0];
        User u = credentials.length == 2 ? user(credentials[0]) : null;
        if (u == null || !credentials[1].equals(u.password)) {
            return error(401, "invalid.credentials", "Invalid user credentials");
        }
        if (u.profile.get("sms2faEnabled").getAsBoolean() && r.header("totp").isEmpty()) {
            return json(406, obj("message", "otp.required", "code", "otp.required",
                    "mobileNumber", onboarding.sendCode(u, u.name("mobileNumber")), "resendtime", "60"));
        }
        if (u.profile.get("sms2faEnabled").getAsBoolean() && !onboarding.takeCode(u, u.name("mobileNumber"), r.header("totp"))) {
            return error(401, "invalid.totp.code", "Invalid TOTP code");
        }
        return loginResponse(u);
    }

    private Reply loginResponse(User u) {
        String token = randomToken();
        sessions.put(token, u);
        JsonObject info = obj("firstName", u.name("firstName"), "lastName", u.name("lastName"),
                "email", u.email(), "tenantId", u.tenantId, "isCreated", u.isNew);
        u.isNew = false;
        return json(200, obj("refreshToken", token, "userBasicInfo", info));
    }

    private Reply devices(Req r, User me) {
        JsonObject body = r.json().getAsJsonObject();
        String token = first(body, "deviceToken", "fcmToken", "token");
        if (token == null) return error(400, "device.token.missing", "No device token");
        boolean known = me.devices.containsKey(token);
        if (r.is("POST", "notification/register-device")) {
            body.addProperty("notificationVersion", r.header("notificationVersion"));
            me.devices.put(token, body);
            return json(200, body);
        }
        if (!known) return error(500, "device.is.not.register", "device.is.not.register");
        if (r.is("PUT", "notification/update-device")) {
            body.addProperty("notificationVersion", r.header("notificationVersion"));
            me.devices.put(token, body);
            return json(200, body);
        }
        if (r.is("DELETE", "notification/revoke-device")) return json(200, me.devices.remove(token));
        return notFound(r);
    }

    /** Calls under luz_mylife_epost_adapter/api/[v2/]{tenant}/...; r.path holds the rest. */
    private Reply tenant(Req r, User owner, User me) {
        JsonObject profile = owner.profile;
        if (r.is("GET", "profile")) return json(200, profile);
        if (r.is("PUT", "profile")) {
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("participantId") && !e.getKey().equals("email")) profile.add(e.getKey(), e.getValue());
            }
            return json(200, profile);
        }
        if (r.is("PATCH", "profile")) {
            for (JsonElement change : r.json().getAsJsonArray()) {
                String field = change.getAsJsonObject().get("path").getAsString().replaceFirst("^/", "");
                profile.add(field, change.getAsJsonObject().get("value"));
            }
            return json(200, profile);
        }
        if (r.is("POST", "profile/accept-tos")) {
            boolean accepted = r.json().getAsJsonObject().get("tos").getAsBoolean();
            for (String flag : new String[]{"tos", "epostTOS", "myLifeTOS"}) profile.addProperty(flag, accepted);
            return json(200, profile);
        }
        if (r.is("GET", "profile/scaning-widget/status")) return json(200, owner.widgets);
        if (r.is("GET", "tenant-dunning")) return json(200, owner.dunning);
        if (r.path.startsWith("addressbook/")) return chat.addressBook(r, owner.tenantId);
        if (r.is("GET", "individual-account/status")) {
            return json(200, obj("id", Integer.parseInt(owner.publicId.substring(1)), "tenantId", owner.tenantId, "username", owner.email(),
                    "epostStatus", "ACTIVE", "origin", "EPOST", "hasLettersOrFolders", holdsLettersOrFolders(owner)));
        }
        if (r.is("GET", "senders/*/logo")) return logo(r.arg(0));
        if (r.is("GET", "gallero-license")) {
            return error(403, "license.refused", "No scanner licence is issued to this app");
        }
        if (r.is("GET", "individual-tenants")) {
            JsonArray list = new JsonArray();
            list.add(access("ADMIN_USER", me, me));
            for (User other : byEmail.values()) {
                String type = other.grants.get(me.email());
                if (type != null) list.add(access(type, other, me));
            }
            return json(200, list);
        }
        if (r.is("POST", "individual-tenants/login-track")) {
            me.lastLogins.put(owner.tenantId, iso(Instant.now()));
            return json(200, obj("tenantId", owner.tenantId, "lastLoginAt", me.lastLogins.get(owner.tenantId)));
        }
        if (r.path.startsWith("user-management/share-access")) return shareAccess(r, owner);
        Reply archiveReply = archive.handle(r, owner); if (archiveReply != null) return archiveReply;
        Reply onboardingReply = onboarding.handleTenant(r, owner); if (onboardingReply != null) return onboardingReply;
        Reply letterReply = letterActions.handle(r, owner); if (letterReply != null) return letterReply;
        if (r.path.startsWith("letters")) return letters(r, owner);
        Reply profileReply = profileApi.handle(r, owner);
        return profileReply != null ? profileReply : notFound(r);
    }

    private JsonObject access(String type, User tenant, User me) {
        return obj("type", type, "email", tenant.email(), "firstName", tenant.name("firstName"),
                "lastName", tenant.name("lastName"), "tenantId", tenant.tenantId,
                "lastLoginAt", me.lastLogins.get(tenant.tenantId));
    }

    private Reply shareAccess(Req r, User owner) {
        if (r.is("GET", "user-management/share-access")) {
            JsonArray list = new JsonArray();
            owner.grants.forEach((email, type) -> {
                User u = user(email);
                list.add(obj("type", type, "email", email, "firstName", u == null ? null : u.name("firstName"),
                        "lastName", u == null ? null : u.name("lastName"), "tenantId", u == null ? null : u.tenantId));
            });
            return json(200, list);
        }
        if (r.is("DELETE", "user-management/share-access/*")) {
            return owner.grants.remove(r.arg(0)) == null
                    ? error(404, "access.not.found", "No access for " + r.arg(0)) : json(200, obj("email", r.arg(0)));
        }
        JsonObject body = r.json().getAsJsonObject();
        String email = first(body, "username");
        String type = first(body, "type");
        if (email == null || type == null) return error(400, "access.invalid", "username and type are needed");
        boolean exists = owner.grants.containsKey(email);
        if (r.is("POST", "user-management/share-access") && exists) {
            return error(409, "access.exists", email + " already has access");
        }
        if (r.is("PUT", "user-management/share-access") && !exists) {
            return error(404, "access.not.found", "No access for " + email);
        }
        owner.grants.put(email, type);
        return json(200, body);
    }

    private Reply letters(Req r, User owner) {
        List<JsonObject> all = new ArrayList<>(owner.letters.values());
        all.sort(Comparator.comparing((JsonObject l) -> l.get("createDate").getAsString()).reversed());
        if (r.is("GET", "letters")) {
            int from = r.intQuery("from", 0);
            int size = r.intQuery("size", all.size());
            JsonArray page = new JsonArray();
            all.stream().skip(from).limit(size).forEach(page::add);
            return json(200, obj("totalRecordCount", all.size(), "size", page.size(), "letters", page));
        }
        if (r.is("GET", "letters/badge-count")) {
            long unread = all.stream().filter(l -> l.get("isNewLetter").getAsBoolean()).count();
            return json(200, obj("letterBadgeCount", unread));
        }
        if (r.is("GET", "letters/types") || r.is("GET", "letters/tags") || r.is("GET", "letters/years")) {
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject l : all) {
                if (r.path.endsWith("years")) values.add(l.get("referenceDate").getAsString().substring(0, 4));
                else l.getAsJsonArray(r.path.substring(8)).forEach(v -> values.add(v.getAsString()));
            }
            return json(200, GSON.toJsonTree(values));
        }
        if (!r.is(r.method, "letters/*") && !r.is(r.method, "letters/*/*")) return notFound(r);
        JsonObject letter = owner.letters.get(r.arg(0));
        if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
        if (r.is("GET", "letters/*")) return json(200, letter);
        if (r.is("GET", "letters/*/document")) return new Reply(200, "application/pdf", owner.files.get(r.arg(0)));
        if (r.is("POST", "letters/*/read-history-entries")) {
            letter.addProperty("isNewLetter", false);
            letter.addProperty("readDate", iso(Instant.now()));
            return json(200, letter);
        }
        if (r.is("POST", "letters/*/read-unread")) {
            boolean unread = r.json().getAsJsonObject().get("markedAsUnread").getAsBoolean();
            letter.addProperty("isNewLetter", unread);
            return json(200, letter);
        }
        return notFound(r);
    }

    // ---- HTTP plumbing -----------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = error(400, "bad.request", String.valueOf(e));
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req r) {
        Reply signInReply = signIn.handle(r, baseUrl());
        if (signInReply != null) return signInReply;
        if (r.path.startsWith(EPOST)) {
            r.path = r.path.substring(EPOST.length());
            return epost(r);
        }
        if (r.path.startsWith("eh_swisshealth_service/")) r.path = r.path.substring("eh_swisshealth_service/".length());
        if (r.path.startsWith("api/")) return health.handle(r);
        if (r.path.startsWith("luz_registration/")) return java.util.Objects.requireNonNullElseGet(onboarding.handleRegistration(r), () -> notFound(r));
        if (r.path.startsWith(Chat.PREFIX)) return chat.handle(r);
        if (r.path.startsWith(Chat.MEDIA)) return chat.media(r);
        return notFound(r);
    }

    /** One request, with its path relative to the server root (no leading slash). */
    static final class Req {
        final String method;
        String path;
        final Map<String, String> query;
        final byte[] body;
        private final HttpExchange ex;
        private final List<String> args = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            query = parse(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
        }

        /** Matches method and path; "*" stands for one path segment, read back with arg(i). */
        boolean is(String m, String pattern) {
            String[] want = pattern.split("/");
            String[] have = path.split("/", -1);
            if (!method.equals(m) || want.length != have.length) return false;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) found.add(have[i]);
                else if (!want[i].equals(have[i])) return false;
            }
            args.clear();
            args.addAll(found);
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String header(String name) {
            String value = ex.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        String bearer() {
            String value = header("Authorization");
            return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : "";
        }

        int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        Map<String, String> form() {
            return parse(new String(body, StandardCharsets.UTF_8));
        }

        private static Map<String, String> parse(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            return map;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The error shape the app's repositories read: a message and a code. */
    static Reply error(int status, String code, String message) {
        return json(status, obj("message", message, "code", code));
    }

    static Reply notFound(Req r) {
        return error(404, "not.found", r.method + " " + r.path + " is not served here");
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray list(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static String first(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.get(key).isJsonNull()) return o.get(key).getAsString();
        }
        return null;
    }

    static String iso(Instant instant) {
        return instant.truncatedTo(ChronoUnit.MILLIS).toString().replaceFirst("(\\d{2}:\\d{2}:\\d{2})Z$", "$1.000Z");
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
