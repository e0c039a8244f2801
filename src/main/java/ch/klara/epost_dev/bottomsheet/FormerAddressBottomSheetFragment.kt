/*
 * Runs a former-address wizard in a bottom sheet, where ViewPager2 pages are added one at a time
 * as the user presses Next. The sheet starts with a single page. onClick checks the size of the
 * fragments list handed to the adapter to decide whether to append the next page (two, three or
 * four) at a fixed position or to move to a page that already exists. The page-change callback
 * relabels both buttons for each position. It also pulls a swipe back off the last page while the
 * page-three form does not validate. Skip moves back from pages 2 and 3 and dismisses the sheet
 * from earlier pages. The shared LibConstants.addressList is cleared when the sheet is destroyed.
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
import ch.klara.epost_dev.fragment.formal_address.PageFourFragment
import ch.klara.epost_dev.fragment.formal_address.PageOneFragment
import ch.klara.epost_dev.fragment.formal_address.PageThreeFragment
import ch.klara.epost_dev.fragment.formal_address.PageTwoFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class FormerAddressBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Holds only the first page at the start; onClick uses the size of this list to tell which
     * wizard step has been reached.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf(PageOneFragment())
    private var formerAddressAdapter: FormerAddressAdapter? = null

    private var _binding: BottomSheetAddFormalAddressBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered on the pager in setViewPager; the labels match the ones onClick sets when it adds
     * each page.
     */
    private val viewPagerCustomCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions outside 0 to 3 leave both labels unchanged.
            when (position) {
                0 -> updateButtonText(getString(R.string.lbl_yes_i_have_moved),
                    getString(R.string.lbl_no_skip_this))

                1 -> updateButtonText(getString(R.string.lbl_enter_old_address),
                    getString(R.string.btn_cancel))

                2 -> updateButtonText(getString(R.string.lbl_continue),
                    getString(R.string.back))

                3 -> updateButtonText(getString(R.string.btn_finish),
                    getString(R.string.back))
            }
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // Swiping to the last page is only allowed once the form on the previous page is valid
            if (position == 3) {
                // For example, when the user swipes to page 3, currentItem is 3, so fragments[2]
                // is validated; if validation fails, the pager is set back to page 2.
                if (!(fragments[(binding.vpFragments.currentItem -1)] as PageThreeFragment).validateForm()) {
                    binding.vpFragments.currentItem = binding.vpFragments.currentItem - 1
                }
            }
        }
    }

    /**
     * Inserts the page, jumps to it, and re-attaches the indicator so its dots match the new page
     * count.
     */
    private fun addFragmentToPosition(position: Int, fragment: Fragment) {
        formerAddressAdapter!!.addFragment(position, fragment)
        binding.vpFragments.currentItem = position
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    private fun setViewPager() {
        // Built with the child fragment manager and this fragment's lifecycle, so the pages belong
        // to the sheet.
        formerAddressAdapter = FormerAddressAdapter(childFragmentManager, fragments, lifecycle)
        binding.vpFragments.adapter = formerAddressAdapter
        binding.vpFragments.registerOnPageChangeCallback(viewPagerCustomCallBack)
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    /**
     * next labels btnNext and skip labels btnSkip.
     */
    private fun updateButtonText(next: String, skip: String) {
        binding.btnNext.text = next
        binding.btnSkip.text = skip
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.btnNext -> {
                when {
                    // With only page one present, page two is added at position 1 and shown.
                    fragments.size == 1 -> {
                        addFragmentToPosition(1, PageTwoFragment())
                        updateButtonText(
                            getString(R.string.lbl_enter_old_address),
                            getString(R.string.btn_cancel)
                        )
                    }

                    fragments.size == 2 -> {
                        // If the user has swiped back to page 0, Next just returns to the existing
                        // page two; otherwise page three is appended.
                        if (binding.vpFragments.currentItem == 0) {
                            binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
                        } else {
                            addFragmentToPosition(2, PageThreeFragment())
                            // The indicator stays hidden until a third page exists.
                            binding.circleIndicator.visibility = View.VISIBLE
                            updateButtonText(
                                getString(R.string.lbl_continue),
                                getString(R.string.back)
                            )
                        }
                    }

                    ((fragments.size >= 3)) -> {
                        // Read before the inner when, so the cast below applies to the page
                        // currently shown.
                        val curFragment = fragments[binding.vpFragments.currentItem]
                        when (binding.vpFragments.currentItem) {
                            0, 1 -> {
                                binding.vpFragments.currentItem = binding.vpFragments.currentItem + 1
                            }

                            // On page 3, finishing is delegated to the page itself when it is a
                            // PageFourFragment.
                            3 -> {
                                if (curFragment is PageFourFragment) {
                                    curFragment.finishClick()
                                }
                            }

                            else -> {
                                // The last page is only added or reached after the form validates
                                if (fragments.size < 4) {
                                    // With three pages present, page four is added only when the
                                    // form on page three reports that it is valid.
                                    if ((curFragment as PageThreeFragment).validateForm()) {
                                        addFragmentToPosition(3, PageFourFragment())
                                        updateButtonText(
                                            getString(R.string.btn_finish),
                                            getString(R.string.back)
                                        )
                                    }
                                } else {
                                    // Page four already exists here, so Next moves to it instead
                                    // of adding it again; from position 2 the move still depends
                                    // on validation.
                                    if (binding.vpFragments.currentItem == 2) {
                                        if ((curFragment as PageThreeFragment).validateForm()) {
                                            binding.vpFragments.currentItem =
                                                binding.vpFragments.currentItem + 1
                                        }
                                    } else {
                                        binding.vpFragments.currentItem =
                                            binding.vpFragments.currentItem + 1
                                    }
                                }
                            }
                        }
                    }
                }
            }

            binding.btnSkip -> {
                // On pages 2 and 3 this button is labelled Back and steps back one page; on pages
                // 0 and 1 it closes the sheet.
                if (binding.vpFragments.currentItem == 2 || binding.vpFragments.currentItem == 3) {
                    binding.vpFragments.currentItem = binding.vpFragments.currentItem - 1
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAddFormalAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Emptied before super.onDestroy so that no entries remain in the shared list after this
        // sheet is gone.
        LibConstants.addressList.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.setupBottomSheet(
            this,
            0,
            requireActivity()
        )
        // Hidden until onClick adds the third page.
        binding.circleIndicator.visibility = View.GONE
        // The adapter and callback are attached before the click listeners, because onClick reads
        // the adapter and the pager state.
        setViewPager()

        binding.btnNext.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)
    }
}
