/*
 * Part of the stand-in backend (see LocalServer): the profile calls of the ePost adapter API under
 * {tenant}/... that LocalServer.tenant() hands on - the user's addresses (add, edit, normalize,
 * verify, deactivate, delete), the senders and the document types blocked per sender, and the
 * deletion of the account (asks for a code first, as the app expects). State lives in the user's
 * profile JSON and in memory here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.server.LocalServer.error;
import static stubs.server.LocalServer.json;
import static stubs.server.LocalServer.obj;

final class ProfileApi {
    private final LocalServer server;
    /** Per tenant: the senders the user receives letters from, by company id. */
    private final Map<String, Map<String, JsonObject>> senders = new HashMap<>();
    /** Per tenant and company id: document type -> allowed. */
    private final Map<String, Map<String, Map<String, Boolean>>> blocked = new HashMap<>();

    ProfileApi(LocalServer server) {
        this.server = server;
    }

    /** The answer for r, or null when r is not a profile call. */
    LocalServer.Reply handle(LocalServer.Req r, LocalServer.User owner) {
        JsonObject profile = owner.profile;
        JsonArray addresses = profile.getAsJsonArray("addresses");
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
        if (r.is("DELETE", "individual-account")) {
            if (r.header("totp").isEmpty()) return error(406, "delete.account.otp.code", "A code was sent to the mobile number");
            server.removeUser(owner);
            return json(200, obj("deleted", owner.tenantId));
        }
        return null;
    }

    private Map<String, JsonObject> senders(LocalServer.User owner) {
        return senders.computeIfAbsent(owner.tenantId, t -> {
            Map<String, JsonObject> list = new LinkedHashMap<>();
            for (String name : new String[]{"Stadtwerke Bern", "Krankenkasse Helvetia"}) {
                String id = "S" + server.next();
                list.put(id, obj("tenantId", id, "companyId", id, "senderName", name, "companyName", name,
                        "href", "senders/" + id + "/logo", "status", "ACTIVE"));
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
