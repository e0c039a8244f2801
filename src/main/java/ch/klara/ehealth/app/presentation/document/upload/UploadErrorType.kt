/*
 * Defines the three error kinds an upload failure is classified into.
 */
package ch.klara.ehealth.app.presentation.document.upload

enum class UploadErrorType {
    BAD_REQUEST,
    SERVER_ERROR,
    TOKEN_EXPIRED,
}
