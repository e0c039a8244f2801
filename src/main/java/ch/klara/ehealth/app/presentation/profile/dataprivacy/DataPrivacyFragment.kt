/*
 * Drives the data privacy settings screen: an EPR switch, an emergency-access switch, two chip
 * groups for access levels, a blocked-doctor count and a doctor filter summary. Switch taps go to
 * confirmation destinations instead of toggling directly, and those destinations report back
 * through fragment results registered in onCreate. The EPR consent update is sent through
 * ConsentViewModel, and its events flow writes the final consent value into the session and the
 * switch. EHealthAppSession is the shared store for EPR flags, privacy levels and the cached
 * blocked-doctor list. DataPrivacyViewModel holds the loading state and doctor filter state.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.BindingFragment
import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.consent.ConsentViewModel
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionView
import com.google.android.material.chip.Chip
import consent.ConsentData
import com.google.android.material.chip.ChipGroup
import ch.klara.ehealth.core.domain.Resource
import dagger.hilt.android.AndroidEntryPoint
import databinding.DataPrivacyBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession

@AndroidEntryPoint
class DataPrivacyFragment : Hilt_DataPrivacyFragment() {

    /**
     * Scoped to dataPrivacyNavGraph, so every destination in that graph gets the same instance,
     * and its filter state outlives leaving this screen for another destination in the graph.
     */
    override val viewModel: DataPrivacyViewModel by hiltNavGraphViewModels(NavigationIds.dataPrivacyNavGraph)

    /**
     * Scoped to this fragment alone; it carries consent updates whose results arrive on
     * eventsFlow, collected in onCreate.
     */
    private val consentViewModel: ConsentViewModel by viewModels()

    /**
     * Read and written for EPR flags, both access levels and the cached blocked-doctor list.
     */
    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    enum class PrivacyLevelScreen(val value: String) {
        BLOCKING("blocking"),
        RESTRICT("restrict"),
        NORMAL("ch.klara.ehealth.theme.normal")
    }

    companion object;

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DataPrivacyBinding {
        // attachToParent is false because the fragment adds the returned root view to the
        // container itself.
        return DataPrivacyBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from another destination, so the
        // switches state is reloaded each time before setupViews collects it.
        viewModel.loadSwitchesFeatures()
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result from the EPR enable or disable destination: it stores the chosen flag, then sends
        // a consent update with false for the current patient. Nothing is sent when there is no
        // user, patient or id, and the outcome comes back through consentFlow below.
        setFragmentResultListener("switch_update_request") { requestKey, bundle ->
            if (requestKey == "switch_update_request") {
                val isChecked = bundle.getBoolean("switch_epr_status")
                eHealthAppSession.setEprEnabled(isChecked)
                eHealthAppSession.getCurrentUser()?.patient?.id?.let { id ->
                    consentViewModel.updateUserConsent(
                        id,
                        UpdateConsentRequest(false)
                    )
                }
            }
        }

        setFragmentResultListener("switch_update_emergency_request") { requestKey, bundle ->
            if (requestKey == "switch_update_emergency_request") {
                // The switch and the visibility of the emergency chip group are kept in step: a
                // false result hides the chips.
                val isChecked = bundle.getBoolean("switch_emergency_status")
                binding.vEmergencyAccess.switchEmergency.isChecked = isChecked
                binding.vEmergencyAccess.cGroupEmergencyAccess.visibility =
                    if (isChecked) View.VISIBLE else View.GONE
            }
        }

        // Listen for doctor filter changes
        setFragmentResultListener("DoctorFilterRequestKey") { requestKey, bundle ->
            if (requestKey == "DoctorFilterRequestKey") {
                // The filter type is an enum constant name; valueOf throws if it is not a
                // DoctorFilterType name, and a missing key gives null. A missing count reads as 0
                // and missing ids become an empty array.
                val filterTypeString = bundle.getString("DoctorFilterTypeKey")
                val selectedCount = bundle.getInt("DoctorFilterSelectedCountKey")
                val selectedIds = bundle.getIntArray("DoctorFilterSelectedIdsKey")

                binding.vDataPrivacyUserManagement.updateDoctorFilter(
                    filterTypeString?.let { DoctorSelectionView.DoctorFilterType.valueOf(it) },
                    selectedCount
                )

                // Persist filtering state in ViewModel
                viewModel.saveDoctorFilter(
                    filterTypeString,
                    selectedCount,
                    selectedIds ?: intArrayOf()
                )
            }
        }

        // Listen for login flow complete event
        setFragmentResultListener("LOGIN_FLOW_CONSENT_REQUEST") { requestKey, bundle ->
            if (requestKey == "LOGIN_FLOW_CONSENT_REQUEST") {
                // getBoolean defaults to false, so the switch is only resynced when the flag is
                // present and true.
                val isComplete = bundle.getBoolean("LOGIN_FLOW_CONSENT_UPDATED")
                if (isComplete)
                    binding.vEprSwitch.switchEpr.isChecked = eHealthAppSession.isEprEnabled()
            }
        }

        val consentFlow = consentViewModel.eventsFlow
        // repeatOnLifecycle cancels collection on stop and restarts it on start, so binding is
        // only touched while the view is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentFlow.collect { res ->
                    when (res) {
                        Resource.Loading -> {
                            binding.loadingProgress.visibility = View.VISIBLE
                        }

                        is Resource.Success<*> -> {
                            binding.loadingProgress.visibility = View.GONE
                            // eprEnabled is asserted non-null; a null value throws. The session
                            // consent flag and the switch both get the same value.
                            eHealthAppSession.setConsentEprEnabled(
                                (res.data as ConsentData).eprEnabled!!
                            )
                            binding.vEprSwitch.switchEpr.isChecked = (res.data as ConsentData).eprEnabled!!
                        }

                        is Resource.Failure -> {
                            // A failed consent update turns EPR off in the session but leaves the
                            // switch as it is.
                            eHealthAppSession.setEprEnabled(false)
                            binding.loadingProgress.visibility = View.GONE
                        }

                        is Resource.Error -> Unit
                    }
                }
            }
        }
    }

    private fun setupViews() {
        // Loading hides the content and action bar behind the spinner; Success and Failure both
        // reveal them, and Error changes nothing.
        collectWhenStarted(viewModel.getSwitchesState()) {
            when (it) {
                is Resource.Failure -> {
                    binding.loadingProgress.visibility = View.GONE
                    binding.layoutDataPrivacy.visibility = View.VISIBLE
                    binding.layoutDataPrivacyActionBarContainer.visibility = View.VISIBLE
                }

                Resource.Loading -> {
                    binding.loadingProgress.visibility = View.VISIBLE
                    binding.layoutDataPrivacy.visibility = View.GONE
                    binding.layoutDataPrivacyActionBarContainer.visibility = View.GONE
                }

                is Resource.Success<*> -> {
                    binding.loadingProgress.visibility = View.GONE
                    binding.layoutDataPrivacy.visibility = View.VISIBLE
                    binding.layoutDataPrivacyActionBarContainer.visibility = View.VISIBLE
                }

                is Resource.Error -> Unit
            }
        }

        binding.layoutDataPrivacyActionBar.apply {
            btnAddActionBar.visibility = View.GONE
        }
        binding.vEprSwitch.apply {
            switchEpr.isChecked = eHealthAppSession.isEprEnabled()
            // Returning true consumes every touch, so the switch never flips itself. If it is
            // checked, ACTION_DOWN opens the disable destination. If it is unchecked, EPR is
            // marked enabled in the session first and the enable destination opens. The visible
            // state changes later, from a fragment result or the consent flow.
            switchEpr.setOnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val message = if (this.switchEpr.isChecked) {
                        NavigationIds.eprDisableDestination
                    } else {
                        eHealthAppSession.setEprEnabled(true)
                        NavigationIds.eprEnableDestination
                    }
                    findNavController().navigate(message)
                }
                true
            }
        }
        binding.vEmergencyAccess.apply {
            // Also consumes every touch. Turning the switch off needs confirmation: the current
            // state (true) goes to the disable destination. Turning it on happens at once and
            // reveals the chip group.
            switchEmergency.setOnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (this.switchEmergency.isChecked) {
                        val bundle = bundleOf(
                            "switch_emergency_status" to this.switchEmergency.isChecked
                        )
                        findNavController().navigate(NavigationIds.emergencyDisableDestination, bundle)
                    } else {
                        this.switchEmergency.isChecked = true
                        this.cGroupEmergencyAccess.visibility = View.VISIBLE
                    }
                }
                true
            }
        }
        binding.layoutDataPrivacyActionBar.apply {
            btnBack.setOnClickListener {
                findNavController().navigateUp()
            }
        }

        // ChipGroup Logic
        val documentPrivacyGroup = binding.vDocumentPrivacy.cGroupDocumentPrivacyLevel
        // Listeners are bound before the saved levels are restored below, so checking chips there
        // can fire them and write a level back to the session.
        bindChipGroupListener(documentPrivacyGroup)
        val emergencyGroup = binding.vEmergencyAccess.cGroupEmergencyAccess
        bindChipGroupListener(emergencyGroup)

        // Saved levels are the localized strings stored by the chip handlers, matched against chip
        // text. Example: tapping the restricted document chip stores documentRestrictedAccessible,
        // and next time the chip whose label equals that string is checked. Each child must be a
        // Chip whose text is a String, or the casts throw.
        val savedDocValue = eHealthAppSession.getDocumentPrivacyLevel()
        val savedEmValue = eHealthAppSession.getEmergencyAccessLevel()

        // Update Document Privacy Group
        for (i in 0 until documentPrivacyGroup.childCount) {
            val chip = documentPrivacyGroup.getChildAt(i) as Chip
            chip.isChecked = (chip.text as String == savedDocValue)
        }

        // Update Emergency Access Group
        for (i in 0 until emergencyGroup.childCount) {
            val chip = emergencyGroup.getChildAt(i) as Chip
            chip.isChecked = (chip.text as String == savedEmValue)
        }

        binding.vBlockedDoctors.apply {
            btnBlockedDoctors.setOnClickListener {
                findNavController().navigate(NavigationIds.blockedDoctorsDestination)
            }
        }

        // No cached list shows the singular string formatted with "0"; otherwise the plural string
        // is formatted with the list size.
        if (eHealthAppSession.getCachedValue<ArrayList<DoctorModel>>("cached_blocked_list_doctor_key") == null) {
            binding.vBlockedDoctors.tvBlockedDoctorsCount.text =
                String.format(getString(AppStrings.numOfBlockingDoctor), "0")
        } else {
            val blockedCount =
                eHealthAppSession.getCachedValue<ArrayList<DoctorModel>>("cached_blocked_list_doctor_key")!!.size
            binding.vBlockedDoctors.tvBlockedDoctorsCount.text =
                String.format(getString(AppStrings.numOfBlockingDoctors), blockedCount)
        }

        // Restore doctor filtering preferences
        viewModel.restoreFilteringState()
        // The pair is the filter type name and the selected count, restored from the ViewModel so
        // the summary survives view recreation.
        collectWhenStarted(viewModel.filteringState) { (filterType, count) ->
            binding.vDataPrivacyUserManagement.updateDoctorFilter(
                filterType?.let { DoctorSelectionView.DoctorFilterType.valueOf(it) },
                count
            )
        }
    }

    private fun bindChipGroupListener(chipGroup: ChipGroup) {
        // Chooses a handler by comparing the group's id with the two bound groups; a group with
        // any other id gets no listener.
        when (chipGroup.id) {
            binding.vDocumentPrivacy.cGroupDocumentPrivacyLevel.id -> {
                chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
                    onDocumentPrivacyChecked(group, checkedIds)
                }
            }

            binding.vEmergencyAccess.cGroupEmergencyAccess.id -> {
                chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
                    onEmergencyAccessChecked(group, checkedIds)
                }
            }
        }
    }


    /**
     * Order sets precedence: no chip gives normal, secret outranks restricted if both ids are
     * present, and any other selection falls back to normal. Example: [chipDocumentRestricted]
     * stores documentRestrictedAccessible.
     */
    private fun onDocumentPrivacyChecked(
        group: ChipGroup,
        checkedIds: List<Int>
    ) {
        when {
            checkedIds.isEmpty() -> eHealthAppSession.setDocumentPrivacyLevel(
                getString(
                    AppStrings.documentNormallyAccessible
                )
            )

            checkedIds.contains(NavigationIds.chipDocumentSecret) -> eHealthAppSession.setDocumentPrivacyLevel(
                getString(
                    AppStrings.userManagementSecret
                )
            )

            checkedIds.contains(NavigationIds.chipDocumentRestricted) -> eHealthAppSession.setDocumentPrivacyLevel(
                getString(
                    AppStrings.documentRestrictedAccessible
                )
            )

            else -> eHealthAppSession.setDocumentPrivacyLevel(getString(AppStrings.documentNormallyAccessible))
        }
    }

    /**
     * Only chipEmergencyRestricted stores the restricted level; an empty selection or any other
     * chip stores the normal level.
     */
    private fun onEmergencyAccessChecked(
        group: ChipGroup,
        checkedIds: List<Int>
    ) {
        when {
            checkedIds.isEmpty() -> eHealthAppSession.setEmergencyAccessLevel(
                getString(AppStrings.documentNormallyAccessible)
            )

            checkedIds.contains(NavigationIds.chipEmergencyRestricted) -> eHealthAppSession.setEmergencyAccessLevel(
                getString(AppStrings.documentRestrictedAccessible)
            )

            else -> eHealthAppSession.setEmergencyAccessLevel(getString(AppStrings.documentNormallyAccessible))
        }
    }
}
