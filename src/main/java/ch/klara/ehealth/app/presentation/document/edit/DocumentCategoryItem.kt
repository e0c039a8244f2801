/*
 * Supplies the document-category row of the edit list as a lambda for LazyListScope.item. On each
 * composition it reads the category from the metadata state and passes it to
 * EditDocumentValueTypeField, with no errors and the form marked complete.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.R.string as Strings
import kotlin.collections.emptyList

internal class DocumentCategoryItem(private val onTypeChange: (Int) -> Unit,
                                    private val index: Int,
                                    private val metadata: MutableState<*>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val title = stringResource(id = Strings.document_category)

        EditDocumentValueTypeField(
            title = title,
            isFormCompleted = true,
            errors = emptyList(),
            isEditable = getDocumentMetadata(metadata).documentCategory == null,
            valueType = ValueType.DOCUMENT_CATEGORY,
            value = getDocumentMetadata(metadata).documentCategory,
            ignoreTypeChange = { false },
            onTypeChange = remember(onTypeChange) {
                TypeChangeHandler(onTypeChange)
            }
        )

    }

}
