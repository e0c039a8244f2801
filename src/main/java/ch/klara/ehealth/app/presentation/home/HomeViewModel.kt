/*
 * Publishes the feature-switch result as a read-only state flow. Construction starts one fetch,
 * and each later fetchData call runs the use case again, resetting the state to Loading before its
 * emissions arrive.
 */
package ch.klara.ehealth.app.presentation.home

import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession

@HiltViewModel
class HomeViewModel @Inject constructor(
    val getFeatureSwitchUseCase: GetFeatureSwitchUseCase,
    private val eHealthAppSession: EHealthAppSession
) : ConsentBaseViewModel(eHealthAppSession) {

    /**
     * Starts as Loading, so observers have a defined value before the first fetch emits.
     */
    private val _state = MutableStateFlow<Resource<*>>(Resource.Loading)
    val featureSwitchState = _state.asStateFlow()

    init {
        fetchData()
    }

    fun fetchData() {
        viewModelScope.launch {
            getFeatureSwitchUseCase()
                .onStart { _state.value = Resource.Loading }
                .collect {
                    // Each emitted Resource replaces the previous state unchanged, so the most
                    // recent emission is what observers see.
                    _state.value = it
                }
        }
    }
}
