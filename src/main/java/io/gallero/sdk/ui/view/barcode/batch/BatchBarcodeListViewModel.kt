/*
 * Collects barcodes for a batch-scanning list. Session scan results arrive on the io dispatcher,
 * are checked by the filter against the current list, and accepted ones are appended to the
 * barcodes state flow. With a custom mapper, raw items are appended first and replaced later with
 * mapped versions on the background dispatcher. Automatic results are dropped while the selection
 * layer is enabled, and all input is dropped while details are open. Tapping a barcode toggles it
 * in the list, and submitting navigates with the list as it stands.
 */
package io.gallero.sdk.ui.view.barcode.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BarcodeFilter
import io.gallero.sdk.barcode.BarcodeFilter as DefaultBarcodeFilter
import barcode2.BarcodeItem2
import barcode2.BarcodeItemMapper
import io.gallero.sdk.barcode.entity.BarcodeFormattedData as FormattedData
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import logging.LoggerFactory

class BatchBarcodeListViewModel(
    private val dataMapper: BarcodeItemMapper?,
    barcodeScanningSession: BarcodeScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IBatchBarcodeListView.ViewModel, Router by RouterImpl() {

    /**
     * Toggled only by detailsOpened and detailsClosed; while true, processBarcodes ignores both
     * automatic and manual input.
     */
    private var detailsOpened = false
    private var selectionLayerEnabled = false

    override val barcodes = MutableStateFlow<List<BarcodeItem2>>(listOf())

    /**
     * Receives the current list with each candidate, so its decision can depend on what has
     * already been collected.
     */
    private var barcodeFilter: BarcodeFilter? = DefaultBarcodeFilter()

    override val highlightDelegate = object : BarcodePolygonsView.BarcodeHighlightDelegate {
        override fun shouldHighlight(barcodeItem: BarcodeItem2): Boolean {
            return barcodes.value.any {
                // Matches by format and text rather than equality, so an item still highlights
                // after being replaced by its mapped copy.
                it.barcodeFormat == barcodeItem.barcodeFormat && it.textWithExtension == barcodeItem.textWithExtension
            }
        }
    }

    init {
        barcodeScanningSession.observeBarcodeScanningResults()
            .filter { it.barcodeItems.isNotEmpty() }
            .map { processBarcodes(it.barcodeItems, false) }
            .catch { LoggerFactory.getLogger().logException(it) }
            .flowOn(dispatchersProvider.io)
            .launchIn(viewModelScope)
    }

    private suspend fun processBarcodes(
        recognizedItems: List<BarcodeItem2>,
        manualSelection: Boolean // if user selected barcode manually
    ) {
        // For example, with the selection layer enabled a session result is dropped, but a manual
        // tap passes unless details are open.
        if ((manualSelection || !selectionLayerEnabled) && !detailsOpened) {
            val newItems = recognizedItems.filter { barcodeFilter?.acceptWithContext(it, barcodes.value) ?: false }

            if (newItems.isNotEmpty()) {
                if (dataMapper == null) {
                    processBarcodesWithDefaultMapper(newItems)
                } else {
                    processBarcodesWithMapper(newItems, dataMapper)
                }

                // Sent only when at least one item passed the filter.
                navigate(BatchBarcodeNavEvent.NewBarcodesProcessed)
            }
        }
    }

    private fun processBarcodesWithDefaultMapper(
        barcodeItems: List<BarcodeItem2>
    ) {
        barcodeItems.forEach {
            // Wraps each item with formatted data built from its format name and text, updating
            // the flow once per item.
            barcodes.update { list -> list + BarcodeItem2(it, FormattedData(it.barcodeFormat.name, it.textWithExtension)) }
        }
    }

    private fun processBarcodesWithMapper(barcodeItems: List<BarcodeItem2>,
                                          barcodeItemMapper: BarcodeItemMapper) {
        // Raw items appear in the list immediately, before conversion finishes.
        barcodes.update { it + barcodeItems } // add fast: without mapping

        flow {
            barcodeItems.forEach { barcodeItem ->
                // substitute fast barcodeItem with slow but correct
                val newBarcodeItem = BarcodeItem2(barcodeItem, barcodeItemMapper.convert(barcodeItem))
                barcodes.update { currentItems ->
                    if (currentItems.contains(barcodeItem)) {
                        currentItems.replace(barcodeItem, newBarcodeItem)
                    } else {
                        currentItems
                    }
                }
            }
            emit(Unit)
        }
            .take(1)
            .catch { LoggerFactory.getLogger().logException(it) }
            .flowOn(dispatchersProvider.background)
            .launchIn(viewModelScope)
    }

    /**
     * Replaces every element equal to old, not only the first.
     */
    private fun <E> Iterable<E>.replace(old: E, new: E) = map { if (it == old) new else it }

    override fun clearClick() {
        barcodes.value = emptyList()
    }

    override fun submitButtonClick() {
        viewModelScope.launch {
            // Captures the list at launch time, so later changes are not included in the event.
            val event = BatchBarcodeNavEvent.BarcodesScanFinished(barcodes.value)
            navigate(event)
        }
    }

    override fun deleteScannedBarcode(barcodeItem: BarcodeItem2) {
        barcodes.update { it - barcodeItem }
    }

    override fun detailsClosed() {
        detailsOpened = false
    }

    override fun detailsOpened() {
        detailsOpened = true
    }

    override fun onBarcodeSelected(selected: BarcodeItem2) {
        // Compares by format and text, so a tapped item matches an entry that has already been
        // mapped.
        val selectedBarcodeIfAlreadyAdded = barcodes.value.firstOrNull {
            it.barcodeFormat == selected.barcodeFormat && it.textWithExtension == selected.textWithExtension
        }

        if (selectedBarcodeIfAlreadyAdded != null) {
            // Tapping an already listed barcode removes it rather than adding a duplicate.
            barcodes.update { it - selectedBarcodeIfAlreadyAdded }
        } else {
            viewModelScope.launch {
                // Passes true so the selection-layer check is bypassed for user taps.
                processBarcodes(listOf(selected), true)
            }
        }
    }

    override fun onFinishCurrentState() {
        // Finishing the current state behaves exactly like pressing submit.
        submitButtonClick()
    }

    override fun setBarcodeFilter(barcodeFilter: BarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    override fun setSelectionLayerEnabled(selectionLayerEnabled: Boolean) {
        this.selectionLayerEnabled = selectionLayerEnabled
    }
}
