package io.gallero.sdk.ui.view.check

import check.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

/**
 * A sealed hierarchy, so a `when` over these events can be exhaustive.
 */
sealed class CheckNavigationEvent : Event {
    /**
     * Navigation event for handling check recognition.
     *
     * @property rtuResult The recognized check result.
     * @param rtuResult The recognized check result.
     */
    data class CheckRecognized(val rtuResult: ResultWrapper<out CheckRecognizerResult>) : CheckNavigationEvent()
}
