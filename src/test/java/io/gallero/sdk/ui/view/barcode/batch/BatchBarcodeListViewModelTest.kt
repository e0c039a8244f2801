/*
 * Drives the batch list view model through a real scanning session. Two scan results are pushed
 * and the main looper is drained, then the list is read. A tap on one code follows, and the list
 * is checked again. Every dispatcher is Unconfined, so coroutines the view model launches start on
 * the calling thread.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.os.Looper
import barcode2.BarcodeFormat
import barcode2.BarcodeItem2
import barcode2.BarcodeResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The batch barcode list: a code the camera keeps finding is listed once, and a tap on a listed code takes it off. */
@RunWith(RobolectricTestRunner::class)
class BatchBarcodeListViewModelTest {

    /**
     * Unconfined on all three dispatchers means no work waits for a real main or background
     * thread, so the test runs in a fixed order.
     */
    private val dispatchers = object : IDispatchersProvider {
        override val main = Dispatchers.Unconfined
        override val background = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }

    /**
     * Builds a QR item whose raw bytes are the text's bytes and whose bit count is 8 per
     * character; "CH-4410" has 7 characters, so 56.
     */
    private fun qr(text: String) = BarcodeItem2(text, text.toByteArray(), 8 * text.length, emptyArray(), BarcodeFormat.QR_CODE, null, null, emptyMap())

    @Test
    fun aCodeFoundTwiceIsListedOnceAndATapTakesItOff() {
        val session = BarcodeScanningSession()
        val list = BatchBarcodeListViewModel(null, session, dispatchers)
        session.pushNewBarcodeScanningResult(BarcodeResult(listOf(qr("CH-4410"))))
        session.pushNewBarcodeScanningResult(BarcodeResult(listOf(qr("CH-4410"), qr("CH-8000"))))
        // Runs anything still queued on the main looper, so the list read below reflects both
        // pushes.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("CH-4410", "CH-8000"), list.barcodes.value.map { it.text })
        assertEquals("QR_CODE", list.barcodes.value.first().formattedData?.title)

        // The tapped item is a new object with the same text, so removal finds the listed code
        // without needing the pushed instance.
        list.onBarcodeSelected(qr("CH-4410"))
        assertEquals(listOf("CH-8000"), list.barcodes.value.map { it.text })
    }
}
