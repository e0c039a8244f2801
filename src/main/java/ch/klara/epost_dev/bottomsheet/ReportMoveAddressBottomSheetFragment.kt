/*
 * Runs a step-by-step flow in a bottom sheet, using a pager that starts with only the first page
 * and gains one more page each time Next is pressed on the last page added. onClick looks at how
 * many pages exist and which one is showing, then either scrolls forward or appends the next page
 * type. Moving past the second page requires its validateForm to pass. A page-change callback
 * relabels the Next and Skip buttons for each position and pulls a swipe back if the second page's
 * form fails. Destroying the sheet clears the shared scanned address list.
 */
package ch.klara.epost_dev.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import ch.klara.epost_dev.R
import ch.klara.epost_dev.adapters.FormerAddressAdapter
import ch.klara.epost_dev.databinding.BottomSheetAddFormalAddressBinding
import ch.klara.epost_dev.fragment.report_move_address.ReportMoveAddressPageFiveFragment
import ch.klara.epost_dev.fragment.report_move_address.ReportMoveAddressPageFourFragment
import ch.klara.epost_dev.fragment.report_move_address.ReportMoveAddressPageOneFragment
import ch.klara.epost_dev.fragment.report_move_address.ReportMoveAddressPageThreeFragment
import ch.klara.epost_dev.fragment.report_move_address.ReportMoveAddressPageTwoFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class ReportMoveAddressBottomSheetFragment : BottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * Set in onCreateView; reading binding before then throws because of the force-unwrap.
     */
    private var _binding: BottomSheetAddFormalAddressBinding? = null
    val binding: BottomSheetAddFormalAddressBinding get() = _binding!!
    /**
     * Handed to the adapter in setViewPager; onClick reads its size as the number of pages added
     * so far, starting from one.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(ReportMoveAddressPageOneFragment())
    private var formerAddressAdapter: FormerAddressAdapter? = null

    /**
     * Inserts the page, notifies the pager of the insert, scrolls to it with animation, and
     * rebinds the indicator so its dots match the new count. setViewPager must run first, because
     * the adapter is force-unwrapped here.
     */
    private fun addFragmentToPosition(position: Int, fragment: Fragment) {
        formerAddressAdapter!!.addFragment(position, fragment)
        binding.vpFragments.adapter?.notifyItemInserted(position)
        binding.vpFragments.setCurrentItem(position, true)
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.setupBottomSheet(
            fragment = this,
            topMarginDp = 0,
            activity = requireActivity()
        )
        // The indicator stays hidden until the third page is appended.
        binding.circleIndicator.visibility = View.GONE
        // Creates the adapter before any listener is set, so a click can never reach
        // addFragmentToPosition without one.
        setViewPager()
        binding.btnNext.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)
        LibUtilities.setBackgroundByApp(
            binding.btnNext,
            LibConstants.APP_NAME_KEY,
            requireContext()
        )
        LibUtilities.setTextColorStateByApp(
            binding.btnNext,
            LibConstants.APP_NAME_KEY,
            requireContext()
        )
    }

    override fun onDestroy() {
        // The list lives in LibConstants and outlives this sheet, so it is emptied here and the
        // next flow starts with no scanned addresses.
        LibConstants.scannedAddressList.clear()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetAddFormalAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter uses childFragmentManager and this fragment's lifecycle, and the page callback
     * is registered before the indicator is bound to the pager.
     */
    private fun setViewPager() {
        formerAddressAdapter =
            FormerAddressAdapter(childFragmentManager, fragments, lifecycle)
        binding.vpFragments.adapter = formerAddressAdapter
        binding.vpFragments.registerOnPageChangeCallback(viewPagerCustomCallBack)
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    private fun updateButtonText(next: String, skip: String) {
        binding.btnNext.text = next
        binding.btnSkip.text = skip
    }

    /**
     * Public switch for the Next button's enabled state, used from outside this class.
     */
    fun enableOrDisableContinueButton(isEnabled: Boolean) {
        binding.btnNext.isEnabled = isEnabled
    }

    /**
     * Next moves one step at a time: on any position before the last added page it scrolls
     * forward, and on the last one it appends the next page. Example: with two pages and position
     * 1 showing, a valid form adds the third page at index 2 and reveals the indicator, while an
     * invalid form changes nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.btnNext -> {
                // Only the first page exists, so add the second page and move to it.
                if (fragments.size == 1) {
                    addFragmentToPosition(1, ReportMoveAddressPageTwoFragment())
                    updateButtonText(getString(R.string.lbl_continue), getString(R.string.back))
                } else if (fragments.size == 2) {
                    // Both pages exist but the user went back to page 0, so Next only scrolls
                    // forward.
                    if (binding.vpFragments.currentItem == 0) {
                        binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                    } else {
                        val fragment = fragments[binding.vpFragments.currentItem]
                        // Index 1 always holds the page-two fragment added above, so the cast
                        // holds.
                        if ((fragment as ReportMoveAddressPageTwoFragment).validateForm()) {
                            addFragmentToPosition(2, ReportMoveAddressPageThreeFragment())
                            binding.circleIndicator.visibility = View.VISIBLE
                            updateButtonText(
                                getString(R.string.lbl_continue),
                                getString(R.string.back)
                            )
                        }
                    }
                } else if (fragments.size == 3) {
                    // Position 1 must validate before scrolling on; position 2 is the last page
                    // added, so Next appends the fourth page.
                    when (binding.vpFragments.currentItem) {
                        0 -> {
                            binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                        }

                        1 -> {
                            val fragment = fragments[binding.vpFragments.currentItem]
                            if ((fragment as ReportMoveAddressPageTwoFragment).validateForm()) {
                                binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                            }
                        }

                        else -> {
                            addFragmentToPosition(3, ReportMoveAddressPageFourFragment())
                            binding.circleIndicator.visibility = View.VISIBLE
                            updateButtonText(
                                getString(R.string.lbl_continue),
                                getString(R.string.back)
                            )
                        }
                    }
                } else if (fragments.size == 4) {
                    // Positions 0 and 2 move freely and position 1 validates; the last position,
                    // 3, appends the fifth page and switches Next to a finish label.
                    when (binding.vpFragments.currentItem) {
                        0 -> {
                            binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                        }

                        2 -> {
                            binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                        }

                        1 -> {
                            val fragment = fragments[binding.vpFragments.currentItem]
                            if ((fragment as ReportMoveAddressPageTwoFragment).validateForm()) {
                                binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                            }
                        }

                        else -> {
                            addFragmentToPosition(4, ReportMoveAddressPageFiveFragment())
                            binding.circleIndicator.visibility = View.VISIBLE
                            updateButtonText(
                                getString(R.string.finish),
                                getString(R.string.back)
                            )
                        }
                    }
                } else if (fragments.size > 4) {
                    // All five pages exist; Next on the fifth page hands control to its
                    // finishClick instead of scrolling.
                    val fragment = fragments[binding.vpFragments.currentItem]
                    when (binding.vpFragments.currentItem) {
                        0 -> {
                            binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                        }

                        2 -> {
                            binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                        }

                        3 -> {
                            binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                        }

                        1 -> {
                            val fragmentSecond = fragments[binding.vpFragments.currentItem]
                            if ((fragmentSecond as ReportMoveAddressPageTwoFragment).validateForm()) {
                                binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem + 1)
                            }
                        }

                        4 -> {
                            // A failed cast yields null, in which case finishClick is skipped.
                            val fragmentFifth = fragment as? ReportMoveAddressPageFiveFragment
                            fragmentFifth?.finishClick()
                        }

                        5 -> {
                            dismiss()
                        }
                    }
                }
            }

            binding.btnSkip -> {
                // Skip acts as Back on positions 1 to 4 and as Cancel elsewhere, matching the
                // labels that onPageSelected sets.
                if (binding.vpFragments.currentItem == 1 || binding.vpFragments.currentItem == 2 || binding.vpFragments.currentItem == 3 || binding.vpFragments.currentItem == 4) {
                    binding.vpFragments.setCurrentItem(binding.vpFragments.currentItem - 1)
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Position 0 gets start and cancel labels, 1 to 3 get continue and back, and 4 gets finish and
     * back; any other position keeps the current labels.
     */
    private val viewPagerCustomCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    updateButtonText(
                        getString(R.string.txt_ok_lets_go),
                        getString(R.string.btn_cancel)
                    )
                }

                1 -> {
                    updateButtonText(getString(R.string.lbl_continue), getString(R.string.back))
                }

                2 -> {
                    updateButtonText(getString(R.string.lbl_continue), getString(R.string.back))
                }

                3 -> {
                    updateButtonText(getString(R.string.lbl_continue), getString(R.string.back))
                }

                4 -> {
                    updateButtonText(getString(R.string.btn_finish), getString(R.string.back))
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Catches swipes into the third page. When a scroll reports position 2 while the
            // current item is 2, the page before it is page two, and a failing form sends the
            // pager back to 1.
            if (position == 2) {
                val fragment = fragments[binding.vpFragments.currentItem - 1]
                if (binding.vpFragments.currentItem == 2 && fragment is ReportMoveAddressPageTwoFragment) {
                    try {
                        // Skips validation for a detached page, and the surrounding catch only
                        // prints errors so a scroll callback cannot crash the sheet.
                        if (!(fragment.isDetached)) {
                            if (!(fragment.validateForm())) {
                                binding.vpFragments.currentItem =
                                    binding.vpFragments.currentItem - 1
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
