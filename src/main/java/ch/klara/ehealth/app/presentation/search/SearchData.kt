/*
 * Keeps the search screen's filter state as an immutable SearchData value, here a DocumentSearch
 * that wraps a DocumentFilter and is edited one SearchOption at a time. withValue and clearOption
 * each build a copied filter and return a new DocumentSearch instead of changing the current one.
 * hasValue reads the same fields to tell whether an option is active. The read, favourite and
 * created-date options share the documentState list, told apart by state id, while every other
 * option owns one nullable field of its own.
 */
package ch.klara.ehealth.app.presentation.search

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentState
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * kind is a string resource id that each subclass passes in, DocumentSearch using the
 * documentSearch string.
 */
sealed class SearchData(val kind: Int) {
    abstract fun withValue(searchOption: SearchOption, data: Any?): SearchData
    abstract fun clearOption(searchOption: SearchOption): SearchData
    abstract fun hasValue(searchOption: SearchOption): Boolean

    data class DocumentSearch(val documentFilter: DocumentFilter) : SearchData(AppStrings.documentSearch) {
        /**
         * Read-only alias that returns the same documentFilter object.
         */
        val filter get() = documentFilter

        /**
         * Lists are copied with toMutableList before removeAll, so the receiver's filter is left
         * untouched; a null documentState stays null rather than becoming empty.
         */
        override fun clearOption(option: SearchOption): SearchData {
            val newFilter = when (option) {
                // Removes every state with id 1, the id READ_STATUS checks; for example ids [0, 1]
                // become [0].
                SearchOption.READ_STATUS -> documentFilter.copy(documentState = documentFilter.documentState?.toMutableList()?.apply {
                    removeAll {
                        it.id == 1
                    }
                })

                SearchOption.FAVORITE_STATUS -> documentFilter.copy(documentState = documentFilter.documentState?.toMutableList()?.apply {
                    removeAll {
                        it.id == 0
                    }
                })

                // Clears both dates and also removes any state with id 3 from documentState.
                SearchOption.CREATED_DATE -> documentFilter.copy(startDate = null, endDate = null, documentState = documentFilter.documentState?.toMutableList()?.apply {
                    removeAll {
                        it.id == 3
                    }
                })

                // Each remaining option sets its own field to null, which hasValue then reports as
                // unset.
                SearchOption.CONFIDENTIAL_LEVEL -> documentFilter.copy(securityLevel = null)
                SearchOption.DOCUMENT_TYPE -> documentFilter.copy(documentType = null)
                SearchOption.DOCUMENT_CATEGORY -> documentFilter.copy(documentCategory = null)
                SearchOption.DOCUMENT_PRACTICE -> documentFilter.copy(documentPractice = null)
                SearchOption.DOCUMENT_FACILITY -> documentFilter.copy(documentFacility = null)
                SearchOption.AUTHOR -> documentFilter.copy(authorType = null)
            }
            return DocumentSearch(newFilter)
        }

        /**
         * An empty list counts as unset just like null, so a filter holding emptyList() reports
         * false.
         */
        override fun hasValue(searchOption: SearchOption): Boolean {
            with(documentFilter) {
                return when (searchOption) {
                    SearchOption.READ_STATUS -> documentState?.any { it.id == 1 } ?: false
                    SearchOption.FAVORITE_STATUS -> documentState?.any { it.id == 0 } ?: false
                    // True when either end of the range is set, so a start date alone is enough.
                    SearchOption.CREATED_DATE -> documentFilter.startDate != null || documentFilter.endDate != null
                    SearchOption.CONFIDENTIAL_LEVEL -> !securityLevel.isNullOrEmpty()
                    SearchOption.DOCUMENT_TYPE -> !documentType.isNullOrEmpty()
                    SearchOption.DOCUMENT_CATEGORY -> !documentCategory.isNullOrEmpty()
                    SearchOption.DOCUMENT_PRACTICE -> !documentPractice.isNullOrEmpty()
                    SearchOption.DOCUMENT_FACILITY -> !documentFacility.isNullOrEmpty()
                    SearchOption.AUTHOR -> !authorType.isNullOrEmpty()
                }
            }
        }

        /**
         * The casts are unchecked, so the element types inside a list or pair are not verified at
         * run time, and data of any other type casts to null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun withValue(searchOption: SearchOption, data: Any?): SearchData {
            val newFilter = when (searchOption) {
                SearchOption.READ_STATUS -> {
                    // Adds UNREAD only when no id-1 state is present, so repeated calls never
                    // duplicate it; data is ignored for this option.
                    val currentList = documentFilter.documentState?.toMutableList() ?: mutableListOf()
                    val found = currentList.firstOrNull { it.id == 1 }
                    if (found == null) currentList.add(DocumentState.UNREAD)
                    documentFilter.copy(documentState = currentList)
                }
                SearchOption.FAVORITE_STATUS -> {
                    val currentList = documentFilter.documentState?.toMutableList() ?: mutableListOf()
                    val found = currentList.firstOrNull { it.id == 0 }
                    if (found == null) currentList.add(DocumentState.FAVOURITE)
                    documentFilter.copy(documentState = currentList)
                }
                SearchOption.CREATED_DATE -> {
                // Each end updates only when non-null, so Pair(null, "x") keeps the current start
                // date and sets the end to "x"; null or non-Pair data keeps both dates, and
                // clearing them needs clearOption.
                val newData = (data as? Pair<String?, String?>)
                val newStartDate = newData?.first ?: documentFilter.startDate
                val newEndDate = newData?.second ?: documentFilter.endDate
                    documentFilter.copy(startDate = newStartDate, endDate = newEndDate)
                }

                // Data that is not a list casts to null here, which clears the field just as
                // clearOption does.
                SearchOption.CONFIDENTIAL_LEVEL -> documentFilter.copy(securityLevel = data as? List<ValueTypeModel>)
                SearchOption.DOCUMENT_TYPE -> documentFilter.copy(documentType = data as? List<ValueTypeModel>)
                SearchOption.DOCUMENT_CATEGORY -> documentFilter.copy(documentCategory = data as? List<ValueTypeModel>)
                SearchOption.DOCUMENT_PRACTICE -> documentFilter.copy(documentPractice = data as? List<ValueTypeModel>)
                SearchOption.DOCUMENT_FACILITY -> documentFilter.copy(documentFacility = data as? List<ValueTypeModel>)
                // Returns this same instance, ignoring data, so authorType is not changed by this
                // method.
                SearchOption.AUTHOR -> return this
            }
            return DocumentSearch(newFilter)
        }
    }
}
