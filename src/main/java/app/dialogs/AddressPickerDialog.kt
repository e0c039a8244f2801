/*
 * A bottom sheet where the user picks one saved address, with the physical letter order message
 * shown as its action text. onCreateView inflates the binding, then onViewCreated styles the
 * sheet, creates the spinner adapter and wires the four click targets. setAddresses must run after
 * that, because it fills the adapter that setupViews creates. Choices go back to the caller
 * through the AddressPickerListener given to setListener. Pausing the fragment closes the sheet.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.AddressSpinnerScanLetterAdapter
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.UserAddressData
import res.ColorRes
import res.IdRes
import ui.binding.SpinnerFormBinding

class AddressPickerDialog(
    private val appFlag: String,
    private val physicalLetterPriceData: PhysicalLetterPriceData
) : BottomSheetDialogFragment() {
  private var _binding: SpinnerFormBinding? = null
  /**
   * Non-null view of _binding, which throws if read before onCreateView has set it.
   */
  private val binding get() = _binding!!
  /**
   * Created in setupViews, so calling setAddresses or confirming before onViewCreated throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var addressAdapter: AddressSpinnerScanLetterAdapter
  private var addressPickerListener: AddressPickerListener? = null
  private var selectLastAddress = false

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = SpinnerFormBinding.inflate(inflater, container, false)
    return binding.root
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The dialog already exists by this point, so the show listener can be attached before the
    // sheet appears.
    setTransparentBackground(this)
    setupViews()
    setupClickListeners()
  }

  private fun setupViews() {
    binding.apply {
      addressAdapter = AddressSpinnerScanLetterAdapter(requireContext())
      spinner.adapter = addressAdapter
      actionText.text = physicalLetterPriceData.orderPhysicalLetterMessage
      AppUiHelper.shared.apply {
          setTextColorPrimary(captionText, AppState.instance.appName, requireContext())
          setTextColorPrimary(secondaryText, AppState.instance.appName, requireContext())
          setTextColorPrimary(actionText, AppState.instance.appName, requireContext())
          setTextColorPrimary(titleText, AppState.instance.appName, requireContext())
          setIconTint(iconRight, AppState.instance.appName, requireContext())
          setDrawableTint(titleText, AppState.instance.appName, requireContext())
          setButtonBackground(subtitleText, appFlag, requireContext())
          setSecondaryTextColor(subtitleText, appFlag, requireContext())
          setBackgroundByApp(valueText, appFlag, requireContext())
          setTextColorByApp(valueText, appFlag, requireContext())
      }
    }
  }

  private fun setupClickListeners() {
      with(binding) {
          iconLeft.setOnClickListener { onCloseClicked(it) }
          subtitleText.setOnClickListener { onDismissClicked(it) }
          titleText.setOnClickListener { onAddClicked(it) }
          valueText.setOnClickListener { onConfirmClicked(it) }
      }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    addressPickerListener?.onDismissed()
  }

  /**
   * Any pause, such as the app going to the background, dismisses the sheet, which also reaches
   * onDismiss and the listener's onDismissed.
   */
  override fun onPause() {
    super.onPause()
    dismiss()
  }

  /** With true the newest address (the one just added) is preselected by the next setAddresses. */
  fun setLastSelectedAddress(last: Boolean) {
    selectLastAddress = last
  }

  /**
   * A null or empty list returns early, leaving the previous entries and the confirm button's
   * enabled state unchanged.
   */
  fun setAddresses(addresses: List<UserAddressData>?) {
    if (addresses?.isNotEmpty() == true) {
      addressAdapter.addressList.clear()
      // Only verified home addresses that are still active can be picked
      addresses
          .filterNot {
              // An address is kept only if its status is VERIFIED and its type is HOME; the
              // forEach then also drops any address whose deactivationDate is set. For example, a
              // verified HOME address with a deactivation date is skipped.
              it.addressVerificationStatus != "VERIFIED" || it.type != "HOME"
          }
          .forEach {
              if (it.deactivationDate.isNullOrEmpty())
                  addressAdapter.addressList.add(it)
          }
      addressAdapter.notifyDataSetChanged()
      // The confirm button is enabled only if at least one address passed the filter.
      binding.valueText.isEnabled = addressAdapter.count > 0
      // This restores the stored address id as the selection. If no id matches, the spinner keeps
      // its current position.
      addressAdapter.addressList.forEachIndexed { index, element ->
        if (element.id == SecurePreferences2.lastSelectedAddressId) {
          binding.spinner.setSelection(index)
        }
      }
      // This runs after the stored-id match, so when the flag is set the last entry wins over the
      // stored selection.
      if (selectLastAddress) {
        binding.spinner.setSelection(addressAdapter.count - 1)
      }
    }
  }

  private fun onCloseClicked(view: View) {
      addressPickerListener?.onCancel()
      dismiss()
  }

  private fun onDismissClicked(view: View) {
     addressPickerListener?.onCancel()
     dismiss()
  }

  private fun onAddClicked(view: View) {
      addressPickerListener?.onAddAddress()
  }

  private fun onConfirmClicked(view: View) {
      if (addressAdapter.addressList.isNotEmpty()) {
        // The spinner position indexes addressList directly, so adapter positions must follow the
        // list order. A null id is reported as an empty string.
        val selectedAddress = addressAdapter.addressList[binding.spinner.selectedItemPosition]
        dismiss()
        addressPickerListener?.onAddressSelected(selectedAddress.id.orEmpty())
      }
  }

  interface AddressPickerListener {
    fun onAddressSelected(id: String)
    fun onAddAddress()
    fun onCancel()
    fun onDismissed()
  }

  fun setListener(itemClickListener: AddressPickerListener) {
    this.addressPickerListener = itemClickListener
  }

  /**
   * This sets the same flag as setLastSelectedAddress.
   */
  fun setSelectLastAddress(value: Boolean) {
    selectLastAddress = value
  }

  // Once shown, the sheet is expanded and drawn without the default sheet background
  fun setTransparentBackground(self: BottomSheetDialogFragment) {
    // If the fragment has no dialog yet, no listener is set and the default sheet look stays.
    self.dialog?.let { dialog ->
      dialog.setOnShowListener {
            dialog.apply {
              val bottomSheet = this.findViewById<View?>(IdRes.design_bottom_sheet)
              bottomSheet?.setBackgroundResource(android.R.color.transparent)
              // The non-null assertion throws if the layout has no design_bottom_sheet view.
              val behavior = BottomSheetBehavior.from(bottomSheet!!)
              behavior.state = BottomSheetBehavior.STATE_EXPANDED
              self.dialog?.window?.setBackgroundDrawableResource(ColorRes.colorBottomSheet)
            }
          }
    }
  }
}
