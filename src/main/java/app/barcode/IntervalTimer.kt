package app.barcode

class IntervalTimer(
    private var interval: Long
) {
    private var expiresAt: Long = 0

    fun start() {
        expiresAt = System.currentTimeMillis() + interval
    }

    fun reset() {
        expiresAt = 0
    }

    /**
     * This takes effect at the next start(). A running interval keeps its end time.
     */
    fun setInterval(new: Long) {
        interval = new
    }

    // True while the interval begun by start() has not yet elapsed
    val isExpired: Boolean
        get() = System.currentTimeMillis() < expiresAt
}
