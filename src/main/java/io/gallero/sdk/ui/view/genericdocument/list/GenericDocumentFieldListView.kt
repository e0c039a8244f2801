/*
 * Shows the scanned documents as a bottom sheet. It holds a count of the fields on display, a
 * confidence label colored by threshold, and a list of section headers and field rows that is
 * visible only while the details are open. attachViewModel wires the clear, submit and count taps
 * to the view model and, once a view tree lifecycle owner exists, collects the documents, the
 * average confidence and the details state. showDocuments filters fields through the
 * configuration's exclusions and display states and hands the rows to a diffing ListAdapter whose
 * items are plain TextViews. The configuration is read on every update, so replacing it only
 * affects what is drawn afterwards.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.gallero.genericdocument.entity.CommonFieldType
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentFieldListViewBinding
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

/**
 * The generic document screen's bottom sheet: how many fields were read and how sure the
 * recognizer is; tapping it opens the details (the fields by document), with clear and submit.
 */
class GenericDocumentFieldListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IGenericDocumentFieldListView {

    internal val binding = GalleroSdkGenericDocumentFieldListViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts from defaults built from the context; the activity replaces it with the camera view's
     * appearance configuration.
     */
    var configuration = GenericDocumentViewConfiguration.prepareDefault(context)

    /**
     * The setter does not run for the initial 0, so the sheet keeps its layout background until a
     * color is assigned.
     */
    var bottomSheetBackgroundColor: Int = 0
        set(value) {
            field = value
            binding.root.setBackgroundColor(value)
        }

    /**
     * showDocuments sets the count text color from fieldsCountTextColor on every update, so a
     * color set here lasts only until documents next arrive.
     */
    var bottomSheetPrimaryColor: Int = 0
        set(value) {
            field = value
            binding.genericDocumentFieldsCount.setTextColor(value)
        }

    private val adapter = FieldsAdapter()

    init {
        binding.genericDocumentFieldsList.layoutManager = LinearLayoutManager(context)
        binding.genericDocumentFieldsList.adapter = adapter
    }

    override fun attachViewModel(viewModel: IGenericDocumentFieldListView.ViewModel) {
        binding.genericDocumentClearButton.setOnClickListener { viewModel.clearClick() }
        binding.genericDocumentSubmitButton.setOnClickListener { viewModel.submitButtonClick() }
        binding.genericDocumentFieldsCount.setOnClickListener {
            // The same tap toggles the details, reading the current state at the moment of the
            // tap.
            if (viewModel.detailsOpened.value) viewModel.detailsClosed() else viewModel.detailsOpened()
        }
        // Without a lifecycle owner only the click listeners are set, and no data is ever shown.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        viewModel.documents.onEach(::showDocuments).launchIn(scope)
        viewModel.averageConfidence.onEach(::showConfidence).launchIn(scope)
        viewModel.detailsOpened.onEach { binding.genericDocumentFieldsList.isVisible = it }.launchIn(scope)
    }

    private fun showDocuments(documents: List<GenericDocument>) {
        // Each document yields a header row and then its kept fields, so a header appears even
        // when all of its fields are filtered out. The header uses the configured display text for
        // the document's normalized name, falling back to the type's full name.
        val rows = documents.flatMap { document ->
            val header = configuration.documentDisplayMap[document.type.normalizedName]?.displayText ?: document.type.fullName
            listOf(SectionViewModel(header)) + document.fields.mapNotNull { field ->
                val properties = configuration.fieldsDisplayMap[field.type.normalizedName]
                // A field counts as empty only when its text is null or empty and it has no image.
                val empty = field.value?.text.isNullOrEmpty() && field.image == null
                // Order matters: exclusion wins, then Hidden, then empty fields are dropped unless
                // marked AlwaysVisible. For example, an empty field with no configured entry has
                // null properties, which is not AlwaysVisible, so it is dropped; the same field
                // marked AlwaysVisible is kept and later shows noDataTitle. VisibleIfNotEmpty
                // behaves the same as having no entry.
                when {
                    field.type.normalizedName in configuration.excludedFields -> null
                    properties?.displayState == FieldProperties.DisplayState.Hidden -> null
                    empty && properties?.displayState != FieldProperties.DisplayState.AlwaysVisible -> null
                    else -> FieldViewModel(field, properties?.displayText ?: field.type.fullName)
                }
            }
        }
        adapter.submitList(rows)
        // Only field rows are counted, not headers: two documents with three kept fields each show
        // "6 " followed by fieldsCountText.
        binding.genericDocumentFieldsCount.text = "${rows.count { it is FieldViewModel }} ${configuration.fieldsCountText}"
        binding.genericDocumentFieldsCount.setTextColor(configuration.fieldsCountTextColor)
        // Submit is enabled whenever at least one document exists, even if all of its fields were
        // filtered out.
        binding.genericDocumentSubmitButton.isEnabled = documents.isNotEmpty()
    }

    private fun showConfidence(confidence: Double) {
        // The fraction becomes a rounded percentage: 0.876 gives 87.6, which rounds to 88, so the
        // label reads confidenceValue followed by " 88%".
        binding.genericDocumentConfidence.text = "${configuration.confidenceValue} ${(confidence * 100).roundToInt()}%"
        binding.genericDocumentConfidence.setTextColor(configuration.fieldConfidenceTextColor)
        binding.genericDocumentConfidence.setBackgroundColor(
            when {
                // The comparisons are strict, so a confidence exactly equal to a threshold falls
                // through to the next, lower color.
                confidence > GenericDocumentScanningSession.HIGH_CONFIDENCE_VALUE -> configuration.fieldConfidenceHighColor
                confidence > GenericDocumentScanningSession.MODERATE_CONFIDENCE_VALUE -> configuration.fieldConfidenceModerateColor
                else -> configuration.fieldConfidenceLowColor
            }
        )
    }

    private inner class FieldsAdapter :
        ListAdapter<GenericDocumentListViewModel, RecyclerView.ViewHolder>(GenericDocumentListDiffCallback()) {

        /**
         * The view type is the row kind's ordinal, but onCreateViewHolder ignores it and always
         * builds a bare TextView.
         */
        override fun getItemViewType(position: Int) = getItem(position).type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        /**
         * Holders of either kind are recycled, so each bind sets both the text and the typeface;
         * otherwise a field row could keep a header's bold style.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            when (val item = getItem(position)) {
                is SectionViewModel -> {
                    row.text = item.header
                    row.setTypeface(null, Typeface.BOLD)
                }
                is FieldViewModel -> {
                    // Photo and signature fields show imageTitle instead of their text; a null or
                    // empty value shows noDataTitle instead.
                    val isImage = item.field.type.commonType in listOf(CommonFieldType.Photo, CommonFieldType.Signature)
                    val value = if (isImage) configuration.imageTitle else item.field.value?.text
                    row.text = "${item.label}: ${if (value.isNullOrEmpty()) configuration.noDataTitle else value}"
                    row.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }
}
