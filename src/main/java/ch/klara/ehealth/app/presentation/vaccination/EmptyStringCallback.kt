package ch.klara.ehealth.app.presentation.vaccination

/**
 * Empty callback that does nothing when invoked with a string parameter.
 */
object EmptyStringCallback : (String) -> Unit {
    /**
     * A single shared instance, so callers always pass the same no-op callback.
     */
    override fun invoke(value: String) {
        // Do nothing
    }
}
