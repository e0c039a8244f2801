/*
 * Runs a one-minute SMS resend countdown whose deadline is kept in SecurePreferences, so a
 * restarted countdown resumes from the stored deadline instead of starting over. start2 publishes
 * whole seconds left to remainingSeconds, reset clears the deadline, and the running flag keeps a
 * second timer from starting.
 */
package app.state

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.prefs.SecurePreferences

/**
 * SecurePreferences.smsResendDeadline holds the countdown deadline in epoch milliseconds.
 */
object ResendTimer {
    // seconds remaining
    val remainingSeconds = MutableLiveData(60L)
    private var running = false
    private var timer: CountDownTimer? = null

    fun isExpired(): Boolean {
        AppLogger.debug(this, "${SecurePreferences.getSmsResendDeadline()} - ${System.currentTimeMillis()}")
        val calculatedTime: Long = SecurePreferences.getSmsResendDeadline() - System.currentTimeMillis()
        AppLogger.debug(this, "calculatedTime:$calculatedTime")
        // A deadline under 500 ms away counts as expired; a cleared deadline of 0 gives a large
        // negative. So does one more than 60 s away.
        return (calculatedTime < 500 || calculatedTime > 60000)
    }

    fun start2() {
        // Calls made while a countdown is active are ignored, so only one CountDownTimer ticks at
        // a time.
        if (running) return
        setRunning(true)
        val calculatedTime = SecurePreferences.getSmsResendDeadline() - System.currentTimeMillis()
        var validTime = 60000L
        // A stored deadline 0 to 60000 ms away is resumed; for example, 25000 ms left runs a 25000
        // ms timer. Otherwise a fresh 60 s deadline is stored.
        if (calculatedTime in 0..60000) {
            validTime = calculatedTime
        } else SecurePreferences.setSmsResendDeadline(System.currentTimeMillis() + 60000)
        timer = object : CountDownTimer(validTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setRunning(true)
                // Integer division floors, so 24999 ms shows 24.
                remainingSeconds.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                setRunning(false)
                remainingSeconds.value = 0L
            }
        }.start()
    }

    fun reset() {
        timer?.cancel()
        setRunning(false)
        remainingSeconds.value = 0L
        // A zero deadline makes isExpired true and makes the next start2 store a fresh 60 s
        // deadline.
        SecurePreferences.setSmsResendDeadline(0L)
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

}
