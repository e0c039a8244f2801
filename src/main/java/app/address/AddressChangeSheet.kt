/*
 * A bottom-sheet dialog walks the user through an address change in a ViewPager2, starting with an
 * intro page and appending a choice page, an input page and a summary page one at a time as the
 * primary button is pressed. The fragments list is handed to FragmentListAdapter, and onClick
 * reads its size to work out how many steps have been revealed and which one comes next. The
 * page-change callback relabels the two buttons for each position. On position 3 it also sends the
 * pager back when the input page fails validation. setupShowListener runs from onViewCreated so
 * that the sheet opens expanded at full window height.
 */
package app.address

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BottomSheetAddFormalAddressBinding
import address.ui.ChoiceFragment
import address.ui.InputFragment
import address.ui.IntroFragment
import address.ui.SummaryFragment
import app.ui.FragmentListAdapter
import ch.klara.epost.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.state.AppState

class AddressChangeSheet : BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * Starts with only the intro page, and onClick reads its size as the step count: 1 means
     * intro, 2 adds the choice page, 3 adds the input page and 4 adds the summary.
     */
    private var fragments = arrayListOf<Fragment>(IntroFragment())
    private lateinit var adapter: FragmentListAdapter
    private lateinit var binding: BottomSheetAddFormalAddressBinding

    /**
     * Inserts the page through the adapter, jumps to it and re-binds the circle indicator so its
     * dot count follows the new page count.
     */
    private fun showFragment(index: Int, fragment: Fragment) {
        adapter.addFragment(index, fragment)
        binding.vpFragments.currentItem = index
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    /**
     * Returns the usable window height in pixels and requires context to be an Activity. On API 30
     * and later, system-bar insets are subtracted from the window bounds, so a 2400 bound with an
     * 80 top and a 48 bottom inset gives 2272. Older versions use the display metrics height
     * unchanged.
     */
    private fun getSheetHeight(): Int {
        val screenHeight: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val activity = context as Activity
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets
            // Insets are read ignoring visibility, so the height stays the same whether the system
            // bars are currently shown or hidden.
            val statusBarInsets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenHeight = windowMetrics.bounds.height() - statusBarInsets.top - statusBarInsets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            val activity = context as Activity
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
        }
        return screenHeight
    }

    /**
     * The listener is installed only if the dialog already exists, and it runs each time the
     * dialog is shown. It makes Material's design_bottom_sheet container transparent, sizes it to
     * getSheetHeight, forces it expanded and gives the window the white95 background.
     */
    private fun setupShowListener(sheet: BottomSheetDialogFragment) {
        val dialog = sheet.dialog
        if (dialog != null)
            dialog.setOnShowListener { di: DialogInterface ->

                val d = dialog

                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)

                val bottomSheetBehavior: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from(bottomSheet!!)
                val layoutParams = bottomSheet.layoutParams

                val sheetHeight: Int = getSheetHeight()
                if (layoutParams != null)
                    layoutParams.height = sheetHeight

                bottomSheet.layoutParams = layoutParams
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED    //to open the bottom sheet in expanded state by default when showing.

                sheet.dialog?.window?.let {
                    it.setBackgroundDrawableResource(R.color.white95)
                }
            }
    }

    /**
     * Pages are created under the child fragment manager and this sheet's lifecycle, so they live
     * and die with the sheet.
     */
    private fun setupPager() {
        val fragmentManager = childFragmentManager
        adapter =
            FragmentListAdapter(fragmentManager, fragments, lifecycle)

        binding.vpFragments.adapter = adapter
        binding.vpFragments.registerOnPageChangeCallback(pageCallback)
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    private val pageCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Position 3 is the summary. While it is being scrolled, the page just before the
                // current item is treated as the input page and validated, and a failed check
                // moves the pager back one page.
                if (position == 3) {
                    val currentFragment = fragments[binding.vpFragments.currentItem - 1]
                    if (!(currentFragment as InputFragment).validateAndSave()) {
                        binding.vpFragments.currentItem = binding.vpFragments.currentItem - 1
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 to 3 returns early and leaves the button labels as
                // they are.
                val (primaryText, secondaryText) = when (position) {
                    0 -> Pair(getString(R.string.lbl_yes_i_have_moved), getString(R.string.lbl_no_skip_this))
                    1 -> Pair(getString(R.string.lbl_enter_old_address), getString(R.string.btn_cancel))
                    2 -> Pair(getString(R.string.lbl_continue), getString(R.string.back))
                    3 -> Pair(getString(R.string.btn_finish), getString(R.string.back))
                    else -> return
                }
                setButtonLabels(primaryText, secondaryText)
            }
        }

    private fun setButtonLabels(next: String, skip: String) {
        binding.btnNext.text = next
        binding.txtSkip.text = skip
    }

    /**
     * Next reveals the pages one by one: it appends the choice page, then the input page (only
     * when away from page 0), then the summary once input validates. On the summary it saves the
     * former address and stays put, and in every other case it advances one page. Skip steps back
     * from pages 2 and 3 and dismisses from pages 0 and 1.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.btnNext -> {
                if (fragments.size == 1) { // show intro question
                    showFragment(1, ChoiceFragment())
                    val next = getString(R.string.lbl_enter_old_address)
                    val skip = getString(R.string.btn_cancel)
                    setButtonLabels(next, skip)
                    return
                } else if (fragments.size == 2) { // show formal address
                    // On the intro page with the choice step already added, nothing is appended
                    // and control falls through to the one-page advance at the end.
                    if (binding.vpFragments.currentItem != 0) {
                        showFragment(2, InputFragment())
                        binding.circleIndicator.visibility = View.VISIBLE
                        val next = getString(R.string.lbl_continue)
                        val skip = getString(R.string.back)
                        setButtonLabels(next, skip)
                        return
                    }
                } else if (fragments.size >= 3) {
                    val index = binding.vpFragments.currentItem
                    val fragment = fragments[index]
                    // Finish on the summary saves through SummaryFragment and returns without
                    // moving the pager.
                    if (index == 3) {
                        if (fragment is SummaryFragment) {
                            fragment.saveFormerAddress()
                        }
                        return
                    } else if (index != 0 && index != 1) {
                        if (fragments.size >= 4) {
                            if (binding.vpFragments.currentItem == 2 && !(fragment as InputFragment).validateAndSave()) {
                                return
                            }
                        } else { // show the summary
                            if (!(fragment as InputFragment).validateAndSave()) {
                                return
                            }
                            showFragment(3, SummaryFragment())
                            var next = getString(R.string.btn_finish)
                            var skip = getString(R.string.back)
                            setButtonLabels(next, skip)
                            return
                        }
                    }
                } else return
                // Reached only when a branch neither returned nor added a page; for example, Next
                // on page 0 with four pages moves to page 1.
                binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
            }
            binding.btnSkip -> {
                if (binding.vpFragments.currentItem == 2 || binding.vpFragments.currentItem == 3)
                    binding.vpFragments.currentItem = binding.vpFragments.currentItem - 1
                else {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetAddFormalAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the app-wide AppState.recentAddresses whenever the sheet is destroyed, including
     * after a dismiss partway through the flow.
     */
    override fun onDestroy() {
        AppState.recentAddresses.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupShowListener(this)
        // The dots stay hidden until onClick adds the input page and makes them visible.
        binding.circleIndicator.visibility = View.GONE
        setupPager()

        binding.btnNext.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)
    }
}
