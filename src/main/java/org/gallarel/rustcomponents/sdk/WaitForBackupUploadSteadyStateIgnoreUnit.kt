package org.gallarel.rustcomponents.sdk

/**
 * Lifts the `Unit` result of `waitForBackupUploadSteadyState`; there is nothing to convert.
 */
internal object WaitForBackupUploadSteadyStateIgnoreUnit: (Unit) -> Unit {
    /**
     * No body needed: the void result carries no value to convert.
     */
    override fun invoke(unit: Unit) {
    }
}
