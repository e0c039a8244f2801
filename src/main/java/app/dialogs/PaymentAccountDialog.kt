/*
 * Shows a bottom sheet listing payment accounts and reports the user's choice to a listener set by
 * the caller. The account list, the selected account and the bank list come in through the
 * constructor. They are handed to a BankAccountAdapter in onViewCreated, after onCreateView has
 * inflated the binding. Picking an account or pressing continue closes the sheet first and then
 * calls the listener, while back and add-account only close it. The sheet also closes whenever the
 * fragment pauses.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BankAccountAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountModel
import res.ColorRes
import res.IdRes
import java.util.ArrayList
import ui.binding.PaymentAccountDialogBinding

class PaymentAccountDialog(
    private val appFlag: String,
    private val accountList: List<PaymentAccountModel>,
    private val selectedAccountList: PaymentAccountModel,
    private val apiBankList: ArrayList<BankListModel>,
    private val context: AppCompatActivity
) : BottomSheetDialogFragment() {

    /**
     * Stays null until setListener is called. Callbacks use a safe call, so a sheet without a
     * listener still closes on each tap but reports nothing.
     */
    private var listener: AccountSelectListener? = null
    private var binding: PaymentAccountDialogBinding? = null
    /**
     * Throws if called before onCreateView has set binding, so every caller must run from
     * onViewCreated or later, including the click handlers attached there.
     */
    private fun getBinding(): PaymentAccountDialogBinding {
        return binding!!
    }

    private fun setupAccountList(
        appFlag: String,
        accountList: List<PaymentAccountModel>,
        selectedAccount: PaymentAccountModel
    ) {
        // The adapter receives the preselected account and the constructor's bank list; the
        // accounts themselves are added right after construction, before the adapter is attached
        // to the list view.
        val adapter = BankAccountAdapter(
            activity = context,
            selectedAccount = selectedAccount,
            bankList = apiBankList
        )

        adapter.addAll(accountList)
        getBinding().rvAccounts.layoutManager = LinearLayoutManager(context)
        getBinding().rvAccounts.adapter = adapter
        // dismiss runs before the listener, so the callback fires while the sheet is already
        // closing; the tapped account is passed on as received.
        adapter.setItemClickListener(object : BankAccountAdapter.BankSelectListener {
            override fun onAccountSelected(itemData: PaymentAccountModel) {
                dismiss()
                listener?.onAccountSelected(itemData)
            }
        })
    }

    private fun setupUI() {
        // OR-ing the flag keeps whatever paint flags the text already has and only adds
        // underlining.
        getBinding().tvAddAccount.paintFlags =
            getBinding().tvAddAccount.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun onContinueClicked(view: View) {
        dismiss()
        listener?.onContinue()
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onAddAccountClicked(view: View) {
        dismiss()
    }

    private fun setListeners() {
        getBinding().btnContinue.setOnClickListener { onContinueClicked(it) }
        getBinding().btnBack.setOnClickListener { onBackClicked(it) }
        getBinding().tvAddAccount.setOnClickListener { onAddAccountClicked(it) }

    }
    /**
     * Declared as an extension inside the class, so it is called on this fragment; it does nothing
     * if no dialog exists, and the real work waits until the dialog is shown.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener { dialogInterface ->
                makeBackgroundTransparent(this, this@setTransparentBackground, dialogInterface)
            }
        }
    }

    /**
     * Clears the backgrounds of the sheet container and the window, and puts the sheet in the
     * expanded state. Throws if the dialog has no view with IdRes.design_bottom_sheet.
     */
    private fun makeBackgroundTransparent(
        dialog: Dialog,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialogFragment.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = PaymentAccountDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }


    /**
     * Closing on pause means the sheet does not outlive the host going to the background and has
     * to be shown again afterwards.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Every step here needs the binding from onCreateView; the show listener is only registered
     * now and acts once the dialog appears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        setListeners()
        setupUI()
        setupAccountList(appFlag, accountList, selectedAccountList)
    }

    fun setListener(listener: AccountSelectListener) {
        this.listener = listener
    }

    interface AccountSelectListener {
        fun onContinue()
        fun onAccountSelected(itemData: PaymentAccountModel)
    }
}
