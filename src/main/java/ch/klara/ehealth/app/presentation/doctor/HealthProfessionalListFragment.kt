/*
 * Shows doctors in a scrolling list, lets the user drop doctors from it, and then returns to the
 * previous screen. The view model supplies the list and loading state through uiStateFlow, and the
 * current selection through selectedDoctorsFlow. A tap on a doctor goes back to the view model as
 * a removal action. The edit button hands the view model's bundle back as a fragment result.
 */
package ch.klara.ehealth.app.presentation.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.ehealth.core.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import db.BlobContext
import databinding.ProfessionalListBinding

@AndroidEntryPoint
class HealthProfessionalListFragment : Hilt_HealthProfessionalListFragment() {
    override val viewModel by viewModels<HealthProfessionalListViewModel>()
    /**
     * A new adapter is built in each onCreateView, so a recreated view gets a fresh one. Reading
     * it before the first onCreateView throws because it is lateinit.
     */
    lateinit var adapter: BlobContext

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ProfessionalListBinding = ProfessionalListBinding.inflate(inflater, container, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is assigned before super.onCreateView, so the adapter already exists when
        // onViewCreated attaches it to the list.
        adapter = BlobContext()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().rcDoctor.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, the bare name refers to the RecyclerView's own adapter, so the
            // fragment's field must be qualified.
            adapter = this@HealthProfessionalListFragment.adapter
        }
        adapter.setOnDoctorClick {
            viewModel.onUIEvent(DoctorListAction.DoctorRemoved(it))
        }
        requireBinding().editButton.setOnClickListener {
                // The result is posted under this key before navigateUp, so a listener for the
                // same key on the earlier screen receives the bundle.
                setFragmentResult(
                    "EDIT_FAMILY_DOCTOR_REQUEST",
                    viewModel.toBundle()
                )
                findNavController().navigateUp()
        }

        viewModel.uiStateFlow.collectWhenStarted { uiState ->
            requireBinding().loadingProgress.isVisible = uiState.isLoading
            // A null list leaves the items the adapter already shows in place rather than clearing
            // them.
            uiState.data?.let {
                adapter.submitList(it)
            }
        }
        viewModel.selectedDoctorsFlow.collectWhenStarted { model ->
            adapter.setSelectedDoctors(model)
        }
    }
}
