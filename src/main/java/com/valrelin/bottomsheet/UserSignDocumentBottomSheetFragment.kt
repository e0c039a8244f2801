/*
 * Shows a bottom sheet where the user picks a verified, still-active address before signing a
 * document, or is asked to verify one when none qualifies. The address list travels as JSON in the
 * fragment arguments: newInstance writes it, onCreateView parses it back, setupUI filters it into
 * the spinner adapter, and each spinner selection renders that entry through showAddressDetails.
 * Button presses go to the ItemClickListener set by the host, and the positive button passes the
 * address at the spinner's current position. setSelectLastItem only takes effect if called before
 * onViewCreated, because that flag is read once there.
 */
package com.valrelin.bottomsheet

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valrelin.adapter.AddressSpinnerAdapter
import com.valrelin.data.model.UserAddressData
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import databinding.UserSignDocumentBinding
import resources.R

class UserSignDocumentBottomSheetFragment : BottomSheetDialogFragment() {
  /**
   * Set in onCreateView from the "appFlag" argument, falling back to "" when the key is absent; it
   * drives the button styling in setupUI.
   */
  private lateinit var appFlag: String
  private lateinit var addressSpinnerAdapter: AddressSpinnerAdapter
  /**
   * Read only by updateAddressList while the view is being created, so changing it afterwards does
   * not move the spinner.
   */
  private var selectLastItem: Boolean = false
  /**
   * Inflated from the fragment's layoutInflater on first access in onCreateView, then reused for
   * every later binding access; the inflater parameter of onCreateView is not used.
   */
  private val binding: UserSignDocumentBinding by lazy { UserSignDocumentBinding.inflate(layoutInflater) }
  /**
   * Held only in this field, not in the arguments bundle, so the host must set it on the instance
   * that is shown.
   */
  private var clickListener: ItemClickListener? = null
  /**
   * Null when there are no arguments or when a null list was passed to newInstance.
   */
  private var userAddressList: MutableList<UserAddressData>? = null

  companion object {
    private const val ARG_USER_ADDRESS_LIST = "userAddressList"

    @JvmStatic
    fun newInstance(
      appFlag: String,
      userAddressList: MutableList<UserAddressData>? = null,
    ): UserSignDocumentBottomSheetFragment {
      val fragment = UserSignDocumentBottomSheetFragment()
      val gson = Gson()
      fragment.arguments = Bundle().apply {
        putString("appFlag", appFlag)
        // Gson writes a null list as JSON null, which parses back to null in onCreateView.
        putString(ARG_USER_ADDRESS_LIST, gson.toJson(userAddressList))
      }
      return fragment
    }
  }

  fun getSelectLastItem(): Boolean {
    return selectLastItem
  }

  /**
   * Java-style accessor pair for selectLastItem; set it before the fragment's view is created.
   */
  fun setSelectLastItem(selectLastItem: Boolean) {
    this.selectLastItem = selectLastItem
  }

  /**
   * The negative callback runs before the sheet dismisses, while the positive and verify callbacks
   * run after it.
   */
  interface ItemClickListener {
    fun positiveButtonClick(userAddressData: UserAddressData)
    fun negativeButtonClick()
    fun verifyAddressNowClick()
  }

  fun setItemClickListener(itemClickListener: ItemClickListener) {
    this.clickListener = itemClickListener
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val gson = Gson()
    arguments?.let {
      appFlag = it.getString("appFlag", "")
      val addressListJson = it.getString(ARG_USER_ADDRESS_LIST)
      // Parsed as an array and copied into an ArrayList so the result is mutable; a missing or
      // null JSON value leaves the list null.
      userAddressList = gson.fromJson(addressListJson, Array<UserAddressData>::class.java)?.toCollection(ArrayList())
    }
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    // The sheet is dismissed whenever the fragment pauses, so it is not kept across the host going
    // to the background.
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupBottomSheet is an extension declared in LibUtilities, so it is called with this
    // fragment as its receiver.
    with(LibUtilities) { this@UserSignDocumentBottomSheetFragment.setupBottomSheet() }
    setupUI()
    // Must come after setupUI, because the listeners read addressSpinnerAdapter, a lateinit
    // assigned there.
    actionListener()
  }

