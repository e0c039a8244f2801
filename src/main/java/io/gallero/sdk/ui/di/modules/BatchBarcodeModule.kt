/*
 * Builds the batch barcode list view model from an optional user-supplied mapper class.
 * provideFormattedBarcodeDataMapper instantiates the class given at construction by reflection.
 * Its result, possibly null, is passed with the scanning session and dispatchers into
 * BatchBarcodeListViewModel.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import barcode2.BarcodeItemMapper
import io.gallero.sdk.exceptions.barcode.BatchBarcodesConfigurationException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel

/**
 * Class of the BarcodeItemMapper to create; when null, the list view model receives a null mapper.
 */
class BatchBarcodeModule(private val formattedBarcodeDataMapperClass: Class<out BarcodeItemMapper>?) {

    // Creates the configured mapper through its no-argument constructor; null when no class is set.
    @PerFragment
    @JvmName("provideFormattedBarcodeDataMapper\$rtu_ui_bundle_release")
    internal fun provideFormattedBarcodeDataMapper(): BarcodeItemMapper? {
        return try {
            formattedBarcodeDataMapperClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            // An inner or capturing local class's constructor takes the enclosing instance, so no
            // zero-argument constructor exists and the call lands here; only NoSuchMethodException
            // is translated, and other reflection failures, such as an exception thrown inside the
            // constructor, propagate unchanged.
            throw BatchBarcodesConfigurationException("Cannot instantiate callback: make sure that class implementing io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper is static (java) or non-inner (Kotlin), has default (empty) constructor and does not touch members of enclosing method or class. See example: https://code.example/sdk-examples/ready-to-use-ui-demo/MainActivity.kt")
        }
    }

    /**
     * dataMapper may be null and is passed to the view model unchanged.
     */
    @PerFragment
    @ViewModelKey(BatchBarcodeListViewModel::class)
    fun provideBatchBarcodeListViewModel(
        dataMapper: BarcodeItemMapper?,
        barcodeScanningSession: BarcodeScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel =
        BatchBarcodeListViewModel(
            dataMapper,
            barcodeScanningSession,
            dispatchersProvider
        )
}
