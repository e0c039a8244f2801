/*
 * Shows a bottom sheet whose ViewPager2 steps the user through adding a payment account, with one
 * page fragment per step. newInstance stores its arguments as Gson JSON, onCreateView parses them,
 * and onViewCreated builds the adapter and adds the first page: the bank list or the account
 * picker, depending on isFromAddAccount. Child pages call the public add methods, which trim
 * trailing pages and append new ones to the shared fragments list. A page-change callback picks
 * the Next and Skip labels from the page count and position, and onClick moves forward or back,
 * dismisses the sheet, or asks the registered ItemClickListener to start a login.
 */
package ch.klara.epost_dev.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.PayNowActivity
import ch.klara.epost_dev.adapters.FormerAddressAdapter
import ch.klara.epost_dev.databinding.BottomSheetAddAccountBinding
import ch.klara.epost_dev.fragment.add_account.AddAccountConnectedFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountInstallFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountPageFiveBankNotListedFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountPageMainListBankFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountPageOneCSAliasFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountPageOneCreditSuisseFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountPageZeroSelectAccountFragment
import ch.klara.epost_dev.fragment.add_account.AddAccountSendInvoiceFragment
import ch.klara.epost_dev.fragment.add_account.BillingBankConnectedFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentAccountModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities

/**
 * Must be attached to a PayNowActivity; it is also the click listener for its own Next and Skip
 * views.
 */
class AddAccountBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onAttach; used for analytics logging and for passing the selected bank back.
     */
    private lateinit var payNowActivity: PayNowActivity
    private var _binding: BottomSheetAddAccountBinding? = null
    private var isFromAddAccount: Boolean = false
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    /**
     * Page list handed to the adapter in setViewPager; its size drives the button labels, Next and
     * Skip handling, and indicator visibility. Index 0 holds the first page added in
     * onViewCreated.
     */
    var fragments = ArrayList<Fragment>()
    /**
     * Created once in setViewPager; while it is null, addFragmentToPosition does nothing, so pages
     * can only be added after setViewPager has run.
     */
    private var formerAddressAdapter: FormerAddressAdapter? = null
    /**
     * This and the next two fields are set only from arguments in onCreateView; without arguments,
     * the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentAccountListModel: PaymentAccountListModel
    private lateinit var selectedBankData: PaymentAccountModel
    private lateinit var bankList: ArrayList<BankListModel>

    /**
     * Sets the button labels whenever a page becomes current. Only page counts of one to three are
     * handled; with any other count the labels stay as they were. An empty Next label hides the
     * button, so a single page shows only Cancel.
     */
    private val viewPagerCustomCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            when (fragments.size) {
                1 -> {
                    updateButtonText("", getString(R.string.cancel))
                }

                2 -> {
                    when (position) {
                        0 -> {
                            updateButtonText(getString(R.string.lbl_continue), getString(R.string.cancel))
                        }

                        1 -> {
                            updateButtonText(getString(R.string.finish), getString(R.string.back))
                        }
                    }
                }

                // With three pages the first two show Continue and the last shows Finish; Skip
                // reads Back from the second page on, matching onClick stepping back one page.
                3 -> {
                    when (position) {
                        0 -> {
                            updateButtonText(getString(R.string.lbl_continue), getString(R.string.cancel))
                        }

                        1 -> {
                            updateButtonText(getString(R.string.lbl_continue), getString(R.string.back))
                        }

                        2 -> {
                            updateButtonText(getString(R.string.finish), getString(R.string.back))
                        }
                    }
                }
            }
        }
    }

    /* Add And remove Fragments After action */

    private fun addFragmentToPosition(position: Int, fragment: Fragment) {
        // Inserts the page, moves the pager to it, and refreshes the indicator for the new count.
        formerAddressAdapter?.let {
            it.addFragment(position, fragment)
            binding.vpFragmentsAccount.setCurrentItem(position)
            indicatorVisibility()
        }
    }

    private fun removeFragmentToPosition(position: Int) {
        // The size guard keeps an out-of-range index from reaching the adapter, and the indicator
        // is refreshed either way. After a removal the pager is pointed at the same index, which
        // then holds the page that followed, if any.
        if (fragments.size > position) {
            formerAddressAdapter?.let {
                it.removeFragment(position)
                binding.vpFragmentsAccount.setCurrentItem(position)
            }
        }
        indicatorVisibility()
    }

    /*Add And remove Fragments After action*/

    /* check is form App or not */

    private fun checkIsFromAddAccount() {
        // Each branch passes the same index three times, so up to three pages after it are removed
        // and any extra call is skipped by the size guard. From the add-account flow only page 0
        // stays; otherwise pages 0 and 1 stay. Example: pages [A, B, C, D] with isFromAddAccount
        // false lose C, then D, and the third call is skipped, leaving [A, B].
        if (isFromAddAccount) {
            removeFragmentToPosition(1)
            removeFragmentToPosition(1)
            removeFragmentToPosition(1)
        } else {
            removeFragmentToPosition(2)
            removeFragmentToPosition(2)
            removeFragmentToPosition(2)
        }
    }

    /*check is form App or not*/

    private fun indicatorVisibility() {
        // Rebinding the indicator to the pager makes its dots follow the current page count; the
        // dots show only with three or more pages.
        binding.circleIndicator.setViewPager(binding.vpFragmentsAccount)
        if (fragments.size > 2)
            binding.circleIndicator.visibility = View.VISIBLE
        else
            binding.circleIndicator.visibility = View.GONE
    }

    /**
     * Appends the account picker with the accounts, the selected account and the bank list.
     */
    private fun addIBNAccountList() {
        addFragmentToPosition(
            fragments.size,
            AddAccountPageZeroSelectAccountFragment.newInstance(
                paymentAccountListModel.accountList.toMutableList(),
                selectedBankData,
                bankList
            )
        )
    }

    /**
     * A bank whose id is among the stored connected-bank names gets one connected page. Any other
     * bank gets an install page at size and a send-invoice page at size + 1. Example: one page
     * before the call gives pages 1 and 2.
     */
    private fun checkBank(objBankListModel: BankListModel) {
        val size = fragments.size
        val connectedBanks = UserSharedPreference.multipleBankConnectedNames
        if (connectedBanks.isNotEmpty() && connectedBanks.contains(
                objBankListModel.id.toString()
            )
        ) {
            addFragmentToPosition(
                size, AddAccountConnectedFragment.newInstance(
                    objBankListModel.shortName.toString()
                )
            )
        } else {
            addFragmentToPosition(
                size, AddAccountInstallFragment.newInstance(
                    objBankListModel
                )
            )
            addFragmentToPosition(
                size + 1, AddAccountSendInvoiceFragment.newInstance(
                    objBankListModel
                )
            )
            // In this branch two pages were added, so the pager goes back to the install page at
            // size instead of staying on the last one added.
            binding.vpFragmentsAccount.setCurrentItem(size)
        }
    }

    /* Click Events Handling On Item Click Of Fragments */

    fun addCreditSuisse() {
        // Logs the events, trims pages with checkIsFromAddAccount, then appends the Credit Suisse
        // page.
        payNowActivity.logEvent("PAYMENT_SELECT_CS")
        payNowActivity.logFacebookEvent("PAYMENT_SELECT_CS")
        payNowActivity.logEvent("PAYMENT_ADD_BANK_ACCOUNT")
        checkIsFromAddAccount()
        addFragmentToPosition(
            fragments.size, AddAccountPageOneCreditSuisseFragment()
        )
    }

    /**
     * With three pages the third is replaced by the alias page, so the count stays at three and
     * the alias page comes last. The lets-go label set here is what onClick checks on that last
     * page before calling performCSLogin.
     */
    fun addCreditSuisseAlais() {
        if (fragments.size == 3)
            removeFragmentToPosition(2)
        addFragmentToPosition(
            fragments.size, AddAccountPageOneCSAliasFragment()
        )
        updateButtonText(getString(R.string.txt_lets_go), getString(R.string.back))
    }


    fun addBillingConnectedBank(bankName: String) {
        // The analytics event is skipped for an empty name or the text "null"; the Facebook event
        // is logged with the name as given.
        if (bankName.isNotEmpty() && bankName != "null") {
            payNowActivity.logEvent("PAYMENT_SELECT_$bankName")
        }
        payNowActivity.logFacebookEvent("PAYMENT_SELECT_$bankName")
        checkIsFromAddAccount()
        addFragmentToPosition(
            fragments.size, BillingBankConnectedFragment.newInstance(
                bankName, paymentAccountListModel
            )
        )
    }

    /**
     * Keeps only page 0, then appends the bank list. On first setup there are no pages, so the
     * removals are skipped and the list becomes page 0.
     */
    fun addMainFragment() {
        removeFragmentToPosition(1)
        removeFragmentToPosition(1)
        removeFragmentToPosition(1)
        addFragmentToPosition(
            fragments.size, AddAccountPageMainListBankFragment.newInstance(bankList)
        )
    }

    /**
     * Logs firebaseEventLog only when it is present, not empty and not "null", trims pages, then
     * appends the bank's pages through checkBank.
     */
    fun addPdfShare(objBankListModel: BankListModel) {
        objBankListModel.firebaseEventLog?.let {
            if (it.isNotEmpty() && it != "null") {
                payNowActivity.logEvent("PAYMENT_SELECT_$it")
            }
        }
        checkIsFromAddAccount()
        checkBank(objBankListModel)
    }

    /**
     * Logs the request, trims pages, then appends the page for a bank that is not listed.
     */
    fun addFeedBack() {
        payNowActivity.logEvent("PAYMENT_REQUEST_OTHER_BANK")
        payNowActivity.logFacebookEvent("PAYMENT_REQUEST_OTHER_BANK")
        checkIsFromAddAccount()
        addFragmentToPosition(fragments.size, AddAccountPageFiveBankNotListedFragment())
    }

    /*Click Events Handling On Item Click Of Fragments */

    override fun onClick(clickEvent: View?) {
        // Next acts only with two or three pages: it advances one page, or on the last page
        // dismisses the sheet. Skip steps back one page from positions 1 to 3 and dismisses from
        // position 0, where it reads Cancel.
        when (clickEvent) {
            binding.btnNext -> {
                when (fragments.size) {
                    2 -> {
                        when (binding.vpFragmentsAccount.currentItem) {
                            0 -> binding.vpFragmentsAccount.currentItem =
                                binding.vpFragmentsAccount.currentItem + 1

                            1 -> dismiss()
                        }
                    }

                    3 -> {
                        when (binding.vpFragmentsAccount.currentItem) {
                            0 -> binding.vpFragmentsAccount.currentItem =
                                binding.vpFragmentsAccount.currentItem + 1

                            1 -> binding.vpFragmentsAccount.currentItem =
                                binding.vpFragmentsAccount.currentItem + 1

                            // Dismisses first, then calls performCSLogin only when the Next label
                            // is lets go, which only addCreditSuisseAlais sets; with no listener
                            // set, nothing more happens.
                            2 -> {
                                dismiss()
                                if (binding.btnNext.text == getString(R.string.txt_lets_go)) {
                                    itemClickListener?.performCSLogin()
                                }
                            }
                        }
                    }
                }
            }

            binding.txtSkip -> {
                when (binding.vpFragmentsAccount.currentItem) {
                    1, 2, 3 -> binding.vpFragmentsAccount.currentItem =
                        binding.vpFragmentsAccount.currentItem - 1

                    else -> dismiss()
                }
            }

        }
    }


    /*------------------------------------Set Up view Pager2 and its Helper Functions----------------------------- */

    private fun setViewPager() {
        // The null check builds the adapter only once around the shared fragments list, then
        // attaches it, the page callback and the indicator to the pager.
        if (formerAddressAdapter == null) {

            formerAddressAdapter = FormerAddressAdapter(
                childFragmentManager,
                fragments,
                lifecycle
            )
            binding.vpFragmentsAccount.adapter = formerAddressAdapter
            binding.vpFragmentsAccount.registerOnPageChangeCallback(viewPagerCustomCallBack)
            binding.circleIndicator.setViewPager(binding.vpFragmentsAccount)
        }
    }

    /*------------------------------------Set Up view Pager2 and its Helper Functions----------------------------- */


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent activity must be a PayNowActivity
        if (context is PayNowActivity)
            payNowActivity = context
        else
            throw IllegalStateException("Parent context must be of type PayNowActivity")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Reads back the JSON strings that newInstance wrote under the same keys; bankList is
        // parsed as an array and copied into an ArrayList.
        val gson = Gson()
        arguments?.let {
            paymentAccountListModel =
                gson.fromJson(it.getString("paymentAccountListModel"), PaymentAccountListModel::class.java)
            selectedBankData = gson.fromJson(it.getString("selectedBankData"), PaymentAccountModel::class.java)
            isFromAddAccount = it.getBoolean("isFromAddAccount", false)
            val arrayBankListModel = gson.fromJson(it.getString("bankList"), Array<BankListModel>::class.java)
            bankList = arrayBankListModel.toCollection(ArrayList())
        }
        _binding = BottomSheetAddAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // with(LibUtilities) brings its extension functions into scope for this call.
        with(LibUtilities) {
            this@AddAccountBottomSheetFragment.setupBottomSheet(0, requireActivity())
        }
        // The adapter must exist before the first page is added, because addFragmentToPosition
        // skips its work while the adapter is null.
        setViewPager()
        if (isFromAddAccount) {
            addMainFragment()
        } else {
            addIBNAccountList()
        }
        binding.btnNext.setOnClickListener(this)
        binding.txtSkip.setOnClickListener(this)
        with(LibUtilities) {
            binding.btnNext.setBackgroundByApp(LibConstants.appNameKey, payNowActivity)
            binding.btnNext.setTextColorStateByApp(LibConstants.appNameKey, payNowActivity)
        }
    }

    /**
     * An empty next label hides the Next button and any other text shows it; the Skip text is
     * always set.
     */
    fun updateButtonText(next: String, skip: String) {
        if (next.isEmpty()) binding.btnNext.visibility = View.GONE
        else {
            binding.btnNext.text = next
            binding.btnNext.visibility = View.VISIBLE
        }
        binding.txtSkip.text = skip
    }

    /*--------------------Communicate with fragments------------------------------------------------------------------------*/

    companion object {
        /**
         * Each model is stored as a Gson JSON string, and the keys must match those read in
         * onCreateView.
         */
        fun newInstance(
            paymentAccountListModel: PaymentAccountListModel,
            selectedBankData: PaymentAccountModel,
            isFromAddAccount: Boolean,
            bankList: ArrayList<BankListModel>,
        ): AddAccountBottomSheetFragment {
            val args = Bundle()
            val gson = Gson()
            args.putString("paymentAccountListModel", gson.toJson(paymentAccountListModel))
            args.putString("selectedBankData", gson.toJson(selectedBankData))
            args.putBoolean("isFromAddAccount", isFromAddAccount)
            args.putString("bankList", gson.toJson(bankList))
            val fragment = AddAccountBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes the account's bank name, its id and its identification to the activity; the
     * identification is null when account is null.
     */
    fun updateIBANDetailClick(itemData: PaymentAccountModel) {
        payNowActivity.setSelectedBankData(
            itemData.bankName,
            itemData.id,
            itemData.account?.identification
        )
    }

    /**
     * Forwards to the listener; with none set, the call does nothing.
     */
    fun postFinanceDismissClick() {
        itemClickListener?.bankDismiss()
    }

    /**
     * Implemented by the caller and registered through setOnItemClickListener; this class calls
     * bankDismiss and performCSLogin.
     */
    interface ItemClickListener {
        fun updateIBANDetail(itemData: PaymentAccountModel)
        fun bankDismiss()
        fun performCSLogin()
    }

    /**
     * Stays null until setOnItemClickListener is called, and every use goes through a safe call.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

}
