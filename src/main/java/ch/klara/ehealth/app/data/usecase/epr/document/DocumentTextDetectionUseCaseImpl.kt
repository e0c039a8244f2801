/*
 * Turns PDF files and images into suggested document metadata using on-device ML Kit text
 * recognition and entity extraction. invoke first renders every PDF page to a bitmap and
 * recognizes its text, then recognizes each image, giving one Text per page or image with all PDF
 * pages ahead of the images. Each recognized page is then analysed on its own: dates come from
 * entity extraction run line by line, the document type from counting catalog synonym matches in
 * the instance maps typeCounts and textCounts, and the language from the first text block. A page
 * yields a DocumentOcrDetectionModel only when at least one date was found, and its type and
 * language are resolved against lists read from EprRepository.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import ch.klara.ehealth.app.domain.model.medatadata.DocumentOcrDetectionModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import com.google.mlkit.nl.entityextraction.DateTimeEntity
import com.google.mlkit.nl.entityextraction.EntityExtraction
import com.google.mlkit.nl.entityextraction.EntityExtractionParams
import com.google.mlkit.nl.entityextraction.EntityExtractorOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import repository.EprRepository
import g9.StopWords
import java.util.StringJoiner
import kb.ValueTypeCatalog
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import util.DateFormatter
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import usecase.DocumentTextDetectionUseCase

class DocumentTextDetectionUseCaseImpl(
    private val context: Context,
    private val eprRepository: EprRepository,
    private val filesUtils: FilesUtils
) : DocumentTextDetectionUseCase {

    /**
     * Returns at most one model per recognized page, in page order; errors from opening files,
     * downloading models or recognition are not caught on this path and reach the caller.
     */
    override suspend operator fun invoke(pdfUris: List<Uri>, imageUris: List<Uri>): List<DocumentOcrDetectionModel> {

        return withContext(Dispatchers.IO) {
            // extract text from document image
            val extractedTexts = extractText(pdfUris, imageUris).await()

            // build from info into OcrDetection model
            val result = analyzeExtractedTexts(extractedTexts).await()

            result
        }
    }

    private suspend fun extractText(
        pdfUris: List<Uri>,
        imageUris: List<Uri>
    ): Deferred<List<Text>> = withContext(Dispatchers.IO) {
        // withContext only returns after its child async blocks finish, so every Deferred from the
        // helpers is already complete and the URIs are handled one after another; the result holds
        // each PDF's pages in URI order, followed by each image.
        val extractedTexts: MutableList<Text> = mutableListOf()

        // Extract text from PDF URIs
        val textFromPdfsAsync = pdfUris.map { uri ->
            extractTextFromPdf(uri)
        }
        val textsFromPdfs = textFromPdfsAsync.awaitAll()

        val textsFromPDFPages = textsFromPdfs.flatten()

        val textFromImagesUrisAsync = imageUris.map { uri ->
            extractTextFromUriImages(uri)
        }
        val textsFromImagesUris = textFromImagesUrisAsync.awaitAll()

        val textsFromImagesUrisPages = textsFromImagesUris.flatten()

        extractedTexts.addAll(textsFromPDFPages)
        extractedTexts.addAll(textsFromImagesUrisPages)

        async { extractedTexts }
    }

    /**
     * typeCounts and textCounts live on the instance and are cleared at the start of each page,
     * so each page's type and name picks rest on that page alone.
     */
    private val typeCounts: MutableMap<String, Int> =
        mutableMapOf()
    private val textCounts: MutableMap<String, Int> =
        mutableMapOf()

    private suspend fun analyzeExtractedTexts(
        extractedTexts: List<Text>,
    ) = withContext(Dispatchers.IO) {

        val analyzedDetection = mutableListOf<DocumentOcrDetectionModel>()

        val allText = extractedTexts
            .joinToString(separator = "\n") { it.text }

        extractDateStrings(allText)

        extractedTexts.forEach { recognizedTextBlock ->
            typeCounts.clear()
            textCounts.clear()
            // Only the first text block's recognized language is consulted; a page with no blocks
            // gives null here.
            val language = recognizedTextBlock.textBlocks.firstOrNull()?.recognizedLanguage

            // get document identification language
            var identificationLanguage = when (language) {
                "en" -> "en"
                else -> "de"
            }

            // The returned name is not stored.
            extractPhysicianName(recognizedTextBlock.text, identificationLanguage)

            // Dates are gathered block by block and line by line, and duplicates are removed while
            // keeping first-seen order.
            val dateInfoEnhanced = generateDocumentDateByUsingML(
                recognizedTextBlock,
                identificationLanguage
            )
                .distinct()

            // Must run before pickDocumentTypeName, which reads the textCounts this call fills for
            // the current page.
            val documentTypeEnhanced = generateDocumentType(
                recognizedTextBlock,
                identificationLanguage
            )

            // Pages without any date are dropped even when a type was found. documentDate is the
            // last distinct date, e.g. lines yielding A, B, A become [A, B] and B is used.
            if (dateInfoEnhanced.isNotEmpty()) {
                analyzedDetection.add(
                    DocumentOcrDetectionModel(
                        documentTitle = pickDocumentTypeName(identificationLanguage, documentTypeEnhanced),
                        documentFileName = null,
                        documentType = documentTypeEnhanced,
                        documentDate = dateInfoEnhanced.last(),
                        authorFirstName = null,
                        authorLastName = null,
                        documentLanguage = generateDocumentLanguage(identificationLanguage),
                    )
                )
            }

        }

        return@withContext async { analyzedDetection }
    }

    private fun pickDocumentTypeName(
        language: String,
        documentTypeObject: ValueTypeModel?
    ): String {

        // English, French and Italian use the alternate catalog lists; every other code uses the
        // primary ones.
        val bestType =
            if (language == "en" || language == "fr" || language == "it") {
                ValueTypeCatalog.alternateEntries + ValueTypeCatalog.alternateExtras
            } else
                ValueTypeCatalog.primaryEntries + ValueTypeCatalog.primaryExtras

        val allDisplayNames = bestType
            .filter { it.code == documentTypeObject?.code }
            .map { it.synonyms }
            .flatten()

        // The most frequent matching line text; on a tie maxByOrNull keeps the first entry, which
        // for the insertion-ordered map from mutableMapOf is the earliest line seen.
        val bestText: String? = textCounts.maxByOrNull { it.value }?.key

        // With empty textCounts, bestText becomes "", and any non-empty synonym contains "", so
        // the first synonym of the detected type is returned. Otherwise, a line "Lab Report"
        // matches the synonym "Report" because the longer string contains the shorter.
        allDisplayNames.forEach { displayName ->
            if (displayName.containsEitherWay(bestText ?: "")) {
                return displayName
            }
        }
        // Reached when no synonym matches, or the detected type is null or absent from the
        // catalog.
        return ""
    }

    /**
     * Each matched type raises its own count, and the line count rises once per matched type, so a
     * line matching three types adds 3 to textCounts and 1 to each of the three type codes.
     */
    private fun recordCounts(docs: List<ValueTypeModel>, lineText: String? = null) {
        docs.forEach { doc ->
            // count frequency of type to most good type extracted
            if (typeCounts.containsKey(doc.code)) {
                typeCounts[doc.code] = (typeCounts[doc.code] ?: 0) + 1
            } else {
                typeCounts[doc.code] = 1
            }

            // count frequency of value to most good value extracted
            if (lineText != null) {
                if (textCounts.containsKey(lineText)) {
                    textCounts[lineText] = (textCounts[lineText] ?: 0) + 1
                } else {
                    textCounts[lineText] = 1
                }
            }
        }
    }

    // case-insensitive check whether the longer string contains the shorter one
    private fun String.containsEitherWay(other: String): Boolean =
        if (length > other.length) contains(other, ignoreCase = true) else other.contains(this, ignoreCase = true)

    private suspend fun generateDocumentType(
        recognizedTextBlock: Text,
        language: String
    ): ValueTypeModel? {
        // documentType is only assigned after the loops, so both takeWhile conditions stay true
        // and every line of every block is scanned.
        var documentType: ValueTypeModel? = null

        // per line
        recognizedTextBlock.textBlocks.takeWhile { documentType == null }.forEach {
            it.lines.takeWhile { documentType == null }.forEach { line ->
                val docs = extractDocumentTypeFromTextEnhance(line.text, language)
                recordCounts(docs, line.text)
            }
        }

        // per block
        recordCounts(extractDocumentTypeFromTextEnhance(recognizedTextBlock.text, language))

        // The whole-page pass above gives no lineText, so it feeds typeCounts only. A type matched
        // by five lines outranks one matched by two.
        if (typeCounts.isNotEmpty()) {
            // most frequent type
            val maxEntry: Map.Entry<String, Int>? = typeCounts.maxByOrNull { it.value }

            // get document types
            val models = eprRepository
                .getDocumentType("de", true)
                .first()

            if (models is Resource.Success) {
                // The type list is always read with "de", whatever the page language; the result
                // stays null when the repository call is not a Success or no entry carries the
                // winning code.
                documentType = models.data.find { vt -> vt.code == maxEntry?.key }
            }
            return documentType
        } else {
            return documentType
        }
    }

    /**
     * Looks up the two-letter code among the repository's language types; null when the call is
     * not a Success or the code is missing.
     */
    private suspend fun generateDocumentLanguage(languageCode: String): ValueTypeModel? {
        // get document identification languages
        val models = eprRepository
            .getLanguageType("de", true)
            .first()

        if (models is Resource.Success) {
            return models.data.find { vt -> vt.code == languageCode }
        }
        return null
    }

    /**
     * Runs entity extraction separately on each line, so a date broken across two lines is not
     * joined.
     */
    private suspend fun generateDocumentDateByUsingML(
        recognizedTextBlock: Text,
        language: String
    ): List<String> {
        val result: MutableList<String> = mutableListOf()
        recognizedTextBlock.textBlocks.forEach {
            it.lines.forEach { line ->
                val dates = extractDateFromText(line.text, language)
                result.addAll(dates)
            }
        }
        return result
    }

    /**
     * Tokens are runs of characters other than whitespace, '.', '/', ',' and digits, e.g. "Dr.
     * 12/3 Smith, Clinic" gives "Dr", "Smith" and "Clinic", from which StopWords entries are
     * removed before joining with spaces.
     */
    private fun filterNameWords(textWithName: String): String {
        val arrayDesiredWords = StringJoiner(" ")
        // EXCLUDE 0-9 and ./
        Regex("[^\\s./\\d,]+").findAll(textWithName).forEach {
            if (it.value !in StopWords.words()) {
                arrayDesiredWords.add(it.value)
            }
        }
        return arrayDesiredWords.takeIf { it.toString().isNotBlank() }.toString()
    }

    private fun extractPhysicianName(text: String, language: String): String? {

        // The match is case-sensitive, can start inside a word, and stops at the end of that line
        // because '.' does not match line breaks.
        val allThirdName = Regex("(DR|Dr).*").findAll(text).firstOrNull()
        return if (allThirdName != null) {
            // Only the part before the first '&' is kept, e.g. "Dr A & Dr B" is reduced to "Dr A"
            // before filtering.
            return if (allThirdName.value.contains("&")) {
                allThirdName.value.split("&")
                    .map { it.trim() }
                    .firstOrNull()
                    ?.let {
                        filterNameWords(
                            it
                        )
                    }
            } else {
                filterNameWords(allThirdName.value)
            }
        } else {
            null
        }
    }

    private suspend fun extractDocumentTypeFromTextEnhance(
        text: String,
        language: String
    ): List<ValueTypeModel> {
        // Blank text and texts shorter than three characters match nothing.
        if (text.isBlank() or (text.length < 3)) {
            return emptyList()
        }

        // get document types
        val models = eprRepository
            .getDocumentType("de", true)
            .first()

        if (models is Resource.Success) {

            val bestType =
                if (language == "en" || language == "fr" || language == "it") {
                    ValueTypeCatalog.alternateEntries + ValueTypeCatalog.alternateExtras
                } else
                    ValueTypeCatalog.primaryEntries + ValueTypeCatalog.primaryExtras

            // The match direction is text inside synonym: the line "Report" matches the synonym
            // "Lab Report", but the line "Lab Report page 2" does not.
            val filterSynonyms = mutableListOf<String>()
            bestType
                .forEach {
                    it.synonyms.forEach { syn ->
                        if (syn.contains(text, ignoreCase = true))
                            filterSynonyms.add(it.code)
                    }
                }

            // A repository type is also kept when its display name for the language contains the
            // text, even if no catalog synonym matched.
            return models.data.filter {
                filterSynonyms.distinct().contains(it.code)
                        || it.getSynonymDisplayName(language).contains(text, ignoreCase = true)
            }
        }

        return emptyList()
    }

    private suspend fun extractDateFromText(text: String, language: String): List<String> {
        val resultList = mutableListOf<String>()
        // Create an entity extractor for the document language, German by default
        val entityExtractorOptions =
            EntityExtractorOptions.Builder(EntityExtractorOptions.fromLanguageTag(language) ?: "german")
                .build()
        val extractor =
            EntityExtraction.getClient(entityExtractorOptions)
        // Specify the parameters
        val parameters = EntityExtractionParams.Builder(text)
            .build()
        // Errors from downloading or annotating are not caught here; finally closes the client on
        // every path, the early return included.
        val resultAnnotations = try {
            // Download the model if it is not available yet
            extractor.downloadModelIfNeeded().await()
            // Verify that the model has been correctly downloaded.
            val checkIsChecked = extractor.isModelDownloaded.await()
            // When the model is still missing after the download attempt, the line yields no
            // dates.
            if (!checkIsChecked) {
                return resultList
            }
            // Annotate the provided string
            extractor.annotate(parameters).await()
        } finally {
            extractor.close()
        }

        resultAnnotations.forEach { resultAnnotation ->
            // If more than one entity is available
            for (entity in resultAnnotation.entities){
                // Only date-time entities are used, each turned into a "yyyy-MM-dd HH:mm" string
                // from its timestamp; other entity types are ignored.
                if(entity is DateTimeEntity){
                    resultList.add(
                        DateFormatter.formatDate(
                            DateFormatter.fromMillis(entity.timestampMillis),
                            "yyyy-MM-dd HH:mm"
                        )
                    )
                }
            }
        }
        return resultList
    }

    private suspend fun extractDateStrings(text: String): List<String> {
        // Two digits, a run of '.', ',', '-' or whitespace, then letters or two digits, another
        // such run, then four digits, e.g. "12.03.2020" or "12 March 2020".
        val pattern =
            "\\d{2}(\\.|,|-|\\s)+?([A-Za-z]+|\\d{2})(\\.|,|-|\\s)+?\\d{4}".toRegex()
        val dates = mutableListOf<String>()
        val matches = pattern.findAll(text)
        matches.forEach { matchResult ->
            try {
                // Both conversions share one try, so a throw from the first skips the second,
                // while a throw from the second keeps the first result.
                dates.add(
                    DateFormatter.convert(
                        matchResult.value,
                        "dd.MM.yyyy",
                        "yyyy-MM-dd HH:mm"
                    )
                )
                dates.add(
                    DateFormatter.convert(
                        matchResult.value,
                        "dd.MM yyyy",
                        "yyyy-MM-dd HH:mm"
                    )
                )
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
        }
        return dates
    }

    private suspend fun extractTextFromUriImages(uri: Uri): Deferred<List<Text>> {
        return withContext(Dispatchers.IO) {
            async {
                // Reads and decodes the image straight from the URI; use closes the recognizer
                // after the single recognition.
                val image = InputImage.fromFilePath(context, uri)
                val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                return@async recognizer.use { listOf(it.process(image).await()) }
            }
        }
    }

    private suspend fun extractTextFromPdf(uri: Uri): Deferred<List<Text>> {
        return withContext(Dispatchers.IO) {
            async {
                val texts = mutableListOf<Text>()
                val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                try {
                    // A null descriptor skips rendering and the PDF contributes no pages.
                    context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                        PdfRenderer(descriptor).use { renderer ->
                            // render every page to a bitmap and recognize its text
                            for (index in 0 until renderer.pageCount) {
                                renderer.openPage(index).use { page ->
                                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                    drawBitmapToPdf(bitmap, page)
                                    // Rotation 0: the bitmap is already drawn upright.
                                    texts.add(recognizer.process(InputImage.fromBitmap(bitmap, 0)).await())
                                }
                            }
                        }
                    }
                } finally {
                    // The recognizer is closed even when opening, rendering or recognition throws.
                    recognizer.close()
                }
                return@async texts
            }
        }
    }

    private suspend fun drawBitmapToPdf(
        bitmap: Bitmap,
        page: PdfRenderer.Page
    ) = withContext(Dispatchers.IO) {
        // The new ARGB bitmap starts transparent; painting it white first means areas the page
        // leaves unpainted read as white rather than transparent.
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
    }


}
