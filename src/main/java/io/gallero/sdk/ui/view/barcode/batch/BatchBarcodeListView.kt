/*
 * Shows scanned barcodes as a newest-first vertical list inside a bottom sheet, with clear and
 * submit buttons and a count label, all driven by a view model. attachViewModel stores the model
 * and calls updateState, which collects the model's barcodes flow in the view tree's lifecycle
 * scope and refreshes the adapter, empty view, buttons and count on each emission. Button clicks,
 * left swipes on rows and the sheet expanding, collapsing or hiding are forwarded to the model,
 * and rows change only when the model emits a new list. attachViewModel must run before any of
 * these events, since every listener reads the lateinit viewModel.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import barcode2.BarcodeItem2 as BarcodeItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeItemVerticalBinding
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBatchBarcodeListViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Barcode item list
 */
class BatchBarcodeListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IBatchBarcodeListView {

    /**
     * Set only by attachViewModel; any click, swipe or sheet state change before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IBatchBarcodeListView.ViewModel

    /**
     * Format string taking the count as its one argument; null falls back to the plural resource.
     * It is read only when a list is emitted, so setting it changes the label at the next
     * emission.
     */
    private var itemCountTextPlaceholder: String? = null

    internal var listBinding: GalleroSdkBatchBarcodeListViewBinding

    private val barcodeItemAdapterVertical: BarcodeItemVerticalAdapter

    /**
     * Taken in init from the sheet's CoordinatorLayout params; the cast fails if the layout gives
     * that view another behavior.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Reversed copy of the latest emission; its size feeds the count label.
     */
    private var currentList: List<BarcodeItem> = listOf()

    init {
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child and
        // needs no addView.
        listBinding = GalleroSdkBatchBarcodeListViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent   = */ this,
            /* attachToParent = */ true
        )

        listBinding.batchBarcodeClearButton.setOnClickListener {
            viewModel.clearClick()
        }
        listBinding.batchBarcodeSubmitButton.setOnClickListener {
            viewModel.submitButtonClick()
        }

        listBinding.batchBarcodeVerticalRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Assigned inside init because the field is a val; the touch helper and data observer
            // below both use it.
            barcodeItemAdapterVertical = BarcodeItemVerticalAdapter(context)
            adapter = barcodeItemAdapterVertical

