package org.gallarel.rustcomponents.sdk

/**
 * Lifts the `Unit` result of `waitForE2eeInitializationTasks`; there is nothing to convert.
 */
internal object WaitForE2eeInitializationIgnoreUnit: (Unit) -> Unit {
    /**
     * No body needed: the void result carries no value to convert.
     */
    override fun invoke(unit: Unit) {
    }
}
