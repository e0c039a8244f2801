package profile

import ch.klara.ehealth.app.domain.model.Feature

/** The MyHealth screen's parts that the server's feature switches turn on (with the patient's consent). */
object ProfileFeature {
    val QR_CODE = Feature("profile", "profile-qr-code")
    val DOCUMENTS = Feature("profile", "profile-documents")
    val editProfile = Feature("profile", "profile-edit")
}

/** The connections tab (insurances, doctors) of the MyHealth screen. */
object ConnectionFeature {
    val PRIMARY = Feature("profile", "profile-connections-primary")
    val SECONDARY = Feature("profile", "profile-connections-secondary")
    val insurances = Feature("profile", "profile-insurances")
    val doctors = Feature("profile", "profile-doctors")
}

/** The medical info (blood type, height, weight, allergies, diseases) of the personal info tab. */
object ExtraFeature {
    val medicalInfo = Feature("profile", "profile-medical-info")
}