            // Drag directions 0 and swipe direction LEFT: rows can only be swiped left, never
            // reordered.
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The adapter's own current list matches the adapter position, so it indexes
                    // the swiped item directly. The row goes away only when the
                    // view model emits a new list.
                    viewModel.deleteScannedBarcode(barcodeItemAdapterVertical.currentList[viewHolder.adapterPosition])
                }

                // This callback and the three below act on swipeableView instead of itemView, so
                // only that inner view moves and is reset. The casts hold because the adapter only
                // creates BarcodeItemViewHolder, a SwipeableViewHolder subclass.
                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    (viewHolder as SwipeableViewHolder)
                        .let { getDefaultUIUtil()
                            .clearView(it.swipeableView)
                        }
                }

                // ItemTouchHelper passes null here when the swipe is cleared, which the safe call
                // skips.
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    viewHolder?.let { (it as SwipeableViewHolder)
                        .let { vh  ->
                            getDefaultUIUtil().onSelected(vh.swipeableView) } }
                }

                override fun onChildDraw(
                    c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                    dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
                ) {
                    (viewHolder as SwipeableViewHolder)
                        .let {
                            // Translates only the swipeable view by dX while the row's other views
                            // stay in place.
                            getDefaultUIUtil()
                            .onDraw(c, recyclerView, it.swipeableView, dX, dY, actionState, isCurrentlyActive)
                        }
                }

                override fun onChildDrawOver(
                    c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                    dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
                ) {
                    (viewHolder as SwipeableViewHolder)
                        .let {
                            getDefaultUIUtil()
                            .onDrawOver(c, recyclerView, it.swipeableView, dX, dY, actionState, isCurrentlyActive)
                        }
                }
            }).attachToRecyclerView((this))

            // Scroll to top if a new barcode is added
            barcodeItemAdapterVertical.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Emissions are reversed, so a newly scanned code is inserted at position 0, which
                // is off screen if the user has scrolled down. This also fires when the first list
                // arrives in an empty adapter.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // this@apply is the RecyclerView, not the observer.
                    this@apply.scrollToPosition(0)
                }
            })
        }

        (listBinding.batchBarcodeBottomSheet.layoutParams as CoordinatorLayout.LayoutParams)
            .let { layoutParams ->
                bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<View>
                bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Only fully expanded counts as opened; dragging, settling and
                            // half-expanded states are ignored, so the model hears nothing until
                            // the sheet settles.
                            BottomSheetBehavior.STATE_EXPANDED -> { viewModel.detailsOpened() }

                            BottomSheetBehavior.STATE_COLLAPSED,
                            BottomSheetBehavior.STATE_HIDDEN ->  { viewModel.detailsClosed() }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) { }
                })
        }
    }

    /**
     * Each call launches another collector through updateState, so two calls leave two collectors
     * updating the same views.
     */
    override fun attachViewModel(viewModel: IBatchBarcodeListView.ViewModel) {
        this.viewModel = viewModel
        // If no lifecycle owner is found in the view tree, for example before the view is
        // attached, nothing is collected.
        updateState()
    }

    /**
     * Returns true when it handled back: any state other than collapsed, including hidden, is set
     * to collapsed.
     */
    fun onBackPressed(): Boolean {
        return if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    /**
     * The barcodes collection belongs to lifecycleScope, so it is cancelled when the owner is
     * destroyed, not on detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setBottomSheetBackgroundColor(backgroundColor: Int) {
        listBinding.batchBarcodeBottomSheet.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        // The adapter reads this only when creating holders, so existing rows keep their old
        // background.
        barcodeItemAdapterVertical.backgroundColor = backgroundColor
    }

    /**
     * ColorStateList takes the first state set that matches; the empty set matches everything, so
     * the disabled entry must come first. For example, primary 0xFF2196F3 gives disabled text
     * 0x642196F3, with alpha 100 (0x64).
     */
    fun setBottomSheetPrimaryColor(primaryColor: Int) {
        listBinding.batchBarcodeClearButton.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(
                    Color.argb(
                        DISABLED_BUTTON_ALPHA,
                        Color.red(primaryColor),
                        Color.green(primaryColor),
                        Color.blue(primaryColor)
                    ),
                    primaryColor
                )
            )
        )
        listBinding.batchBarcodeBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(primaryColor)
        listBinding.batchBarcodeVerticalEmptyView.setTextColor(primaryColor)
        barcodeItemAdapterVertical.primaryColor = primaryColor

        // Rebinds the visible rows so onBindViewHolder applies the new primary color to existing
        // holders.
        barcodeItemAdapterVertical.notifyDataSetChanged()
    }

    fun setItemsCountTextColor(color: Int) {
        listBinding.batchBarcodeCodesCount.setTextColor(color)
    }

    fun setItemsLoadingText(text: String) {
        // Read at bind time; rows already shown keep their old text until rebound.
        barcodeItemAdapterVertical.itemLoadingText = text
    }

    fun setItemsCountTextPlaceholder(placeholder: String) {
        this.itemCountTextPlaceholder = placeholder
    }

    fun updateState() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.barcodes
                .onEach { list ->
                    currentList = list.reversed().toList()
                    // ListAdapter diffs against the previous list with BarcodeItemDiffCallback and
                    // dispatches inserts and removals, which trigger the scroll observer.
                    barcodeItemAdapterVertical.submitList(currentList)

                    // With no items, submit and clear are disabled, which also switches the clear
                    // button to its faded disabled text color.
                    if (list.isEmpty()) {
                        listBinding.batchBarcodeVerticalEmptyView.visibility = View.VISIBLE
                        listBinding.batchBarcodeSubmitButton.isEnabled = false
                        listBinding.batchBarcodeClearButton.isEnabled = false
                    } else {
                        listBinding.batchBarcodeVerticalEmptyView.visibility = View.GONE
                        listBinding.batchBarcodeSubmitButton.isEnabled = true
                        listBinding.batchBarcodeClearButton.isEnabled = true
                    }

                    // With placeholder "%d codes" and three items this gives "3 codes"; otherwise
                    // the count is both the plural quantity and its format argument.
                    listBinding.batchBarcodeCodesCount.text =
                        itemCountTextPlaceholder?.let { placeholder -> String.format(placeholder, currentList.size) }
                            ?: context.resources.getQuantityString(
                                R.plurals.batch_barcode_items_count,
                                currentList.size,
                                currentList.size
                            )
                }.launchIn(scope)
        }
    }

    /**
     * Identity is text plus format, so a row whose formattedData arrives later is rebound in place
     * instead of removed and reinserted. Image changes alone are not compared and cause no rebind.
     */
    private class BarcodeItemDiffCallback : DiffUtil.ItemCallback<BarcodeItem>() {
        override fun areContentsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean = (
                (oldItem.text == newItem.text)
                        && (oldItem.barcodeFormat == newItem.barcodeFormat)
                        && (oldItem.formattedData == newItem.formattedData)
        )

        override fun areItemsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean = (
                (oldItem.text == newItem.text)
                        && (oldItem.barcodeFormat == newItem.barcodeFormat)
        )
    }

    /**
     * Exposes the swipeable foreground that the touch helper callbacks move and reset.
     */
    open class SwipeableViewHolder(viewBinding: GalleroSdkBarcodeItemVerticalBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        val swipeableView: View = viewBinding.batchBarcodeSwipeable
    }

    /**
     * Keeps the whole binding so the adapter can set title, subtitle, progress and image.
     */
    class BarcodeItemViewHolder(val binding: GalleroSdkBarcodeItemVerticalBinding) : SwipeableViewHolder(binding)

    class BarcodeItemVerticalAdapter (val context: Context)
        : ListAdapter<BarcodeItem, BarcodeItemViewHolder>(BarcodeItemDiffCallback()) {

        /**
         * Null keeps the layout's own colors. backgroundColor is read only in onCreateViewHolder;
         * primaryColor is also applied in onBindViewHolder.
         */
        var backgroundColor: Int? = null
        var primaryColor: Int? = null
        /**
         * Default comes from the string resource and is shown as the subtitle while formattedData
         * is null.
         */
        var itemLoadingText: String = context.getString(R.string.batch_barcode_item_fetching)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeItemViewHolder
            = BarcodeItemViewHolder(GalleroSdkBarcodeItemVerticalBinding.inflate(
                /* inflater = */ LayoutInflater.from(context),
                /* parent   = */ parent,
                /* attachToParent = */ false
            )).apply {
                // Applied at creation and again at each bind; the image tint uses the primary
                // color at alpha 100 of 255.
                primaryColor?.let { primary ->
                    binding.title.setTextColor(primary)
                    binding.subtitle.setTextColor(primary)
                    binding.progress.indeterminateTintList = ColorStateList.valueOf(primary)
                    binding.image.backgroundTintList =
                        ColorStateList.valueOf(
                            Color.argb(IMAGE_BARCODE_ALPHA, Color.red(primary), Color.green(primary), Color.blue(primary))
                        )
                }
                // Background is applied only here, so it reaches only holders created after it is
                // set.
                backgroundColor?.let { background ->
                    swipeableView.backgroundTintList = ColorStateList.valueOf(background)
                }
            }

        override fun onBindViewHolder(holder: BarcodeItemViewHolder, position: Int) {
            with(holder) {
                val item = getItem(position)
                // Reapplied on each bind so recycled holders pick up a primary color set after
                // they were created.
                primaryColor?.let { primary ->
                    binding.title.setTextColor(primary)
                    binding.subtitle.setTextColor(primary)
                    binding.progress.indeterminateTintList = ColorStateList.valueOf(primary)
                    binding.image.backgroundTintList =
                        ColorStateList.valueOf(
                            Color.argb(IMAGE_BARCODE_ALPHA, Color.red(primary), Color.green(primary), Color.blue(primary))
                        )
                }
                with(binding) {
                    image.setImageBitmap(item.image)
                    val formattedData = item.formattedData
                    // Null formattedData means the details are still loading: the spinner shows
                    // with the raw text and loading text. INVISIBLE instead of GONE keeps the
                    // spinner's space so the row layout does not shift.
                    if (formattedData != null) {
                        progress.visibility = View.INVISIBLE
                        title.text = formattedData.title
                        subtitle.text = formattedData.subtitle
                    } else {
                        progress.visibility = View.VISIBLE
                        title.text = item.text
                        subtitle.text = itemLoadingText
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Alpha on the 0 to 255 scale, about 39 percent opacity; the disabled button constant
         * below uses the same value.
         */
        private const val IMAGE_BARCODE_ALPHA = 100
        private const val DISABLED_BUTTON_ALPHA = 100
    }
}
