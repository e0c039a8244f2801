/*
 * Stand-in for the letter actions of the ePost adapter API (see LocalServer), the calls of the letter
 * detail and letter edit screens beyond listing and reading: saving a letter (letters/{id}, PUT:
 * title, tags, reminder and the other editable fields), its reminder (letters/{id}/reminder: set,
 * change, remove), read/unread for a selection (letters/read-unread), the AI status of letters
 * (letters/ai-status), the price and order of the paper original (letters/{id}/physical-letter-price,
 * letters/{id}/order-physical-letter), signing a document (documents/{id}/sign), paying an invoice
 * (payment) and the app feedback (app-feedback). State lives in the user's letters; every answer is
 * computed from it.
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
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Set;

final class Letters {

    /** The fields a letter's owner may change with a save; the rest (id, file, dates) stay the server's. */
    private static final Set<String> EDITABLE = Set.of("title", "description", "tags", "types", "reminderAt",
            "referenceDate", "dueDate", "amount", "currency", "senderName", "senderEmail", "isNewLetter");

    /** Paper originals cost the same for every letter here. */
    private static final String ORIGINAL_PRICE = "2.50";

    /** Answers the letter action calls under a tenant (r.path relative to it), or null for any other call. */
    LocalServer.Reply handle(LocalServer.Req r, LocalServer.User owner) {
        if (r.is("POST", "letters/read-unread")) {
            JsonObject body = r.json().getAsJsonObject();
            boolean unread = body.get("markedAsUnread").getAsBoolean();
            JsonArray changed = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("letterIds")) {
                JsonObject letter = owner.letters.get(id.getAsString());
                if (letter == null) continue;
                letter.addProperty("isNewLetter", unread);
                changed.add(letter);
            }
            return json(200, changed);
        }
        if (r.is("POST", "letters/ai-status")) {
            JsonArray found = new JsonArray();
            for (JsonElement id : r.json().getAsJsonArray()) {
                JsonObject letter = owner.letters.get(id.getAsString());
                if (letter != null) found.add(letter);
            }
            return json(200, found);
        }
        if (r.is("POST", "app-feedback")) {
            JsonObject feedback = r.json().getAsJsonObject();
            feedback.addProperty("createDate", iso(Instant.now()));
            return json(200, feedback);
        }
        if (r.is("POST", "payment")) return pay(r.json().getAsJsonObject(), owner);
        if (r.is("POST", "documents/*/sign")) {
            JsonObject letter = owner.letters.get(r.arg(0));
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            String addressId = r.query.getOrDefault("address-id", "");
            boolean own = false;
            for (JsonElement address : owner.profile.getAsJsonArray("addresses")) {
                own |= address.getAsJsonObject().get("id").getAsString().equals(addressId);
            }
            if (!own) return error(400, "address.not.found", "Not an address of this user: " + addressId);
            // The signature is the owner's simple electronic signature (SES), dated in local time.
            JsonObject signature = obj("type", "SES", "signingDateTime", LocalDateTime.now().withNano(0).toString(),
                    "user", obj("firstName", owner.profile.get("firstName").getAsString(),
                            "lastName", owner.profile.get("lastName").getAsString(), "email", owner.email()),
                    "addressId", addressId);
            JsonObject document = letter.has("documentSignature") ? letter.getAsJsonObject("documentSignature")
                    : obj("signatureType", "SES", "signatures", new JsonArray());
            document.getAsJsonArray("signatures").add(signature);
            letter.add("documentSignature", document);
            return json(200, letter);
        }
        if (!r.path.startsWith("letters/")) return null;
        JsonObject letter = owner.letters.get(r.path.split("/")[1]);
        if (r.is("PUT", "letters/*")) {
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.path);
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) {
                if (EDITABLE.contains(e.getKey())) letter.add(e.getKey(), e.getValue());
            }
            letter.addProperty("updateDate", iso(Instant.now()));
            return json(200, letter);
        }
        if (r.is("POST", "letters/*/reminder") || r.is("PUT", "letters/*/reminder")) {
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            JsonElement at = r.json().getAsJsonObject().get("reminderAt");
            if (at == null || at.getAsString().isEmpty()) return error(400, "reminder.missing", "No reminder date");
            letter.add("reminderAt", at);
            return json(200, letter);
        }
        if (r.is("DELETE", "letters/*/reminder")) {
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            letter.remove("reminderAt");
            return json(200, letter);
        }
        if (r.is("GET", "letters/*/physical-letter-price")) {
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            return json(200, obj("amount", ORIGINAL_PRICE, "currency", "CHF", "orderPhysicalLetterMessage",
                    "The original of \"" + letter.get("title").getAsString() + "\" is sent to you by post."));
        }
        if (r.is("POST", "letters/*/order-physical-letter")) {
            if (letter == null) return error(404, "letter.not.found", "No letter " + r.arg(0));
            if (letter.has("physicalOrderedDate")) return error(409, "letter.already.ordered", "The original was ordered already");
            letter.addProperty("physicalOrderedDate", iso(Instant.now()));
            letter.addProperty("physicalOrderAddressId", r.query.getOrDefault("addressId", ""));
            return json(200, letter);
        }
        return null;
    }

    /** A payment needs a linked account of the payer and a positive amount; it is recorded on the letter. */
    private LocalServer.Reply pay(JsonObject payment, LocalServer.User owner) {
        String account = payment.has("senderIdentification") ? payment.get("senderIdentification").getAsString() : "";
        if (account.isEmpty()) return error(400, "payment.fail", "No account to pay from");
        double amount;
        try {
            amount = Double.parseDouble(payment.get("amount").getAsString());
        } catch (RuntimeException e) {
            return error(400, "payment.fail", "No amount to pay");
        }
        if (amount <= 0) return error(400, "payment.fail", "No amount to pay");
        String letterId = payment.has("letterId") ? payment.get("letterId").getAsString() : "";
        JsonObject letter = owner.letters.get(letterId);
        if (letter != null) {
            letter.addProperty("invoiceTransmitted", true);
            letter.addProperty("paymentTransmittedDate", iso(Instant.now()));
        }
        payment.addProperty("status", "TRANSMITTED");
        return json(200, payment);
    }
}
