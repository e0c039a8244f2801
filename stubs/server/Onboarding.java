/*
 * Part of the stand-in backend (see LocalServer): the registration and onboarding calls of the
 * start screens - sign-up of a new user (the registration screen's token as credential; the
 * password arrives URL-encoded inside the form, as the app sends it), the activation e-mail (kept
 * as sent, no mail service behind it), the registration token, and the SMS code that verifies a
 * mobile number (kept per tenant, readable by a test as the code the phone received; a wrong code
 * is refused), also the code that sign-in and account deletion send to an account's number.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.LocalServer.error;
import static stubs.server.LocalServer.json;
import static stubs.server.LocalServer.obj;

final class Onboarding {
    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    /** The addresses an activation e-mail went to, in order. */
    final List<String> activationMails = new ArrayList<>();
    /** Per tenant: the mobile number waiting for its code, and the code sent to it. */
    private final Map<String, String[]> smsCodes = new HashMap<>();

    Onboarding(LocalServer server) {
        this.server = server;
    }

    /** The registration service's token (luz_registration/api/v2/tokens), or null for other paths. */
    LocalServer.Reply handleRegistration(LocalServer.Req r) {
        if (!r.is("GET", "luz_registration/api/v2/tokens")) return null;
        byte[] token = new byte[24];
        random.nextBytes(token);
        return json(200, obj("token", java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(token)));
    }

    /** Calls without a session (under luz_mylife_epost_adapter/api/), or null. */
    LocalServer.Reply handlePublic(LocalServer.Req r) {
        if (r.is("POST", "sign-up")) {
            if (r.bearer() == null || r.bearer().isEmpty()) return error(401, "unauthorized", "No registration token");
            Map<String, String> form = r.form();
            String email = form.getOrDefault("email", "").trim();
            String password = URLDecoder.decode(form.getOrDefault("password", ""), StandardCharsets.UTF_8);
            if (email.isEmpty() || !email.contains("@")) return error(400, "invalid.email", "No valid e-mail address");
            if (password.length() < 8) return error(400, "invalid.password", "The password is too short");
            if (!"true".equals(form.get("termsAndConditions"))) return error(400, "tos.not.accepted", "Terms not accepted");
            if (server.user(email) != null) return error(409, "email.already.exist.with.klara", "E-mail already registered");
            server.addUser(email, password, URLDecoder.decode(form.getOrDefault("firstName", ""), StandardCharsets.UTF_8),
                    URLDecoder.decode(form.getOrDefault("lastName", ""), StandardCharsets.UTF_8));
            synchronized (activationMails) {
                activationMails.add(email);
            }
            return json(201, obj("email", email));
        }
        if (r.is("POST", "send-activation-email/*")) {
            if (server.user(r.arg(0)) == null) return error(404, "user.not.found", "No such user");
            synchronized (activationMails) {
                activationMails.add(r.arg(0));
            }
            return json(200, obj("email", r.arg(0)));
        }
        return null;
    }

    /** Calls under {tenant}/ of the signed-in owner, or null. */
    LocalServer.Reply handleTenant(LocalServer.Req r, LocalServer.User owner) {
        if (r.is("POST", "profile/mobile-number-verification")) {
            JsonObject body = r.json().getAsJsonObject();
            String number = body.get("mobileNumber").getAsString();
            if (!body.has("otp")) return json(200, obj("mobileNumber", sendCode(owner, number), "resendtime", "60"));
            if (!takeCode(owner, number, body.get("otp").getAsString())) return error(400, "invalid.otp", "The code is wrong");
            owner.profile.addProperty("mobileNumber", number);
            owner.profile.addProperty("mobileNumberVerified", true);
            return json(200, obj("mobileNumber", number));
        }
        return null;
    }

    /** Sends a new SMS code to number (replacing the user's last one); the number. */
    String sendCode(LocalServer.User u, String number) {
        synchronized (smsCodes) {
            smsCodes.put(u.tenantId, new String[]{number, String.format("%06d", random.nextInt(1_000_000))});
        }
        return number;
    }

    /** Whether code is the one last sent to number for the user; a right code is used up. */
    boolean takeCode(LocalServer.User u, String number, String code) {
        synchronized (smsCodes) {
            String[] sent = smsCodes.get(u.tenantId);
            return sent != null && sent[0].equals(number) && sent[1].equals(code) && smsCodes.remove(u.tenantId) != null;
        }
    }

    /** The code last sent by SMS to the user of tenantId, or null. */
    String smsCode(String tenantId) {
        synchronized (smsCodes) {
            String[] sent = smsCodes.get(tenantId);
            return sent == null ? null : sent[1];
        }
    }
}
