package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.address.PaymentAccountSheet
import app.databinding.PayNowBinding
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentAccountModel
import com.valrelin.data.model.PaymentCustomRequestBeneficiaryPartyIBAN
import com.valrelin.data.model.PaymentCustomRequestBeneficiaryPartyQR
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR

/**
 * Pays an invoice letter. The letter comes as "detailJson" (the letter detail's pay button); its
 * creditor, amount, reference and IBAN are shown, the payment accounts the server lists are
 * offered and the payment is sent as a QR bill (creditor with a QR bill type) or as an IBAN
 * transfer. A sent payment opens PaySuccessActivity and reports RESULT_OK; a refused one opens
 * PaymentFailureActivity with the server's message. Opened with "isFromRemoveBank" (the user
 * menu) it shows the linked accounts only.
 */
class PayNowActivity : BaseActivity() {

    private val binding by lazy { PayNowBinding.inflate(layoutInflater) }
    lateinit var viewModel: LetterBoxViewModel
    private var letter: LetterboxModel? = null
    private var detailJson = ""
    private var accounts: List<PaymentAccountModel> = emptyList()
    private var accountList = PaymentAccountListModel(emptyList())
    private var bankList = ArrayList<BankListModel>()
    private var selectedAccountId: String? = null

    /** Values attached to the next event of the same name (the bank a user asked for). */
    private val eventValues = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        viewModel = LetterBoxViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        )
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener { goBack() }
        binding.layoutBottomMain.logoButton.setOnClickListener { navigateToUserMenuScreenCommon() }

        if (intent.getBooleanExtra("isFromRemoveBank", false)) {
            // Of the scroll, the linked accounts (or the note that none is linked) and Add account stay.
            val accountViews = listOf(binding.llLinkedAccount, binding.llErrorLinkedAccount, binding.btnAddAccount)
            binding.llScrollOverKeyBoard.children.filter { it !in accountViews }.forEach { it.visibility = View.GONE }
            binding.layoutMenuArchive.root.visibility = View.GONE
        } else {
            detailJson = intent.getStringExtra("detailJson").orEmpty()
            letter = if (detailJson.isEmpty()) null else Gson().fromJson(detailJson, LetterboxModel::class.java)
            letter?.let { showInvoice(it) }
        }
        binding.tvSpinnerAccount.setOnClickListener { openAccountSheet(false) }
        binding.btnAddAccount.setOnClickListener { openAccountSheet(true) }
        binding.layoutMenuArchive.captionText.text = getString(R.string.pay_now)
        binding.layoutMenuArchive.root.setOnClickListener { pay() }
        observeViewModel()
        // The linked payment accounts of this tenant (the view model's account list request).
        viewModel.loadLetterboxFolders(SecurePreferences2.getTenantId().orEmpty())
        // The banks the account sheet offers (the view model's bank list request).
        viewModel.loadLetterboxes(false) {}
    }

    private fun showInvoice(item: LetterboxModel) {
        val creditor = item.creditor
        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = item.senderName
        binding.tvCreditorName.text = creditor?.creditorName
        binding.tvAmount.setText(creditor?.amount?.takeIf { it.isNotEmpty() } ?: item.amount)
        binding.tvCurrencyType.text = creditor?.currency?.takeIf { it.isNotEmpty() } ?: item.currency
        binding.etIbanNumber.setText(creditor?.iban)
        binding.etRefrenceCode.setText(creditor?.referenceNumber)
        binding.etBic.setText(creditor?.bic)
        binding.etZip.setText(creditor?.zipCode)
        binding.etCity.setText(creditor?.city)
        binding.tvInvoiceDate.text = creditor?.dueDate?.takeIf { it.isNotEmpty() } ?: item.dueDate
    }

    private fun observeViewModel() {
        viewModel.paymentAccountListLiveData.observe(this) { list ->
            accounts = list?.accountList.orEmpty()
            accountList = list ?: PaymentAccountListModel(emptyList())
            binding.llLinkedAccount.visibility = if (accounts.isEmpty()) View.GONE else View.VISIBLE
            binding.llErrorLinkedAccount.visibility = if (accounts.isEmpty()) View.VISIBLE else View.GONE
            accounts.firstOrNull()?.let { updateBankDetails(it.bankName, it.id, it.account?.identification) }
        }
        viewModel.toastMessage.observe(this) {
            when (it) {
                "payment" -> {
                    startActivity(Intent(this, PaySuccessActivity::class.java).putExtra("detailJson", detailJson))
                    setResult(RESULT_OK, Intent().putExtra("key_action_flag", "tag_payment"))
                    finish()
                }
                "payment_fail", "payment_account_token_expired" -> openFailure(it)
                "no-internet-connection" -> showNoInternetDialog()
            }
        }
        viewModel.bankListLiveData.observe(this) { bankList = ArrayList(it.orEmpty()) }
        viewModel.paymentErrorLiveData.observe(this) { openFailure(it.orEmpty()) }
        viewModel.loading.observe(this) { if (it) showLoading() else hideLoading() }
    }

    private fun openFailure(message: String) {
        startActivity(Intent(this, PaymentFailureActivity::class.java).putExtra("errorMessage", message))
    }

    /**
     * The bank-account sheet: the linked accounts to choose from, or (add account) the banks to
     * connect; an account chosen there pays the invoice.
     */
    private fun openAccountSheet(addAccount: Boolean) {
        if (!addAccount && accounts.isEmpty()) return
        val selected = accounts.firstOrNull { it.id == selectedAccountId } ?: PaymentAccountModel(account = null)
        PaymentAccountSheet(accountList, selected, addAccount, bankList)
            .show(supportFragmentManager, "PaymentAccountSheet")
    }

    /** Sends the payment from the chosen account; without a letter or an account nothing is sent. */
    private fun pay() {
        val item = letter ?: return
        val accountId = selectedAccountId ?: return
        val creditor = item.creditor
        val amount = binding.tvAmount.text.toString()
        val currency = binding.tvCurrencyType.text.toString()
        val message = binding.etComment.text.toString()
        val date = creditor?.dueDate?.takeIf { it.isNotEmpty() } ?: item.dueDate
        val name = creditor?.creditorName
        val address = creditor?.geoAddressLine1
        val zip = binding.etZip.text.toString()
        val city = binding.etCity.text.toString()
        val iban = binding.etIbanNumber.text.toString()
        logEvent("PAYMENT_PAY_NOW_SUBMIT")
        if (!creditor?.qrBillType.isNullOrEmpty()) {
            viewModel.setPaymentQR(
                SecurePreferences2.getTenantId().orEmpty(),
                PaymentCustomRequestModelQR(
                    accountId, currency, amount, date, creditor?.paymentType, item.id, message,
                    PaymentCustomRequestBeneficiaryPartyQR(
                        name, address, "CH", zip, city, creditor?.qrBillType,
                        binding.etRefrenceCode.text.toString(), iban
                    )
                )
            )
        } else {
            viewModel.setPaymentIBAN(
                SecurePreferences2.getTenantId().orEmpty(),
                PaymentCustomRequestModelIBAN(
                    accountId, currency, amount, date, creditor?.paymentType, item.id, message,
                    PaymentCustomRequestBeneficiaryPartyIBAN(name, address, "CH", zip, city, iban, binding.etBic.text.toString())
                )
            )
        }
    }

    /** The account chosen in the account sheet or list pays the invoice. */
    fun updateBankDetails(bankName: String?, accountId: String?, identification: String?) {
        selectedAccountId = accountId
        binding.tvSpinnerAccount.text = listOfNotNull(bankName, identification).joinToString(" ")
        binding.llLinkedAccount.visibility = View.VISIBLE
    }

    fun setSelectedBankData(bankName: String?, accountId: String?, identification: String?) =
        updateBankDetails(bankName, accountId, identification)

    fun setEventValue(event: String, value: String) {
        eventValues[event] = value
    }

    fun logFirebaseEvent(event: String) = logEvent(event)

    fun logFacebookEvent(event: String) = logEvent(event)

    fun logEventForBankName(event: String, bankName: String) {
        setEventValue(event, bankName)
        logEvent(event)
    }
}