  private fun setupUI() {
    addressSpinnerAdapter = AddressSpinnerAdapter(requireContext())
    binding.spinnerAddress.adapter = addressSpinnerAdapter

    // Only verified addresses that have not been deactivated can be used for signing
    val validAddress = userAddressList
      ?.filterTo(ArrayList()) { (it.addressVerificationStatus == "VERIFIED") && it.deactivationDate.isNullOrEmpty() }

    // A null list, an empty list or a list where no entry passes the filter all fall into the
    // not-verified branch.
    if (!validAddress.isNullOrEmpty()) {
      binding.ivAlertIcon.setImageResource(R.drawable.ic_address_verified)
      binding.tvAlertTitle.text = getString(R.string.your_address)
      binding.tvAlertSubTitle.text = getString(R.string.choose_address)
      binding.ivAlertSubTitleInfo.visibility = View.VISIBLE
      binding.layoutAddressSelection.visibility = View.VISIBLE
      binding.tvAddressDetails.visibility = View.VISIBLE
      binding.layoutConfirmation.visibility = View.VISIBLE
      binding.tvVerifyAddressNow.visibility = View.GONE

      updateAddressList(validAddress)
    } else {
      binding.ivAlertIcon.setImageResource(R.drawable.ic_address_not_verified)
      binding.tvAlertTitle.text = getString(R.string.your_address_is_not_verified)
      binding.tvAlertSubTitle.text = getString(R.string.verify_address_before_sign)
      binding.ivAlertSubTitleInfo.visibility = View.GONE
      binding.layoutAddressSelection.visibility = View.GONE
      binding.tvAddressDetails.visibility = View.GONE
      binding.layoutConfirmation.visibility = View.GONE
      binding.tvVerifyAddressNow.visibility = View.VISIBLE
    }

    // Text and icon tints use LibConstants.getAppNameKey(), while the buttons below use the
    // appFlag argument; all of them are styled whichever branch above ran, hidden views included.
    LibUtilities.setLinkTextColor(binding.tvAlertTitle, LibConstants.getAppNameKey(), requireContext())
    LibUtilities.setLinkTextColor(binding.tvAlertSubTitle, LibConstants.getAppNameKey(), requireContext())
    LibUtilities.setLinkTextColor(binding.cbConfirm, LibConstants.getAppNameKey(), requireContext())
    LibUtilities.setLinkTextColor(binding.tvAddressDetails, LibConstants.getAppNameKey(), requireContext())

    LibUtilities.setColorFilterByApp(binding.ivAlertIcon, LibConstants.getAppNameKey(), requireContext())
    LibUtilities.setColorFilterByApp(binding.ivAlertSubTitleInfo, LibConstants.getAppNameKey(), requireContext())
    LibUtilities.setColorFilterByApp(binding.ivAlertCheckBoxInfo, LibConstants.getAppNameKey(), requireContext())

    LibUtilities.setCheckBoxTintByApp(binding.cbConfirm, LibConstants.getAppNameKey(), requireContext())

    LibUtilities.setStrokeBackgroundByApp(binding.btnNegative, appFlag, requireContext())
    LibUtilities.setTextColorStateAlt(binding.btnNegative, appFlag, requireContext())

    LibUtilities.setBackgroundByApp(binding.btnPositive, appFlag, requireContext())
    LibUtilities.setTextColorStateByApp(binding.btnPositive, appFlag, requireContext())
    LibUtilities.setBackgroundByApp(binding.tvVerifyAddressNow, appFlag, requireContext())
    LibUtilities.setTextColorStateByApp(binding.tvVerifyAddressNow, appFlag, requireContext())
  }

  private fun updateAddressList(validAddress: List<UserAddressData>) {
    // The adapter's own list is refilled in place, so the click handlers index into the same list
    // the spinner shows.
    addressSpinnerAdapter.getAddressList().clear()
    addressSpinnerAdapter.getAddressList().addAll(validAddress)
    addressSpinnerAdapter.notifyDataSetChanged()
    if (selectLastItem) {
      // Selects the final position, e.g. 3 valid addresses select position 2; otherwise the
      // spinner keeps its default selection.
      binding.spinnerAddress.setSelection(addressSpinnerAdapter.count - 1)
    }
  }

