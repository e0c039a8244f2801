/*
 * Re-emits the current filter-count state with isLoading set, keeping its other fields.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

private suspend fun DocumentListViewModel.emitLoadingState() {
    filterCountMutable.emit(filterCountMutable.value.copy(isLoading = true))
}
