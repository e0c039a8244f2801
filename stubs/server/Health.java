/*
 * Stand-in for the eHealth backends (the Retrofit interfaces under ch/klara/ehealth/app/data/api):
 * maintenance windows, feature switches, value lists, the doctors a patient can choose from, the patient's medical info
 * (insurances: none), the signed-in user and its link to a patient,
 * the patient's consent, and the patient's documents (MHD-style /api/mhd/v{n}/documents). Part of
 * LocalServer; calls other than the start-up lists need an access token from SignIn. Only API
 * version 1 is served; a call with another version gets the app's "UnsupportedApiVersion" error.
 */
package stubs.server;

import ca.uhn.fhir.context.FhirContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.Resource;

/**
 * Serves the eHealth calls from in-memory state. handle first rejects any api/v{n}/ or
 * api/mhd/v{n}/ path whose version is not in versions, answering 400 with an UnsupportedApiVersion
 * body. Without a token it then answers maintenance, feature switches (those with no patientId, or
 * whose patientId matches the patient-id header) and the blood-type, allergy and disease lists.
 * Every later route looks up the bearer token's user through the server's sign-in part and answers
 * 401 when there is none; medical info and consents are keyed by the patient-id header, and routes
 * under api/mhd/ answer 403 until link-to-patient has set the user's patient. addDocument, used by
 * both seed and uploads, stores each document's JSON and bytes in the user's documents and files
 * maps under one id. multipart holds uploaded parts as ISO-8859-1 text so the file bytes survive
 * unchanged, and utf8 re-reads the text fields.
 */
final class Health {

    private static final Pattern VERSIONED = Pattern.compile("^api/(?:mhd/)?v(\\d[^/]*)/");

    private final LocalServer server;
    final Set<String> versions = new HashSet<>(Set.of("1"));
    final JsonArray maintenance = new JsonArray();
    private final JsonArray featureSwitches = new JsonArray();
    private final Map<String, JsonArray> valueLists = new HashMap<>();
    private final Map<String, JsonObject> consents = new HashMap<>();
    private final JsonArray doctors = new JsonArray();
    private final Map<String, JsonObject> medicalInfos = new HashMap<>();

    Health(LocalServer server) {
        this.server = server;
    }

    /** The value lists the app loads at start, and two documents in the seed user's record. */
    void seed(LocalServer.User anna) {
        for (String[] v : new String[][]{{"blood-types", "A+", "A Rh+"}, {"blood-types", "0-", "0 Rh-"},
                {"allergies", "POLLEN", "Pollen"}, {"allergies", "PENICILLIN", "Penicillin"},
                {"diseases", "ASTHMA", "Asthma"}, {"diseases", "DIABETES", "Diabetes"}}) {
            JsonArray designation = new JsonArray();
            designation.add(LocalServer.obj("language", "en", "displayName", v[2]));
            valueLists.computeIfAbsent(v[0], k -> new JsonArray()).add(LocalServer.obj("id", v[1], "code", v[1],
                    "shortCode", v[1], "displayName", v[2], "language", "en", "designation", designation));
        }
        featureSwitches.add(LocalServer.obj("id", "FS1", "featureName", "settings-temporary-access", "isActive", true));
        for (String name : new String[]{"profile-edit", "profile-medical-info", "profile-documents", "profile-connections-primary", "profile-insurances", "profile-doctors",
                "personal-information-preference", "personal-information-action"}) {
            featureSwitches.add(LocalServer.obj("id", "FS-" + name, "featureName", name, "isActive", true));
        }
        doctors.add(LocalServer.obj("id", 1, "firstName", "Hans", "lastName", "Meier", "email", "hans.meier@praxis.example",
                "phoneNumber", "+41 31 000 00 01", "type", "GP", "department", "General medicine", "workplace", "Praxis Meier"));
        doctors.add(LocalServer.obj("id", 2, "firstName", "Eva", "lastName", "Keller", "email", "eva.keller@spital.example",
                "phoneNumber", "+41 31 000 00 02", "type", "SPECIALIST", "department", "Cardiology", "workplace", "Spital Bern"));
        // a vaccination card as a scan: the immunization record type of the patient record category (as the vaccination screen's upload sets them)
        anna.documents.get(addDocument(anna, "Vaccination record", "Vaccinations up to this year", "41000179103", "Dr. Meier",
                Pdf.page("Vaccination record", "Tetanus: 2021", "Measles: 1990"), "application/pdf")).add("category", code("documentCategory", "184216000"));
        addDocument(anna, "Blood test", "Results of the yearly check-up", "LAB_REPORT", "Labor Bern",
                Pdf.page("Blood test", "Haemoglobin: 13.9 g/dl", "All values in range."), "application/pdf");
        addDocument(anna, "Immunizations", "Vaccinations as structured data", "VACCINATION", "Dr. Meier",
                vaccinationRecord(), "application/fhir+json");
    }

