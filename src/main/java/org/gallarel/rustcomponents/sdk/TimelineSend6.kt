/*
 * Lifts a raw Pointer into a SendHandle through FfiConverterTypeSendHandle.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

private object TimelineSend6: (Pointer) -> SendHandle {
  override fun invoke(it: Pointer): SendHandle = FfiConverterTypeSendHandle.lift(it)
}
