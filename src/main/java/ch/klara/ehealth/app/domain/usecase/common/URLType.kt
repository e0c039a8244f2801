/*
 * Lists the kinds of link a caller can ask for. Each constant is a bare name with no data or
 * behaviour attached.
 */
package ch.klara.ehealth.app.domain.usecase.common

enum class URLType {
    REGISTER,
    SECURITY_LEVEL,
    VACCINE_PLAN,
    VACCINE_DETAILS,

    WEB_PORTAL,
    CONTACT_SUPPORT,
    DATA_PRIVACY,
    TERM_CONDITIONS,
    FAQ,
    LEGAL_NOTICE,

    DOCUMENT_OPERATION_OUTCOME
}
