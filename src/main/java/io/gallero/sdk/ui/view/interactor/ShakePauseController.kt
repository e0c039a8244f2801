/*
 * Gates actions on the device being still. A motion listener stamps the time of each significant
 * move, and check reports whether the configured delay has passed since the latest one. The
 * listener receives moves only between onResume and onPause.
 */
package io.gallero.sdk.ui.view.interactor

import android.content.Context
import android.os.SystemClock
import motion.MoveCatcher
import motion.MoveListener

class ShakePauseController(context: Context) {

    /** ms to wait after last move */
    var delayAfterMove: Long = 0

    /** true to enable, false to disable functionality */
    var isEnabled = true

    /** time of the last significant device move */
    private var lastSignificantMove = SystemClock.elapsedRealtime()

    private val moveCatcher = MoveCatcher(context.applicationContext)

    private val moveListener: MoveListener = object : MoveListener {
        private var moveThreshold = 0.6f
        override fun onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime()
        }

        override fun getMoveThreshold(): Float = moveThreshold

        fun setMoveThreshold(moveThreshold: Float) {
            this.moveThreshold = moveThreshold
        }
    }

    /**
     * With delayAfterMove 500 and the last move at 10,000 ms, check is false at 10,400 and true at
     * 10,600. When the controller is disabled, check always returns true.
     */
    fun check(): Boolean = !isEnabled || SystemClock.elapsedRealtime() - lastSignificantMove > delayAfterMove

    fun onPause() {
        moveCatcher.removeListener(moveListener)
    }

    fun onResume() {
        moveCatcher.addListener(moveListener)
    }
}
