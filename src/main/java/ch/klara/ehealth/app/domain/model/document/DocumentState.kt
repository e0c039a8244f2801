/*
 * Document states with fixed integer ids that skip 2, so DATE_RANGE has ordinal 2 but id 3.
 */
package ch.klara.ehealth.app.domain.model.document

enum class DocumentState(val id: Int) {
    FAVOURITE(0),
    UNREAD(1),
    DATE_RANGE(3);
}
