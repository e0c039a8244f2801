/*
 * Stand-in for the SDK's native medical certificate recognizer (in the SDK's native library,
 * which can't be had). Only a valid licence reaches it (McRecognizerImpl); it recognizes nothing.
 */
package io.gallero.mcscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

class MedicalCertificateRecognizer(ocrBlobsPath: String) {

    fun recognizeJpeg(
        jpeg: ByteArray, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = null

    fun recognizeNv21(
        nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = null

    fun recognizeNv21WithRect(
        nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean, visibleRect: Rect
    ): MedicalCertificateRecognizerResultInfo? = null

    fun recognizeBitmap(
        bitmap: Bitmap, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = null
}
