/*
 * Composing states of a Document, which starts at NOT_SCHEDULED.
 */
package document

enum class DocumentStatus {
    NOT_SCHEDULED, DONE
}
