/*
 * Lifts a raw FFI byte into a Kotlin Boolean through FfiConverterBoolean.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineRedactEvent6: (Byte) -> Boolean {
  override fun invoke(value: Byte): Boolean = FfiConverterBoolean.lift(value)
}
