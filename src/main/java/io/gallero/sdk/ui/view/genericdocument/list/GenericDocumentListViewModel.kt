/*
 * Sealed base for list view models, each carrying its list view type.
 */
package io.gallero.sdk.ui.view.genericdocument.list

sealed class GenericDocumentListViewModel(
    val type: GenericDocumentListViewType
)
