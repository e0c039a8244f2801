package app.address

import address.AddressFormFragment
import address.GenderFragment
import address.ScanResultFragment
import address.StepFragment
import android.app.Activity
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AddressVerificationBinding
import app.ui.FragmentListAdapter
import ch.klara.epost.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.UserAddressData

/**
 * Bottom sheet that walks through pages in a ViewPager2. It starts with only the scan result page,
 * and the Next and Skip buttons add, remove or replace pages. There are two flows, chosen by
 * isGenderMissing. When the address has no gender, a GenderFragment page sits at index 1, so every
 * later page is one index higher than in the flow without it.
 */
class AddressWizardSheet() : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Values go into the arguments bundle rather than fields, so an instance recreated through the
     * no-argument constructor reads the same values back.
     */
    constructor(useCase: String, hashedToken: String, address: UserAddressData) : this() {
        arguments = bundleOf("useCase" to useCase, "hashedToken" to hashedToken, "address" to address)
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    val useCase: String
        get() = requireArguments().getString("useCase").orEmpty()
    val hashedToken: String
        get() = requireArguments().getString("hashedToken").orEmpty()
    /**
     * Copied from address in onViewCreated, before any form result can replace it. Reading it
     * earlier throws.
     */
    lateinit var originalAddress: UserAddressData
    private var adapter: FragmentListAdapter? = null
    private var cancelListener: CancelListener? = null
    private var binding: AddressVerificationBinding? = null
    /**
     * Set only in setupPager and never cleared. onClick uses it to pick which page layout and
     * button logic apply.
     */
    var isGenderMissing = false
        private set
    /**
     * The address passed in, until a form result replaces it.
     */
    private var formAddress: UserAddressData? = null
    /**
     * Returns the form result once one is set, otherwise the address passed in the arguments. Only
     * the validated-form branches in goNext and onClick assign it.
     */
    var address: UserAddressData
        get() = formAddress ?: requireArguments().getSerializable("address") as UserAddressData
        private set(value) {
            formAddress = value
        }
    /**
     * Holds one page at first. The navigation branches treat this list's size as the current
     * number of pages in the pager.
     */
    private val fragments = arrayListOf<Fragment>(ScanResultFragment())
    /**
     * Stays empty unless the incoming address has a gender or updateGender is called.
     */
    var gender: String = ""
        private set

    /**
     * Throws if called before onCreateView has inflated the layout.
     */
    private fun getBinding(): AddressVerificationBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddressVerificationBinding.inflate(inflater, container, false)
        return getBinding().getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransparentBackground(this)
        getBinding().circleIndicator.visibility = View.GONE
        setupPager()
        getBinding().btnSkip.setOnClickListener(this)
        getBinding().btnNext.setOnClickListener(this)
        // Seeds gender from the incoming address. At this point no form result exists yet, so
        // address is still the argument value.
        if (address.gender.isNotEmpty()) gender = address.gender
        originalAddress = address
    }

    /**
     * The work runs in the dialog's show listener. It sets the sheet container to the usable
     * window height and forces the expanded state, so the sheet fills the screen instead of
     * opening partly.
     */
    private fun applyTransparentBackground(sheetFragment: BottomSheetDialogFragment) {
        sheetFragment.dialog?.let { dialog ->
            dialog.setOnShowListener { di ->
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                // Throws if the dialog has no design_bottom_sheet view.
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                val layoutParams = bottomSheet.layoutParams
                val heightInPixels = getWindowHeight()
                layoutParams?.height = heightInPixels
                bottomSheet.layoutParams = layoutParams
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                val window = sheetFragment.dialog?.window
                window?.setBackgroundDrawableResource(R.color.white95)
            }
        }
    }

    // Usable window height without the system bars
    @Suppress("DEPRECATION")
    private fun getWindowHeight(): Int {
        // On API 30 and later, the height is the window bounds minus the system bar insets,
        // whether or not the bars are visible. For example, bounds 2400 with top 100 and bottom 50
        // give 2250. Older versions use the display's heightPixels unchanged.
        return if (Build.VERSION.SDK_INT >= 30) {
            // Throws if the context is null or is not an Activity.
            val windowMetrics: WindowMetrics = (context as Activity?)!!.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    private fun setupPager() {
        val fragmentManager = childFragmentManager
        adapter = FragmentListAdapter(fragmentManager, fragments, lifecycle)
        getBinding().vpFragments.adapter = adapter
        // Decides the flow once, while the pager holds only the scan page.
        if (address.gender.isNullOrEmpty()) isGenderMissing = true
        getBinding().vpFragments.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Sets the button labels for the newly selected page. Each index means a different
            // page in each flow. For example, index 1 is the gender page when gender is missing,
            // otherwise it is the step page, handled by refreshButtons.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        setButtonLabels(
                            getString(R.string.lbl_continue),
                            getString(R.string.btn_cancel)
                        )
                    }

                    1 ->
                        if (isGenderMissing) {
                            setButtonLabels(
                                getString(R.string.lbl_continue),
                                getString(R.string.lbl_go_back)
                            )
                        } else refreshButtons()

                    2 ->
                        if (isGenderMissing && fragments.size == 3) {
                            setButtonLabels(
                                getString(R.string.btn_finish),
                                getString(R.string.lbl_go_back)
                            )
                        } else {
                            setButtonLabels(
                                getString(R.string.lbl_continue),
                                getString(R.string.lbl_go_back)
                            )
                        }

                    3 -> {
                        // Index 3 is the form page of the four-page gender flow.
                        if (isGenderMissing) {
                            setButtonLabels(
                                getString(R.string.lbl_continue),
                                getString(R.string.lbl_go_back)
                            )
                        } else {
                            setButtonLabels(
                                getString(R.string.btn_finish),
                                getString(R.string.btn_cancel)
                            )
                        }
                    }
                }
            }
        })
        // Rebinds the indicator so it reflects the current page count. revertStep and showFragment
        // repeat this after each change.
        getBinding().circleIndicator.setViewPager(getBinding().vpFragments)
    }

    /**
     * Removes the page, then steps one page back. For example, on the form at index 2 of 3 pages,
     * the form goes and index 1 is selected.
     */
    private fun revertStep(position: Int) {
        adapter!!.removeFragment(position)
        getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem - 1)
        getBinding().circleIndicator.setViewPager(getBinding().vpFragments)
    }

    /**
     * Swaps the page at the given index in place, without changing the count or the selected page.
     */
    private fun insertFragment(position: Int, fragment: Fragment) {
        adapter!!.replaceFragment(position, fragment)
    }

    fun setCancelListener(itemClickListener: CancelListener) {
        cancelListener = itemClickListener
    }

    fun updateGender(gender: String) {
        this.gender = gender
    }

    /**
     * Adds a page at the index and jumps straight to it.
     */
    fun showFragment(position: Int, fragment: Fragment) {
        adapter!!.addFragment(position, fragment)
        getBinding().vpFragments.setCurrentItem(position)
        getBinding().circleIndicator.setViewPager(getBinding().vpFragments)
    }

    /**
     * Next-button logic for the flow where gender is present. One page: the step page is added.
     * Two pages: on the step page, the address is submitted to StepFragment. Three pages: on the
     * form, the form is validated and collapsed back into a step page.
     */
    private fun goNext() {
        // Read before any page change, so it is the page the user pressed Next on.
        val currentFragment = fragments[getBinding().vpFragments.currentItem]
        when (fragments.size) {
            1 -> {
                showFragment(1, StepFragment())
            }

            2 -> {
                if (getBinding().vpFragments.currentItem == 1) {
                    (currentFragment as StepFragment).submitAddress()
                } else getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem + 1)
            }

            3 -> {
                if (getBinding().vpFragments.currentItem == 2) {
                    val af = currentFragment as AddressFormFragment
                    if (af.validateForm()) {
                        // Order matters. Removing the form first leaves index 1 selected, then the
                        // step page there is replaced with StepFragment(true). The form result
                        // becomes address, and gender changes only when the form reports a user
                        // edit.
                        revertStep(2)
                        setPagerVisible(false)
                        address = af.buildAddressFromForm()
                        if (af.isUserEdited()) updateGender(address.gender)
                        insertFragment(1, StepFragment(true))
                    }
                } else getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem + 1)
            }
        }
    }

    /**
     * Skip-button logic for the flow where gender is present. From the step page it returns to the
     * scan page. From the form page it drops the form and puts a fresh StepFragment back, leaving
     * address unchanged. On the first page it dismisses the sheet.
     */
    private fun goBack() {
        when (fragments.size) {
            1 -> dismiss()

            2 -> {
                if (getBinding().vpFragments.currentItem == 1) {
                    getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem - 1)
                } else {
                    dismiss()
                }
            }

            3 -> {
                if (getBinding().vpFragments.currentItem == 1) {
                    getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem - 1)
                } else if (getBinding().vpFragments.currentItem == 2) {
                    revertStep(2)
                    setPagerVisible(false)
                    insertFragment(1, StepFragment())
                } else dismiss()
            }
        }
    }

    /**
     * With 2 pages the step page is the last one, so Next reads Finish. Any other count reads
     * Continue.
     */
    private fun refreshButtons() {
        val str = when (fragments.size) {
            2 -> getString(R.string.btn_finish)
            else -> getString(R.string.lbl_continue)
        }
        setButtonLabels(str, getString(R.string.lbl_go_back))
    }

    /**
     * Disabling also stops swiping, so the user cannot leave the current page until this is called
     * with true again.
     */
    fun setNavigationEnabled(enabled: Boolean) {
        getBinding().btnNext.setEnabled(enabled)
        getBinding().vpFragments.setUserInputEnabled(enabled)
    }

    fun setButtonLabels(next: String, skip: String) {
        getBinding().btnNext.setText(next)
        getBinding().txtSkip.setText(skip)
    }

    /**
     * Only toggles the page indicator. The pager itself stays visible.
     */
    fun setPagerVisible(visible: Boolean) {
        getBinding().circleIndicator.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Next and Skip both route through here. In the gender flow the size and index checks are the
     * same as in goNext and goBack, shifted up by one for the gender page. The other flow
     * delegates to goNext or goBack.
     */
    override fun onClick(view: View?) {
        when {
            view == getBinding().btnNext -> when {
                isGenderMissing -> {
                    val currentFragment = fragments[getBinding().vpFragments.currentItem]

                    when (fragments.size) {
                        1 -> {
                            // With only the scan page, Next adds the gender page at index 1.
                            showFragment(1, GenderFragment())
                        }
                        2 -> {
                            if (getBinding().vpFragments.currentItem != 0) {
                                // Leaving the gender page adds the step page after it and shows
                                // the indicator.
                                showFragment(2, StepFragment())
                                setPagerVisible(true)
                            } else getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem + 1)
                        }
                        3 -> {
                            if (getBinding().vpFragments.currentItem == 2) {
                                (currentFragment as StepFragment).submitAddress()
                            } else getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem + 1)
                        }
                        4 -> {
                            if (getBinding().vpFragments.currentItem == 3) {
                                val af = currentFragment as AddressFormFragment
                                if (af.validateForm()) {
                                    revertStep(3)
                                    this.address = af.buildAddressFromForm()
                                    if (af.isUserEdited()) updateGender(address.gender)
                                    // Same collapse as in goNext, one index higher. The
                                    // replacement StepFragment also receives whether the form was
                                    // edited.
                                    insertFragment(2, StepFragment(true, af.isUserEdited()))
                                }
                            } else getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem + 1)
                        }
                    }
                }
                else -> goNext()
            }
            view == getBinding().btnSkip -> {
                // Fires on the first page in either flow, before the branches below. Each of those
                // branches then dismisses the sheet from index 0.
                if (getBinding().vpFragments.currentItem == 0) cancelListener?.onCancelClicked()
                if (isGenderMissing) {
                    when (fragments.size) {
                        1 -> dismiss()
                        2 -> {
                            if (getBinding().vpFragments.currentItem == 1) {
                                getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem - 1)
                                // Going back from the gender page re-enables navigation, since it
                                // may have been disabled while that page was shown.
                                setNavigationEnabled(true)
                            } else dismiss()
                        }
                        3 -> {
                            if (getBinding().vpFragments.currentItem == 2) {
                                getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem - 1)
                                setPagerVisible(false)
                            } else if (getBinding().vpFragments.currentItem == 1) {
                                getBinding().vpFragments.setCurrentItem(getBinding().vpFragments.currentItem - 1)
                                setNavigationEnabled(true)
                            } else dismiss()
                        }
                        4 -> {
                            // From any page but the first, removes the form at index 3. This moves
                            // the selection one back, then resets the step page at index 2.
                            if (getBinding().vpFragments.currentItem == 0) dismiss() else {
                                revertStep(3)
                                insertFragment(2, StepFragment())
                            }
                        }
                    }
                } else goBack()
            }
        }
    }

    /**
     * Notified when Skip is pressed on the first page, just before the sheet dismisses itself.
     */
    interface CancelListener {
        fun onCancelClicked()
    }
}
