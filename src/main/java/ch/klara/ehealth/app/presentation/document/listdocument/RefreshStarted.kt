/*
 * Marks a refresh as in progress by setting the loading flag to true.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

private suspend fun DocumentListViewModel.startRefresh() {
    loadingMutable.value = true
}
