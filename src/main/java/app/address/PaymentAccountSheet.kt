/*
 * A bottom-sheet dialog inside PayNowActivity runs a ViewPager2 flow for picking an existing
 * payment account or adding a new one. Its constructor values are kept in the fragment arguments
 * and read back through getters on each access. The public selection methods first trim pages
 * beyond a fixed first step with resetSteps and then append the next step through showFragment.
 * The page count then decides the button labels and what Next does. Choices are reported to
 * PayNowActivity, and confirm or cancel go to an optional ItemClickListener.
 */
package app.address

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BottomSheetAddAccountBinding
import app.fragments.AccountSelectFragment
import app.fragments.BankAccountFragment
import app.fragments.BankInfoFragment
import app.fragments.BankInstallFragment
import app.fragments.BankSelectFragment
import app.fragments.BankSelectedFragment
import app.fragments.CsAccountFragment
import app.fragments.OtherBankFragment
import app.fragments.TooltipFragment
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.state.AppState
import app.ui.FragmentListAdapter
import ch.klara.epost.R
import ch.klara.epost_dev.activities.PayNowActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentAccountModel

class PaymentAccountSheet() : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * The values are packed into arguments while the no-argument primary constructor remains
     * available for recreation by the system. The getters read them back with getSerializable, so
     * each model type must be Serializable.
     */
    constructor(
        accountListModel: PaymentAccountListModel,
        selectedAccount: PaymentAccountModel,
        fromAddAccount: Boolean,
        bankList: ArrayList<BankListModel>,
    ) : this() {
        arguments = bundleOf("accountListModel" to accountListModel, "selectedAccount" to selectedAccount,
            "fromAddAccount" to fromAddAccount, "bankList" to bankList)
    }

    /**
     * Each access reads from the arguments again, and requireArguments throws if the sheet was
     * created without them.
     */
    private val accountListModel: PaymentAccountListModel
        get() = requireArguments().getSerializable("accountListModel") as PaymentAccountListModel
    private val selectedAccount: PaymentAccountModel
        get() = requireArguments().getSerializable("selectedAccount") as PaymentAccountModel
    private val fromAddAccount: Boolean get() = requireArguments().getBoolean("fromAddAccount")
    /**
     * Throws ClassCastException if the sheet is hosted by any other activity.
     */
    private val payNowActivity: PayNowActivity get() = requireActivity() as PayNowActivity
    @Suppress("UNCHECKED_CAST")
    private val bankList: ArrayList<BankListModel>
        get() = requireArguments().getSerializable("bankList") as ArrayList<BankListModel>

    /**
     * Starts empty; onViewCreated appends the first page.
     */
    private var fragments = arrayListOf<Fragment>()

    private lateinit var pagerAdapter: FragmentListAdapter
    private lateinit var binding: BottomSheetAddAccountBinding

    /**
     * Uses the full display height from DisplayMetrics, with no system-bar insets subtracted.
     */
    private fun getSheetHeight(): Int {
        val displayMetrics = DisplayMetrics()
        payNowActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Same show-time setup as the address sheet: transparent container, height from
     * getSheetHeight, expanded state and the white95 window background.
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

    private fun setupPager() {
        val fragmentManager = childFragmentManager
        pagerAdapter =
            FragmentListAdapter(fragmentManager, fragments, lifecycle)

        binding.vpFragmentsAccount.adapter = pagerAdapter
        binding.vpFragmentsAccount.registerOnPageChangeCallback(pageChangeListener)
        binding.circleIndicator.setViewPager(binding.vpFragmentsAccount)
    }

    /**
     * Labels depend on both the page count and the position. A single page hides Next and offers
     * cancel, and the last page of a two- or three-page flow gets finish. Counts above three leave
     * the labels unchanged.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val count = fragments.size
                when (count) {
                    1 -> setButtonLabels(next = "", skip = getString(R.string.cancel))

                    2 -> when (position) {
                        0 -> setButtonLabels(
                            next = getString(R.string.lbl_continue),
                            skip = getString(R.string.cancel)
                        )

                        1 -> setButtonLabels(
                            next = getString(R.string.finish),
                            skip = getString(R.string.back)
                        )
                    }
                    3 -> when (position) {
                        0 -> setButtonLabels(
                            next = getString(R.string.lbl_continue),
                            skip = getString(R.string.cancel)
                        )

                        1 -> setButtonLabels(
                            next = getString(R.string.lbl_continue),
                            skip = getString(R.string.back)
                        )

                        2 -> setButtonLabels(
                            next = getString(R.string.finish),
                            skip = getString(R.string.back)
                        )
                    }
                }
            }
        }

    /**
     * An empty next label hides the button entirely instead of showing a blank button.
     */
    fun setButtonLabels(next: String, skip: String) {
        if (next.isEmpty()) binding.btnNext.visibility = View.GONE
        else {
            binding.btnNext.text = next
            binding.btnNext.visibility = View.VISIBLE
        }
        binding.txtSkip.text = skip
    }

    /**
     * Next acts only with two or three pages: it advances until the last page and dismisses there.
     * With any other count it does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.btnNext -> {

                when (fragments.size) {
                    2 -> {
                        when (binding.vpFragmentsAccount.currentItem) {
                            0 -> {
                                binding.vpFragmentsAccount.currentItem =
                                    binding.vpFragmentsAccount.currentItem + 1
                            }

                            1 -> {
                                dismiss()
                            }
                        }
                    }

                    3 -> {
                        when (binding.vpFragmentsAccount.currentItem) {
                            0 -> binding.vpFragmentsAccount.currentItem =
                                binding.vpFragmentsAccount.currentItem + 1

                            1 -> binding.vpFragmentsAccount.currentItem =
                                binding.vpFragmentsAccount.currentItem + 1

                            2 -> {
                                dismiss()
                                // Checking the label text tells whether showWelcome set up the
                                // final page, and only in that case is the listener told to
                                // confirm; this check runs after dismiss has been called.
                                if (binding.btnNext.text == getString(R.string.txt_lets_go)) {
                                    itemClickListener?.onConfirm()
                                }
                            }
                        }
                    }
                }
            }

            // Back steps one page from positions 1 to 3; on page 0 it dismisses the sheet.
            binding.txtSkip -> {
                if (binding.vpFragmentsAccount.currentItem == 1 || binding.vpFragmentsAccount.currentItem == 2 || binding.vpFragmentsAccount.currentItem == 3)
                    binding.vpFragmentsAccount.currentItem =
                        binding.vpFragmentsAccount.currentItem - 1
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
        binding = BottomSheetAddAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupPager must run before showAccountSetup or showAccountList because both add pages
     * through pagerAdapter. The Next button is then styled by AppState.appName.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupShowListener(this)
        setupPager()

        when {
            fromAddAccount -> showAccountSetup()
            else -> showAccountList()
        }

        binding.btnNext.setOnClickListener(this)
        binding.txtSkip.setOnClickListener(this)

        AppUiHelper.setBackgroundByApp(binding.btnNext, AppState.appName, payNowActivity)
        AppUiHelper.setTextColorByApp(binding.btnNext, AppState.appName, payNowActivity)
    }

    /**
     * Each trimFragments(1) removes page 1 when present, so up to three pages after the first are
     * dropped before AccountSelectFragment is appended. Called from onViewCreated with an empty
     * list, the account-select page becomes page 0.
     */
    fun showAccountSetup() {
        trimFragments(1)
        trimFragments(1)
        trimFragments(1)
        showFragment(fragments.size, AccountSelectFragment(bankList))
    }

    /**
     * With three pages, page 2 is dropped first. For example, pages 0, 1 and 2 become 0 and 1, and
     * then the tooltip is appended as page 2. The lets-go label it sets is what onClick checks
     * before confirming.
     */
    fun showWelcome() {
        if(fragments.size == 3) trimFragments(2)
        showFragment(fragments.size, TooltipFragment())
        val next = getString(R.string.txt_lets_go)
        val skip = getString(R.string.back)
        setButtonLabels(next, skip)
    }

    /**
     * Passes a mutable copy of the account list, made with toMutableList, to BankSelectFragment.
     */
    private fun showAccountList() {
        showFragment(
            fragments.size,
            BankSelectFragment(
                accountListModel.accountList.toMutableList(),
                selectedAccount,
                bankList
            )
        )
    }

    /**
     * Forwards the chosen account to the activity; the account identification may be null.
     */
    fun onPaymentAccountChosen(itemData: PaymentAccountModel) {
        payNowActivity.updateBankDetails(
            itemData.bankName,
            itemData.id,
            itemData.account?.identification
        )
    }

    /**
     * The Firebase event is logged only for a non-empty name other than the literal "null", while
     * the analytics event is always logged. Later steps are then trimmed and the account page is
     * appended.
     */
    fun onBankSelected(bankName: String) {
        if (bankName.isNotEmpty() && bankName != "null") {
            payNowActivity.logFirebaseEvent("PAYMENT_SELECT_${bankName}")
        }
        payNowActivity.logAnalyticsEvent("PAYMENT_SELECT_${bankName}")
        resetSteps()
        showFragment(fragments.size, BankAccountFragment(bankName, accountListModel))
    }

    /**
     * Logs only to Firebase, using the model's firebaseEventLog value under the same empty and
     * "null" checks.
     */
    fun onBankModelSelected(objBankListModel: BankListModel) {
        val evenetName = objBankListModel.firebaseEventLog
        if (!evenetName.isNullOrEmpty() && evenetName != "null") {
            payNowActivity.logFirebaseEvent("PAYMENT_SELECT_${evenetName}")
        }
        resetSteps()
        showBankDetail(objBankListModel)
    }

    fun onOtherBankSelected() {
        payNowActivity.logFirebaseEvent("PAYMENT_REQUEST_OTHER_BANK")
        payNowActivity.logAnalyticsEvent("PAYMENT_REQUEST_OTHER_BANK")
        resetSteps()
        showFragment(fragments.size, OtherBankFragment())
    }

    /**
     * Returns the same list instance the pager works from, not a copy.
     */
    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    fun onAddAccountSelected() {
        payNowActivity.logFirebaseEvent("PAYMENT_SELECT_CS")
        payNowActivity.logAnalyticsEvent("PAYMENT_SELECT_CS")
        payNowActivity.logFirebaseEvent("PAYMENT_ADD_BANK_ACCOUNT")
        resetSteps()
        showFragment(fragments.size, CsAccountFragment())
    }

    /**
     * Inserts the page at index through the adapter, jumps to it and refreshes the indicator's
     * dots and visibility.
     */
    private fun showFragment(index: Int, fragment: Fragment) {
        pagerAdapter.addFragment(index, fragment)
        binding.vpFragmentsAccount.currentItem = index
        updateIndicator()
    }

    /**
     * Callbacks to the code that opened the sheet: onConfirm after the welcome page's final Next,
     * and onCancel through notifyCancel.
     */
    interface ItemClickListener {
        fun onConfirm()
        fun onCancel()
    }

    fun notifyCancel() {
        itemClickListener?.onCancel()
    }

    /**
     * A bank whose id is listed in SecurePreferences2.multipleBanksConnected gets a single
     * BankSelectedFragment page. Any other bank gets two pages, an info page and an install page.
     */
    private fun showBankDetail(model: BankListModel) {
        val index = fragments.size
        val list = SecurePreferences2.multipleBanksConnected
        if (list.isNotEmpty() && list.contains(model.id.toString()))
            showFragment(index, BankSelectedFragment(model.shortName.toString()))
        else {
            showFragment(
                index, BankInfoFragment(
                    model
                )
            )
            showFragment(index + 1, BankInstallFragment(model))
            // After both appends, the pager returns to the BankInfoFragment at index, e.g. info
            // at 1 and install at 2 when one page was kept (fromAddAccount).
            binding.vpFragmentsAccount.currentItem = index
        }
    }


    /**
     * Keeps the pages below minIndex: 1 when started from add-account, otherwise 2. Each
     * trimFragments call removes at most the page at minIndex, so the three calls drop up to three
     * later pages. For example, four pages with minIndex 2 shrink to pages 0 and 1.
     */
    private fun resetSteps() {
        val minIndex = if (fromAddAccount) 1 else 2
        val firstIndex = minIndex
        trimFragments(firstIndex)
        val secondIndex = minIndex
        trimFragments(secondIndex)
        val thirdIndex = minIndex
        trimFragments(thirdIndex)
    }


    /**
     * Dots are shown only when there are more than two pages.
     */
    private fun updateIndicator() {
        binding.circleIndicator.setViewPager(binding.vpFragmentsAccount)
        binding.circleIndicator.visibility =
            if (fragments.size > 2) View.VISIBLE else View.GONE
    }

    /**
     * Removes the page at index through the adapter when one exists, then moves the pager to that
     * position. The indicator is refreshed even when nothing was removed.
     */
    private fun trimFragments(index: Int) {
        if (fragments.size > index) {
            pagerAdapter.removeFragment(index)
            binding.vpFragmentsAccount.currentItem = index
        }
        updateIndicator()
    }

    /**
     * Stays null until setItemClickListener is called, and until then the confirm and cancel calls
     * are skipped by the safe calls.
     */
    private var itemClickListener: ItemClickListener? = null
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
