package motion

/** Told when the device moves more than its threshold (in m/s², gravity left out). */
interface MoveListener {
    fun onSignificantMove()
    fun getMoveThreshold(): Float
}
