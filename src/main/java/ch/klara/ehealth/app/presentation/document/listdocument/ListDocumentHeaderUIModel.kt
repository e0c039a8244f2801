/*
 * Holds the list header's document total, its selectable mode and a mutable checkedState, which
 * defaults to 0.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import java.io.Serializable

data class ListDocumentHeaderUIModel(
    val totalDocument: Int,
    val selectable: SelectableState = SelectableState.NONSELECTABLE,
    var checkedState: Int = 0,
) : Serializable
