/*
 * Recognizes medical certificates from JPEG bytes, NV21 camera frames or bitmaps, and each call
 * may return null. The JPEG and bitmap variants default every option to true; in Kotlin these
 * defaults live on the interface, and implementations cannot change them. recognizeNv21 takes no
 * options, while recognizeNv21WithRect takes them explicitly together with a visible rectangle.
 */
package app.brariren

import android.graphics.Bitmap
import android.graphics.Rect
import app.alrador.MedicalCertificateRecognizerResult

interface McRecognizer {
    fun recognizeMcJpeg(image: ByteArray, orientation: Int, shouldCropDocument: Boolean = true,
                        returnCroppedDocument: Boolean = true, recognizePatientInfo: Boolean = true,
                        recognizeBarcode: Boolean = true): MedicalCertificateRecognizerResult?

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MedicalCertificateRecognizerResult?
    fun recognizeNv21WithRect(nv21: ByteArray,
                              width: Int,
                              height: Int,
                              orientation: Int,
                              recognizePatientInfo: Boolean,
                              returnCroppedDocument: Boolean,
                              recognizeBarcode: Boolean,
                              visibleRect: Rect): MedicalCertificateRecognizerResult?

    fun recognizeMcBitmap(image: Bitmap, orientation: Int, shouldCropDocument: Boolean = true,
                          returnCroppedDocument: Boolean = true, recognizePatientInfo: Boolean = true,
                          recognizeBarcode: Boolean = true): MedicalCertificateRecognizerResult?
}
