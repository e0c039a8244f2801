/*
 * Builds the contents of a lazy column for a document filter bottom sheet. An instance is handed
 * to a LazyColumn as its content lambda. When invoked, it adds a sticky header and a first item.
 * Then, once the metadata read from state has loaded successfully with data, it adds one more item
 * and one section per metadata field. Each section gets that field's values from the current
 * metadata and from the metadata read from initialState, plus the view model and the selection
 * holder. The order of the item calls is the order shown on screen.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import q1.m1_2
import ch.klara.ehealth.core.domain.Resource as Resource2

/**
 * Implementing Function1 from LazyListScope to Unit lets an instance stand wherever a
 * LazyListScope.() -> Unit content block is expected, and invoke receives the list scope each time
 * the column's content is built.
 */
internal class DocumentFilterScreenLazyColumn(
    selection: m1_2,
    model: DocumentListViewModel,
    state: m1_2,
    initialState: m1_2,
    onSelect: (Any?) -> Unit,
    filterType: Int
) : Function1<LazyListScope, Unit> {
    /**
     * Passed to the first two items and to every section; like all fields here it is a val and is
     * never reassigned after init.
     */
    private val selection: m1_2
    private val model: DocumentListViewModel
    private val state: m1_2
    private val initialState: m1_2
    /**
     * Forwarded, together with filterType, to the sections built by Item3 and Item5 through
     * Item10.
     */
    private val onSelect: (Any?) -> Unit
    private val filterType: Int

    init {
        this.selection = selection
        this.model = model
        this.state = state
        this.initialState = initialState
        this.onSelect = onSelect
        this.filterType = filterType
    }

    /**
     * stickyHeader is marked experimental in Compose foundation, so calling it needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override operator fun invoke(
        LazyColumn: LazyListScope
    ){
        // Added first, so the header stays pinned at the top while the items below it scroll.
        LazyColumn.stickyHeader(
            content = `ComposableSingletons$DocumentFilterSettingComposeBottomSheetFragmentKt`.headerContent
        )
        // Added whatever the metadata state is, so this item shows even while metadata is loading
        // or has failed. The integer is the composable lambda's group key and differs for each
        // item; true marks the lambda as tracked so it can recompose when what it reads changes.
        LazyColumn.item(
            content = composableLambdaInstance(
                563700862,
                true, Item1(selection, model)
            )
        )
        // Any result other than Success leaves the column with only the header and the first item.
        if (metadataResource(state) is Resource2.Success) {
            // This check is what makes the non-null casts of the current data to MetadataSetModel
            // below hold; a Success whose data is null also adds nothing further.
            if (metadataResource(state).data != null) {
                LazyColumn.item(
                    content = composableLambdaInstance(
                        694365081,
                        true, Item2(model, selection)
                    )
                )
                // Each filter section is only shown when the metadata offers values for it
                val list1: List<Any?> = (metadataResource(state).data as MetadataSetModel).tags ?: listOf<Any>()
                // The cast is nullable, so when initialState's resource carries no data the
                // initial list falls back to empty instead of throwing. For example, three current
                // tags with no initial data give list1 a size of three and list3 a size of zero.
                val list3: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.tags ?: listOf<Any>()
                // Only the current list decides whether the section appears; the initial list is
                // passed on even when it is empty.
                if (list1.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            1157565684,
                            true, Item3(
                                onSelect, filterType, list1, list3,
                                model, selection
                            )
                        )
                    )
                }
                // Same pattern as the tags: a null field on either side becomes an empty list.
                val list4: List<Any?> = (metadataResource(state).data as MetadataSetModel).documentSecurity ?: listOf<Any>()
                val list5: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.documentSecurity ?: listOf<Any>()
                if (list4.isNotEmpty()) {
                    // Unlike every other section, this one receives neither onSelect nor
                    // filterType.
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            -2094003861,
                            true, Item4(
                                list4, list5,
                                model, selection
                            )
                        )
                    )
                }

                // metadataResource(state) is read again for each field rather than once, and each
                // read is cast the same way as for the tags.
                val list7: List<Any?> = (metadataResource(state).data as MetadataSetModel).documentType ?: listOf<Any>()
                val list9: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.documentType ?: listOf<Any>()
                if (list7.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            1290083692,
                            true, Item5(
                                onSelect, filterType, list7, list9,
                                model, selection
                            )
                        )
                    )
                }

                // Category values follow the same rule: an empty or null current list means no
                // category section.
                val list11: List<Any?> = (metadataResource(state).data as MetadataSetModel).documentCategory ?: listOf<Any>()
                val list13: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.documentCategory
                        ?: listOf<Any>()
                if (list11.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            379203949,
                            true, Item6(
                                onSelect, filterType, list11, list13,
                                model, selection
                            )
                        )
                    )
                }

                // Practice values are gathered with the same current/initial pairing as the
                // sections above.
                val list15: List<Any?> = (metadataResource(state).data as MetadataSetModel).documentPractice ?: listOf<Any>()
                val list17: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.documentPractice
                        ?: listOf<Any>()
                if (list15.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            -531675794,
                            true, Item7(onSelect, filterType, list15, list17, model, selection)
                        )
                    )
                }

                // Facility types follow the same null-to-empty fallback on both sides.
                val list19: List<Any?> =
                    (metadataResource(state).data as MetadataSetModel).documentFacilityType ?: listOf<Any>()
                val list21: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.documentFacilityType
                        ?: listOf<Any>()
                if (list19.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            -1442555537,
                            true, Item8(onSelect, filterType, list19, list21, model, selection)
                        )
                    )
                }

                // Author roles are handled exactly like the other filter sections.
                val list23: List<Any?> = (metadataResource(state).data as MetadataSetModel).authorRole ?: listOf<Any>()
                val list25: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.authorRole ?: listOf<Any>()
                if (list23.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            1941532016,
                            true, Item9(onSelect, filterType, list23, list25, model, selection)
                        )
                    )
                }

                val list27: List<Any?> = (metadataResource(state).data as MetadataSetModel).documentCulture ?: listOf<Any>()
                val list29: List<Any?> =
                    (initialMetadataResource(initialState).data as MetadataSetModel?)?.documentCulture
                        ?: listOf<Any>()
                // Last section added; if every metadata field is null or empty, the column ends
                // with the Item2 item.
                if (list27.isNotEmpty()) {
                    LazyColumn.item(
                        content = composableLambdaInstance(
                            1030652273,
                            true, Item10(onSelect, filterType, list27, list29, model, selection)
                        )
                    )
                }
            }
        }
    }
}
