/*
 * Turns a root GenericDocument into the wrapper class chosen by its type name; the wrap extension
 * calls the same lookup.
 */
package io.gallero.barcodescanner.entity

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentWrapper

object BarcodeDocumentLibrary {

  fun GenericDocument.wrap(): GenericDocumentWrapper = wrapperFromGenericDocument(this)

  /**
   *  Wraps a root generic document in the wrapper class matching its type name.
   */
  fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper {
    with(genericDocument) {
      // Exact, case-sensitive match on type.name; any name not listed falls through to the throw
      // below.
      when (type.name) {
        "MedicalCertificate" -> return MedicalCertificate(this)
        "SwissQR" -> return SwissQR(this)
        "GS1" -> return GS1(this)
        "SEPA" -> return SEPA(this)
        "AAMVA" -> return AAMVA(this)
        "VCard" -> return VCard(this)
        "BoardingPass" -> return BoardingPass(this)
        "DEMedicalPlan" -> return DEMedicalPlan(this)
        "IDCardPDF417" -> return IDCardPDF417(this)
      }
    }
    // An unknown type raises an AssertionError, not a recoverable exception.
    throw AssertionError("Unsupported root document type")
  }
}
