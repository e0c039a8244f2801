/*
 * Lets the user choose which of their saved profile addresses serves as the invoicing address, and
 * saves that choice through a view model. onCreate fills a spinner from the cached user profile,
 * creates the view model, subscribes to its live data and then wires the click handlers. The
 * approve button sends the selected address with the invoicing flag set. A success status closes
 * the screen through the back-press handler, and a no-internet status opens a dialog. The spinner
 * adapter's list is shared: the fill step writes it and the approve handler reads it.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityInvoicingAddressBinding
import app.adapters.AddressSpinnerScanLetterAdapter
import com.valrelin.data.model.UserAddressData
import app.repository.KlaraRepository
import app.state.AppState
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.UserProfileMgmtViewModel
import app.apierror.ApiClient
import app.apierror.NetworkHelper

class InvoicingAddressActivity : BaseActivity() {
    private val binding by lazy { ActivityInvoicingAddressBinding.inflate(layoutInflater) }
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var addressSpinnerAdapter: AddressSpinnerScanLetterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // Must run first because it creates the lateinit adapter that the approve handler and the
        // fill step both use.
        setupUI()
        // The view model has to exist before observeViewModel, which reads it right away; reading
        // it earlier would throw for an uninitialised lateinit property.
        setupViewModel()
        observeViewModel()
        actionListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, not only at creation, so the bottom button shows the current
        // profile name.
        setBottomMenuProfileName()
    }

    private fun actionListeners() = with(binding) {
        layoutBottomMain.btnProfile.setOnClickListener { backPressListener?.handleOnBackPressed() }
        layoutBottomMain.btnKlara.setOnClickListener { navigateToNavigationScreenCommon() }

        // Header Click Listeners
        layoutMenuArchive.btnArchiveBack.setOnClickListener { backPressListener?.handleOnBackPressed() }
        layoutMenuArchive.btnArchiveApprove.setOnClickListener {
            // Without this guard an empty spinner would give an invalid selected position, and the
            // list lookup below would fail.
            if (addressSpinnerAdapter.addressList.isNotEmpty()){
                val userAddressData = addressSpinnerAdapter.addressList[addressSpinner.selectedItemPosition]
                // The copy sets invoicingAddress = true only on the object that is sent; the
                // adapter's entry stays unchanged.
                viewModel.setInvoicingAddress(userAddressData.copy(invoicingAddress = true))
            }
        }
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { showToast(it) }
        // The emitted value is a string resource id, so it is resolved before the toast is shown.
        viewModel.pageCount.observe(this) { showToast(getString(it)) }
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showProgressDialog()
            else dismissProgressDialog()
        }
        // Statuses are matched as literal strings, and any other value is ignored.
        viewModel.toastMessage.observe(this) { status ->
            if (status == "no-internet-connection") { dismissProgressDialog(); showNoInternetDialog() }
            else if (status == "set_invoicing_address_success") backPressListener?.handleOnBackPressed()
        }
    }

    private fun setAddressSpinnerData() {
        val addressList = AppState.userProfile?.userAddressList
        // With no cached addresses the spinner stays empty, and approve stays hidden from setupUI.
        if (addressList.isNullOrEmpty()) return

        // The list is cleared before refilling so that a repeated call does not add duplicates.
        addressSpinnerAdapter.addressList.clear()

        // Separate active and deactivated addresses
        val activeAddresses = mutableListOf<UserAddressData>()
        val deactivatedAddresses = mutableListOf<UserAddressData>()

        for (address in addressList) {
            // An address is active only when it has no deactivation date and is VERIFIED. Verified
            // addresses that have a date go to the deactivated list, and unverified ones are
            // dropped. For example: (no date, VERIFIED) is active, (date, VERIFIED) is
            // deactivated, and (no date, PENDING) appears in neither.
            if (!address.deactivationDate.isNullOrEmpty() || address.addressVerificationStatus != "VERIFIED") {
                if (!address.deactivationDate.isNullOrEmpty() && address.addressVerificationStatus == "VERIFIED")
                    deactivatedAddresses.add(address)
                continue
            }
            activeAddresses.add(address)
        }

        // Add active addresses if available, otherwise add deactivated ones
        when {
            // The two groups are never mixed; deactivated addresses appear only when no active one
            // exists.
            activeAddresses.isNotEmpty() -> addressSpinnerAdapter.addressList.addAll(activeAddresses)
            deactivatedAddresses.isNotEmpty() -> addressSpinnerAdapter.addressList.addAll(deactivatedAddresses)
            else -> return
        }

        addressSpinnerAdapter.notifyDataSetChanged()
        binding.layoutMenuArchive.btnArchiveApprove.visibility = if (addressSpinnerAdapter.count > 0) View.VISIBLE else View.GONE
        // Preselects the entry already flagged as the invoicing address.
        binding.addressSpinner.setSelection(addressSpinnerAdapter.addressList.indexOfFirst { it.invoicingAddress == true })
    }

    private fun setBottomMenuProfileName()= with(binding){
        layoutBottomMain.btnProfile.text = getProfileName()
    }

    private fun setupUI() = with(binding) {
        layoutBottomMain.tvLabel.text = getString(R.string.menu_invoicing_address)
        layoutMenuArchive.btnArchiveApprove.visibility = View.GONE
        LibUtilities.setColorFilterByApp(layoutMenuArchive.btnArchiveBack,"e_post",this@InvoicingAddressActivity)
        addressSpinnerAdapter = AddressSpinnerScanLetterAdapter(this@InvoicingAddressActivity)
        addressSpinner.adapter = addressSpinnerAdapter
        setAddressSpinnerData()
    }

    private fun setupViewModel() {
        // Built directly in the activity, with a network helper bound to this activity and a
        // repository wrapping the API calls.
        viewModel = UserProfileMgmtViewModel(
            application = application,
            networkHelper = NetworkHelper(this),
            repository = KlaraRepository(ApiClient.createApiCalls(), "https://app.example/")
        )
    }
}
