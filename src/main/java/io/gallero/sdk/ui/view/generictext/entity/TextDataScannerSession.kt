package io.gallero.sdk.ui.view.generictext.entity

/**
 * Single-use, in-memory holder for a list of [TextDataScannerStep]s.
 * The [initSession] method should be called with a non-empty list of steps before the steps are read.
 * The steps are handed out once and are cleared afterwards.
 */
public object TextDataScannerSession {

    /**
     * An empty list stands for "no session"; getSession throws while it is empty.
     */
    private var steps: List<TextDataScannerStep> = emptyList()

    /**
     * Sets the list of steps to be handed out.
     *
     * @param stepList list of steps.
     */
    public fun initSession(stepList: List<TextDataScannerStep>) {
        // Passing an empty list leaves the session uninitialized, so the next getSession throws.
        steps = stepList
    }

    /**
     * Clears currently saved steps list.
     */
    internal fun clearSession() {
        steps = emptyList()
    }

    /**
     * Retrieves current steps and clears them.
     *
     * @return the stored steps.
     * @throws IllegalStateException if no non-empty list of steps is stored.
     */
    internal fun getSession(): List<TextDataScannerStep> {
        if (steps.isEmpty()) {
            throw IllegalStateException("TextDataScannerSession was not initialized: steps are empty!")
        } else {
            val currentSteps = steps
            // Clearing makes each list one-shot: a second getSession without a new initSession
            // throws.
            steps = emptyList()
            return currentSteps
        }
    }
}
