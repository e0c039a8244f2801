/*
 * Turns a check change on one confidentiality value into a complete new selection. It sends that
 * selection to the view model as an OptionChanged event for CONFIDENTIAL_LEVEL. Items are matched
 * by code, not by object identity.
 */
package ch.klara.ehealth.app.presentation.search

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

internal class SelectedValuesUpdater(
    private val selectedList: List<ValueTypeModel>,
    private val viewModel: SearchContentViewModel,
) : (ValueTypeModel, Boolean) -> Unit {
    override fun invoke(item: ValueTypeModel, isChecked: Boolean) {
        onSelectionChanged(item, isChecked)
    }

    fun onSelectionChanged(
        item: ValueTypeModel,
        isChecked: Boolean,
    ) {
        // Checking an item that is already present, or unchecking one that is absent, keeps the
        // original list, so no duplicate codes are added. For example, with [A, B], checking B
        // gives [A, B] and unchecking A gives [B].
        val newSelectedList = if (isChecked) {
            if (selectedList.any { it.code == item.code }) {
                selectedList
            } else {
                // Adds to a copy, so the captured selectedList is not changed.
                selectedList.toMutableList().also { it.add(item) }
            }
        } else {
            if (selectedList.any { it.code == item.code }) {
                // removeIf drops every entry with that code, including duplicates.
                selectedList.toMutableList().apply { removeIf { it.code == item.code } }
            } else {
                selectedList
            }
        }

        // The event is sent even when the selection did not change.
        viewModel.onEvent(
            SearchEvent.OptionChanged(
                SearchOption.CONFIDENTIAL_LEVEL,
                newSelectedList,
            ),
        )
    }
}
