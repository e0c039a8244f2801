package ch.klara.ehealth.app.presentation.vaccination

// Empty callback for string input
object EmptyStringCallbackTwo : (String) -> Unit {
    /**
     * A singleton no-op, so the same instance is reused on every use.
     */
    override fun invoke(p1: String) {
        // Does nothing
    }
}
