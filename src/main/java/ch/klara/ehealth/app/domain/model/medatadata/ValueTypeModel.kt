/*
 * Holds a coded value and its per-language labels, filled by Gson from the serialized keys, and
 * turns it into display text. The display-name methods map a two-letter language to a regional
 * tag, then fall back to the bare language and finally to description. The no-argument form reads
 * the language from the stored app locale. getSynonymDisplayName joins one tag's translation with
 * its synonyms. getCodeSuffix and getSecurityCode derive a short code and an access level from
 * code and the English name.
 */
package ch.klara.ehealth.app.domain.model.medatadata

import ch.klara.ehealth.app.domain.model.document.SecurityCode
import com.google.gson.annotations.SerializedName
import preferences.PreferencesDataSource
import timber.log.Timber
import java.io.Serializable

data class ValueTypeModel(
    @SerializedName("code")
    val code: String = "", @SerializedName("language") val language: String = "",
    @SerializedName("valueSetName")
    val description: String = "",
    @SerializedName("shortForm")
val shortForm: String = "",
    @SerializedName("id")
val id: String? = null,
    @SerializedName("shortCode")
val shortCode: String? = null,
    @SerializedName("translations")
val translations: Map<String, String>? = null,
    @SerializedName("translationSynonym")
val translationSynonym: Map<String, List<String>>? = null,

    @SerializedName("codeSystem")
val codeSystem: String? = null
) : Serializable {


    companion object {

        /**
         * The tag becomes both code and description and translations stay null, so the display
         * name of the result is the tag itself.
         */
        fun create(tag: String): ValueTypeModel {
            return ValueTypeModel(tag, "", tag)
        }

        private val EMPTY = ValueTypeModel("", "", "")

    }

    /**
     * Returns null when translations is null or has no entry for this exact key.
     */
    private fun findTranslation(language: String): String? {
        Timber.i("getDisplayName: $language ${translations?.get(language)}")
        return translations?.get(language)
    }

    /**
     * Example: translation "Impfung" and synonyms ["A","B"] under "de-CH" give "Impfung,A,B". With
     * neither present, the result is an empty string.
     */
    private fun findTranslationsAndSynonyms(language: String): String {
        Timber.i("getDisplayName: $language ${translations?.get(language)}")
        return listOf<String?>(
            translations?.get(language),
            translationSynonym?.get(language)?.joinToString(",")
        ).filterNotNull().joinToString(",")
    }

    /**
     * Example: locale "de" with only a "de" entry uses that entry, and with no entry uses
     * description. Any language other than fr, de or it, such as "es", uses English.
     */
    fun getDisplayName(): String {
        return (when (PreferencesDataSource.getLocale().language) {
            "fr" -> {
                findTranslation("fr-CH") ?: findTranslation("fr")
            }

            "de" -> {
                findTranslation("de-CH") ?: findTranslation("de")
            }

            "it" -> {
                findTranslation("it-CH") ?: findTranslation("it")
            }

            else -> {
                findTranslation("en-US") ?: findTranslation("en")
            }
        }) ?: description
    }

    /**
     * Expects a bare code such as "fr". A tag such as "fr-CH" matches no branch and falls to the
     * English lookup.
     */
    fun getDisplayName(language: String): String {

        return (when (language) {
            "fr" -> {
                findTranslation("fr-CH") ?: findTranslation("fr")
            }

            "de" -> {
                findTranslation("de-CH") ?: findTranslation("de")
            }

            "it" -> {
                findTranslation("it-CH") ?: findTranslation("it")
            }

            else -> {
                findTranslation("en-US") ?: findTranslation("en")
            }
        }) ?: description
    }

    /**
     * Looks up only the regional tag, with no bare-language or description fallback, so the result
     * can be empty.
     */
    fun getSynonymDisplayName(language: String): String {

        return (when (language) {
            "fr" -> {
                findTranslationsAndSynonyms("fr-CH")
            }

            "de" -> {
                findTranslationsAndSynonyms("de-CH")
            }

            "it" -> {
                findTranslationsAndSynonyms("it-CH")
            }

            else -> {
                findTranslationsAndSynonyms("en-US")
            }
        })
    }


    /**
     * Example: "a/b/c+d" keeps the last path segment "c+d", then the part after the last plus,
     * "d". A code without slashes or pluses is returned whole.
     */
    fun getCodeSuffix(): String {
        return code.split("/").last().let {
            if (it.contains("+") == true) {
                it.split("+").last()
            } else {
                it
            }
        }
    }

    /**
     * Matching ignores case and runs in order, so a name containing both "Normal" and "Secret"
     * counts as normal. A name matching none also counts as normal.
     */
    fun getSecurityCode(): SecurityCode {
        val name = findTranslation("en") ?: description
        return when {
            name.contains("Normal", true) -> SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS
            name.contains("Restricted", true) -> SecurityCode.RESTRICTED_ACCESS_DOCUMENTS
            name.contains("Secret", true) -> SecurityCode.SECRET_DOCUMENTS
            else -> SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS
        }
    }

}

/** The name shown for the value, as the screens read it. */
val ValueTypeModel.displayName: String get() = getDisplayName()