  /**
   * Types other than "HOME" and "POBOX" leave tvAddressDetails unchanged.
   */
  private fun showAddressDetails(itemData: UserAddressData) {
    when {
      itemData.type == "HOME" -> {
        binding.tvAddressDetails.text = buildString {
          append(itemData.firstName)
          append(" ")
          append(itemData.lastName)
          append("\n")
          itemData.addressSuffix.takeIf { !it.isNullOrEmpty() }?.let { append(it).append("\n") }
          append(itemData.street)

          // An empty house number drops the space too, so street Main St with house number 5 gives
          // Main St 5, and without one just Main St.
          itemData.houseNumber.takeIf { !it.isNullOrEmpty() }?.let { append(" ").append(itemData.houseNumber) }
          append("\n")
          append(itemData.zipCode)
          append(" ")
          append(itemData.city)

          // Email and date are added when the selection is shown, so the date is the day of
          // display, not of the address record.
          append("\n").append(AddressHelper.formatEmail(LibConstants.getUserProfile()?.email))
          append("\n").append(DateFormatUtils.getCurrentDate())
        }
      }

      itemData.type == "POBOX" -> {
        binding.tvAddressDetails.text = buildString {
          append(itemData.firstName)
          append(" ")
          append(itemData.lastName)
          append("\n")
          // The box-number line, with its line break, is left out when the number is null or
          // empty.
          itemData.postOfficeBoxNumber.takeIf { !it.isNullOrEmpty() }?.let { append(it).append("\n") }
          append(itemData.postOfficeZipCode)
          append(" ")
          append(itemData.postOfficeTownName)

          append("\n").append(AddressHelper.formatEmail(LibConstants.getUserProfile()?.email))
          append("\n").append(DateFormatUtils.getCurrentDate())
        }
      }
    }
  }

  private fun actionListener() {
    binding.ivAlertSubTitleInfo.setOnClickListener {
      val balloon = showToolTip(getString(R.string.e_id_tooltip), true)
      // Each tap builds a new balloon from showToolTip and passes it with the info icon as the
      // argument to M0.
      balloon.M0(binding.ivAlertSubTitleInfo)
    }

    binding.ivAlertCheckBoxInfo.setOnClickListener {
      val balloon = showToolTip(getString(R.string.sign_proof), false)
      balloon.M0(binding.ivAlertCheckBoxInfo)
    }

    binding.cbConfirm.setOnClickListener {
      // With an empty adapter the checkbox never changes the positive button's enabled state.
      if (addressSpinnerAdapter.count > 0) {
        binding.btnPositive.isEnabled = binding.cbConfirm.isChecked
      }
    }

    binding.btnNegative.setOnClickListener {
      clickListener?.negativeButtonClick()
      dismiss()
    }

    binding.btnPositive.setOnClickListener {
      if (addressSpinnerAdapter.getAddressList().isNotEmpty()) {
        // Relies on the adapter list order matching spinner positions, which updateAddressList
        // keeps by filling that same list.
        val selectedAddress = addressSpinnerAdapter.getAddressList()[binding.spinnerAddress.selectedItemPosition]
        dismiss()
        // The sheet is dismissed before the chosen address is handed to the listener.
        clickListener?.positiveButtonClick(selectedAddress)
      }
    }

    binding.tvVerifyAddressNow.setOnClickListener {
      dismiss()
      clickListener?.verifyAddressNowClick()
    }

    binding.spinnerAddress.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Spinner reports its selection after layout, so this listener, attached after setupUI,
        // also fills tvAddressDetails for the first selection.
        val selectedItem = addressSpinnerAdapter.getAddressList()[position]
        showAddressDetails(selectedItem)
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
  }

  private fun showToolTip(msg: String, isShowWidthRatio: Boolean = false): Balloon {
    val color = ContextCompat.getColor(requireContext(), R.color.colorOnSurfaceVariant)
    // White background with a corner radius of 10 px and a 2 px stroke in colorOnSurfaceVariant.
    val backgroundDrawable = GradientDrawable().apply {
      setColor(Color.WHITE)
      cornerRadius = 10f
      setStroke(2, color)
    }
    return Balloon.Builder(requireContext()).apply {
      // Only the subtitle tooltip passes true, which adds the T1 call.
      if (isShowWidthRatio) T1(0.5f)
      J1(10)
      n1(true)
      Q1(18f)
      p1(10.0f)
      O1(msg)
      // The "e_post"/"EPOST_APP" and "my_life"/"MYLIFE_APP" keys each pass their own green to P1;
      // any other key makes no P1 call.
      when (LibConstants.getAppNameKey()) {
        "e_post", "EPOST_APP" -> P1(ContextCompat.getColor(requireContext(), R.color.epost_green_700))
        "my_life", "MYLIFE_APP" -> P1(ContextCompat.getColor(requireContext(), R.color.mylife_green_600))
      }
      e1(ContextCompat.getColor(requireContext(), R.color.page_backgroud))
      setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
      setBalloonAnimation(BalloonAnimation.CIRCULAR)
      f1(backgroundDrawable)
    }
      .build()
  }
}
