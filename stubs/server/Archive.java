/*
 * Stand-in for the archive part of the ePost adapter API (see LocalServer): the user's own folders
 * (archives/directories: list (with the trash as a folder on request), search, create, rename or move,
 * delete), the company (branded) folders (archives/directories/branded: the list, or one company's by
 * sender-tenant-id; made when a company's letter is stored, which files it there), filing a letter into folders
 * (letters/{id}/storage-modifications and storage/modifications: STORE, COPY, MOVE, REMOVE, UNDO_COPYING),
 * deleting letters and folders to the trash, the trash lists and their recovery, and the letter
 * search (letters/search) and the archive home's stored letters (archives/letters), and for the unbranded folder screen: a folder's letters (letters/archive/{id}),
 * private marks on folders and letters (security-class), download keys (storage/downloads) and undoing
 * a letter's delete (letters/{id}/deletion-undoing); a trashed letter's detail (letters/{id}, which
 * the history reads). State lives in memory per user; every answer is computed from it.
 */
package stubs.server;

import static stubs.server.LocalServer.error;
import static stubs.server.LocalServer.iso;
import static stubs.server.LocalServer.json;
import static stubs.server.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class Archive {

    private static final int TRASH_DAYS = 30;

    private final LocalServer server;
    private final Map<LocalServer.User, State> states = new HashMap<>();

    /** One user's folders, trash and the undo data of the last filings. */
    private static final class State {
        final Map<String, JsonObject> folders = new LinkedHashMap<>();
        final Map<String, JsonObject> trashedFolders = new LinkedHashMap<>();
        final Map<String, JsonObject> trashedLetters = new LinkedHashMap<>();
        final Map<String, byte[]> trashedFiles = new HashMap<>();
        final Map<String, JsonObject> undo = new HashMap<>();
        /** The user's company (branded) folders, by the company's sender tenant id. */
        final Map<String, JsonObject> companyFolders = new LinkedHashMap<>();
    }

    Archive(LocalServer server) {
        this.server = server;
    }

    /** Whether the user has folders of their own (not counting the trash). */
    boolean holdsFolders(LocalServer.User u) {
        return states.containsKey(u) && !states.get(u).folders.isEmpty();
    }

    /** Answers the archive calls under a tenant (r.path relative to it), or null for any other call. */
    LocalServer.Reply handle(LocalServer.Req r, LocalServer.User owner) {
        State s = states.computeIfAbsent(owner, u -> new State());
        // The unbranded folder screen: a folder's letters page by page, private marks on folders and
        // letters, download keys for a selection, and undoing a letter's delete.
        if (r.is("GET", "letters/archive/*")) {
            String dir = r.arg(0);
            String field = r.query.getOrDefault("sortField", "");
            String byTitle = field.toLowerCase(Locale.ROOT).contains("title") || field.equals("name") ? "title" : "createDate";
            Comparator<JsonObject> order = Comparator.comparing(l -> l.get(byTitle).getAsString().toLowerCase(Locale.ROOT));
            List<JsonObject> in = owner.letters.values().stream().filter(l -> strings(l, "directoryIds").contains(dir))
                    .sorted("desc".equalsIgnoreCase(r.query.get("sortMode")) ? order.reversed() : order).collect(Collectors.toList());
            List<JsonObject> page = in.stream().skip(r.intQuery("from", 0)).limit(r.intQuery("size", in.size()))
                    .collect(Collectors.toList());
            return json(200, obj("totalRecordCount", in.size(), "size", page.size(), "letters", array(page)));
        }
        if (r.is("GET", "letters/*") && s.trashedLetters.containsKey(r.arg(0))) return json(200, s.trashedLetters.get(r.arg(0)));
        if (r.is("POST", "archives/directories/*/security-class") || r.is("DELETE", "archives/directories/*/security-class/*")) {
            JsonObject f = s.folders.get(r.arg(0));
            if (f == null) return error(404, "directory.not.found", "No folder " + r.arg(0));
            f.add("securityClassCodes", r.method.equals("POST") ? LocalServer.list("INDIVIDUAL_PRIVATE") : new JsonArray());
            return json(200, view(s, owner, f));
        }
        if (r.is("POST", "letters/*/security-class") || r.is("DELETE", "letters/*/security-class/*")) {
            JsonObject letter = owner.letters.get(r.arg(0));
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            letter.add("securityClassCodes", r.method.equals("POST") ? LocalServer.list("INDIVIDUAL_PRIVATE") : new JsonArray());
            return json(200, letter);
        }
        if (r.is("POST", "storage/downloads")) {
            JsonObject body = r.json().getAsJsonObject();
            if (strings(body, "letterIds").isEmpty() && strings(body, "customFolderIds").isEmpty()) {
                return error(400, "download.empty", "Nothing to download");
            }
            return new LocalServer.Reply(200, "text/plain", ("download-" + server.next()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (r.is("POST", "letters/*/deletion-undoing")) {
            if (!restoreLetter(s, owner, r.arg(0), List.of())) return error(404, "letter.not.found", "No deleted letter " + r.arg(0));
            return json(200, owner.letters.get(r.arg(0)));
        }
        if (r.is("GET", "archives/directories/branded")) {
            // One company's folder (sender-tenant-id), else all of the user's company folders, sorted as asked.
            String company = r.query.get("sender-tenant-id");
            if (company != null) {
                JsonObject f = s.companyFolders.get(company);
                return f == null ? error(404, "directory.not.found", "No folder of sender " + company) : json(200, view(s, owner, f));
            }
            List<JsonObject> list = s.companyFolders.values().stream().map(f -> view(s, owner, f)).collect(Collectors.toList());
            list.sort(folderOrder(r));
            return json(200, array(list));
        }
        if (r.is("GET", "archives/directories/unbranded")) {
            String parent = r.query.getOrDefault("parent-directory-id", "");
            List<JsonObject> list = s.folders.values().stream().filter(f -> parent.isEmpty()
                    ? f.getAsJsonArray("parentFolderIds").isEmpty() : parentOf(f).equals(parent))
                    .map(f -> view(s, owner, f)).collect(Collectors.toList());
            list.sort(folderOrder(r));
            if (parent.isEmpty() && "true".equals(r.query.get("withTrash"))) {
                // The trash shows as one more folder, under the tenant's own id, after the folders whatever the order.
                JsonObject trash = obj("id", owner.tenantId, "directory", "Trash", "isBranded", false,
                        "updatedAt", iso(Instant.now()), "backgroundColor", "#9E9E9E", "parentFolderIds", new JsonArray(),
                        "noOfDoc", s.trashedLetters.size(), "hasSubFolders", !s.trashedFolders.isEmpty(),
                        "securityClassCodes", new JsonArray());
                list.add(trash);
            }
            return json(200, array(list.stream().skip(r.intQuery("from", 0)).limit(r.intQuery("size", list.size()))
                    .collect(Collectors.toList())));
        }
        if (r.is("GET", "archives/directories/search") || r.is("POST", "archives/directories/search")) {
            String value = r.query.getOrDefault("value", "").toLowerCase(Locale.ROOT);
            return json(200, array(s.folders.values().stream()
                    .filter(f -> f.get("directory").getAsString().toLowerCase(Locale.ROOT).contains(value))
                    .skip(r.intQuery("from", 0)).limit(r.intQuery("size", Integer.MAX_VALUE))
                    .map(f -> view(s, owner, f)).collect(Collectors.toList())));
        }
        if (r.is("POST", "archives/directories/batch-search")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : r.json().getAsJsonObject().getAsJsonArray("directoryIds")) {
                JsonObject f = s.folders.get(id.getAsString());
                if (f != null) found.add(view(s, owner, f));
            }
            return json(200, array(found));
        }
        if (r.is("POST", "archives/directories")) return create(r, s, owner);
        if (r.is("GET", "archives/directories/*") || r.is("PUT", "archives/directories/*")) {
            JsonObject f = s.folders.get(r.arg(0));
            if (f == null) return error(404, "directory.not.found", "No folder " + r.arg(0));
            if (r.method.equals("PUT")) {
                JsonObject body = r.json().getAsJsonObject();
                String name = LocalServer.first(body, "directory");
                if (name == null || name.isBlank()) return error(400, "directory.name.missing", "A folder needs a name");
                f.addProperty("directory", name.trim());
                if (body.has("backgroundColor")) f.add("backgroundColor", body.get("backgroundColor"));
                f.addProperty("updatedAt", iso(Instant.now()));
                List<String> to = strings(body, "parentFolderIds");
                if (!to.isEmpty() && !to.get(to.size() - 1).equals(parentOf(f))) {
                    JsonObject target = s.folders.get(to.get(to.size() - 1));
                    if (target != null && strings(chain(target), null).contains(r.arg(0))) {
                        return error(400, "directory.move.invalid", "A folder can't go into itself");
                    }
                    reparent(s, f, target);
                }
            }
            return json(200, view(s, owner, f));
        }
        if (r.is("POST", "letters/*/storage-modifications")) {
            JsonObject letter = owner.letters.get(r.arg(0));
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            return file(s, owner, letter, r.json().getAsJsonObject());
        }
        if (r.is("POST", "storage/modifications") || r.is("POST", "letters/storage-modifications")) {
            JsonObject body = r.json().getAsJsonObject();
            for (String id : strings(body, "letterIds")) {
                JsonObject letter = owner.letters.get(id);
                if (letter != null) file(s, owner, letter, body);
            }
            // The archive flow names the per-letter changes "modifications", add-to-folder and move "lettersModifications".
            for (String key : List.of("modifications", "lettersModifications")) if (body.has(key)) {
                for (Map.Entry<String, JsonElement> m : body.getAsJsonObject(key).entrySet()) {
                    JsonObject letter = owner.letters.get(m.getKey());
                    JsonObject each = m.getValue().getAsJsonObject().deepCopy();
                    each.add("action", body.get("action"));
                    if (letter != null) file(s, owner, letter, each);
                }
            }
            if ("MOVE".equals(LocalServer.first(body, "action"))) {
                List<String> to = strings(body, "destinationDirectoryIds");
                for (String id : strings(body, "customFolderIds")) {
                    JsonObject f = s.folders.get(id);
                    JsonObject target = to.isEmpty() ? null : s.folders.get(to.get(0));
                    if (f != null && (target == null || !strings(chain(target), null).contains(id))) reparent(s, f, target);
                }
            }
            return json(200, obj("action", LocalServer.first(body, "action")));
        }
        if (r.is("DELETE", "letters") || r.is("DELETE", "storage")) {
            JsonObject body = r.json().getAsJsonObject();
            boolean permanent = "true".equals(r.query.get("is-permanent"));
            // A trusted user may delete the owner's letters but not the owner's folders.
            LocalServer.User me = server.caller(r);
            if (me != owner && me != null && "TRUSTED_USER".equals(owner.grants.get(me.email()))
                    && !strings(body, "customFolderIds").isEmpty()) {
                return error(403, "trusted.user.can.not.delete.folder", "A trusted user can't delete folders");
            }
            for (String id : strings(body, "customFolderIds")) {
                if (s.folders.containsKey(id)) trashFolder(s, owner, id, permanent);
            }
            for (String id : strings(body, "letterIds")) trashLetter(s, owner, id, permanent);
            return json(200, obj("deleted", true));
        }
        if (r.is("GET", "trash/*/directories")) {
            String parent = r.arg(0);
            return json(200, array(s.trashedFolders.values().stream()
                    .filter(f -> s.trashedFolders.containsKey(parent) ? parentOf(f).equals(parent)
                            : !s.trashedFolders.containsKey(parentOf(f)))
                    .map(f -> trashView(s, f)).collect(Collectors.toList())));
        }
        if (r.is("GET", "trash/*/letters")) {
            String dir = r.arg(0);
            return json(200, array(s.trashedLetters.values().stream()
                    .filter(l -> s.trashedFolders.containsKey(dir) ? strings(l, "directoryIds").contains(dir)
                            : strings(l, "directoryIds").stream().noneMatch(s.trashedFolders::containsKey))
                    .skip(r.intQuery("from", 0)).limit(r.intQuery("size", Integer.MAX_VALUE))
                    .collect(Collectors.toList())));
        }
        if (r.is("POST", "trash/letters/*/recovery")) {
            return restoreLetter(s, owner, r.arg(0), strings(r.json(), null))
                    ? json(200, obj("restored", r.arg(0))) : error(404, "letter.not.in.trash", "No trashed letter " + r.arg(0));
        }
        if (r.is("POST", "trash/directories/*/recovery")) {
            return restoreFolder(s, owner, r.arg(0), strings(r.json(), null))
                    ? json(200, obj("restored", r.arg(0))) : error(404, "directory.not.in.trash", "No trashed folder " + r.arg(0));
        }
        if (r.is("POST", "trash/recovery")) {
            JsonObject body = r.json().getAsJsonObject();
            List<String> to = strings(body, "destinationDirectoryIds");
            for (String id : strings(body, "customFolderIds")) restoreFolder(s, owner, id, to);
            for (String id : strings(body, "letterIds")) restoreLetter(s, owner, id, to);
            return json(200, obj("restored", true));
        }
        if (r.is("POST", "letters/search") || r.is("GET", "letters/search")) return search(r, s, owner);
        if (r.is("GET", "archives/letters")) {
            r.query.put("isStored", "true"); // the letters the archive holds: filed into a folder or stored at its root
            return search(r, s, owner);
        }
        return null;
    }

    // ---- folders -------------------------------------------------------------------------------

    private LocalServer.Reply create(LocalServer.Req r, State s, LocalServer.User owner) {
        JsonObject body = r.json().getAsJsonObject();
        String name = LocalServer.first(body, "directory");
        if (name == null || name.isBlank()) return error(400, "directory.name.missing", "A folder needs a name");
        List<String> parents = strings(body, "parentFolderIds");
        JsonObject parent = parents.isEmpty() ? null : s.folders.get(parents.get(parents.size() - 1));
        if (!parents.isEmpty() && parent == null) return error(404, "directory.not.found", "No folder " + parents.get(0));
        String now = iso(Instant.now());
        String color = LocalServer.first(body, "backgroundColor");
        JsonObject f = obj("id", "D" + server.next(), "directory", name.trim(), "isBranded", false,
                "updatedAt", now, "createdDate", now, "createdBy", owner.email(),
                "backgroundColor", color == null ? "#ffffff" : color, "logo", null, "titleColor", "",
                "businessId", "", "brandedForegroundColor", "", "folderFooterBackgroundColor", "",
                "folderFooterForegroundColor", "", "formPrimaryColor", "", "formSecondaryColor", "",
                "senderTenantId", "", "senderCompanyId", 0, "securityClassCodes", new JsonArray(),
                "parentFolderIds", parent == null ? new JsonArray() : chain(parent));
        s.folders.put(f.get("id").getAsString(), f);
        return json(200, view(s, owner, f));
    }

    /** By name ("name") or else by the last change (updatedAt), ascending unless sortMode is desc. */
    private static Comparator<JsonObject> folderOrder(LocalServer.Req r) {
        boolean byName = "name".equals(r.query.get("sortField"));
        Comparator<JsonObject> order = Comparator.comparing(f -> byName
                ? f.get("directory").getAsString().toLowerCase(Locale.ROOT) : f.get("updatedAt").getAsString());
        return "desc".equalsIgnoreCase(r.query.get("sortMode")) ? order.reversed() : order;
    }

    /** Whether the id is one of the user's folders, their own or a company's. */
    private static boolean isFolder(State s, String id) {
        return s.folders.containsKey(id) || s.companyFolders.values().stream().anyMatch(f -> f.get("id").getAsString().equals(id));
    }

    /** The company's folder of the user, made the first time one of the company's letters is filed there. */
    private JsonObject companyFolder(State s, LocalServer.User owner, JsonObject letter) {
        String company = letter.get("senderTenantId").getAsString();
        return s.companyFolders.computeIfAbsent(company, c -> {
            JsonObject from = server.companies.values().stream()
                    .filter(o -> o.get("senderTenantId").getAsString().equals(c)).findFirst().orElseThrow();
            String now = iso(Instant.now());
            String name = from.get("senderName").getAsString(), background = from.get("backgroundColor").getAsString();
            String foreground = from.get("titleColor").getAsString();
            return obj("id", "B" + server.next(), "directory", name, "senderName", name, "isBranded", true,
                    "updatedAt", now, "createdDate", now, "createdBy", owner.email(),
                    "backgroundColor", background, "logo", from.get("logo").getAsString(), "titleColor", foreground,
                    "businessId", "", "brandedForegroundColor", foreground, "folderFooterBackgroundColor", background,
                    "folderFooterForegroundColor", foreground, "formPrimaryColor", background, "formSecondaryColor", foreground,
                    "senderTenantId", c, "senderCompanyId", from.get("senderCompanyId").getAsInt(),
                    "securityClassCodes", new JsonArray(), "parentFolderIds", new JsonArray());
        });
    }

    /** The folder's ids from the top down to itself: what a child of it holds as parentFolderIds. */
    private static JsonArray chain(JsonObject f) {
        JsonArray ids = f.getAsJsonArray("parentFolderIds").deepCopy();
        ids.add(f.get("id").getAsString());
        return ids;
    }

    private static String parentOf(JsonObject f) {
        JsonArray parents = f.getAsJsonArray("parentFolderIds");
        return parents.isEmpty() ? "" : parents.get(parents.size() - 1).getAsString();
    }

    /** Puts the folder under target (null: the top level); its sub-folders keep their place under it. */
    private void reparent(State s, JsonObject f, JsonObject target) {
        String id = f.get("id").getAsString();
        f.add("parentFolderIds", target == null ? new JsonArray() : chain(target));
        f.addProperty("updatedAt", iso(Instant.now()));
        for (JsonObject child : s.folders.values()) {
            List<String> p = strings(child, "parentFolderIds");
            int at = p.indexOf(id);
            if (at < 0) continue;
            JsonArray moved = chain(f);
            p.subList(at + 1, p.size()).forEach(moved::add);
            child.add("parentFolderIds", moved);
        }
    }

    /** The folder as the app reads it: with its document count and whether it has sub-folders. */
    private static JsonObject view(State s, LocalServer.User owner, JsonObject f) {
        String id = f.get("id").getAsString();
        JsonObject v = f.deepCopy();
        v.addProperty("noOfDoc", owner.letters.values().stream().filter(l -> strings(l, "directoryIds").contains(id)).count());
        v.addProperty("hasSubFolders", s.folders.values().stream().anyMatch(c -> parentOf(c).equals(id)));
        return v;
    }

    private static JsonObject trashView(State s, JsonObject f) {
        String id = f.get("id").getAsString();
        JsonObject v = f.deepCopy();
        v.addProperty("noOfDoc", s.trashedLetters.values().stream().filter(l -> strings(l, "directoryIds").contains(id)).count());
        v.addProperty("hasSubFolders", s.trashedFolders.values().stream().anyMatch(c -> parentOf(c).equals(id)));
        Instant deleted = Instant.parse(f.get("deletedAt").getAsString());
        long left = TRASH_DAYS - java.time.Duration.between(deleted, Instant.now()).toDays();
        v.addProperty("remainingDayToDelete", Math.max(0, left));
        return v;
    }

    // ---- letters in folders --------------------------------------------------------------------

    /** STORE and COPY add the destinations, REMOVE drops the sources (the folder screens name the folder left as the destination), MOVE does both; UNDO_COPYING reverts a filing. */
    private LocalServer.Reply file(State s, LocalServer.User owner, JsonObject letter, JsonObject body) {
        String action = LocalServer.first(body, "action");
        List<String> dirs = strings(letter, "directoryIds");
        if ("UNDO_COPYING".equals(action)) {
            JsonObject before = s.undo.get(LocalServer.first(body, "modificationId"));
            if (before == null || !before.get("letterId").equals(letter.get("id"))) {
                return error(404, "modification.not.found", "Nothing to undo");
            }
            s.undo.remove(LocalServer.first(body, "modificationId"));
            letter.add("directoryIds", before.get("directoryIds"));
            letter.addProperty("isStored", !before.getAsJsonArray("directoryIds").isEmpty());
            return json(200, obj("modificationId", null));
        }
        List<String> to = strings(body, "destinationDirectoryIds");
        if (action == null || !List.of("COPY", "MOVE", "REMOVE", "STORE").contains(action)) {
            return error(400, "action.invalid", "Unknown action " + action);
        }
        // A company's letter goes into its company folder when it is stored (the pickers show that folder as
        // chosen, as a row that names the letter's own id), and when that row's id is sent as a destination.
        boolean toCompany = letter.has("hasBrandedFolder") && letter.get("hasBrandedFolder").getAsBoolean()
                && (action.equals("STORE") || to.contains(letter.get("id").getAsString()));
        if (toCompany) {
            JsonObject folder = companyFolder(s, owner, letter);
            to.remove(letter.get("id").getAsString());
            to.add(folder.get("id").getAsString());
            folder.addProperty("updatedAt", iso(Instant.now()));
        }
        for (String id : to) {
            if (!isFolder(s, id)) {
                return error(404, "directory.not.found", "No folder " + id);
            }
        }
        String modification = "M" + server.next();
        s.undo.put(modification, obj("letterId", letter.get("id"), "directoryIds", dirs));
        List<String> result = new ArrayList<>(dirs);
        if (!action.equals("COPY")) result.removeAll(strings(body, "sourceDirectoryIds"));
        if (action.equals("REMOVE")) result.removeAll(to);
        else to.stream().filter(id -> !result.contains(id)).forEach(result::add);
        letter.add("directoryIds", LocalServer.GSON.toJsonTree(result));
        letter.addProperty("isStored", action.equals("STORE") || !result.isEmpty());
        return json(200, obj("modificationId", modification));
    }

    // ---- trash ---------------------------------------------------------------------------------

    private void trashLetter(State s, LocalServer.User owner, String id, boolean permanent) {
        JsonObject letter = owner.letters.remove(id);
        byte[] file = owner.files.remove(id);
        if (permanent) {
            s.trashedLetters.remove(id);
            s.trashedFiles.remove(id);
            return;
        }
        // A letter already in the trash leaves it only by a permanent delete.
        if (letter == null) return;
        letter.addProperty("deletedAt", iso(Instant.now()));
        s.trashedLetters.put(id, letter);
        s.trashedFiles.put(id, file);
    }

    /** The folder and everything under it go to the trash together. */
    private void trashFolder(State s, LocalServer.User owner, String id, boolean permanent) {
        String now = iso(Instant.now());
        for (JsonObject f : new ArrayList<>(s.folders.values())) {
            String fid = f.get("id").getAsString();
            if (!fid.equals(id) && !strings(f, "parentFolderIds").contains(id)) continue;
            s.folders.remove(fid);
            f.addProperty("deletedAt", now);
            if (!permanent) s.trashedFolders.put(fid, f);
            for (JsonObject l : new ArrayList<>(owner.letters.values())) {
                if (strings(l, "directoryIds").contains(fid)) trashLetter(s, owner, l.get("id").getAsString(), permanent);
            }
        }
    }

    /** Back into the letter box, or into the given folders when there are any. */
    private boolean restoreLetter(State s, LocalServer.User owner, String id, List<String> to) {
        JsonObject letter = s.trashedLetters.remove(id);
        if (letter == null) return false;
        letter.remove("deletedAt");
        List<String> dirs = to.isEmpty() ? strings(letter, "directoryIds") : to;
        dirs.removeIf(d -> !isFolder(s, d));
        letter.add("directoryIds", LocalServer.GSON.toJsonTree(dirs));
        letter.addProperty("isStored", !dirs.isEmpty());
        owner.letters.put(id, letter);
        owner.files.put(id, s.trashedFiles.remove(id));
        return true;
    }

    private boolean restoreFolder(State s, LocalServer.User owner, String id, List<String> to) {
        JsonObject f = s.trashedFolders.get(id);
        if (f == null) return false;
        JsonObject target = to.isEmpty() ? s.folders.get(parentOf(f)) : s.folders.get(to.get(0));
        for (JsonObject t : new ArrayList<>(s.trashedFolders.values())) {
            String tid = t.get("id").getAsString();
            if (!tid.equals(id) && !strings(t, "parentFolderIds").contains(id)) continue;
            s.trashedFolders.remove(tid);
            t.remove("deletedAt");
            s.folders.put(tid, t);
            for (JsonObject l : new ArrayList<>(s.trashedLetters.values())) {
                if (strings(l, "directoryIds").contains(tid)) restoreLetter(s, owner, l.get("id").getAsString(), List.of());
            }
        }
        reparent(s, f, target);
        return true;
    }

    // ---- search --------------------------------------------------------------------------------

    private LocalServer.Reply search(LocalServer.Req r, State s, LocalServer.User owner) {
        boolean onlyDeleted = "true".equals(r.query.get("only-deleted-letters"));
        List<JsonObject> pool = new ArrayList<>(onlyDeleted ? s.trashedLetters.values() : owner.letters.values());
        if ("true".equals(r.query.get("include-deleted-letter")) && !onlyDeleted) pool.addAll(s.trashedLetters.values());
        String value = r.query.getOrDefault("value", "").toLowerCase(Locale.ROOT);
        List<JsonObject> hits = pool.stream()
                .filter(l -> value.isEmpty() || text(l).contains(value))
                .filter(l -> !"true".equals(r.query.get("isStored")) || l.has("isStored") && l.get("isStored").getAsBoolean())
                .filter(l -> !r.query.containsKey("tags") || strings(l, "tags").contains(r.query.get("tags")))
                .filter(l -> !r.query.containsKey("types") || strings(l, "types").contains(r.query.get("types")))
                .filter(l -> !r.query.containsKey("years") || l.get("referenceDate").getAsString().startsWith(r.query.get("years")))
                .filter(l -> !r.query.containsKey("months") || l.get("referenceDate").getAsString().startsWith(r.query.get("months"), 5))
                .collect(Collectors.toList());
        String field = "documentTitle".equals(r.query.get("sortField")) || "title".equals(r.query.get("sortField")) ? "title" : "createDate";
        Comparator<JsonObject> order = Comparator.comparing(l -> l.get(field).getAsString().toLowerCase(Locale.ROOT));
        hits.sort("asc".equals(r.query.get("sortMode")) ? order : order.reversed());
        JsonArray page = array(hits.stream().skip(r.intQuery("from", 0)).limit(r.intQuery("size", hits.size()))
                .collect(Collectors.toList()));
        long deleted = hits.stream().filter(l -> l.has("deletedAt")).count();
        return json(200, obj("totalRecordCount", hits.size(), "totalDeletedRecordCount", deleted,
                "size", page.size(), "letters", page));
    }

    private static String text(JsonObject l) {
        StringBuilder b = new StringBuilder();
        for (String key : new String[]{"title", "senderName", "description", "fileName"}) {
            if (l.has(key) && !l.get(key).isJsonNull()) b.append(l.get(key).getAsString()).append('\n');
        }
        strings(l, "tags").forEach(t -> b.append(t).append('\n'));
        return b.toString().toLowerCase(Locale.ROOT);
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    /** The strings of an array field (or of the element itself when key is null); missing gives an empty list. */
    private static List<String> strings(JsonElement e, String key) {
        JsonElement a = key == null ? e : e.getAsJsonObject().get(key);
        List<String> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(v -> out.add(v.getAsString()));
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
