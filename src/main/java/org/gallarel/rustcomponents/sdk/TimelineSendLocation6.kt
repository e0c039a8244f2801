/*
 * Identity lift for a void result: hands back the given Unit unchanged.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineSendLocation6: (Unit) -> Unit {
  override fun invoke(it: Unit) = it
}
