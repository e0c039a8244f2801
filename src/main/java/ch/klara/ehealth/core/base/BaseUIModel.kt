/*
 * Serializable screen state; copyWith gives BaseViewModel a changed copy for each loading, data or
 * message update.
 */
package ch.klara.ehealth.core.base

import java.io.Serializable

abstract class BaseUIModel : Serializable {
  abstract val isLoading: Boolean
  abstract val data: Any?
  abstract val messageId: Int?
  abstract fun copyWith(
    data: Any? = this.data,
    isLoading: Boolean = this.isLoading,
    messageId: Int? = this.messageId
  ): BaseUIModel

}
