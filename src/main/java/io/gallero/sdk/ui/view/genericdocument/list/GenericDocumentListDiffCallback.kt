/*
 * Tells a RecyclerView's DiffUtil how to compare entries of a generic document list, where each
 * entry is either a field or a section header. Both checks first reject pairs whose type differs.
 * An item's identity is its field type for fields and its header text for sections. A field's
 * content is its image for photo and signature fields, and its text plus confidence for all other
 * fields.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.recyclerview.widget.DiffUtil
import io.gallero.genericdocument.entity.CommonFieldType

internal class GenericDocumentListDiffCallback : DiffUtil.ItemCallback<GenericDocumentListViewModel>() {

    override fun areContentsTheSame(
        oldItem: GenericDocumentListViewModel,
        newItem: GenericDocumentListViewModel,
    ): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        return when (oldItem) {
            is FieldViewModel -> {
                oldItem as FieldViewModel
                newItem as FieldViewModel
                val isImage = oldItem.field.type.commonType in listOf(
                    CommonFieldType.Photo,
                    CommonFieldType.Signature
                )
                when {
                    // If the old image is null, the safe call yields null and the comparison with
                    // true fails, so an image field with no image is always reported as changed.
                    isImage -> oldItem.field.image?.sameAs(newItem.field.image) == true
                    else -> oldItem.field.value?.text == newItem.field.value?.text
                            && oldItem.field.value?.confidence == newItem.field.value?.confidence
                }
            }
            is SectionViewModel -> {
                newItem as SectionViewModel
                oldItem.header == newItem.header
            }
        }
    }

    override fun areItemsTheSame(
        oldItem: GenericDocumentListViewModel,
        newItem: GenericDocumentListViewModel,
    ): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        return when (oldItem) {
            is FieldViewModel -> {
                oldItem as FieldViewModel
                newItem as FieldViewModel
                // Identity is the field type alone, so two fields of the same type in one list
                // look like the same item to DiffUtil.
                oldItem.field.type == newItem.field.type
            }
            is SectionViewModel -> {
                newItem as SectionViewModel
                oldItem.header == newItem.header
            }
        }
    }
}
