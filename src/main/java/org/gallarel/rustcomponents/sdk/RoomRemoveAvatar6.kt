/*
 * Takes a Unit argument and returns Unit, so nothing is converted.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomRemoveAvatar6 : (Unit) -> Unit {
  override fun invoke(it: Unit) = Unit
}
