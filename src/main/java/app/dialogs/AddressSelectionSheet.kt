/*
 * Shows a bottom sheet where the user picks one of their verified, still-active addresses from a
 * spinner and confirms it behind a checkbox. The chosen UserAddressData, a close, or a skip is
 * reported to an AddressActionListener. onViewCreated arranges the on-show background, then builds
 * the UI from the filtered list, then wires the listeners. setupUi must run before setupListeners
 * because the listeners read addressSpinnerAdapter. When no address qualifies, the sheet switches
 * to an add-address layout whose labelThree button reports onSkip. Picking a spinner entry
 * previews that address with the user's e-mail and the current date-time, and the sheet dismisses
 * itself whenever it is paused.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import app.R
import app.adapters.AddressSpinnerScanLetterAdapter
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import ui.binding.SettingsFormBinding

/**
 * appFlag picks the button colours, while a null userAddressList is handled the same as an empty
 * one.
 */
class AddressSelectionSheet(
    private val appFlag: String,
    private val userAddressList: List<UserAddressData>?
) : BottomSheetDialogFragment() {
    /**
     * Inflated once per instance from the fragment's layoutInflater, and onCreateView hands back
     * its root.
     */
    private val binding: SettingsFormBinding by lazy { SettingsFormBinding.inflate(layoutInflater) }
    /**
     * Assigned in setupUi, so any listener reading it before setupUi has run would throw.
     */
    private lateinit var addressSpinnerAdapter: AddressSpinnerScanLetterAdapter
    /**
     * Optional; without it, the close, confirm and skip buttons still dismiss the sheet but report
     * nothing.
     */
    private var listener: AddressActionListener? = null
    /**
     * When true, updateAdapter moves the spinner to the last entry after each refill; false leaves
     * the spinner's position alone.
     */
    private var selectLast = false

    /**
     * Each user exit from the sheet maps to one callback: a confirmed address, a close, or a skip
     * when there is nothing to choose.
     */
    interface AddressActionListener {
        fun onAddressSelected(selectedAddress: UserAddressData)
        fun onClose()
        fun onSkip()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The show listener is attached before the dialog appears, so the expansion and background
        // apply on first display.
        setTransparentBackground()
        setupUi()
        setupListeners()
    }

    private fun setupUi() {
        addressSpinnerAdapter = AddressSpinnerScanLetterAdapter(requireContext())
        binding.spinner.adapter = addressSpinnerAdapter
        // Only verified addresses that are not deactivated can be selected
        val addressList =
            userAddressList?.filter { it.addressVerificationStatus == "VERIFIED" && it.deactivationDate.isNullOrEmpty() }
        // Covers both a null list and a list where every entry is filtered out, e.g. two addresses
        // that are unverified or carry a deactivation date.
        if (addressList.isNullOrEmpty()) {
            binding.iconFour.setImageResource(R.drawable.add_plus_tick_icon)
            binding.valueThree.text = getString(R.string.add_new_address_text)
            binding.valueTwo.text = getString(R.string.information_text)
            binding.iconTwo.visibility = View.GONE
            binding.relativeContainer.visibility = View.GONE
            binding.valueOne.visibility = View.GONE
            binding.constraintContainer.visibility = View.GONE
            binding.labelThree.visibility = View.VISIBLE
        } else {
            binding.iconFour.setImageResource(R.drawable.tick_mark)
            binding.valueThree.text = getString(R.string.addressChoose)
            binding.valueTwo.text = getString(R.string.addAddressInfo)
            binding.iconTwo.visibility = View.VISIBLE
            binding.relativeContainer.visibility = View.VISIBLE
            binding.valueOne.visibility = View.VISIBLE
            binding.constraintContainer.visibility = View.VISIBLE
            binding.labelThree.visibility = View.GONE
            // Only this branch fills the adapter, so in the empty layout the checkbox and confirm
            // guards see zero items and do nothing.
            updateAdapter(addressList)
        }

        // These views are styled by the global app name, whereas the three buttons below follow
        // the appFlag passed in.
        AppUiHelper.setTextColorPrimary(binding.valueThree, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.valueTwo, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.checkBox, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.valueOne, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconFour, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconTwo, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconThree, AppState.appName, requireContext())
        AppUiHelper.setCheckBoxTint(binding.checkBox, AppState.appName, requireContext())

        AppUiHelper.setButtonBackground(binding.labelOne, appFlag, requireContext())
        AppUiHelper.setSecondaryTextColor(binding.labelOne, appFlag, requireContext())

        AppUiHelper.setBackgroundByApp(binding.labelTwo, appFlag, requireContext())
        AppUiHelper.setTextColorByApp(binding.labelTwo, appFlag, requireContext())

        AppUiHelper.setBackgroundByApp(binding.labelThree, appFlag, requireContext())
        AppUiHelper.setTextColorByApp(binding.labelThree, appFlag, requireContext())
    }

    private fun setupListeners() {
        binding.iconTwo.setOnClickListener {
            val balloon =
                createBalloon(getString(R.string.selectAddressInfo), isShowWidthRatio = true)
            balloon.showAlignBottom(it)
        }
        binding.iconThree.setOnClickListener {
            val balloon = createBalloon(getString(R.string.lbl_info_before_sign), isShowWidthRatio = false)
            balloon.showAlignBottom(it)
        }
        binding.checkBox.setOnClickListener {
            // Confirm stays tied to the checkbox state, so unchecking disables it again; with an
            // empty adapter the box has no effect.
            if (addressSpinnerAdapter.count > 0) {
                binding.labelTwo.isEnabled = binding.checkBox.isChecked
            }
        }
        binding.labelOne.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
        binding.labelTwo.setOnClickListener {
            // Uses the spinner's current position as an index into the adapter's own list, which
            // updateAdapter keeps in the same order as the spinner rows.
            if (addressSpinnerAdapter.addressList.isNotEmpty()) {
                val selected =
                    addressSpinnerAdapter.addressList[binding.spinner.selectedItemPosition]
                // The sheet is dismissed before the listener is told, whereas the close button
                // reports first and then dismisses.
                dismiss()
                listener?.onAddressSelected(selected)
            }
        }
        binding.labelThree.setOnClickListener {
            dismiss()
            listener?.onSkip()
        }
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The preview in valueOne is refreshed on every selection, using the same list and
                // index the confirm button reads.
                val selected = addressSpinnerAdapter.addressList[position]
                showAddress(selected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun updateAdapter(addresses: List<UserAddressData>) {
        // The adapter's own list is refilled in place, so the adapter must be notified afterwards
        // for the spinner to redraw.
        addressSpinnerAdapter.addressList.apply {
            clear()
            addAll(addresses)
        }
        addressSpinnerAdapter.notifyDataSetChanged()

        if (selectLast) {
            binding.spinner.setSelection(addressSpinnerAdapter.count - 1)
        }
    }

    private fun showAddress(address: UserAddressData) {
        // Builds one line per field and drops empty optional lines. For example, a HOME address
        // with an empty suffix and house number "12" yields name, "street 12", and zip plus city,
        // each ending in a newline. Any other type gives null, which leaves valueOne unchanged.
        val addressText = when (address.type) {
            "HOME" -> buildString {
                append("${address.firstName} ${address.lastName}\n")
                append(if (address.addressSuffix.isNullOrEmpty()) "" else "${address.addressSuffix}\n")
                append("${address.street}${if (address.houseNumber.isNullOrEmpty()) "" else " ${address.houseNumber}"}\n")
                append("${address.zipCode} ${address.city}\n")
            }

            "POBOX" -> buildString {
                append("${address.firstName} ${address.lastName}\n")
                append(if (address.postOfficeBoxNumber.isNullOrEmpty()) "" else "${address.postOfficeBoxNumber}\n")
                append("${address.postOfficeZipCode} ${address.postOfficeTownName}\n")
            }

            else -> null
        }

        // Skipped for unrecognised address types, so the previous preview text stays visible.
        addressText?.let {
            // The address block already ends in a newline, so the user's e-mail and current Swiss
            // date-time follow on their own lines.
            binding.valueOne.text =
                "$it${AppState.userEmail}\n${DateUtils.currentSwissDateTime}"
        }
    }

    /**
     * Builds a tooltip balloon anchored below the tapped icon; it is dismissed when the user
     * touches outside it.
     */
    private fun createBalloon(msg: String, isShowWidthRatio: Boolean): Balloon {
        val strokeColor = ContextCompat.getColor(requireContext(), R.color.main_grey_10)
        val drawable = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 10f
            setStroke(2, strokeColor)
        }

        val builder = Balloon.Builder(requireContext()).apply {
            if (isShowWidthRatio) setWidthRatio(0.5f)
            setPadding(10)
            setDismissWhenTouchOutside(true)
            setTextSize(18f)
            setElevation(10)
            setText(msg)
            // Only the two known app names get a brand text colour; any other name keeps the
            // balloon's default text colour.
            val textColor = when (AppState.appName) {
                "my_life", "MYLIFE_APP" -> ContextCompat.getColor(
                    requireContext(),
                    R.color.our_primary_mylife
                )

                "e_post", "EPOST_APP" -> ContextCompat.getColor(
                    requireContext(),
                    R.color.our_primary_epost
                )

                else -> null
            }
            textColor?.let {
                setTextColor(it)
            }
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.CIRCULAR)
            // The drawable supplies the white fill, 10-unit rounded corners and a 2-pixel grey
            // border.
            setBackgroundDrawable(drawable)
        }
        return builder.build()
    }

    /**
     * Must be called before the sheet is shown for its callbacks to reach the caller.
     */
    fun setItemClickListener(itemClickListener: AddressActionListener) {
        this.listener = itemClickListener
    }

    /**
     * Dismissing on pause means the sheet never survives the app going to the background.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * When the dialog shows, the sheet container is made transparent and fully expanded, and the
     * dialog window gets the in-app default colour as its background.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener {
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

                this@setTransparentBackground.dialog?.window?.setBackgroundDrawableResource(R.color.inAppDefaultColor)
            }
        }
    }
}
