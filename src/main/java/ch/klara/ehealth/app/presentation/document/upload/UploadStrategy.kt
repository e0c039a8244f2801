/*
 * Defines the two upload strategy choices, individual and merge.
 */
package ch.klara.ehealth.app.presentation.document.upload

enum class UploadStrategy {
    INDIVIDUAL,
    MERGE,
}
