/*
 * Part of the stand-in backend (see LocalServer): the profile calls of the ePost adapter API under
 * {tenant}/... that LocalServer.tenant() hands on - the user's addresses (add, edit, normalize,
 * verify by the letter's code, deactivate, delete, invoicing address), the senders and the document types blocked per
 * sender, the deletion of the account (refused while letters or folders remain; then takes only the
 * code it sent by SMS), the payment
 * accounts connected through a bank's sign-in (the bank's login page is the SignIn stand-in: its
 * code is redeemed here) and the test push of the notification troubleshooting (kept as sent, no
 * push service behind it), the scanning service's sign-in link and its monthly price (subscriptions/pricing), and
 * the sharing banks with their logos (a placeholder that shows the bank's short name). State lives in the user's profile JSON and in memory here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.LocalServer.error;
import static stubs.server.LocalServer.json;
import static stubs.server.LocalServer.obj;

final class ProfileApi {
    private final LocalServer server;
    /** Per tenant: the senders the user receives letters from (the platform's companies), by company id. */
    private final Map<String, Map<String, JsonObject>> senders = new HashMap<>();
    /** Per tenant and company id: document type -> allowed. */
    private final Map<String, Map<String, Map<String, Boolean>>> blocked = new HashMap<>();

    /** Per tenant: the bank accounts connected through a bank sign-in. */
    private final Map<String, JsonArray> accounts = new HashMap<>();
    /** Per address id: the code of the verification letter sent to it. */
    private final Map<String, String> letterCodes = new HashMap<>();
    /** Per tenant: the test pushes sent to the user's devices, latest last. */
    private final Map<String, List<JsonObject>> pushes = new HashMap<>();
    /** The banks whose sign-in the app hosts: app key, provider id, name, IBAN of the demo account, logo colour. */
    private static final String[][] BANKS = {
            {"CS", "provider-cs", "Credit Suisse", "CH93 0076 2011 6238 5295 7", "843C39"},
            {"UBS", "provider-ubs", "UBS Switzerland", "CH44 0023 3233 1234 5678 A", "1F77B4"},
            {"ZKB", "provider-zkb", "Zuercher Kantonalbank", "CH56 0070 0110 0012 3456 7", "000973"}};
    private static final String BANK_CLIENT = "epost-payment";
    private static final String BANK_REDIRECT = "ch.klara.epost:/bank-redirect";
    /** The scanning service's monthly price in CHF (one subscription, the same for every user). */
    private static final String SCANNING_PRICE = "9.90";

    ProfileApi(LocalServer server) {
        this.server = server;
    }

    /** The answer for r, or null when r is not a profile call. */
    LocalServer.Reply handle(LocalServer.Req r, LocalServer.User owner) {
        JsonObject profile = owner.profile;
        JsonArray addresses = profile.getAsJsonArray("addresses");
        if (r.is("DELETE", "profile/remove-trusted-devices")) {
            // The device no longer skips the second factor; this server keeps no list of trusted devices.
            boolean own = text(r.json().getAsJsonObject(), "email").equalsIgnoreCase(text(profile, "email"));
            return own ? json(200, obj("email", text(profile, "email"))) : error(403, "email.mismatch", "Not this user's e-mail");
        }
        if (r.is("POST", "profile/address")) {
            JsonObject address = r.json().getAsJsonObject();
            address.addProperty("id", "A" + server.next());
            address.addProperty("addressVerificationStatus", "NOT_VERIFIED");
            address.addProperty("formerAddress", false);
            addresses.add(address);
            return json(200, address);
        }
        if (r.is("POST", "profile/address-normalization/*")) {
            JsonObject address = r.json().getAsJsonObject();
            String zip = text(address, "zipCode");
            if (!zip.matches("\\d{4}")) return error(400, "invalid.address.normalised", "No Swiss postcode: " + zip);
            for (String key : new String[]{"street", "city"}) address.addProperty(key, capitalized(text(address, key)));
            return json(200, address);
        }
        JsonObject address = r.path.startsWith("profile/address/") ? find(addresses, r.path.split("/")[2]) : null;
        if (r.path.startsWith("profile/address/") && address == null) return error(404, "user.address.not.exist", "No such address");
        if (r.is("PUT", "profile/address/*")) {
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("id")) address.add(e.getKey(), e.getValue());
            }
            return json(200, address);
        }
        if (r.is("PUT", "profile/address/*/invoicing-address")) {
            for (JsonElement e : addresses) e.getAsJsonObject().addProperty("invoicingAddress", e.getAsJsonObject() == address);
            return json(200, profile);
        }
        if (r.is("DELETE", "profile/address/*")) {
            addresses.remove(address);
            return json(200, profile);
        }
        if (r.is("PUT", "profile/address/*/deactive")) {
            address.addProperty("deactivationDate", LocalDate.now().toString());
            return json(200, profile);
        }
        if (r.is("POST", "profile/address/*/verify")) {
            // The verification letter is on its way; the address counts once its code comes back.
            address.addProperty("addressVerificationStatus", "PROCESSING");
            letterCodes.put(text(address, "id"), String.format("%04d-%04d", LocalServer.RANDOM.nextInt(10000), LocalServer.RANDOM.nextInt(10000)));
            return json(200, profile);
        }
        if (r.is("POST", "profile/address/*/verify/otp")) {
            String sent = letterCodes.get(text(address, "id"));
            if (sent == null || !sent.equals(text(r.json().getAsJsonObject(), "otp"))) {
                return error(400, "address.verification.code.invalid", "Wrong verification code");
            }
            letterCodes.remove(text(address, "id"));
            address.addProperty("addressVerificationStatus", "VERIFIED");
            return json(200, profile);
        }
        if (r.is("GET", "luztenant/api/sender-configurations/sender-list")) {
            return json(200, LocalServer.GSON.toJsonTree(senders(owner).values()));
        }
        if (r.is("GET", "sender-management/blacklist/*")) {
            Map<String, Boolean> types = types(owner, r.arg(0));
            return types == null ? error(404, "sender.not.found", "No sender " + r.arg(0)) : json(200, blacklist(r.arg(0), types));
        }
        if (r.is("PUT", "sender-management/blacklist")) {
            JsonObject body = r.json().getAsJsonObject();
            String company = text(body, "senderTenantId");
            Map<String, Boolean> types = types(owner, company);
            if (types == null) return error(404, "sender.not.found", "No sender " + company);
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("documentTypes").entrySet()) {
                types.put(e.getKey(), e.getValue().getAsBoolean());
            }
            long allowed = types.values().stream().filter(b -> b).count();
            senders(owner).get(company).addProperty("status", allowed == types.size() ? "ACTIVE" : allowed == 0 ? "BLOCK" : "SEMI_ACTIVE");
            return json(200, blacklist(company, types));
        }
        if (r.is("GET", "subscriptions/pricing")) return json(200, obj("price", SCANNING_PRICE));
        if (r.is("GET", "payment/get-providers")) {
            JsonObject ids = new JsonObject();
            for (String[] bank : BANKS) ids.addProperty(bank[0], bank[1]);
            return json(200, ids);
        }
        if (r.is("GET", "payment/redirect-data/*")) {
            if (bank(r.arg(0)) == null) return error(404, "bank.not.found", "No bank " + r.arg(0));
            return json(200, obj("clientId", BANK_CLIENT, "clientRedirectionEndpointUrl", BANK_REDIRECT,
                    "providerAuthEndpointUri", server.baseUrl() + "realms/" + r.arg(0) + "/protocol/openid-connect/auth",
                    "state", LocalServer.randomToken()));
        }
        if (r.is("GET", "payment/refresh-token/*")) {
            String[] bank = bank(r.arg(0));
            if (bank == null) return error(404, "bank.not.found", "No bank " + r.arg(0));
            Map<String, String> form = new HashMap<>();
            form.put("grant_type", "authorization_code");
            form.put("code", r.query.getOrDefault("authCode", ""));
            form.put("redirect_uri", BANK_REDIRECT);
            form.put("client_id", BANK_CLIENT);
            try {
                server.signIn.grant(form);
            } catch (SignIn.Refused e) {
                return error(400, "invalid.bank.auth.code", e.description);
            }
            JsonArray list = accounts.computeIfAbsent(owner.tenantId, t -> new JsonArray());
            list.add(obj("id", "P" + server.next(), "currency", "CHF", "bankName", bank[2], "designation", "Private account",
                    "account", obj("type", "IBAN", "identification", bank[3])));
            return json(200, obj("connected", bank[2]));
        }
        if (r.is("GET", "payment/all-accounts")) {
            return json(200, obj("accountList", accounts.getOrDefault(owner.tenantId, new JsonArray())));
        }
        if (r.is("POST", "payment/bank-username/*")) {
            if (bank(r.arg(0)) == null) return error(404, "bank.not.found", "No bank " + r.arg(0));
            return json(200, obj("bank", r.arg(0), "username", r.query.getOrDefault("username", "")));
        }
        if (r.is("DELETE", "individual-account")) {
            if (server.holdsLettersOrFolders(owner)) return error(400, "letterbox.or.storage.not.empty", "Letters or folders remain");
            if (r.header("totp").isEmpty()) {
                server.onboarding.sendCode(owner, text(profile, "mobileNumber"));
                return error(406, "delete.account.otp.code", "A code was sent to the mobile number");
            }
            if (!server.onboarding.takeCode(owner, text(profile, "mobileNumber"), r.header("totp"))) {
                return error(400, "invalid.otp.code", "The code is wrong");
            }
            server.removeUser(owner);
            return json(200, obj("deleted", owner.tenantId));
        }
        return null;
    }

    /** The banks whose accounts can be shared (GET sharing-banks, outside any tenant). */
    LocalServer.Reply banks() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < BANKS.length; i++) {
            list.add(obj("id", i + 1, "shortName", BANKS[i][0], "name", BANKS[i][2], "logoUrl", "/banks/" + BANKS[i][0] + "/logo",
                    "backgroundColor", "#FFFFFF", "visibleSharingbank", true, "firebaseEventLog", "BANK_" + BANKS[i][0]));
        }
        return json(200, list);
    }

    /**
     * GET banks/{shortName}/logo, the logoUrl that banks() hands out (served without a session, as
     * Glide asks for it): a plain placeholder, the bank's short name in white on a colour of its own (ZKB's the
     * one the app gives its tile).
     */
    LocalServer.Reply bankLogo(String shortName) {
        String[] bank = bank(shortName);
        if (bank == null || !bank[0].equals(shortName)) return error(404, "bank.not.found", "No bank " + shortName);
        BufferedImage image = new BufferedImage(240, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(bank[4], 16)));
        g.fillRect(0, 0, 240, 96);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 52));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(shortName, (240 - metrics.stringWidth(shortName)) / 2, (96 - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        return LocalServer.png(image);
    }

    /**
     * POST notification/{tenant}/test: a test push to the user's registered devices, carrying the
     * loginIdentifier the app waits for. Without a registered device it fails as the backend does.
     */
    LocalServer.Reply testPush(LocalServer.Req r, LocalServer.User me) {
        if (me.devices.isEmpty()) return error(500, "device.is.not.register", "device.is.not.register");
        JsonObject push = obj("type", "TEST_NOTIFICATION", "loginIdentifier", r.query.getOrDefault("loginIdentifier", ""),
                "devices", LocalServer.GSON.toJsonTree(me.devices.keySet()));
        pushes.computeIfAbsent(me.tenantId, t -> new ArrayList<>()).add(push);
        return json(200, push);
    }

    /** GET auto-login-url: a one-time link that signs the user in to the scanning-service pages (the widget store when asked). */
    LocalServer.Reply autoLoginUrl(LocalServer.Req r, String base) {
        String url = base + "scanning-service/login?ticket=" + LocalServer.randomToken()
                + ("true".equals(r.query.get("widget-store")) ? "&widget-store=true" : "");
        return new LocalServer.Reply(200, "text/plain; charset=utf-8", url.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The code printed in the verification letter sent to an address, or null. */
    String letterCode(String addressId) {
        return letterCodes.get(addressId);
    }

    /** The test pushes sent to the user's devices so far, latest last. */
    List<JsonObject> pushes(String tenantId) {
        return pushes.getOrDefault(tenantId, new ArrayList<>());
    }

    private static String[] bank(String key) {
        for (String[] bank : BANKS) if (bank[0].equals(key) || bank[1].equals(key)) return bank;
        return null;
    }

    private Map<String, JsonObject> senders(LocalServer.User owner) {
        return senders.computeIfAbsent(owner.tenantId, t -> {
            Map<String, JsonObject> list = new LinkedHashMap<>();
            for (JsonObject company : server.companies.values()) {
                String id = text(company, "senderTenantId"), name = text(company, "senderName");
                list.put(id, obj("tenantId", id, "companyId", id, "senderName", name, "companyName", name,
                        "href", text(company, "logo"), "status", "ACTIVE"));
            }
            return list;
        });
    }

    private Map<String, Boolean> types(LocalServer.User owner, String company) {
        if (!senders(owner).containsKey(company)) return null;
        return blocked.computeIfAbsent(owner.tenantId, t -> new HashMap<>()).computeIfAbsent(company, c -> {
            Map<String, Boolean> types = new LinkedHashMap<>();
            for (String type : new String[]{"invoice", "contract", "message"}) types.put(type, true);
            return types;
        });
    }

    private static JsonObject blacklist(String company, Map<String, Boolean> types) {
        return obj("senderTenantId", company, "zipCode", "3000", "city", "Bern",
                "documentTypes", LocalServer.GSON.toJsonTree(types));
    }

    private static JsonObject find(JsonArray addresses, String id) {
        for (JsonElement e : addresses) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String capitalized(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
