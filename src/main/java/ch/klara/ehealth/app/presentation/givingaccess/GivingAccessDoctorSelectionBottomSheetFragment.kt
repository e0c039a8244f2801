/*
 * Full-height bottom sheet for picking a doctor, with a blurred background and a search bar that
 * filters the list as the user types. onViewCreated starts the doctor load, then reacts to the
 * view model's doctorListStateFlow by toggling the spinner and filling the list. It also keeps the
 * givingTemporaryAccess model in step in both directions. View-model changes are pushed into
 * givingTemporaryAccessView, and edits in that view are written back to the shared view model.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionUiModel
import ch.klara.ehealth.core.base.BaseBottomSheetDialogFragment
import databinding.GivingAccessDoctorSelectionBottomSheetBinding
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur as LegacyBlurAlgorithm
import ch.klara.ehealth.app.R.id as NavigationIds
import ch.klara.ehealth.core.domain.Resource

class GivingAccessDoctorSelectionBottomSheetFragment : BaseBottomSheetDialogFragment<GivingAccessDoctorSelectionBottomSheetBinding>(), SearchView.OnQueryTextListener {

    override fun shouldConfigureOnShow(): Boolean = true

    override fun getPeekRatio(): Float? = 1f

    // Shared with the other giving-access screens through the nav graph's back stack entry
    override val viewModel: TemporaryAccessViewModel by hiltNavGraphViewModels(NavigationIds.givingAccessGraph)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): GivingAccessDoctorSelectionBottomSheetBinding {
        return GivingAccessDoctorSelectionBottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Returning false leaves submission to SearchView's default handling, because filtering
     * already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * A null query is filtered as an empty string, and returning true marks the change as handled
     * here.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val doctorList = binding.doctorList
        doctorList.filterDoctors(newText.orEmpty())
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBlurAndSearch()

        // This call only starts the load, and its results arrive later through
        // doctorListStateFlow.
        viewModel.getDoctorList()

        viewModel.givingTemporaryAccess.collectWhenStarted { model ->
            binding.givingTemporaryAccessView.updateModel(model, false)
        }

        // Only non-null models from the view are written back, so a null from the view leaves the
        // view model unchanged.
        binding.givingTemporaryAccessView.onGivingTemporaryAccessModelChanged = { model ->
            model?.let { viewModel.setGivingTemporaryAccess(model) }
        }

        // The spinner is visible only during Loading, while Success and every other state hide it.
        viewModel.doctorListStateFlow.collectWhenStarted { state ->
            binding.loadingProgress.visibility = when(state) {
                is Resource.Loading -> View.VISIBLE
                else -> View.GONE
            }

            when (state) {
                is Resource.Success<*> -> {
                    // state.data is cast unchecked to List<DoctorModel>, and each doctor becomes
                    // an Assign item built from its id, full name and workplace.
                    val doctors = (state.data as List<DoctorModel>).map { doctor -> DoctorSelectionUiModel.Assign(doctor.id, doctor.fullName, doctor.workplace, null, false) }
                    binding.doctorList.setDoctors(doctors)
                }
                else -> { }
            }
        }
    }

    private fun setupBlurAndSearch() {
        val blurView = binding.blurView

        // RenderEffectBlur is used on Android 12 (API 31) and above, and older versions fall back
        // to the RenderScript-based blur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurView.setupWith(binding.blurTarget, RenderEffectBlur())
        } else {
            blurView.setupWith(binding.blurTarget, LegacyBlurAlgorithm(requireContext()))
        }

        // The fragment itself is the query listener, so onQueryTextChange receives every
        // keystroke.
        binding.searchBar.searchView.setOnQueryTextListener(this)

        binding.searchBar.closeImageView.setOnClickListener {
            onCloseButtonClicked(it)
        }
    }

    private fun onCloseButtonClicked(view: View) {
        dismiss()
    }
}
