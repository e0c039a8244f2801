/*
 * Saves a bitmap as a full-quality JPEG in the barcode image storage directory and emits the saved
 * file's path. The work happens inside a cold flow, so it runs on collection.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap

import app.page.BarcodeImageStorage

import fileio.ImageFileIOProcessor

import java.io.File
import java.util.UUID

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveBarcodePreviewFrameUseCase(private val barcodeFileStorage: BarcodeImageStorage,
                                     private val imageFileIOProcessor: ImageFileIOProcessor) {
    fun savePreviewFrame(previewFrame: Bitmap) = flow {
        // A random UUID names each file, so repeated saves never reuse a file name.
        val imageFileUri =
            File(barcodeFileStorage.directory.path + "/" + UUID.randomUUID() + ".jpg")
        imageFileIOProcessor.saveImage(
            previewFrame,
            Bitmap.CompressFormat.JPEG, 100, imageFileUri
        )
        emit(imageFileUri.path)
    }.take(1)

}
