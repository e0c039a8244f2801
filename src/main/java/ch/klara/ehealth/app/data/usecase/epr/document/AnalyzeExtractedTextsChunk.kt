/*
 * Turns each recognized text block into one detection model by identifying its language, then
 * passing the language and the text through the use case's type, name, locale and date helpers.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.medatadata.DocumentOcrDetectionModel
import com.google.mlkit.nl.languageid.LanguageIdentification
import ocr.RecognizedTextBlock
import kotlinx.coroutines.tasks.await

internal suspend fun analyzeExtractedTextsChunk(
    texts: List<RecognizedTextBlock>,
    useCase: DocumentTextDetectionUseCaseImpl
): List<DocumentOcrDetectionModel> = texts.map { block ->
    val content = block.text
    val dateList = mutableListOf<String>()
    val languageIdentifier = LanguageIdentification.getClient()
    // A new client is made for each block, and `use` closes it once the language has been
    // identified.
    val language = languageIdentifier.use { it.identifyLanguage(content).await() }
    val locale = useCase.callFindValueTypeByCode(language)
    val documentType = useCase.callGenerateDocumentType(block, language)
    val documentName = useCase.callPickDocumentTypeName(language, documentType)
    val physicianName = useCase.callExtractPhysicianName(content, language)
    dateList.addAll(useCase.callGenerateDocumentDateByUsingML(block, language))
    dateList.addAll(useCase.callExtractDateStrings(content))
    // ML-derived dates are added first, so they take precedence; if neither source finds a date,
    // dateString is null.
    val dateString = dateList.firstOrNull()
    // First and last name are taken from the first two space-separated parts
    val nameList = physicianName?.split(" ")
    // The document name fills both of the first two fields; a one-word name such as "Meier" yields
    // first "Meier" and last null.
    DocumentOcrDetectionModel(
        documentName, documentName,
        documentType, dateString,
        nameList?.getOrNull(0),
        nameList?.getOrNull(1), locale,
    )
}
