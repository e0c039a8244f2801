/*
 * Ignores its Unit argument and returns Unit without any conversion.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomReportContent6 : (Unit) -> Unit {
  override fun invoke(it: Unit) = Unit
}
