package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.Field

enum class GenericDocumentListViewType { SECTION, FIELD }

/** A document's header row in the field list. */
class SectionViewModel(val header: String) : GenericDocumentListViewModel(GenericDocumentListViewType.SECTION)

/** A field's row in the field list: its label and the text read. */
class FieldViewModel(val field: Field, val label: String) : GenericDocumentListViewModel(GenericDocumentListViewType.FIELD)
