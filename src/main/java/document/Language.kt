/*
 * Maps OCR languages to their trained-data tags and back.
 */
package document

/** OCR languages, named by their trained-data (blob) tags. */
enum class Language(val ocrBlobLanguageTag: String) {
    ENG("eng"), DEU("deu"), FRA("fra"), ITA("ita");

    companion object {
        /**
         * Exact, case-sensitive match: "deu" gives DEU, while "DEU" or an unknown tag gives null.
         */
        @JvmStatic
        fun fromCode(code: String): Language? = values().firstOrNull { it.ocrBlobLanguageTag == code }

        @JvmStatic
        fun codes(languages: Collection<Language>): List<String> = languages.map { it.ocrBlobLanguageTag }
    }
}
