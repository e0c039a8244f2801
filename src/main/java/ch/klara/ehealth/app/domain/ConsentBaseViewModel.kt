/*
 * Base class for view models that depend on consent. Its state starts from the session's current
 * consent flag and follows the session's consent flow for as long as viewModelScope lives.
 * Subclasses override onFeatureChanged to react to changes, and hasFeature passes feature checks
 * to the session.
 */
package ch.klara.ehealth.app.domain

import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import session.EHealthAppSession

abstract class ConsentBaseViewModel(
    val appSession: EHealthAppSession,
) : BaseViewModel() {
    private val mutableState = MutableStateFlow(appSession.isConsentAccepted)
    val state = mutableState.asStateFlow()

    init {
        // Mirrors the session value and notifies subclasses only when it actually changes.
        viewModelScope.launch {
            appSession.getConsentAcceptedFlow().collectLatest {
                // Without this check, a first emission equal to the seeded value would call
                // onFeatureChanged although nothing changed.
                if (mutableState.value != it) {
                    mutableState.value = it
                    onFeatureChanged()
                }
            }
        }
    }

    open fun onFeatureChanged() = Unit

    fun hasFeature(feature: Feature) = appSession.canAccessFeature(feature)
}
