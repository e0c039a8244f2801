package org.gallarel.rustcomponents.sdk

/**
 * Lifts the `Unit` result of `recover`; there is nothing to convert.
 */
internal object RecoverIgnoreUnit: (Unit) -> Unit {
    /**
     * Empty on purpose: the void future yields no value to lift.
     */
    override fun invoke(unit: Unit) {
    }
}
