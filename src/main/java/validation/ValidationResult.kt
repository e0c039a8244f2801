package validation

/** The outcome of checking a field's text: valid, or not with the message to show. */
data class ValidationResult(val isValid: Boolean, val message: String? = null)
