/*
 * Decodes captured image bytes into a bitmap, rotates it when an orientation is given, saves it as
 * a quality-100 JPEG under the barcode storage directory and emits the path. All of this runs in a
 * cold flow when it is collected.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import app.page.BarcodeImageStorage

import fileio.ImageFileIOProcessor

import java.io.File
import java.util.UUID

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveBarcodeTakenPictureUseCase(private val barcodeFileStorage: BarcodeImageStorage,
                                     private val imageFileIOProcessor: ImageFileIOProcessor) {

    fun saveTakenPicture(image: ByteArray, imageOrientation: Int = 0) = flow {
        val imageFileUri =
            File(barcodeFileStorage.directory.path + "/" + UUID.randomUUID() + ".jpg")

        val bmOptions = BitmapFactory.Options()
        var bitmap = BitmapFactory.decodeByteArray(image, 0, image.size, bmOptions)
        // An orientation of zero skips rotation. For example, 90 turns the bitmap a quarter turn
        // clockwise, which swaps its width and height.
        if(imageOrientation != 0) {
            val matrix = Matrix()
            matrix.postRotate(imageOrientation.toFloat())
            // The matrix is applied over the whole source rectangle, and false turns off
            // filtering.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }

        imageFileIOProcessor.saveImage(
            bitmap,
            Bitmap.CompressFormat.JPEG, 100, imageFileUri
        )
        emit(imageFileUri.path)
    }.take(1)

}
