package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.R.string as AppStrings

/**
 * value repeats each constant's name; resId refers to the matching AppStrings entry.
 */
enum class SecurityCode(val value: String, val resId: Int) {
    RESTRICTED_ACCESS_DOCUMENTS("RESTRICTED_ACCESS_DOCUMENTS", AppStrings.security_code_restricted),
    SECRET_DOCUMENTS("SECRET_DOCUMENTS", AppStrings.security_code_secret),
    NORMALLY_ACCESSIBLE_DOCUMENTS("NORMALLY_ACCESSIBLE_DOCUMENTS", AppStrings.security_code_normal);

}
