/*
 * Shows a bottom sheet of actions for one user address and passes the chosen action to an
 * AddressActionListener. onCreateView inflates the binding. onViewCreated then builds the address
 * line, tints the icons and labels, and wires every click. It also chooses which option rows are
 * visible from the address type, verification status, former flag and activation date. Most option
 * taps dismiss the sheet and then call the listener. The delete row instead swaps in a
 * confirmation layout, and only that layout's confirm button sends the delete request.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.res.ColorRes
import app.res.IdRes
import app.res.StringRes
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.UserAddressData
import java.util.Calendar
import ui.binding.AddressSheetBinding

/**
 * appFlag picks the per-app tint for icons and labels. itemData is read only in onViewCreated, so
 * changing it after the view is built does not redraw the sheet.
 */
class AddressSheet(private val appFlag: String, private var itemData: UserAddressData) :
    BottomSheetDialogFragment() {

    /**
     * Holds the inflated view binding. onCreateView sets it, and it is read through binding.
     */
    private var _binding: AddressSheetBinding? = null
    /**
     * Receives option and delete events. It stays null until setItemClickListener is called, and
     * while it is null every tap only dismisses the sheet.
     */
    private var listener: AddressActionListener? = null


    /**
     * Registers a show listener so styling runs once the dialog's views exist. onViewCreated calls
     * it before the dialog is shown. A Dialog keeps one show listener, so this replaces any
     * earlier one.
     */
    fun BottomSheetDialogFragment.makeTransparentOnShow() {
        this.dialog?.apply {
            setOnShowListener { di ->
                applyTransparentStyle(this, this@makeTransparentOnShow, di)
            }
        }
    }

    /**
     * When the dialog shows, this clears the sheet container's background and forces the sheet
     * fully open instead of peeking. It also sets the window background to
     * ColorRes.dialogBackground.
     */
    private fun applyTransparentStyle(dialog: Dialog, sheet: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        // Throws if the layout has no view with IdRes.design_bottom_sheet. The null-safe call above does
        // not prevent this.
        val behavior = BottomSheetBehavior.from(bottomSheet!!).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        sheet.dialog?.window?.setBackgroundDrawableResource(ColorRes.dialogBackground)

    }

    /**
     * Each argument is an Android visibility constant applied to a separator and its option row
     * together. Callers pass 0 for View.VISIBLE and 8 for View.GONE. The verified row stays hidden
     * unless a caller passes it, which only the VERIFIED branches do.
     */
    private fun updateVisibility(
        primaryVisibility: Int,
        deleteVisibility: Int,
        activationVisibility: Int,
        statusVisibility: Int,
        verifiedVisibility: Int = View.GONE
    ) {

        binding.verifiedSeparator.visibility = verifiedVisibility
        binding.verifiedOption.visibility = verifiedVisibility

        binding.primarySeparator.visibility = primaryVisibility
        binding.primaryOption.visibility = primaryVisibility

        binding.deleteSeparator.visibility = deleteVisibility
        binding.deleteOption.visibility = deleteVisibility

        binding.activationSeparator.visibility = activationVisibility
        binding.activationOption.visibility = activationVisibility

        binding.statusSeparator.visibility = statusVisibility
        binding.statusOption.visibility = statusVisibility

    }

    /**
     * Non-null access to _binding. It throws if read before onCreateView has set _binding.
     */
    private val binding
        get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddressSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Closes the sheet whenever the fragment pauses, so it does not stay open after the user
     * leaves the screen.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeTransparentOnShow()
        // The back and confirm buttons belong to the delete confirmation layout, which the delete
        // row reveals.
        val textViewBack = binding.deleteConfirmLayout.findViewById<AppCompatTextView>(IdRes.backButton)
        val confirmBtn = binding.deleteConfirmLayout.findViewById<AppCompatTextView>(IdRes.confirmButton)

        // A non-empty description replaces the formatted address. Otherwise a HOME address with
        // street Main, number 5, zip 1000 and city Town gives prefix + " Main 5, 1000 Town". POBOX
        // inserts " 12 ," only when a box number is present, giving prefix + " 12 , 1000 Town" or
        // prefix + " 1000 Town". Any other type yields an empty label.
        val addressText: String = when {
            itemData.description.isNullOrEmpty() -> {
                when (itemData.type) {
                    "HOME" -> {
                        "${resources.getString(StringRes.addressPrefix)} ${itemData.street} ${itemData.houseNumber}, ${itemData.zipCode} ${itemData.city}"
                    }

                    "POBOX" -> {
                        "${resources.getString(StringRes.addressPrefix)}${if (itemData.postOfficeBoxNumber.isNullOrEmpty()) "" else " ${itemData.postOfficeBoxNumber} ,"} ${itemData.postOfficeZipCode} ${itemData.postOfficeTownName}"
                    }

                    else -> ""
                }

            }

            else -> {
                "${resources.getString(StringRes.addressPrefix)} ${itemData.description}"
            }

        }

        binding.addressLabel.text = addressText

        // Icons and labels take their colour from appFlag, while the confirm button below is
        // styled from AppState.appName.
        AppUiHelper.setIconTint(binding.primaryIcon, appFlag, requireContext())
        AppUiHelper.setIconTint(binding.deleteIcon, appFlag, requireContext())
        AppUiHelper.setIconTint(binding.activationIcon, appFlag, requireContext())
        AppUiHelper.setIconTint(binding.statusIcon, appFlag, requireContext())
        AppUiHelper.setIconTint(binding.verifiedIcon, appFlag, requireContext())


        AppUiHelper.setTextColorPrimary(binding.addressLabel, appFlag, requireContext())
        AppUiHelper.setTextColorPrimary(binding.primaryLabel, appFlag, requireContext())
        AppUiHelper.setTextColorPrimary(binding.deleteLabel, appFlag, requireContext())
        AppUiHelper.setTextColorPrimary(binding.activationLabel, appFlag, requireContext())
        AppUiHelper.setTextColorPrimary(binding.statusLabel, appFlag, requireContext())
        AppUiHelper.setTextColorPrimary(binding.verifiedLabel, appFlag, requireContext())

        AppUiHelper.setBackgroundByApp(confirmBtn, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(confirmBtn, AppState.appName, requireContext())


        // isDateValid gates the activation row only for current HOME addresses in NOT_VERIFIED or
        // PROCESSING. POBOX addresses show that row whatever the date.
        var isDateValid = false

        // A null formerAddress counts as a current address. Former addresses show only the
        // primary and delete rows.
        if (itemData.formerAddress != true) {

            // Today's date is formatted with DateUtils.isoDatePattern and then passed to
            // daysBetween along with activationDate as stored.
            val nowDate = DateUtils.formatDate(Calendar.getInstance().time, DateUtils.isoDatePattern)
            val formatTargetDate = itemData.activationDate

            val signDate = DateUtils.daysBetween(nowDate, formatTargetDate)

            // Eligible when the day difference to the activation date is not positive
            if (signDate <= 0) {
                isDateValid = true
            } else {
                isDateValid = false

            }

            if (itemData.type == "HOME") {
                when {
                    // scanningAddress must be non-null for a current HOME address, because !!
                    // throws otherwise. When it is true, only the status row is shown.
                    itemData.scanningAddress!! -> {
                        updateVisibility(8, 8, 8, View.VISIBLE)
                    }

                    else -> {
                        // A status other than the three handled here makes no updateVisibility
                        // call, so every row keeps its layout visibility. The same holds for a
                        // type other than HOME or POBOX.
                        when (itemData.addressVerificationStatus) {

                            "NOT_VERIFIED" -> {

                                // For example, NOT_VERIFIED with signDate 0 gives flag 0, so the
                                // primary, delete and activation rows all show. With signDate 3
                                // the flag is 8 and the activation row is hidden.
                                val flag: Int = if (isDateValid) {
                                    0
                                } else {
                                    8
                                }

                                updateVisibility(0, 0, flag, 8)
                                binding.activationLabel.text = resources.getString(StringRes.addressNotVerified)

                            }

                            "PROCESSING" -> {
                                val flag: Int = if (isDateValid) {
                                    0
                                } else {
                                    8
                                }

                                updateVisibility(0, 0, flag, 8)
                                binding.activationLabel.text = resources.getString(StringRes.addressProcessing)

                            }

                            "VERIFIED" -> {

                                // A verified address offers only the status and verified rows.
                                // Primary, delete and activation are hidden.
                                updateVisibility(8, 8, 8, 0, 0)

                            }
                        }
                    }
                }

            }

            else if (itemData.type == "POBOX") {
                when (itemData.addressVerificationStatus) {

                    "NOT_VERIFIED" -> {

                        updateVisibility(0, 0, View.VISIBLE, 8)
                        binding.activationLabel.text = resources.getString(StringRes.addressNotVerified)

                    }

                    "PROCESSING" -> {

                        updateVisibility(0, 0, View.VISIBLE, 8)
                        binding.activationLabel.text = resources.getString(StringRes.addressProcessing)

                    }

                    "VERIFIED" -> {

                        updateVisibility(8, 8, 8, 0, 0)

                    }
                }
            }

        } else {
            updateVisibility(0, 0, 8, 8)
        }


        // Every option except delete dismisses the sheet before notifying the listener.
        binding.primaryOption.setOnClickListener {
            onPrimaryOptionClick(it)
        }

        binding.verifiedOption.setOnClickListener {
            onVerifiedOptionClick(it)
        }

        binding.activationOption.setOnClickListener {
            onActivationOptionClick(it)
        }

        // The delete row does not dismiss the sheet. It only switches to the confirmation layout.
        binding.deleteOption.setOnClickListener {
            onShowDetailsClick(it)
        }

        binding.statusOption.setOnClickListener {
            onStatusOptionClick(it)
        }

        // Close and back both just dismiss, so the delete is dropped without notifying the
        // listener.
        binding.deleteConfirmLayout.findViewById<ImageView>(IdRes.closeButton).setOnClickListener {
            onCloseClick(it)
        }

        textViewBack.setOnClickListener {
            onBackClick(it)
        }

        confirmBtn.setOnClickListener {
            onDeleteClick(it)
        }

    }

    private fun onPrimaryOptionClick(v: View) {
        dismiss()
        listener?.onPrimaryOption()
    }


    private fun onVerifiedOptionClick(v: View) {
        dismiss()
        listener?.onVerifiedOption()
    }

    private fun onActivationOptionClick(v: View) {
        dismiss()
        listener?.onActivationOption()
    }

    /**
     * Hides all option rows and shows the confirmation layout in the same sheet. onDeleteRequested
     * can only fire after the user confirms there.
     */
    private fun onShowDetailsClick(v: View) {
        binding.optionsLayout.visibility = View.GONE
        binding.deleteConfirmLayout.visibility = View.VISIBLE
    }

    private fun onStatusOptionClick(v: View) {
        dismiss()
        listener?.onStatusOption()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onBackClick(v: View) {
        dismiss()
    }

    /**
     * Dismisses first, then passes a fixed message string to onDeleteRequested. Nothing that
     * identifies the address is sent, so the listener must already know which item this sheet was
     * opened for.
     */
    private fun onDeleteClick(v: View) {
        dismiss()
        listener?.onDeleteRequested("delelte")

    }

    /**
     * Replaces any previous listener. The listener is kept only in this instance field and is not
     * saved with the fragment's state.
     */
    fun setItemClickListener(itemClickListener: AddressActionListener) {
        this.listener = itemClickListener
    }

    /**
     * These callbacks fire after the sheet dismisses. Each matches one option row, plus
     * onDeleteRequested for a confirmed delete.
     */
    interface AddressActionListener {

        fun onPrimaryOption()

        fun onVerifiedOption()

        fun onActivationOption()

        fun onStatusOption()

        fun onDeleteRequested(msg: String)

    }

}