    private String addDocument(LocalServer.User u, String title, String description, String type, String author,
                             byte[] content, String contentType) {
        String id = "D" + server.next();
        String[] name = author.split(" ", 2);
        JsonObject document = LocalServer.obj("id", id, "created", LocalServer.iso(Instant.now()), "title", title,
                "description", description, "authorType", "PROFESSIONAL",
                "author", LocalServer.obj("name", LocalServer.obj("given", name[0], "family", name.length > 1 ? name[1] : ""),
                        "role", code("authorRole", "HCP"), "speciality", code("authorSpeciality", "394802001"), "institution", author),
                "facility", code("facility", "22232009"), "practice", code("practice", "394802001"),
                "type", code("documentType", type), "category", code("documentCategory", type),
                "securityLabel", code("confidentialityCode", "NORMAL"),
                "attachment", LocalServer.obj("contentType", contentType, "size", content.length, "culture", "en",
                        "contentUrl", "api/mhd/v1/documents/" + id + "/content?uniqueId=" + id, "creationDate", LocalServer.iso(Instant.now())),
                "version", "1", "metadata", LocalServer.obj("isEditable", true));
        u.documents.put(id, document);
        u.files.put(id, content);
        return id;
    }

    /** A vaccination record as a FHIR R4 document bundle (two immunizations given by a practitioner of a practice). */
    private static byte[] vaccinationRecord() {
        Bundle bundle = new Bundle().setType(Bundle.BundleType.DOCUMENT);
        Patient patient = new Patient();
        patient.setId("patient-1");
        patient.addName().setFamily("Muster").addGiven("Anna");
        Practitioner doctor = new Practitioner();
        doctor.setId("practitioner-1");
        doctor.addName().setFamily("Meier").addGiven("Hans").addPrefix("Dr.");
        Organization practice = new Organization().setName("Praxis Meier");
        practice.setId("organization-1");
        PractitionerRole role = new PractitionerRole().setPractitioner(new Reference("Practitioner/practitioner-1"))
                .setOrganization(new Reference("Organization/organization-1"));
        role.setId("role-1");
        Composition composition = new Composition().setTitle("Vaccination record").addAuthor(new Reference("PractitionerRole/role-1"));
        composition.setId("composition-1");
        bundle.addEntry().setResource(composition);
        for (Resource r : List.of(patient, doctor, practice, role)) bundle.addEntry().setResource(r);
        String[][] doses = {{"76902006", "Tetanus (disorder)", "Boostrix", "2021-03-05"}, {"14189004", "Measles (disorder)", "MMR-RIT", "1990-06-12"}};
        for (int i = 0; i < doses.length; i++) {
            Immunization immunization = new Immunization().setPatient(new Reference("Patient/patient-1"))
                    .setOccurrence(new DateTimeType(doses[i][3])).setLotNumber("LOT" + (i + 1));
            immunization.setId("immunization-" + (i + 1));
            immunization.getVaccineCode().addCoding().setCode("V" + (i + 1)).setDisplay(doses[i][2]);
            immunization.addPerformer().setActor(new Reference("PractitionerRole/role-1"));
            immunization.addProtocolApplied().setDoseNumber(new PositiveIntType(1)).addTargetDisease().addCoding()
                    .setSystem("http://snomed.info/sct").setCode(doses[i][0]).setDisplay(doses[i][1]);
            bundle.addEntry().setResource(immunization);
        }
        return FhirContext.forR4Cached().newJsonParser().encodeResourceToString(bundle).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject code(String valueSet, String code) {
        return LocalServer.obj("valueSetName", valueSet, "code", code, "codeSystem", valueSet,
                "translations", LocalServer.obj("en", code.charAt(0) + code.substring(1).toLowerCase().replace('_', ' ')));
    }

    LocalServer.Reply handle(LocalServer.Req r) {
        Matcher version = VERSIONED.matcher(r.path);
        if (version.find() && !versions.contains(version.group(1))) {
            return LocalServer.json(400, LocalServer.obj("error", LocalServer.obj("code", "UnsupportedApiVersion",
                    "message", "API version " + version.group(1) + " is no longer supported")));
        }
        if (r.is("GET", "api/*/maintenance")) return LocalServer.json(200, maintenance);
        if (r.is("GET", "api/feature-switches")) {
            JsonArray list = new JsonArray();
            for (JsonElement s : featureSwitches) {
                JsonElement patient = s.getAsJsonObject().get("patientId");
                if (patient == null || patient.isJsonNull() || patient.getAsString().equals(r.header("patient-id"))) {
                    list.add(s);
                }
            }
            return LocalServer.json(200, list);
        }
        if (r.is("GET", "api/valuesets/blood-types")) return LocalServer.json(200, valueLists.get("blood-types"));
        if (r.is("GET", "api/allergies") || r.is("GET", "api/diseases")) {
            return LocalServer.json(200, valueLists.get(r.path.substring(4)));
        }
        LocalServer.User u = server.signIn.userOfAccessToken(r.bearer());
        if (u == null) return problem(401, "unauthorized", "No valid access token");
        if (r.is("GET", "api/*/user")) return LocalServer.json(200, user(u));
        if (r.is("GET", "api/doctors/search")) return LocalServer.json(200, doctors);
        if (r.is("GET", "api/medical-info/patient") || r.is("PUT", "api/medical-info/patient")) {
            String patientId = r.header("patient-id");
            if (r.method.equals("PUT")) {
                JsonObject info = r.json().getAsJsonObject();
                info.addProperty("patientId", patientId);
                medicalInfos.put(patientId, info);
            }
            JsonObject info = medicalInfos.get(patientId);
            return info == null ? problem(404, "medical.info.not.found", "No medical info for this patient") : LocalServer.json(200, info);
        }
        if (r.is("GET", "api/insurances/patient")) return LocalServer.json(200, new JsonArray());
        if (r.is("POST", "api/*/user/login")) {
            u.lastLogins.put("ehealth", LocalServer.iso(Instant.now()));
            return LocalServer.json(200, user(u));
        }
        if (r.is("POST", "api/*/user/link-to-patient")) {
            String ssn = LocalServer.first(r.json().getAsJsonObject(), "socialSecurityNumber");
            if (ssn == null || ssn.isBlank()) return problem(400, "ssn.missing", "socialSecurityNumber is needed");
            u.patient = LocalServer.obj("id", "PAT" + server.next(), "isActive", true,
                    "name", LocalServer.obj("family", u.name("lastName"), "given", u.name("firstName")),
                    "gender", u.name("gender"), "birthdate", u.name("birthDate"), "email", u.email(),
                    "mobilePhone", u.name("mobileNumber"), "addresses", new JsonArray(),
                    "nationalities", LocalServer.list("CH"), "socialSecurityNumber", ssn);
            return LocalServer.json(200, user(u));
        }
        if (r.is("POST", "api/consents")) {
            JsonObject body = r.json().getAsJsonObject();
            String patientId = LocalServer.first(body, "patientId");
            if (patientId == null) return problem(400, "patient.missing", "patientId is needed");
            JsonObject consent = LocalServer.obj("id", server.next(), "patientId", patientId,
                    "isConsent", body.get("isConsent"), "ahvNumber", body.get("ahvNumber"));
            consents.put(patientId, consent);
            return LocalServer.json(200, consent);
        }
        if (r.is("GET", "api/consents/patient") || r.is("PUT", "api/consents/patient")) {
            JsonObject consent = consents.get(r.header("patient-id"));
            if (consent == null) return problem(404, "consent.not.found", "No consent for this patient");
            if (r.method.equals("PUT")) {
                JsonObject body = r.json().getAsJsonObject();
                for (String key : new String[]{"isConsent", "ahvNumber"}) {
                    if (body.has(key)) consent.add(key, body.get(key));
                }
            }
            return LocalServer.json(200, consent);
        }
        if (r.path.startsWith("api/mhd/")) {
            if (u.patient == null) return problem(403, "patient.not.linked", "Link a patient first");
            return documents(r, u);
        }
        return problem(404, "not.found", r.method + " " + r.path + " is not served here");
    }

    private LocalServer.Reply documents(LocalServer.Req r, LocalServer.User u) {
        if (r.is("GET", "api/mhd/*/documents")) {
            List<JsonObject> all = new ArrayList<>(u.documents.values());
            int offset = r.intQuery("offset", 0);
            int limit = r.intQuery("limit", all.size());
            JsonArray items = new JsonArray();
            all.stream().skip(offset).limit(limit).forEach(items::add);
            return LocalServer.json(200, LocalServer.obj("metadata",
                    LocalServer.obj("limit", limit, "offset", offset, "totalCount", all.size()), "items", items));
        }
        if (r.is("POST", "api/mhd/*/documents")) {
            Map<String, String[]> parts = multipart(r);
            String[] file = parts.get("File");
            if (file == null) return problem(400, "file.missing", "The upload needs a File part");
            String[] title = parts.getOrDefault("Title", new String[]{"Uploaded document"});
            String[] description = parts.getOrDefault("Description", new String[]{""});
            String[] type = parts.getOrDefault("Type", new String[]{"PATIENT_DOCUMENT"});
            String author = String.join(" ", parts.getOrDefault("Author.FirstName", new String[]{u.name("firstName")})[0],
                    parts.getOrDefault("Author.LastName", new String[]{u.name("lastName")})[0]);
            String id = addDocument(u, utf8(title[0]), utf8(description[0]), type[0], utf8(author),
                    file[0].getBytes(StandardCharsets.ISO_8859_1), file[1]);
            String[] category = parts.get("Category");
            if (category != null && !category[0].isBlank()) u.documents.get(id).add("category", code("documentCategory", category[0]));
            return LocalServer.json(200, LocalServer.obj("documentId", id));
        }
        if (!r.is(r.method, "api/mhd/*/documents/*") && !r.is(r.method, "api/mhd/*/documents/*/content")) {
            return problem(404, "not.found", r.method + " " + r.path + " is not served here");
        }
        JsonObject document = u.documents.get(r.arg(1));
        if (document == null) return problem(404, "document.not.found", "No document " + r.arg(1));
        if (r.is("GET", "api/mhd/*/documents/*")) return LocalServer.json(200, document);
        if (r.is("GET", "api/mhd/*/documents/*/content")) {
            String type = document.getAsJsonObject("attachment").get("contentType").getAsString();
            return new LocalServer.Reply(200, type, u.files.get(r.arg(1)));
        }
        if (r.is("DELETE", "api/mhd/*/documents/*")) {
            u.documents.remove(r.arg(1));
            u.files.remove(r.arg(1));
            return LocalServer.json(200, new JsonObject());
        }
        if (r.is("PUT", "api/mhd/*/documents/*") || r.is("PATCH", "api/mhd/*/documents/*")) {
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                if (e.getKey().equals("author")) {
                    JsonObject a = e.getValue().getAsJsonObject();
                    document.add("author", LocalServer.obj("name", LocalServer.obj("given", LocalServer.first(a, "firstName"),
                            "family", LocalServer.first(a, "lastName")), "role", code("authorRole", LocalServer.first(a, "role")),
                            "speciality", LocalServer.first(a, "speciality") == null ? null : code("authorSpeciality", LocalServer.first(a, "speciality"))));
                    continue;
                }
                if (e.getKey().equals("culture")) { // the document's language is its attachment's
                    document.getAsJsonObject("attachment").add("culture", e.getValue());
                    continue;
                }
                boolean coded = List.of("type", "category", "facility", "practice", "securityLabel").contains(e.getKey());
                document.add(e.getKey(), coded ? code(e.getKey(), e.getValue().getAsString()) : e.getValue());
            }
            return LocalServer.json(200, document);
        }
        return problem(404, "not.found", r.method + " " + r.path + " is not served here");
    }

    /** Parts of a multipart/form-data body: name -> {content as ISO-8859-1 text, content type}. */
    private static Map<String, String[]> multipart(LocalServer.Req r) {
        Map<String, String[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
        if (!boundary.find()) return parts;
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) continue;
            Matcher type = Pattern.compile("(?i)content-type: *([^\r\n]+)").matcher(part.substring(0, end));
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            parts.put(name.group(1), new String[]{content, type.find() ? type.group(1) : "text/plain"});
        }
        return parts;
    }

    private static String utf8(String isoText) {
        return new String(isoText.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The error shape the eHealth code reads (status, title, detail). */
    private static LocalServer.Reply problem(int status, String title, String detail) {
        return LocalServer.json(status, LocalServer.obj("status", status, "title", title, "detail", detail));
    }

    private static JsonObject user(LocalServer.User u) {
        return LocalServer.obj("publicId", u.publicId, "email", u.email(), "firstName", u.name("firstName"),
                "lastName", u.name("lastName"), "gender", u.name("gender"), "qor", u.name("levelOfTrust"),
                "dateOfBirth", u.name("birthDate"), "patient", u.patient, "roles", LocalServer.list("PATIENT"));
    }
}
