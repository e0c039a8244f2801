/*
 * Runs a multi-page address onboarding flow inside a full-height bottom sheet. It starts with a
 * single welcome page and appends each following page to the ViewPager2 only when the user presses
 * Next. onClick decides what Next does from the size of the page list and the current position,
 * and it checks the address form on page 1 before moving on. PageChangeListener relabels the two
 * buttons for each page and pulls the pager back to page 1 if a swipe leaves it with an invalid
 * form. On show the sheet is expanded and sized to the window height minus the system bars, and on
 * final destruction the shared list of recent addresses in AppState is cleared.
 */
package app.address

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.address.ui.CompletionFragment
import app.address.ui.MoveAddressFormFragment
import app.address.ui.StepThreeFragment
import app.address.ui.StepTwoFragment
import app.address.ui.WelcomeFragment
import app.ui.FragmentListAdapter
import app.databinding.BottomSheetAddFormalAddressBinding
import app.state.AppState
import app.security.AppUiHelper

class OnboardingDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Created in setupPager; showFragment dereferences it with !!, so pages can only be added
     * after onViewCreated has run.
     */
    private var adapter: FragmentListAdapter? = null
    private var bindingField: BottomSheetAddFormalAddressBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has inflated the layout.
     */
    val binding get() = bindingField!!
    /**
     * Holds only the welcome page at first; onClick picks its branch from this list's size, so the
     * size stands for how far the flow has been unlocked.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(WelcomeFragment())

    private val pageListener = PageChangeListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingField = BottomSheetAddFormalAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * When activity is already null, the comparison with true still fails, so the addresses are
     * cleared in that case too.
     */
    override fun onDestroy() {
        // This is app-wide state. Clearing it on destroy stops a later onboarding from seeing
        // addresses entered here. The sheet re-created for a turned screen keeps them.
        if (activity?.isChangingConfigurations != true) AppState.instance.recentAddresses.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the show listener before the sheet first appears; if dialog is null, no sizing
        // or expansion is applied.
        configureOnShow(this)

        // Initialize UI
        binding.circleIndicator.visibility = View.GONE
        // The page indicator stays hidden on the welcome and form pages, and onClick makes it
        // visible once StepTwoFragment is added.
        setupPager()

        // Setup button click listeners
        binding.btnNext.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)

        // Apply theme colors
        val appUiHelper = AppUiHelper.shared
        val appState = AppState.instance
        // Button background and text colour are chosen by the app name held in AppState.
        appUiHelper.setBackgroundByApp(binding.btnNext, appState.appName, requireContext())
        appUiHelper.setTextColorByApp(binding.btnNext, appState.appName, requireContext())
    }

    private fun setupPager() {
        // The adapter gets the same fragments list plus this dialog's child fragment manager and
        // lifecycle, so the pages are child fragments of the sheet.
        adapter = FragmentListAdapter(childFragmentManager, fragments, lifecycle)
        binding.vpFragments.adapter = adapter
        binding.vpFragments.registerOnPageChangeCallback(pageListener)
        // Binding the indicator here and again in showFragment lets it read the current page count
        // after each page is inserted.
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // the selected page determines the button labels
            val (nextText, skipText) = when (position) {
                0 -> getString(R.string.txt_ok_lets_go) to getString(R.string.btn_cancel)
                1, 2, 3 -> getString(R.string.lbl_continue) to getString(R.string.back)
                4 -> getString(R.string.btn_finish) to getString(R.string.back)
                else -> return
            }
            setButtonTexts(nextText, skipText)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Revert to the previous page while the address form is invalid
            if (position == 2) {
                // Index currentItem - 1 is the page before the current one; with currentItem 2 it
                // is the address form at index 1.
                val moveFragment = fragments[binding.vpFragments.currentItem - 1]
                if (binding.vpFragments.currentItem == 2 && moveFragment is MoveAddressFormFragment) {
                    // Exceptions thrown by validateForm are printed and swallowed, so scrolling
                    // carries on.
                    try {
                        if (!moveFragment.isDetached && !moveFragment.validateForm()) {
                            binding.vpFragments.currentItem = binding.vpFragments.currentItem - 1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // -- Pager Helpers --
    private fun showFragment(position: Int, fragment: Fragment) {
        // Inserts the page at the given index and jumps to it; onClick always passes the list size
        // at that moment, which is the next free index.
        adapter!!.addFragment(position, fragment)
        binding.vpFragments.currentItem = position
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    fun setContinueEnabled(enabled: Boolean) {
        binding.btnNext.isEnabled = enabled
    }

    private fun setButtonTexts(nextText: String, skipText: String) {
        binding.btnNext.text = nextText
        binding.txtSkip.text = skipText
    }

    /**
     * Each list size adds the next page only when Next is pressed on the last existing page. From
     * earlier pages it just moves one step forward, and from the form page only when validateForm
     * returns true.
     */
    override fun onClick(view: View?) {
        if (view === binding.btnNext) {
            // Only the welcome page exists, so the address form is added as page 1.
            if (fragments.size == 1) {
                showFragment(1, MoveAddressFormFragment())
                setButtonTexts(getString(R.string.lbl_continue), getString(R.string.back))
            } else if (fragments.size == 2) {
                // With two pages, any position other than 0 is the form: a valid form unlocks
                // StepTwoFragment, and an invalid one keeps the user on the form.
                if (binding.vpFragments.currentItem != 0) {
                    val moveFragment = fragments[binding.vpFragments.currentItem] as MoveAddressFormFragment
                    if (moveFragment.validateForm()) {
                        showFragment(2, StepTwoFragment())
                        binding.circleIndicator.visibility = View.VISIBLE
                        setButtonTexts(getString(R.string.lbl_continue), getString(R.string.back))
                        return
                    } else {
                        return
                    }
                }
                binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
            } else if (fragments.size == 3) {
                val currentItem = binding.vpFragments.currentItem
                // Page 1 is validated and then advanced; page 2 is the last page, so Next appends
                // StepThreeFragment instead of moving.
                if (currentItem != 0) {
                    if (currentItem == 1) {
                        val moveFragment = fragments[binding.vpFragments.currentItem] as MoveAddressFormFragment
                        if (!moveFragment.validateForm()) return
                    } else {
                        showFragment(3, StepThreeFragment())
                        binding.circleIndicator.visibility = View.VISIBLE
                        setButtonTexts(getString(R.string.lbl_continue), getString(R.string.back))
                        return
                    }
                }
                binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
            } else if (fragments.size == 4) {
                val currentItem = binding.vpFragments.currentItem
                // Pages 1 and 2 advance, with page 1 validated first; page 3, the last one, gets
                // CompletionFragment appended along with the finish label.
                if (currentItem != 0) {
                    if (currentItem == 1) {
                        val moveFragment = fragments[binding.vpFragments.currentItem] as MoveAddressFormFragment
                        if (!moveFragment.validateForm()) return
                    } else if (currentItem != 2) {
                        showFragment(4, CompletionFragment())
                        binding.circleIndicator.visibility = View.VISIBLE
                        setButtonTexts(getString(R.string.finish), getString(R.string.back))
                        return
                    }
                }
                binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
            } else if (fragments.size > 4) {
                // Once the completion page exists, Next on page 4 saves the address through
                // CompletionFragment and stays on that page. Page 5 closes the sheet, and any
                // other position does nothing.
                val currentFragment = fragments[binding.vpFragments.currentItem]
                val pos = binding.vpFragments.currentItem
                when (pos) {
                    0, 2, 3 -> { /* no validation needed */ }
                    1 -> {
                        val moveFragment = currentFragment as MoveAddressFormFragment
                        if (!moveFragment.validateForm()) return
                    }
                    4 -> {
                        if (currentFragment is CompletionFragment) {
                            currentFragment.saveAddress()
                        }
                        return
                    }
                    5 -> {
                        dismiss()
                        return
                    }
                    else -> return
                }
                binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
            }
        } else if (view == binding.btnSkip) {
            // Positions 1 to 4 step back one page; on the welcome page or any later position the
            // sheet is closed.
            if (binding.vpFragments.currentItem == 1 ||
                binding.vpFragments.currentItem == 2 ||
                binding.vpFragments.currentItem == 3 ||
                binding.vpFragments.currentItem == 4) {
                binding.vpFragments.currentItem = binding.vpFragments.currentItem - 1
            } else {
                dismiss()
            }
        }
    }

    // -- Layout / BottomSheet behavior --
    private val availableHeight: Int
        get() {
            // On API 30+, bounds of 2400 px with an 80 px status bar and a 120 px navigation bar
            // give 2200 px. Insets are taken ignoring visibility, so hidden bars are still
            // subtracted. Older versions use the display height in pixels, and both paths throw if
            // the fragment has no Activity context.
            val height: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val activity = (context as Activity?)!!
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
            return height
        }

    private fun configureOnShow(bottom: BottomSheetDialogFragment) {
        val dialog = bottom.dialog
        dialog?.let {
            it.setOnShowListener { _ ->
                val sheet: View? = it.findViewById(R.id.design_bottom_sheet)
                sheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(sheet!!)
                val layoutParams = sheet.layoutParams
                if (layoutParams != null) {
                    // The available height combined with STATE_EXPANDED makes the sheet open at
                    // the full window height between the system bars.
                    layoutParams.height = availableHeight
                }
                sheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottom.dialog?.window?.setBackgroundDrawableResource(R.color.white95)
            }
        }
    }
}
