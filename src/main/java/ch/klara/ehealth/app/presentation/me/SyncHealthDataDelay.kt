package ch.klara.ehealth.app.presentation.me

// Fixed delay in milliseconds, whatever the attempt.
internal object SyncHealthDataDelay : (Long) -> Long {

    /**
     * Attempt 1 and attempt 10 both wait 200, so retries never back off.
     */
    override fun invoke(retryCount: Long): Long {
        return 200
    }
}
