/*
 * Stand-in for the ePost backend's chat endpoints (luz_communities/api/{tenant}/...): the chat
 * session handed to the app (synapse/token), the custody of the chat's recovery key (e2ee/keys) and
 * the channels of a sender (channels?sender-tenant-id=), the chat's media downloads and the user's
 * address book of chat contacts. Part of
 * LocalServer, state in memory. The chat itself runs on the SDK's stand-in
 * (stubs/org/gallarel/.../MatrixSdkFfiStandIn), whose uploaded media are served here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.gallarel.rustcomponents.sdk.MatrixSdkFfiStandIn;

final class Chat {

    static final String PREFIX = "luz_communities/api/";

    private final LocalServer server;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, Map<String, String>> channels = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> addressBooks = new HashMap<>();

    Chat(LocalServer server) {
        this.server = server;
    }

    /** A sender's channel: a chat room the sender runs, offered to its customers. */
    void addChannel(String senderTenantId, String roomId, String name) {
        channels.computeIfAbsent(senderTenantId, k -> new LinkedHashMap<>()).put(roomId, name);
    }

    static final String MEDIA = "_matrix/media/v3/download/";

    /** Media uploaded to the chat (avatars, pictures), as the homeserver hands them out by their mxc:// address. */
    LocalServer.Reply media(LocalServer.Req r) {
        String mxc = "mxc://" + r.path.substring(MEDIA.length());
        byte[] bytes = MatrixSdkFfiStandIn.Homeserver.INSTANCE.getMedia().get(mxc);
        return bytes == null ? LocalServer.notFound(r) : new LocalServer.Reply(200, "application/octet-stream", bytes);
    }

    /**
     * A user's address book (luz_mylife_epost_adapter/api/{tenant}/addressbook/contacts): a contact
     * whose e-mail belongs to an ePost user is matched to that user and carries the user's chat id.
     */
    LocalServer.Reply addressBook(LocalServer.Req r, String tenant) {
        Map<String, JsonObject> book = addressBooks.computeIfAbsent(tenant, t -> new LinkedHashMap<>());
        if (r.is("GET", "addressbook/contacts")) {
            JsonArray contacts = new JsonArray();
            book.values().forEach(contacts::add);
            return LocalServer.json(200, contacts);
        }
        if (r.is("POST", "addressbook/contacts")) {
            JsonObject contact = r.json().getAsJsonObject();
            String email = LocalServer.first(contact, "email");
            LocalServer.User user = email == null ? null : server.user(email);
            contact.addProperty("id", "C" + server.next());
            contact.addProperty("match", user == null ? "NO" : "UNIQUE");
            if (user != null) {
                contact.addProperty("tenantId", user.tenantId);
                contact.addProperty("matrixId", "@" + user.tenantId + ":localhost");
            }
            book.put(contact.get("id").getAsString(), contact);
            return LocalServer.json(200, contact);
        }
        if (r.is("DELETE", "addressbook/contacts/*")) {
            return book.remove(r.arg(0)) == null ? LocalServer.error(404, "not.found", "no such contact") : LocalServer.json(200, new JsonObject());
        }
        return LocalServer.notFound(r);
    }

    LocalServer.Reply handle(LocalServer.Req r) {
        r.path = r.path.substring(PREFIX.length());
        if (r.bearer().isEmpty()) return LocalServer.error(401, "unauthorized", "no access token");
        if (r.is("GET", "*/synapse/token")) {
            // One chat user per tenant; each call hands out a fresh access token for the same device.
            String tenant = r.arg(0);
            JsonObject session = sessions.computeIfAbsent(tenant, t -> LocalServer.obj(
                    "user_id", "@" + t + ":localhost", "home_server", server.baseUrl(), "device_id", "D" + server.next()));
            session.addProperty("access_token", LocalServer.randomToken());
            return LocalServer.json(200, session);
        }
        if (r.is("PUT", "*/e2ee/keys")) {
            String key = LocalServer.first(r.json().getAsJsonObject(), "e2eeKey");
            if (key == null || key.isEmpty()) return LocalServer.error(400, "bad.request", "e2eeKey missing");
            keys.put(r.arg(0), key);
            return LocalServer.json(200, new JsonObject());
        }
        if (r.is("GET", "*/e2ee/keys")) {
            String key = keys.get(r.arg(0));
            return key == null ? LocalServer.error(404, "not.found", "no key stored") : LocalServer.json(200, LocalServer.obj("e2eeKey", key));
        }
        if (r.is("DELETE", "*/e2ee/keys")) {
            return keys.remove(r.arg(0)) == null ? LocalServer.error(404, "not.found", "no key stored") : LocalServer.json(200, new JsonObject());
        }
        if (r.is("GET", "*/channels")) {
            JsonArray rooms = new JsonArray();
            channels.getOrDefault(r.query.getOrDefault("sender-tenant-id", ""), Map.of())
                    .forEach((id, name) -> rooms.add(LocalServer.obj("roomId", id, "name", name, "joinRule", "public")));
            return LocalServer.json(200, LocalServer.obj("roomDetails", rooms));
        }
        return LocalServer.notFound(r);
    }
}
