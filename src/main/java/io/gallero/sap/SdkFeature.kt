/*
 * Maps each licensable SDK feature to an integer code, and turns codes back into enum values
 * through a lookup table that is filled once when the companion object initializes.
 */
package io.gallero.sap

import android.util.SparseArray

/**
 * Features, which a Gallero SDK licence may or may not enable
 */
enum class SdkFeature(val code: Int) {
    NoSdkFeature(Integer.MIN_VALUE),
    /**
     * From here on, each code is a distinct power of two, so every feature has its own bit.
     * NoSdkFeature uses Integer.MIN_VALUE instead.
     */
    PayformDetection(0x01),
    EdgeDetection(0x02),
    EdgeDetectionUI(0x04),
    ImageProcessing(0x08),
    OCR(0x10),
    DataIntelligence(0x20),
    PDFCreation(0x40),
    CloudUpload(0x80),
    CreditCardRecognition(0x100),
    Barcode(0x200),
    W2Detection(0x400),
    Check(0x800),
    InvoiceDetection(0x1000),
    MRZRecognition(0x2000),
    MedicalCertRecognition(0x4000),
    MultipleObjectsDetection(0x8000),
    TextOrientationDetection(0x10000),
    EHICRecognition(0x20000),
    IdCardScanning(0x40000),
    TextLineRecognition(0x100000),
    FeatureLicensePlateScanning(0x200000),
    FeatureDriverLicenseRecognition(0x400000);

    /**
     * Singleton to hold SdkFeature enum value to code lookup
     */
    companion object {
        private val code2Type: SparseArray<SdkFeature> = SparseArray()

        init {
            values().forEach({ type -> code2Type.put(type.code, type) })
        }

        @JvmStatic
        fun getByCode(code: Int): SdkFeature {
            return code2Type.get(code) ?: throw IllegalStateException("No SdkFeature for code: $code")
        }
    }
}
