package validation

/** A document title the app can keep and name its files after: not blank, none of the characters file names can't hold. */
class DocumentNameValidator {
    fun validate(title: String, invalidCharacterMessage: String): ValidationResult =
        if (title.isNotBlank() && title.none { it in INVALID_CHARACTERS }) ValidationResult(true)
        else ValidationResult(false, invalidCharacterMessage)

    private companion object {
        const val INVALID_CHARACTERS = "\\/:*?\"<>|"
    }
}
