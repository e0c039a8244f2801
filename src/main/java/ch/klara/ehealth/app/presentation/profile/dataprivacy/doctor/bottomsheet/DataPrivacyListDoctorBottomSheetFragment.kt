/*
 * Shows a bottom sheet that lists doctors and records which ones the user blocks while the sheet
 * is open. The list comes from the session cache under CACHED_LIST_DOCTOR_KEY when that cache
 * holds entries. Otherwise it comes from the view model's UI state, which then fills the cache.
 * Tapping remove on a row opens the dataPrivacyDoctorBottomSheet destination with the screen value
 * and the doctor. A result posted back with the BLOCKING value removes that doctor from the list
 * and marks it as blocked. On dismiss, both lists are written to the session, and the blocked list
 * is posted as a fragment result under DOCTOR_ITEM_CALLBACK_KEY.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet

import adapter.DoctorListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseBottomSheetFragment as BaseViewModelBottomSheetFragment
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.doctor.DoctorListAction
import ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListUIModel
import ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListViewModel
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment
import databinding.DataPrivacyListDoctorBottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import timber.log.Timber

class DataPrivacyListDoctorBottomSheetFragment :
    Hilt_DataPrivacyListDoctorBottomSheetFragment() {

    /**
     * Shared session store read and written under the cache keys. It must be set before
     * onViewCreated runs, because reading an unset lateinit property throws.
     */
    lateinit var eHealthAppSession: EHealthAppSession

    private lateinit var dataPrivacyListDoctorAdapter: DoctorListAdapter
    /**
     * Backing list handed to the adapter through submitList. It is changed in place when a doctor
     * is blocked, and replaced as a whole by the cached list when the cache has entries.
     */
    private var doctors: MutableList<DoctorModel> = mutableListOf()
    /**
     * Doctors blocked while this fragment instance exists. It starts empty each time and is not
     * filled from CACHED_BLOCKED_LIST_DOCTOR_KEY.
     */
    private val blockedDoctors = arrayListOf<DoctorModel>()
    override val viewModel: HealthProfessionalListViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DataPrivacyListDoctorBottomSheetBinding =
        DataPrivacyListDoctorBottomSheetBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the listener is in place before the removal sheet returns. It
        // receives results set under this key on the parent fragment manager, which can be the
        // sheet opened from setUpRecyclerView.
        setFragmentResultListener(DATA_PRIVACY_LIST_DOCTOR_REQUEST_BOTTOM_SHEET_KEY) { requestKey, bundle ->
            when (requestKey) {
                DATA_PRIVACY_LIST_DOCTOR_REQUEST_BOTTOM_SHEET_KEY -> {
                    bundle.getString(DATA_PRIVACY_LIST_DOCTOR_BOTTOM_SHEET_KEY)?.let {
                        when (it) {
                            // Only the BLOCKING screen value acts. A missing string or any other
                            // value leaves both lists unchanged.
                            DataPrivacyFragment.PrivacyLevelScreen.BLOCKING.value -> {
                                val doctorItem = bundle.getSerializable(
                                    BUNDLE_DATA_PRIVACY_LIST_DOCTOR_BOTTOM_SHEET_KEY
                                ) as DoctorModel

                                // remove matches by DoctorModel equality and drops only the first
                                // match. If nothing matches, nothing changes. The cache is
                                // rewritten at once, so reopening the sheet does not show the
                                // doctor again.
                                doctors.remove(doctorItem)
                                eHealthAppSession.put(CACHED_LIST_DOCTOR_KEY, doctors)
                                dataPrivacyListDoctorAdapter.notifyDataSetChanged()
                                Timber.d(">>>doctorsList ${doctors.size}")

                                // Duplicates are checked by id rather than by equality. For
                                // example, blocking the doctor with id 7 twice adds it only once.
                                // When the list is empty, the doctor is simply added.
                                if (blockedDoctors.isNotEmpty()) {
                                    val isDoctorItemExisted =
                                        blockedDoctors.any { data ->
                                            data.id == doctorItem.id
                                        }
                                    if (!isDoctorItemExisted) {
                                        blockedDoctors.add(doctorItem)
                                    }
                                    Timber.d(">>>blockedDoctorsList ${blockedDoctors.size}")
                                } else {
                                    blockedDoctors.add(doctorItem)
                                }
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun setUpRecyclerView(screen: String) {
        // The adapter is created only here. This runs only when DATA_PRIVACY_LIST_SCREEN_KEY is in
        // the arguments, and the rest of the fragment relies on it.
        dataPrivacyListDoctorAdapter = DoctorListAdapter(requireContext())
        binding.recyclerView.run {
            adapter = dataPrivacyListDoctorAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The screen value and the doctor are passed to the removal sheet under the same two keys
        // that the onCreate listener reads back.
        dataPrivacyListDoctorAdapter.setOnActionListener {
            when (it) {
                is DoctorListAction.DoctorRemoved -> {
                    val bundle = Bundle().apply {
                        putString(
                            DATA_PRIVACY_LIST_DOCTOR_BOTTOM_SHEET_KEY,
                            screen,
                        )
                        putSerializable(
                            BUNDLE_DATA_PRIVACY_LIST_DOCTOR_BOTTOM_SHEET_KEY,
                            it.doctor,
                        )
                    }
                    findNavController().navigate(
                        NavigationIds.dataPrivacyDoctorBottomSheet,
                        bundle,
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * The blocked list is saved and posted even when it is empty. The doctors list is saved as it
     * is now, so an empty list makes the next opening fetch again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val bundle = Bundle().apply {
            putSerializable(BUNDLE_DOCTOR_ITEM_CALLBACK_KEY, blockedDoctors)
        }
        Timber.d(">>>dismiss blockedDoctorsList : ${blockedDoctors.size}")
        eHealthAppSession.put(CACHED_BLOCKED_LIST_DOCTOR_KEY, blockedDoctors)
        eHealthAppSession.put(CACHED_LIST_DOCTOR_KEY, doctors)
        setFragmentResult(DOCTOR_ITEM_CALLBACK_KEY, bundle)
    }

    override fun shouldShowDragHandle(): Boolean {
        return true
    }

    override fun getPeekHeightRatio(): Float {
        return 0.95f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString(DATA_PRIVACY_LIST_SCREEN_KEY)?.let {
            setUpRecyclerView(it)
        }

        // An absent or empty cache shows the list that the view model fetches when it is made,
        // so removing every doctor makes the next opening load the list again.
        if (eHealthAppSession.get<MutableList<DoctorModel>?>(CACHED_LIST_DOCTOR_KEY)
                .isNullOrEmpty()
        ) {
            // Each emission switches the loading indicator. Each emission that carries data
            // appends that data to doctors, hands the list to the adapter and caches it.
            collectAsState(viewModel.uiStateFlow) { it: HealthProfessionalListUIModel ->
                binding.loadingProgress.isVisible = it.isLoading

                it.data?.let { data ->
                    doctors.addAll(data)
                    dataPrivacyListDoctorAdapter.submitList(doctors)
                    eHealthAppSession.put(CACHED_LIST_DOCTOR_KEY, doctors)
                }
            }
        } else {
            // The isNullOrEmpty check above ensures the cached value is a non-empty list at this
            // point.
            doctors = eHealthAppSession.get<MutableList<DoctorModel>?>(CACHED_LIST_DOCTOR_KEY)
                as MutableList<DoctorModel>
            dataPrivacyListDoctorAdapter.submitList(doctors)
        }
    }

    /**
     * The values ending in request or callback keys name fragment-result channels. The others are
     * bundle argument keys or session cache keys.
     */
    companion object {
        const val DATA_PRIVACY_LIST_DOCTOR_BOTTOM_SHEET_KEY =
            "data_privacy_doctor_bottom_sheet_key"
        const val DATA_PRIVACY_LIST_DOCTOR_REQUEST_BOTTOM_SHEET_KEY =
            "request_data_privacy_doctor_bottom_sheet_key"
        const val BUNDLE_DATA_PRIVACY_LIST_DOCTOR_BOTTOM_SHEET_KEY =
            "bundle_data_privacy_doctor_bottom_sheet_key"
        const val BUNDLE_DOCTOR_ITEM_CALLBACK_KEY = "bundle_doctor_item_callback_key"
        const val DOCTOR_ITEM_CALLBACK_KEY = "request_doctor_item_callback_key"
        const val DATA_PRIVACY_LIST_SCREEN_KEY = "data_privacy_list_screen_key"
        const val CACHED_LIST_DOCTOR_KEY = "cached_list_doctor_key"
        const val CACHED_BLOCKED_LIST_DOCTOR_KEY = "cached_blocked_list_doctor_key"
    }
}
