/*
 * Maps a chip toggle to an action. The two status options send view-model events, two options open
 * pickers by setting shared visibility flags, and every other option goes to the onOtherOption
 * callback.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.runtime.MutableState

internal class SearchOptionToggleAction(
    private val viewModel: SearchContentViewModel,
    private val onOtherOption: (SearchOption) -> Unit,
    private val optionsVisible: MutableState<Boolean>,
    private val dateVisible: MutableState<Boolean>,
) : (SearchOption, Boolean) -> Unit {
    override fun invoke(option: SearchOption, isChecked: Boolean) {
        // For example, checking FAVORITE_STATUS sends FavoriteStatusChanged(true), and unchecking
        // it sends ClearOption(FAVORITE_STATUS).
        when (option) {
            SearchOption.FAVORITE_STATUS -> {
                if (isChecked) viewModel.onEvent(SearchEvent.FavoriteStatusChanged(true))
                else viewModel.onEvent(SearchEvent.ClearOption(option))
            }

            SearchOption.READ_STATUS -> {
                // Checking READ_STATUS sends ReadStatusChanged with false.
                if (isChecked) viewModel.onEvent(SearchEvent.ReadStatusChanged(false))
                else viewModel.onEvent(SearchEvent.ClearOption(option))
            }

            // These branches ignore isChecked, so they only ever set their flag to true and never
            // set it back to false.
            SearchOption.CONFIDENTIAL_LEVEL -> optionsVisible.value = true
            SearchOption.CREATED_DATE -> dateVisible.value = true
            else -> onOtherOption(option)
        }
    }
}
