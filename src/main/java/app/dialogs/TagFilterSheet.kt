/*
 * Shows a bottom sheet of selectable filter chips for tags, years, months and document types, and
 * hands back the chosen values when the user applies them. Each time the view is created, the four
 * selection lists are reloaded from AppState. Callers then pass server strings to setTagList,
 * setYearTags and setTypeTags. These parse the strings and build one chip per entry, pre-selected
 * if the entry is already in a selection list. Chip clicks only edit the local selection lists and
 * recheck whether the apply button is enabled. Applying writes the lists back into AppState and
 * passes them to the TagSelectionListener, while closing or dismissing leaves AppState untouched
 * and reports a cancel.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.valrelin.utilities.utils.LibUtilities
import app.res.ColorRes
import app.res.DrawableRes
import app.res.IdRes
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.gson.Gson
import ui.binding.DetailScreenBinding

/**
 * appFlag picks the colours of the apply and title buttons. The set...Tags methods read the
 * binding, which throws until onCreateView has inflated the layout, so call them only after the
 * view exists.
 */
class TagFilterSheet(private val appFlag: String, private val activity: AppCompatActivity) : BottomSheetDialogFragment() {

    /**
     * Callbacks for the sheet's outcome; each one runs after dismiss() has already been called.
     */
    interface TagSelectionListener {
        /**
         * Lists arrive in the order tags, years, types, months, taken from AppState.folderIds,
         * labelIds, tagNames and sortKeys respectively.
         */
        fun onApplied(
            tags: ArrayList<String>,
            years: ArrayList<String>,
            types: ArrayList<String>,
            months: ArrayList<String>
        )
        /**
         * Reported by both the heroImage close control and the titleText button.
         */
        fun onCancelled()
    }

    /**
     * Pixel height of footerGroup, read once after layout; it stays 0 until the posted measurement
     * runs.
     */
    private var listHeight: Int = 0
    /**
     * Null until setSelectionListener is called; every callback is skipped while it is null.
     */
    private var selectionListener: TagSelectionListener? = null
    private var _binding: DetailScreenBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Entries parsed by the last setTagList call; cleared and rebuilt on every call, with
     * duplicates kept.
     */
    private val tagListItems: ArrayList<String> = ArrayList<String>()
    private val yearItems: ArrayList<String> = ArrayList<String>()
    private val typeItems: ArrayList<String> = ArrayList<String>()
    /**
     * Working selections edited by chip clicks; they reach AppState only through onApplyClicked,
     * so a cancelled sheet discards them.
     */
    private val selectedTags: ArrayList<String> = ArrayList<String>()
    private val selectedYears: ArrayList<String> = ArrayList<String>()
    private val selectedTypes: ArrayList<String> = ArrayList<String>()
    /**
     * Holds month texts exactly as they appear in R.array.month_array.
     */
    private val selectedMonths: ArrayList<String> = ArrayList<String>()
    /**
     * Document type of the most recently handled type chip; after setTypeTags it holds the last
     * chip's type.
     */
    private var lastSelectedTag: String = ""

    /**
     * Reloads the working selections from AppState on every view creation. The chips therefore
     * show the last applied filter, not unapplied clicks from an earlier showing. It then styles
     * the labels and wires the buttons.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Attaches the show listener while the dialog exists but has not been shown yet.
        configureSheet(this)
        selectedTags.clear()
        selectedTypes.clear()
        selectedMonths.clear()
        selectedYears.clear()
        selectedTags.addAll(AppState.folderIds)
        selectedTypes.addAll(AppState.tagNames)
        selectedYears.addAll(AppState.labelIds)
        selectedMonths.addAll(AppState.sortKeys)
        // Sets the apply button state from the restored selections; for example, one restored year
        // enables it.
        updateApplyButton()
        AppUiHelper.setTextColorPrimary(binding.labelThree, AppState.appName, requireContext())
        // Posted so the height is read after the layout pass; read immediately, it would still be
        // 0.
        binding.footerGroup.post {
            measureListHeight()
        }
        AppUiHelper.setTextColorPrimary(binding.labelEight, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelFour, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelSeven, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelOne, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelFive, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelSix, AppState.appName, requireContext())
        AppUiHelper.setButtonBackground(binding.titleText, appFlag, requireContext())
        AppUiHelper.setSecondaryTextColor(binding.titleText, appFlag, requireContext())
        // subtitleText acts as the apply button; updateApplyButton enables or disables it.
        binding.subtitleText.setOnClickListener(View.OnClickListener { v: View? ->
            onApplyClicked(v!!)
        })
        binding.heroImage.setOnClickListener(View.OnClickListener { v: View? ->
            onCloseClicked(v!!)
        })
        binding.titleText.setOnClickListener(View.OnClickListener { v: View? ->
            onDismissClicked(v!!)
        })
        binding.labelEight.getPaint()?.setUnderlineText(true)
        binding.labelOne.getPaint()?.setUnderlineText(true)
        binding.labelOne.setOnClickListener(View.OnClickListener { v: View? ->
            onShowMoreClicked(v!!)
        })

        // labelEight is the expand/collapse toggle for the tag list, shown only when there are
        // more than 8 tags.
        binding.labelEight.setOnClickListener(View.OnClickListener { v: View ->
            onToggleTagsClicked(
                v
            )
        })
    }

    /**
     * Reveals the month section hidden behind labelOne. The 130 px scroll is deferred by 500 ms
     * instead of running during the click.
     */
    private fun onShowMoreClicked(v: View) {
        binding.sectionThree.setVisibility(View.VISIBLE)
        binding.labelOne.setVisibility(View.GONE)
        Handler(Looper.getMainLooper()).postDelayed({
            scrollListDown()
        }, 500)
    }

