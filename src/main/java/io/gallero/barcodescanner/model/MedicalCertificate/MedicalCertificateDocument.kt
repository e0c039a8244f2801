package io.gallero.barcodescanner.model.MedicalCertificate

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed medical (disability) certificate read from a barcode. */
class MedicalCertificateDocument : BarCodeFormattedResult("DisabilityCertificate")
