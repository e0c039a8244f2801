package org.gallarel.rustcomponents.sdk

/**
 * Lift step for a call whose result type is Unit, so nothing is converted.
 */
internal object ClientEnableAllSendQueues6 : Function1<Unit, Unit> {
    // The future yields no value, so there is nothing to lift.
    override fun invoke(it: Unit) {
    }
}
