package io.gallero.genericdocument.entity

/** A root document of a known type, held with the document it wraps. */
abstract class GenericDocumentWrapper(val document: GenericDocument)

class DePassport(document: GenericDocument) : GenericDocumentWrapper(document)
class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document)
class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document)
class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document)
class DeDriverLicenseBack(document: GenericDocument) : GenericDocumentWrapper(document)

object GenericDocumentLibrary {

    /** Wraps a root document of the generic document recognizer in the class of its type name. */
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper =
        when (genericDocument.type.name) {
            "DePassport" -> DePassport(genericDocument)
            "DeIdCardFront" -> DeIdCardFront(genericDocument)
            "DeIdCardBack" -> DeIdCardBack(genericDocument)
            "DeDriverLicenseFront" -> DeDriverLicenseFront(genericDocument)
            "DeDriverLicenseBack" -> DeDriverLicenseBack(genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
}
