/*
 * Two modes for whether list entries can be selected; NONSELECTABLE is the header default.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

enum class SelectableState {
    NONSELECTABLE,
    SELECTABLE
}
