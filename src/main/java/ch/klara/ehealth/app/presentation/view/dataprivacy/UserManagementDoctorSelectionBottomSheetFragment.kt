/*
 * Bottom sheet for choosing which doctors a data privacy filter applies to, and how. On view
 * creation it restores the saved filter type and selected ids from a view model shared across the
 * navigation graph, then loads the doctor list and shows it as check rows pre-ticked from those
 * ids. Chip changes and row toggles update the fragment's fields. On dismissal those fields are
 * packed into a fragment result for the caller.
 */
package ch.klara.ehealth.app.presentation.view.dataprivacy

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyViewModel
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionUiModel
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionView
import com.google.android.material.chip.ChipGroup
import databinding.FragmentUserManagementDoctorSelectionBinding
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur as LegacyBlurAlgorithm
import ch.klara.ehealth.core.domain.Resource

class UserManagementDoctorSelectionBottomSheetFragment : Hilt_UserManagementDoctorSelectionBottomSheetFragment(),
    DoctorSelectionView.SelectionListener,
    SearchView.OnQueryTextListener {

    /**
     * Scoped to the given navigation graph, so this sheet and the other screens in that graph
     * share one instance and its filtering state.
     */
    override val viewModel: DataPrivacyViewModel by hiltNavGraphViewModels(R.id.nav_profile_data_privacy_filter_doctor)

    /**
     * Holds the latest rows reported by the selection view, so onDismiss reads the user's current
     * checks and not the list as loaded.
     */
    private var doctors: List<DoctorSelectionUiModel> = listOf()
    private var selectedIds: IntArray = intArrayOf()
    private var filterType: DoctorSelectionView.DoctorFilterType? = null
    /**
     * Stays false until a Success has been handled, and onDismiss sends no result while it is
     * false.
     */
    private var doctorsLoaded: Boolean = false

    val dimAmount: Float
        get() = 0.95f

    override fun isFullHeight(): Boolean = true

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentUserManagementDoctorSelectionBinding {
        return FragmentUserManagementDoctorSelectionBinding.inflate(inflater, container, false)
    }

    // region Observers
    private fun observeFilteringState() {
        viewModel.restoreFilteringState()
        // The type arrives as an enum name string; valueOf throws on a name that DoctorFilterType
        // does not define. The chip-to-type mapping here must match onSortChipChecked.
        collectAsState(viewModel.filteringState) { (type, _, ids) ->
            filterType = type?.let { DoctorSelectionView.DoctorFilterType.valueOf(it) }

            when (filterType) {
                DoctorSelectionView.DoctorFilterType.EVERYONE -> binding.sortChip1.isChecked = true
                DoctorSelectionView.DoctorFilterType.ONLY_ME -> binding.sortChip3.isChecked = true
                DoctorSelectionView.DoctorFilterType.SELECTED_PEOPLE -> binding.sortChip4.isChecked = true
                DoctorSelectionView.DoctorFilterType.EXCEPT_SELECTED_PEOPLE -> binding.sortChip2.isChecked = true
                else -> { /* no chip selection */ }
            }

            // Ids are read only when a doctor list Success is handled, so ids that arrive after
            // that do not change rows already built.
            selectedIds = ids
        }
    }

    private fun observeDoctors() {
        viewModel.loadDoctorList()
        collectAsState(viewModel.getDoctorListState()) {
            binding.loadingProgress.isVisible = it is Resource.Loading

            if (it is Resource.Success<*>) {
                // Rows are checked by id membership: with saved ids [3, 7], doctors 3 and 7 start
                // ticked and every other doctor starts unticked.
                val checkModels = (it.data as List<DoctorModel>).map { doctor ->
                    DoctorSelectionUiModel.Check(
                        doctor.id,
                        doctor.fullName,
                        doctor.workplace,
                        null,
                        selectedIds.contains(doctor.id)
                    )
                }
                doctors = checkModels
                doctorsLoaded = true

                binding.doctorSelectionView.setDoctors(checkModels)

                val selectedDoctorCount = checkModels.count { doctor -> doctor.isChecked }
                binding.selectedDoctorCountText.text = binding.root.context.getString(
                    R.string.nSelectedOf,
                    selectedDoctorCount
                )
            }
        }
    }
    // endregion

    // region Functions
    private fun filterDoctors(query: String) {
        binding.doctorSelectionView.filterDoctors(query)
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query becomes an empty string, which is passed to filterDoctors like any other
        // query.
        filterDoctors(query ?: "")
        // Returning true marks the change as handled here.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // follows each keystroke.
        return false
    }
    // endregion

    // region Listeners
    private fun setupSortChips() {
        binding.sortChipGroup.setOnCheckedStateChangeListener { chipGroup, _ ->
            onSortChipChecked(chipGroup)
        }
    }

    private fun onSortChipChecked(chipGroup: ChipGroup) {
        // When no chip is checked, the id matches none of the branches, so the previous filter
        // type is kept.
        filterType = when (chipGroup.checkedChipId) {
            R.id.sortChip1 -> DoctorSelectionView.DoctorFilterType.EVERYONE
            R.id.sortChip2 -> DoctorSelectionView.DoctorFilterType.EXCEPT_SELECTED_PEOPLE
            R.id.sortChip3 -> DoctorSelectionView.DoctorFilterType.ONLY_ME
            R.id.sortChip4 -> DoctorSelectionView.DoctorFilterType.SELECTED_PEOPLE
            else -> filterType
        }

        binding.doctorSelectionView.applyFilterType(filterType)
    }

    override fun onSelectionChanged(doctor: DoctorSelectionUiModel?, allDoctor: List<DoctorSelectionUiModel>) {
        this.doctors = allDoctor

        // Every row is cast to Check, so the view must report only Check rows or this throws.
        val selectedDoctorCount = allDoctor.count { (it as DoctorSelectionUiModel.Check).isChecked }
        binding.selectedDoctorCountText.text = binding.root.context.getString(
            R.string.nSelectedOf,
            selectedDoctorCount
        )
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region Observers
        observeFilteringState()
        // Registered after the filtering-state observer, since row check marks depend on
        // selectedIds being set.
        observeDoctors()
        // endregion

        // region Initialization
        setupViews()
        setupSortChips()
        // endregion
    }

    private fun setupViews() {
        // The chip group is hidden, but its listener is still attached and the restored state
        // still checks a chip.
        binding.sortChipGroup.isGone = true
        binding.doctorSelectionView.setListener(this)
        binding.searchBar.searchView.setOnQueryTextListener(this)

        // Setup blur
        val blurView: BlurView = binding.blurView

        // Blurs the search container, using RenderEffect on Android 12 (S) and later and the
        // RenderScript-based algorithm on older versions.
        blurView.setupWith(
            binding.searchContainer,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                LegacyBlurAlgorithm(requireContext())
            }
        )

        // Close only dismisses; the result is built in onDismiss.
        binding.searchBar.closeImageView.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    // region Lifecycle
    override fun onDismiss(dialog: DialogInterface) {
        val selectedDoctors = doctors.filter { (it as DoctorSelectionUiModel.Check).isChecked }
        val deselectedDoctors = doctors.filterNot { (it as DoctorSelectionUiModel.Check).isChecked }

        // The count depends on the filter type. With 5 doctors and 2 checked, SELECTED_PEOPLE
        // gives 2, EXCEPT_SELECTED_PEOPLE gives 3, and EVERYONE or ONLY_ME gives 0.
        val selectedCount = when (filterType) {
            DoctorSelectionView.DoctorFilterType.SELECTED_PEOPLE -> selectedDoctors.size
            DoctorSelectionView.DoctorFilterType.EXCEPT_SELECTED_PEOPLE -> deselectedDoctors.size
            else -> 0
        }

        // The ids are always the checked doctors, whatever the filter type, so the receiver must
        // read them together with the type.
        val selectedIds = selectedDoctors.map { it.id }

        val result = Bundle().apply {
            // When no type was ever restored or chosen, the stored name is null.
            putString("DoctorFilterTypeKey", filterType?.name)
            putInt("DoctorFilterSelectedCountKey", selectedCount)
            putIntArray("DoctorFilterSelectedIdsKey", selectedIds.toIntArray())
        }

        if (doctorsLoaded) {
            setFragmentResult(
                "DoctorFilterRequestKey",
                result
            )
        }

        // The result is set before super so it is delivered on every dismissal path: close button,
        // outside touch or back. No result is set before the doctor list has loaded.
        super.onDismiss(dialog)
    }
    // endregion

    companion object
}