    /**
     * The distance is 130 raw pixels, not dp, so the on-screen distance varies with display
     * density.
     */
    private fun scrollListDown() {
        binding.scrollView.smoothScrollBy(0, 130)
    }


    // Switches the tag list between its collapsed height and its full height
    private fun onToggleTagsClicked(v: View) {
        // The label text holds the state: while it reads show_more the list is collapsed, so a
        // click expands the list and flips the label to show_less.
        if (binding.labelEight.getText().toString() == getString(StringRes.show_more)) {
            binding.labelEight.setText(Html.fromHtml(getString(StringRes.show_less), Html.FROM_HTML_MODE_LEGACY))
            // Expansion is applied 200 ms after the label changes, whereas collapsing happens at
            // once.
            Handler(Looper.getMainLooper()).postDelayed({
                resetTagListLayout()
            }, 200)
        } else {
            binding.labelEight.setText(Html.fromHtml(getString(StringRes.show_more), Html.FROM_HTML_MODE_LEGACY))
            // New params must repeat the BELOW rule; without it, sectionTwo would drop to the top
            // of its RelativeLayout and overlap labelSix.
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                collapsedHeight
            )
            layoutParams.addRule(RelativeLayout.BELOW, binding.labelSix.getId())
            binding.sectionTwo.setLayoutParams(layoutParams)
        }
    }

    /**
     * WRAP_CONTENT lets sectionTwo grow to show every tag chip, still anchored below labelSix.
     */
    private fun resetTagListLayout() {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.BELOW, binding.labelSix.getId())
        binding.sectionTwo.setLayoutParams(layoutParams)
    }

    // Height of the collapsed tag list: 120dp in pixels
    private val collapsedHeight: Int
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            120f,
            getResources().getDisplayMetrics()
        ).toInt()

    /**
     * Dismisses first, then clears each AppState list and refills it from the working selections
     * before notifying, so the listener receives the new values.
     */
    private fun onApplyClicked(v: View) {
        dismiss()
        AppState.folderIds.clear()
        AppState.sortKeys.clear()
        AppState.labelIds.clear()
        AppState.tagNames.clear()
        AppState.sortKeys.addAll(selectedMonths)
        AppState.labelIds.addAll(selectedYears)
        AppState.tagNames.addAll(selectedTypes)
        AppState.folderIds.addAll(selectedTags)
        if (selectionListener != null) {
            selectionListener!!.onApplied(
                AppState.folderIds,
                AppState.labelIds,
                AppState.tagNames,
                AppState.sortKeys
            )
        }
    }

    /**
     * Cancels without touching AppState, so the next onViewCreated reloads the previously applied
     * filter.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
        if (selectionListener != null) {
            selectionListener!!.onCancelled()
        }
    }

    /**
     * Same effect as onCloseClicked, bound to titleText instead of heroImage.
     */
    private fun onDismissClicked(v: View) {
        dismiss()
        if (selectionListener != null) {
            selectionListener!!.onCancelled()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as the dialog fragment adds the root view
        // itself.
        _binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * The sheet is closed whenever the fragment pauses, and this path makes no listener callback.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Runs when the dialog shows. It makes the standard bottom-sheet container transparent, opens
     * the sheet fully expanded instead of at peek height, and sets the window background to
     * sheet_window_background.
     */
    private fun setupBottomSheet(
        dialog: Dialog,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val frameLayout =
            dialog.findViewById<View?>(IdRes.design_bottom_sheet)
        if (frameLayout != null) {
            frameLayout.setBackgroundResource(android.R.color.transparent)
        }
        val bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val dialog2 = bottomSheetDialogFragment.getDialog()
        if (dialog2 != null && dialog2.getWindow() != null) {
            dialog2.getWindow()!!.setBackgroundDrawableResource(ColorRes.sheet_window_background)
        }
    }

    /**
     * If getDialog() returns null, no show listener is set and only sectionOne's layout is
     * changed, to full width with wrapping height.
     */
    fun configureSheet(bottomSheetDialogFragment: BottomSheetDialogFragment) {
        val dialog: Dialog? = bottomSheetDialogFragment.getDialog()
        if (dialog != null) {
            dialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface? ->
                setupBottomSheet(dialog, bottomSheetDialogFragment, dialogInterface!!)
            })
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        binding.sectionOne.setLayoutParams(layoutParams)
    }




    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setSelectionListener(itemClickListener: TagSelectionListener) {
        selectionListener = itemClickListener
    }

    private fun measureListHeight() {
        listHeight = binding.footerGroup.getHeight()
    }

    /**
     * Parses a bracketed, comma-space separated list: "[Bills, Tax]" becomes Bills and Tax. An
     * empty string, "null" or "[]" yields no tags. Every [ and ] is stripped wherever it occurs,
     * and "Bills,Tax" without a space stays one entry.
     */
    @SuppressLint("ResourceType")
    fun setTagList(tagListServerString: String) {
        tagListItems.clear()
        if (tagListServerString.length > 0 && tagListServerString != "null" && tagListServerString.replace("[", "").replace("]", "").length > 0) {
            tagListServerString.replace("[", "").replace("]", "").split(", ").forEach{
                tagListItems.add(it)
            }
        }

        // With no tags, shows the empty message labelTwo and hides the tag header, the list and
        // the toggle.
        if (tagListItems.size == 0 || tagListItems.isEmpty()) {
            binding.labelTwo.setVisibility(View.VISIBLE)
            binding.labelSix.setVisibility(View.GONE)
            binding.sectionTwo.setVisibility(View.GONE)
            binding.labelEight.setVisibility(View.GONE)
            return
        }
        // Any exception while building chips is swallowed, leaving whatever chips were already
        // added.
        try {
            binding.footerGroup.removeAllViews()
            // More than 8 tags start collapsed at collapsedHeight with the toggle shown. With 8 or
            // fewer, sectionTwo keeps its current layout params and the toggle is hidden.
            if (tagListItems.size > 8) {
                val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    collapsedHeight
                )
                layoutParams.addRule(RelativeLayout.BELOW, binding.labelSix.getId())
                binding.sectionTwo.setLayoutParams(layoutParams)
                binding.labelEight.setVisibility(View.VISIBLE)
            } else {
                binding.labelEight.setVisibility(View.GONE)
            }
            binding.labelSix.setVisibility(View.VISIBLE)
            for (item in tagListItems) {
                val chipShape = ChipDrawable.createFromResource(
                    binding.footerGroup!!.getContext(),
                    R.xml.filter_chip)
                val chip = Chip(binding.footerGroup!!.getContext())
                chip.setChipDrawable(chipShape)
                chip.setSelected(false)
                chip.setTextSize(18.0f)
                chip.setText(item)
                // Pre-selects by exact text match against selectedTags, which onViewCreated loaded
                // from AppState.folderIds.
                if (selectedTags.contains(chip.getText().toString())) {
                    chip.setSelected(true)
                } else {
                    chip.setSelected(false)
                }
                // Styled after setSelected so the look matches the chip's initial state.
                LibUtilities.styleTagChip(
                    requireContext(), chip
                )
                chip.setCloseIconVisible(false)
                chip.setOnClickListener(View.OnClickListener { v: android.view.View? ->
                    onTagChipClicked(chip,  v!!)
                })
                binding.footerGroup!!.addView(chip)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Flips membership: a selected chip's text is removed from selectedTags, an unselected one's
     * is added. index is the chip's new selected state, not a position.
     */
    private fun onTagChipClicked(chip: Chip,  v: android.view.View) {
        val index = if (chip.isSelected() == true) {
            selectedTags.remove(chip.getText().toString())
            false
        } else {
            selectedTags.add(chip.getText().toString())
            true
        }
        chip.setSelected(index)
        LibUtilities.styleTagChip(
            requireContext(), chip
        )
        updateApplyButton()
    }

    /**
     * Parses years the same way as setTagList. With no years, the whole year and month area,
     * including labelOne, is hidden, so months are offered only when at least one year exists.
     */
    fun setYearTags(tagYearServerString: String) {
        yearItems.clear()
        if (tagYearServerString.length > 0 && tagYearServerString != "null" && tagYearServerString.replace("[", "").replace("]", "").length > 0) {
            tagYearServerString.replace("[", "").replace("]", "").split(", ").forEach{
                yearItems.add(it)
            }
        }

        if (yearItems.size == 0 || yearItems.isEmpty()) {
            binding.labelSeven.setVisibility(View.GONE)
            binding.categoryGroup.setVisibility(View.GONE)
            binding.labelFive.setVisibility(View.GONE)
            binding.sectionGroup.setVisibility(View.GONE)
            binding.labelOne.setVisibility(View.GONE)
            return
        }
        try {
            binding.categoryGroup.removeAllViews()
            // labelOne is hidden here and may be shown again by populateMonthChips, so this line
            // must run before that call.
            binding.labelSeven.setVisibility(View.VISIBLE)
            binding.labelOne.setVisibility(View.GONE)
            // Month chips are rebuilt on every year update, before the year chips.
            populateMonthChips()
            for (item in yearItems) {
                val chipShape = ChipDrawable.createFromResource(
                    binding.categoryGroup.getContext(),
                    R.xml.filter_chip)
                val chip = Chip(binding.categoryGroup.getContext())
                chip.setChipDrawable(chipShape)
                chip.setSelected(false)
                chip.setTextSize(18.0f)
                chip.setText(item)
                if (selectedYears.contains(chip.getText().toString())) {
                    chip.setSelected(true)
                } else {
                    chip.setSelected(false)
                }
                LibUtilities.styleFilterChip(
                    requireContext(), chip
                )
                chip.setCloseIconVisible(false)
                chip.setOnClickListener(View.OnClickListener { v: View ->
                    onYearChipClicked(
                        chip,
                        v
                    )
                })
                binding.categoryGroup.addView(chip)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Unlike the other setters, this one has no try block. Each chip shows a label from
     * getDocumentTypeLabel, while selectedTypes stores the value that getDocumentTypeFromChipText
     * maps that label back to.
     */
    fun setTypeTags(tagTypeServerString: String) {
        typeItems.clear()
        if (tagTypeServerString.length > 0 && tagTypeServerString != "null" && tagTypeServerString.replace("[", "").replace("]", "").length > 0) {
            tagTypeServerString.replace("[", "").replace("]", "").split(", ").forEach{
                typeItems.add(it)
            }
        }
        if (typeItems.size == 0 || typeItems.isEmpty()) {
            binding.labelFour.setVisibility(View.GONE)
            binding.tagGroup.setVisibility(View.GONE)
        } else {
            binding.tagGroup.removeAllViews()
            binding.labelFour.setVisibility(View.VISIBLE)
            for (item in typeItems) {
                val label = AppUiHelper.getDocumentTypeLabel(requireContext(), item)
                val chipShape = ChipDrawable.createFromResource(
                    binding.tagGroup.getContext(),
                    R.xml.filter_chip)
                val chip = Chip(binding.tagGroup.getContext())
                chip.setChipDrawable(chipShape)
                chip.setSelected(false)
                chip.setTextSize(18.0f)
                chip.setText(label)
                // Pre-selection compares the mapped-back value, so it matches only when the two
                // helpers map an item to its label and back to the same value.
                lastSelectedTag = AppUiHelper.getDocumentTypeFromChipText(requireContext(), chip.getText().toString())
                if (selectedTypes.contains(lastSelectedTag)) {
                    chip.setSelected(true)
                } else {
                    chip.setSelected(false)
                }
                LibUtilities.styleFilterChip(
                    requireContext(), chip
                )
                chip.setCloseIconVisible(false)
                chip.setOnClickListener(View.OnClickListener { v: View ->
                    onTypeChipClicked(
                        chip,
                        v
                    )
                })
                binding.tagGroup.addView(chip)
            }
        }
    }

    /**
     * Converts the chip label back to a type before editing selectedTypes, keeping the list in the
     * same form as AppState.tagNames.
     */
    private fun onTypeChipClicked(chip: Chip, v: View) {
        lastSelectedTag = AppUiHelper.getDocumentTypeFromChipText(requireContext(), chip.getText().toString())
        val index = if (chip.isSelected() == true) {
            selectedTypes.remove(lastSelectedTag)
            false
        } else {
            selectedTypes.add(lastSelectedTag)
            true
        }
        chip.setSelected(index)
        LibUtilities.styleFilterChip(
            requireContext(), chip
        )
        // Logs the current types, serialized as a JSON array, after the SELECTED_LIST prefix.
        Gson().toJson(selectedTypes).also { AppLogger.log(this, "SELECTED_LIST $it") }
        updateApplyButton()
    }

    /**
     * Builds one chip per entry of R.array.month_array. With no selected month, labelOne stays
     * available to reveal the section; with any selected month, sectionThree is shown directly and
     * labelOne is hidden.
     */
    private fun populateMonthChips() {
        try {
            binding.sectionGroup.removeAllViews()
            val monthList: List<String> = getResources().getStringArray(R.array.month_array).asList()
            if (selectedMonths.isEmpty() || selectedMonths.size == 0) {
                binding.labelOne.setVisibility(View.VISIBLE)
            } else {
                binding.sectionThree.setVisibility(View.VISIBLE)
                binding.labelOne.setVisibility(View.GONE)
            }
            for (item in monthList) {
                val chipShape = ChipDrawable.createFromResource(
                    binding.sectionGroup!!.getContext(),
                    R.xml.filter_chip)
                val chip = Chip(binding.sectionGroup!!.getContext())
                chip.setChipDrawable(chipShape)
                chip.setSelected(false)
                chip.setTextSize(18.0f)
                chip.setText(item)
                if (selectedMonths.contains(chip.getText().toString())) {
                    chip.setSelected(true)
                } else {
                    chip.setSelected(false)
                }
                LibUtilities.styleFilterChip(
                    requireContext(), chip
                )
                chip.setCloseIconVisible(false)
                chip.setOnClickListener(View.OnClickListener { v: View ->
                    onMonthChipClicked(
                        chip,
                        v
                    )
                })
                binding.sectionGroup!!.addView(chip)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Toggles the month text in selectedMonths with the same add/remove pattern as the tag chips,
     * then restyles the chip and rechecks the apply button.
     */
    private fun onMonthChipClicked(chip: Chip, v: View) {
        val index = if (chip.isSelected() == true) {
            selectedMonths.remove(chip.getText().toString())
            false
        } else {
            selectedMonths.add(chip.getText().toString())
            true
        }
        chip.setSelected(index)
        LibUtilities.styleFilterChip(
            requireContext(), chip
        )
        updateApplyButton()
    }

    /**
     * Toggles the year text in selectedYears the same way, keeping it comparable with
     * AppState.labelIds.
     */
    private fun onYearChipClicked(chip: Chip, v: View) {
        val index = if (chip.isSelected() == true) {
            selectedYears.remove(chip.getText().toString())
            false
        } else {
            selectedYears.add(chip.getText().toString())
            true
        }
        chip.setSelected(index)
        LibUtilities.styleFilterChip(
            requireContext(), chip
        )
        updateApplyButton()
    }

    /**
     * Enables apply when any of the four selections is non-empty. For example, zero tags, zero
     * years and one month enable it. When all four are empty, the button is disabled and gets the
     * disabled drawable and text colour.
     */
    private fun updateApplyButton() {
        val shouldShowSelected = selectedTags.size >= 1 || selectedTypes.size >= 1 || selectedMonths.size >= 1 || selectedYears.size >= 1
        if (shouldShowSelected) {
            binding.subtitleText.setEnabled(true)
            AppUiHelper.setBackgroundByApp(binding.subtitleText, appFlag, requireContext())
            AppUiHelper.setTextColorByApp(binding.subtitleText, appFlag, requireContext())
        } else {
            binding.subtitleText.setEnabled(false)
            binding.subtitleText.setBackground(ContextCompat.getDrawable(requireContext(), DrawableRes.disabled_button))
            binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.disabled_text))
        }
    }
}
