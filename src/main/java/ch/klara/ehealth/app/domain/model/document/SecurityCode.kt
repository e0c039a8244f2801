/*
 * Defines the document security levels, each with a server value and a string resource for its
 * label, and turns a confidentiality code into one of these levels.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

/**
 * Each value string matches its constant's name, and resId is the label shown for that level.
 */
enum class SecurityCode(val value: String, val resId: Int) {
    RESTRICTED_ACCESS_DOCUMENTS("RESTRICTED_ACCESS_DOCUMENTS", AppStrings.security_code_restricted),
    SECRET_DOCUMENTS("SECRET_DOCUMENTS", AppStrings.security_code_secret),
    NORMALLY_ACCESSIBLE_DOCUMENTS("NORMALLY_ACCESSIBLE_DOCUMENTS", AppStrings.security_code_normal);

}

/** The security level a confidentiality code (value set DocumentEntry.confidentialityCode) stands for; null for another code. */
val ValueTypeModel.securityCode: SecurityCode?
    get() = when (code) {
        "17621005" -> SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS
        "263856008" -> SecurityCode.RESTRICTED_ACCESS_DOCUMENTS
        "1141000195107" -> SecurityCode.SECRET_DOCUMENTS
        else -> null
    }
