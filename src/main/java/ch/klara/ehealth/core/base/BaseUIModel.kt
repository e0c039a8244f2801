package ch.klara.ehealth.core.base

import java.io.Serializable

/**
 * copyWith defaults keep current values, so callers override only named fields.
 */
abstract class BaseUIModel : Serializable {
  abstract fun isLoading(): Boolean
  abstract fun getData(): Any?
  abstract fun getMessageId(): Int?
  abstract fun copyWith(
    data: Any? = this.getData(),
    isLoading: Boolean = this.isLoading(),
    messageId: Int? = this.getMessageId()
  ): BaseUIModel

}
