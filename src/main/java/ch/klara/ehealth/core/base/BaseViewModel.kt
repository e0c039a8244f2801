/*
 * Turns flows of Resource into updates of a caller's MutableStateFlow of BaseUIModel, and
 * publishes DocumentError events on a shared flow that replays the latest one.
 */
package ch.klara.ehealth.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

abstract class BaseViewModel : ViewModel() {

  /**
   * With replay 1, a new collector receives the last error, so resetError emits null to stop an
   * old error from being replayed.
   */
  private val events = MutableSharedFlow<DocumentError?>(replay = 1)

  val eventFlow = events.asSharedFlow()

  /**
   * Clears the loading flag and any message along with setting the data.
   */
  private suspend fun <T0 : BaseUIModel> emitData(data: Any?, state: MutableStateFlow<T0>) {
    state.emit(
      state.value.copyWith(
        data = data,
        isLoading = false,
        messageId = null
      ) as T0
    )
  }

  /**
   * Keeps the current data and only sets the message id and turns loading off.
   */
  private suspend fun <T : BaseUIModel> emitError(error: Int, state: MutableStateFlow<T>) {
      state.emit(
          state.value.copyWith(
              isLoading = false,
              messageId = error
      ) as T)
  }

  private suspend fun <T : BaseUIModel> emitLoading(isLoading: Boolean, state: MutableStateFlow<T>) {
      state.emit(
          state.value.copyWith(
              isLoading = isLoading,
              messageId = null
      ) as T)
  }

  /**
   * Example: a flow that emits Loading and then Success(x) sets isLoading true on start, keeps it
   * true for Loading, then sets data x with isLoading false and messageId null. Resource.Error
   * also only sets loading.
   */
  suspend fun <T : BaseUIModel> collectAsState(flow: Flow<Resource<*>>, state: MutableStateFlow<T>) = flow
    .onStart { emitLoading(true, state) }
    .catch {
      // An exception without a localized message is mapped from an empty string.
      val message = mapMessage(it.localizedMessage ?: "")
      emitError(message, state)
    }.collect {
      when (it) {
        is Resource.Success -> emitData(it.data, state)
        is Resource.Failure -> emitError(mapMessage(it.error.toString()), state)
        is Resource.Loading -> emitLoading(true, state)
        is Resource.Error -> emitLoading(true, state)
      }
    }

  /** The same, called on the flow. */
  @JvmName("collectFlowAsState")
  suspend fun <T : BaseUIModel> Flow<Resource<*>>.collectAsState(state: MutableStateFlow<T>) =
    collectAsState(this, state)

  fun onError(error: DocumentError, wasLoading: Boolean = false) {
    viewModelScope.launch {
      events.emit(error)
    }
  }

  fun resetError() {
    viewModelScope.launch {
      events.emit(null)
    }
  }

  /**
   * Maps a failure message to the message id shown to the user.
   */
  fun mapMessage(message: String): Int {
    // Returns the same id for every message.
    return messages.ErrorMessages.SERVER_ERROR
  }
}
