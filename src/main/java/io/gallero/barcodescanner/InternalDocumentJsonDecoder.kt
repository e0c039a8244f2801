/*
 * Picks the typed document class for a barcode JSON payload by reading its documentFormat field,
 * then has Gson deserialize the whole string into that class. A null or empty input, a missing
 * format field or an unknown format name all give null. The string is parsed twice: once into a
 * generic JsonObject to read the format, and once into the chosen class.
 */
package io.gallero.barcodescanner

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument
import io.gallero.barcodescanner.model.IDCardPDF417.IDCardPDF417Document
import io.gallero.barcodescanner.model.MedicalCertificate.MedicalCertificateDocument
import io.gallero.barcodescanner.model.SEPA.SEPADocument
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.aamva.AAMVADocument
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument
import io.gallero.barcodescanner.model.gs1.Gs1Document
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument

object InternalDocumentJsonDecoder {

    internal fun barcodeDocumentFromJson(jsonString: String?): BarCodeFormattedResult? {
        // Lets callers pass a native result straight through, with no JSON for unparsed barcodes.
        if (jsonString.isNullOrEmpty()) return null

        val gson = Gson()
        // Malformed JSON makes Gson throw a JsonSyntaxException instead of returning null.
        val jsonObject = gson.fromJson(
            jsonString, JsonObject::class.java
        )

        val format =
            jsonObject.get("documentFormat")?.asString ?: return null

        // The format names must match what the native side writes exactly;
        // "DisabilityCertificate", for example, maps to MedicalCertificateDocument.
        val clazz = when (format) {
            "AAMVA" -> AAMVADocument::class.java
            "GS1" -> Gs1Document::class.java
            "VCard" -> VCardDocument::class.java
            "SEPA" -> SEPADocument::class.java
            "SwissQR" -> SwissQRDocument::class.java
            "IDCardPDF417" -> IDCardPDF417Document::class.java
            "DisabilityCertificate" -> MedicalCertificateDocument::class.java
            "BoardingPass" -> BoardingPassDocument::class.java
            "DEMedicalPlan" -> DEMedicalPlanDocument::class.java
            else -> return null
        }

        // Gson fills the chosen class by reflection, and JSON fields it does not declare are
        // ignored.
        return gson.fromJson(jsonString, clazz)
    }
}
