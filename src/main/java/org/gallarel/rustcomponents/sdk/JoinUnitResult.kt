/*
 * Identity mapping that returns the Unit result unchanged, for futures with no value.
 */
package org.gallarel.rustcomponents.sdk

internal object JoinUnitResult: (Unit) -> Unit { override fun invoke(it: Unit) = it }
