/*
 * Defines what a batch barcode list view needs from its view model: the scanned barcodes, a
 * highlight delegate, and callbacks for selection, deletion, clearing, details, filtering and
 * submit.
 */
package io.gallero.sdk.ui.view.barcode.batch

import barcode2.BarcodeItem2
import app.barcode.BarcodeFilter
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import kotlinx.coroutines.flow.StateFlow

interface IBatchBarcodeListView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val highlightDelegate: BarcodePolygonsView.BarcodeHighlightDelegate
        // A StateFlow always holds a latest value, so a view that attaches late can still read the
        // current list.
        val barcodes: StateFlow<List<BarcodeItem2>>

        fun onBarcodeSelected(item: BarcodeItem2)

        fun deleteScannedBarcode(itemToDelete: BarcodeItem2)

        fun clearClick()

        fun detailsOpened()
        fun detailsClosed()

        fun setSelectionLayerEnabled(enabled: Boolean)
        fun setBarcodeFilter(filter: BarcodeFilter)

        fun onFinishCurrentState()

        fun submitButtonClick()
    }
}
