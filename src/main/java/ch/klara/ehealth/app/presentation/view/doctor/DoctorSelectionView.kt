/*
 * Shows doctors in a RecyclerView and turns adapter click callbacks into state changes.
 * assignDoctor and checkDoctor find the doctor in the full list by id and replace it with an
 * updated copy, also in filteredDoctors while a keyword is active. They then resubmit the list and
 * notify the listener. The filtering flag, set by filterDoctors, decides whether setDoctors
 * replaces the full or the filtered list. So the full list must be set before filtering starts.
 */
package ch.klara.ehealth.app.presentation.view.doctor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.DoctorSelectionBinding

class DoctorSelectionView : ConstraintLayout {
    private val binding: DoctorSelectionBinding
    /**
     * Full list; filterDoctors always searches this, never the filtered subset.
     */
    private var doctors = mutableListOf<DoctorSelectionUiModel>()
    private var listener: SelectionListener? = null
    /**
     * Subset currently displayed while a non-empty keyword is active.
     */
    private var filteredDoctors = mutableListOf<DoctorSelectionUiModel>()

    /**
     * True only after filterDoctors received a non-empty keyword; it redirects setDoctors to
     * filteredDoctors.
     */
    private var filtering = false

    enum class DoctorFilterType {
        EVERYONE, ONLY_ME, SELECTED_PEOPLE, EXCEPT_SELECTED_PEOPLE
    }

    /**
     * Inflation attaches the layout to this view before the adapter is wired to its RecyclerView.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DoctorSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        setupRecyclerView()
    }

    /**
     * Each getter access builds a fresh lambda that forwards the clicked id to the matching
     * private handler.
     */
    private val clickListener = object :
        DocumentListAction.ClickCallbacks {
        override val onChecked: (Int) -> Unit
            get() = { id ->
                checkDoctor(id)
            }
        override val onAssigned: (Int) -> Unit
            get() = { id ->
                assignDoctor(id)
            }
    }

    private fun assignDoctor(id: Int) {
        // get the doctor
        val doctor = doctors.firstOrNull { it.id == id }
        // A missing id or a Check row gives null; no slot is replaced, but the list is still
        // resubmitted and the listener still gets null.
        val newDoctor = (doctor as? DoctorSelectionUiModel.Assign)?.markAssigned()

        if (filtering) {
            // assign it
            val filteredDoctorPosition = filteredDoctors.indexOf(doctor)
            val doctorPosition = doctors.indexOf(doctor)

            if (newDoctor != null) {
                filteredDoctors[filteredDoctorPosition] = newDoctor
                doctors[doctorPosition] = newDoctor
            }
            // Because filtering is true, setDoctors stores a copy as filteredDoctors and leaves
            // doctors as just updated here.
            setDoctors(filteredDoctors)
        } else {
            val doctorPosition = doctors.indexOf(doctor)

            if (newDoctor != null) {
                doctors[doctorPosition] = newDoctor
            }
            setDoctors(doctors)
        }

        // The listener always receives the full list, even while only a filtered subset is
        // visible.
        listener?.onSelectionChanged(newDoctor, doctors)
    }

    private fun checkDoctor(id: Int) {
        val doctor = doctors.firstOrNull { it.id == id }
        // Same flow as assignDoctor, but toggles, so repeated clicks alternate isChecked.
        val newDoctor = (doctor as? DoctorSelectionUiModel.Check)?.toggle()

        if (filtering) {
            // check it
            val filteredDoctorPosition = filteredDoctors.indexOf(doctor)
            val doctorPosition = doctors.indexOf(doctor)

            if (newDoctor != null) {
                filteredDoctors[filteredDoctorPosition] = newDoctor
                doctors[doctorPosition] = newDoctor
            }
            setDoctors(filteredDoctors)
        } else {
            val doctorPosition = doctors.indexOf(doctor)

            if (newDoctor != null) {
                doctors[doctorPosition] = newDoctor
            }
            setDoctors(doctors)
        }

        listener?.onSelectionChanged(newDoctor, doctors)
    }

    private fun setupRecyclerView() {

        val adapter = createAdapter()
        // Stable ids must be chosen before the adapter is attached; RecyclerView rejects the
        // change once observers are registered.
        adapter.setHasStableIds(true)

        with(binding.rvDoctor) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun createAdapter() = DocumentListAction(clickListener)

    /**
     * Only ONLY_ME hides the list; every other value, null included, shows it.
     */
    fun applyFilterType(filterType: DoctorFilterType?) {
        when (filterType) {
            DoctorFilterType.EVERYONE -> binding.rvDoctor.visibility = View.VISIBLE
            DoctorFilterType.ONLY_ME -> binding.rvDoctor.visibility = View.GONE
            DoctorFilterType.SELECTED_PEOPLE, DoctorFilterType.EXCEPT_SELECTED_PEOPLE, null -> binding.rvDoctor.visibility =
                View.VISIBLE
        }
    }

    fun filterDoctors(keyword: String) {
        // An empty keyword ends filtering, and because every string contains "", all doctors are
        // shown again.
        filtering = keyword.isNotEmpty()
        val matchingDoctors = doctors.filter {
            // Case-insensitive match on name or occupation; for example, "card" matches occupation
            // "Cardiologist".
            it.name.contains(keyword, true) || it.occupation.contains(keyword, true)
        }
        filteredDoctors = matchingDoctors.toMutableList()
        binding.rvDoctor.adapter.apply {
            (this as DocumentListAction).submitList(matchingDoctors)
        }
    }

    fun setDoctors(doctors: List<DoctorSelectionUiModel>) {
        // While filtering, the full list is left untouched and only the visible subset is
        // replaced.
        if (!filtering) this.doctors = doctors.toMutableList()
        else filteredDoctors = doctors.toMutableList()
        val adapter = binding.rvDoctor.adapter as DocumentListAction
        adapter.submitList(doctors)
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    /**
     * changedDoctor is null when the clicked id was not found or had the other row type.
     */
    interface SelectionListener {
        fun onSelectionChanged(
            changedDoctor: DoctorSelectionUiModel?,
            updatedDoctors: List<DoctorSelectionUiModel>
        )
    }
}
