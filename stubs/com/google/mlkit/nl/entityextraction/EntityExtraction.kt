// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction, not served by Maven Central):
// only the members the eHealth text detection calls. It finds written dates (31.12.2024, 31/12/2024,
// 2024-12-31) in the text itself, with no model to download.
package com.google.mlkit.nl.entityextraction

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Calendar

open class Entity

class DateTimeEntity(val timestampMillis: Long) : Entity()

class EntityAnnotation(val annotatedText: String, val entities: List<Entity>)

class EntityExtractionParams private constructor(val text: String) {
    class Builder(private val text: String) {
        fun build() = EntityExtractionParams(text)
    }
}

class EntityExtractorOptions private constructor(val language: String) {
    class Builder(private val language: String) {
        fun build() = EntityExtractorOptions(language)
    }

    companion object {
        /** The extractor language for a language tag ("de", "en", ...), or null for one it has none for. */
        @JvmStatic
        fun fromLanguageTag(tag: String): String? = mapOf("de" to "german", "en" to "english", "fr" to "french", "it" to "italian")[tag.take(2)]
    }
}

class EntityExtractor internal constructor(val options: EntityExtractorOptions) {
    fun downloadModelIfNeeded(): Task<Void?> = Tasks.forResult(null)
    val isModelDownloaded: Task<Boolean> get() = Tasks.forResult(true)

    fun close() {}

    fun annotate(params: EntityExtractionParams): Task<List<EntityAnnotation>> =
        Tasks.forResult(DATE.findAll(params.text).mapNotNull { match ->
            val (first, second, third) = match.destructured
            if (first.length != 4 && third.length != 4) return@mapNotNull null
            val (year, month, day) = if (first.length == 4) Triple(first, second, third) else Triple(third, second, first)
            val calendar = Calendar.getInstance().apply { isLenient = false; clear(); set(year.toInt(), month.toInt() - 1, day.toInt()) }
            runCatching { EntityAnnotation(match.value, listOf(DateTimeEntity(calendar.timeInMillis))) }.getOrNull()
        }.toList())

    private companion object {
        val DATE = Regex("""\b(\d{4}|\d{1,2})[./-](\d{1,2})[./-](\d{4}|\d{1,2})\b""")
    }
}

object EntityExtraction {
    @JvmStatic
    fun getClient(options: EntityExtractorOptions) = EntityExtractor(options)
}
