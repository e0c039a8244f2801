/*
 * Shows a bottom-sheet form for entering a new address, prefilled with the stored first name, last
 * name and salutation, and sends it to UserProfileMgmtViewModel when save is pressed and the form
 * is valid. The sheet must be attached to a LetterDetailEndActivity, whose progress dialog it
 * shows and hides while the view model reports loading. validateForm checks the required fields in
 * a fixed order, flags the first empty one, and fills userAddressData only when all are present.
 * When the view model posts one of three success navigation keys, the registered ItemClickListener
 * is told and the sheet dismisses itself.
 */
package ch.klara.epost_dev.bottomsheet

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.LetterDetailEndActivity
import ch.klara.epost_dev.databinding.FragmentAddNewAddressBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.UserProfileMgmtViewModel
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import network.ApiCallsProvider
import app.apierror.NetworkHelper

class AddNewAddressBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in setupViewModel during onViewCreated, so it must not be read before that step has
     * run.
     */
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Set in onAttach; the loading observer uses it to drive the host's progress dialog.
     */
    private lateinit var letterDetailEndActivity: LetterDetailEndActivity
    /**
     * Optional; if no listener is set, a successful save still dismisses the sheet without
     * notifying anyone.
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * Non-null view of _binding, which is assigned in onCreateView; reading it before that throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentAddNewAddressBottomSheetBinding? = null

    /**
     * Holds the last validated form; validateForm replaces it as a whole just before addAddress
     * reads it.
     */
    private var userAddressData = UserAddressData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host makes attachment fail, so the sheet can only be shown from
        // LetterDetailEndActivity.
        if (context is LetterDetailEndActivity) {
            letterDetailEndActivity = context
        } else {
            throw IllegalStateException("Parent activity must be of type LetterDetailEndActivity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddNewAddressBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * setupViewModel must run before observeViewModel, because every observer is registered on
     * viewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.setupBottomSheet(this)
        setupUI()
        setupViewModel()
        observeViewModel()
        handleClickListeners()
        setUserNameAndSalutation()
        LibUtilities.setEditorActionListener(
            requireContext(),
            binding.edtLocationName,
            binding.btnSaveAddress,
        )
    }

    /**
     * Called before a new error is shown, so that a previously shown error pop-up slides away
     * first.
     */
    private fun closeErrorBottomLayout() {
        // nothing to close if the error layout is already hidden
        if (binding.errorBottomLayout.root.visibility == View.GONE)
            return

        // slide the error layout out and hide it afterwards
        val animSlideIn = AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.anim_undo_down
        )
        animSlideIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // Visibility is set to GONE only when the animation ends, so the layout stays visible
            // while it slides down.
            override fun onAnimationEnd(animation: Animation?) {
                binding.errorBottomLayout.root.clearAnimation()
                binding.errorBottomLayout.root.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.errorBottomLayout.root.startAnimation(animSlideIn)
    }

    /**
     * Only the first-name label is routed to onClick, which shows its info tooltip.
     */
    private fun handleClickListeners() {
        binding.txtFirstNameLabel.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Each message builds a new ActionPopUp, using the error bottom layout as its container.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, Observer { message ->
            ActionPopUp(
                requireContext(),
                "ERROR", binding.errorBottomLayout, msg = message
            )
        })

        // The view model posts a string resource id here, which getString turns into text.
        viewModel.errorResourceLiveData.observe(viewLifecycleOwner, Observer { resource ->
            ActionPopUp(
                requireContext(),
                "ERROR", binding.errorBottomLayout,
                msg = getString(resource)
            )
        })

        // Observed with the activity as owner; true shows the activity's progress dialog and false
        // dismisses it.
        viewModel.loadingLiveData.observe(requireActivity(), Observer { value ->
            if (value) {
                letterDetailEndActivity.showProgressDialog()
            } else {
                letterDetailEndActivity.dismissProgressDialog()
            }
        })

        // Any key other than these three is ignored; for these, the listener is notified before
        // the sheet is dismissed.
        viewModel.navigationLiveData.observe(viewLifecycleOwner, Observer { nav ->
            if (null != nav) {
                when (nav) {
                    "get_user_profile_success", "add_address_success", "edit_address_success" -> {
                        itemClickListener?.saveAddressClick()
                        dismiss()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Hides all six field markers, including the gender marker, which validateForm never sets
     * visible.
     */
    private fun resetErrorFieldsAndCloseErrorLayout() {
        closeErrorBottomLayout()
        binding.viewGender.visibility = View.GONE
        binding.viewFirstName.visibility = View.GONE
        binding.viewLastName.visibility = View.GONE
        binding.viewStreet.visibility = View.GONE
        binding.viewPostCodeNumber.visibility = View.GONE
        binding.viewLocationName.visibility = View.GONE
    }

    /**
     * Example: an empty salutation loads the array with a title entry and selects that title at
     * position 0; "male" selects position 0 and "female" selects position 1 of the two-entry
     * array, and any other value leaves the spinner's default selection.
     */
    private fun setUserNameAndSalutation() {
        binding.edtFirstName.setText(UserSharedPreference.getUserFirstName())
        binding.edtLastName.setText(UserSharedPreference.getUserLastName())
        if(UserSharedPreference.getSalutation().isNullOrEmpty()){
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.genderSpinner.setSelection(0)
        }else{
            setupGenderSpinner(R.array.gender_array)
            if(UserSharedPreference.getSalutation() == "male"){
                binding.genderSpinner.setSelection(0)
            }else if(UserSharedPreference.getSalutation() == "female"){
                binding.genderSpinner.setSelection(1)
            }
        }
    }

    /**
     * Each call replaces both the adapter and the selection listener on the spinner.
     */
    private fun setupGenderSpinner(genderArray: Int) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            genderArray,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.adapter = adapter
        // Recolours the selected item's view to the app text colour every time a selection is
        // made.
        binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                (view as? TextView)?.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.app_text_color)
                )
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private fun setupUI() {
        binding.btnBackRelativeLayout.setOnClickListener {
            this.dismiss()
        }
        // addAddress is called only after validateForm returns true, because validateForm is what
        // fills userAddressData.
        binding.btnSaveAddress.setOnClickListener {
            if (validateForm()) {
                viewModel.addAddress(userAddressData)
            }
        }
    }

    /**
     * Builds the view model directly rather than through a provider, so a new instance is created
     * each time the view is created.
     */
    private fun setupViewModel() {
        val application: Application = requireActivity().application
        val networkHelper = NetworkHelper(requireActivity())
        val apiCalls: ApiCalls = ApiCallsProvider.getApiCallsByCondition()
        val repository = KlaraRepository(apiCalls, "https://app.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    /**
     * Builds a tooltip that is tied to the activity's lifecycle, shows msg, fades in and out, and
     * aligns its arrow to the anchor view.
     */
    private fun showToolTip(msg: String): Balloon {
        return Balloon.Builder(requireActivity())
            .T1(0.6f)
            .J1(10)
            .n1(true)
            .Q1(18F)
            .O1(msg)
            .P1(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.app_text_color
                )
            )
            .e1(ContextCompat.getColor(requireActivity(), R.color.white))
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(requireActivity())
            .build()
    }

    /**
     * The when takes the first matching branch, so only the first empty trimmed field is reported.
     * Example: first name filled and last name "  " gives the last-name message and viewLastName.
     * House number and additional address are never checked.
     */
    private fun validateForm(): Boolean {
        val errors = when {
            TextUtils.isEmpty(binding.edtFirstName.text.toString().trim()) ->
                Pair(
                    getString(R.string.msg_please_enter_first_name),
                    binding.viewFirstName,
                )
            TextUtils.isEmpty(binding.edtLastName.text.toString().trim()) ->
                Pair(
                    getString(R.string.msg_please_enter_last_name),
                    binding.viewLastName,
                )
            TextUtils.isEmpty(binding.edtStreet.text.toString().trim()) ->
                Pair(
                    getString(R.string.msg_please_enter_street_name),
                    binding.viewStreet,
                )
            TextUtils.isEmpty(binding.edtPostCodeNumber.text.toString().trim()) ->
                Pair(
                    getString(R.string.msg_please_enter_postcode),
                    binding.viewPostCodeNumber,
                )
            TextUtils.isEmpty(binding.edtLocationName.text.toString().trim()) ->
                Pair(
                    getString(R.string.msg_please_enter_location),
                    binding.viewLocationName,
                )
            else -> {
                Pair(
                    "",
                    null
                )
            }
        }
        // An empty message comes only from the else branch, which means every required field had
        // text.
        if(errors.first.isNotEmpty()){
            // hide opened bottom layout
            resetErrorFieldsAndCloseErrorLayout()

            ActionPopUp(
                requireContext(),
                "ERROR", binding.errorBottomLayout, msg = errors.first
            )

            // show error field
            errors.second?.visibility = View.VISIBLE
        }else{

            // set error field gone
            resetErrorFieldsAndCloseErrorLayout()

            // with three entries the first one is a title and leaves the salutation unset
            val gender: String? = when (binding.genderSpinner.selectedItemPosition) {
                // The adapter count tells which array setUserNameAndSalutation loaded. Example:
                // with the three-entry array, position 1 gives "male"; with the two-entry array,
                // the same position gives "female".
                0 -> {
                    if(binding.genderSpinner.adapter.count == 3){
                        null
                    }else{
                        "male"
                    }
                }

                1 -> {
                    if(binding.genderSpinner.adapter.count == 3){
                        "male"
                    }else{
                        "female"
                    }
                }

                2 -> {
                    if(binding.genderSpinner.adapter.count == 3){
                        "female"
                    }else{
                        ""
                    }
                }
                else -> {
                    ""
                }
            }
            // Arguments are positional; the two nulls and "HOME" are fixed values, and every text
            // field is trimmed.
            userAddressData = UserAddressData(
                null,
                gender,
                binding.edtFirstName.text.toString().trim(),
                binding.edtLastName.text.toString().trim(),
                binding.edtStreet.text.toString().trim(),
                binding.edtHouseNo.text.toString().trim(),
                binding.edtPostCodeNumber.text.toString().trim(),
                binding.edtLocationName.text.toString().trim(),
                null,
                "HOME",
                addressAdditions = binding.edtAdditionalAddress.text.toString().trim()
            )
            // Returning true lets the save handler call addAddress with the address data just
            // built.
            return true
        }
        return false
    }

    /**
     * Matches by view identity, so only the first-name label triggers a tooltip.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.txtFirstNameLabel -> {
                val balloon = showToolTip(getString(R.string.lbl_first_name_info))
                Balloon.M0(balloon, binding.txtFirstNameLabel, 140, 0, 4, null)
            }
        }
    }

    /**
     * Replaces any earlier listener; it has to be set before a save succeeds to receive the
     * callback.
     */
    fun setOnItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    /**
     * The callback only signals that a save succeeded; it carries no address data.
     */
    interface ItemClickListener{
        fun saveAddressClick()
    }

}
