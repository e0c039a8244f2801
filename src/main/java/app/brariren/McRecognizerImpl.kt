/*
 * Implements McRecognizer on top of one MedicalCertificateRecognizer, which is built from the OCR
 * blobs directory that BlobManager resolves. Each method forwards to the matching recognizer call
 * and converts a non-null result with toMedicalCertificateResult. A null from the recognizer is
 * passed through as null.
 */
package app.brariren

import android.graphics.Bitmap
import android.graphics.Rect
import app.blob.BlobManager
import app.alrador.MedicalCertificateRecognizerResult
import app.alrador.toMedicalCertificateResult
import io.gallero.mcscanner.MedicalCertificateRecognizer
import io.gallero.sdk.exceptions.mc.MedicalCertificateBlobRuntimeException
import java.io.IOException

class McRecognizerImpl(
    blobManager: BlobManager
) : McRecognizer {

    private val recognizer: MedicalCertificateRecognizer

    init {
        // getOcrBlobsDirectory may create the directory. An IOException from it is rethrown as
        // MedicalCertificateBlobRuntimeException, so construction fails and no instance exists
        // without a recognizer.
        val path = try {
            blobManager.getOcrBlobsDirectory().path
        } catch (e: IOException) {
            throw MedicalCertificateBlobRuntimeException(
                "Medical Certificate recognizer OCR blob is not available."
            )
        }
        recognizer = MedicalCertificateRecognizer(path)
    }

    override fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? {
        // Forwards all six arguments in parameter order; the defaults come from McRecognizer.
        return recognizer.recognizeJpeg(
            image,
            orientation,
            shouldCropDocument,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode
        )?.toMedicalCertificateResult()
    }

    override fun recognizeNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): MedicalCertificateRecognizerResult? {
        // Passes false for all three trailing option flags; callers that need options use
        // recognizeNv21WithRect.
        return recognizer.recognizeNv21(
            nv21, width, height,
            orientation, false, false, false
        )?.toMedicalCertificateResult()
    }

    override fun recognizeNv21WithRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        returnCroppedDocument: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect
    ): MedicalCertificateRecognizerResult? {
        return recognizer.recognizeNv21WithRect(
            nv21, width, height,
            orientation, returnCroppedDocument,
            recognizePatientInfo, recognizeBarcode, visibleRect
        )?.toMedicalCertificateResult()
    }

    override fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? {
        // Forwards all six arguments in parameter order, like recognizeMcJpeg.
        return recognizer.recognizeBitmap(
            image, orientation, shouldCropDocument,
            returnCroppedDocument, recognizePatientInfo,
            recognizeBarcode
        )?.toMedicalCertificateResult()
    }
}
