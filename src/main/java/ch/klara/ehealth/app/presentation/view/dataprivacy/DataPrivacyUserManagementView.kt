/*
 * Shows a list of privacy levels through PrivacyLevelAdapter inside an inflated ConstraintLayout.
 * On construction it attaches the adapter and then submits three default levels. Tapping the
 * doctors level opens doctor selection. updateDoctorFilter later replaces that entry with a
 * filtered copy and resubmits the list. privacyLevels holds the list most recently passed to the
 * adapter.
 */
package ch.klara.ehealth.app.presentation.view.dataprivacy

import adapter.PrivacyLevelAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.ehealth.app.R
import databinding.DataPrivacyUserManagementBinding
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionView
import model.PrivacyLevel

class DataPrivacyUserManagementView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = DataPrivacyUserManagementBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val onPrivacyLevelClickListener = object : PrivacyLevelAdapter.ClickListener {
        // Returns a handler that receives a level's title resource id; ids other than the doctors
        // one do nothing.
        override fun onItemClick(): (Int) -> Unit {
            return {
                // findNavController searches this view and its parents for a NavController and
                // throws if there is none, so the view must sit inside a navigation host.
                if (it == R.string.privacy_level_doctors) Navigation.findNavController(this@DataPrivacyUserManagementView)
                    .navigate(R.id.action_privacy_to_doctor_selection)
            }
        }
    }
    private val adapter =
        PrivacyLevelAdapter(onPrivacyLevelClickListener)

    private var privacyLevels = mutableListOf<PrivacyLevel>()


    init {
        // Runs before the defaults are populated, so the adapter is already attached when the
        // first list is submitted.
        setupRecyclerView()
        populateDefaultLevels()
    }

    private fun populateDefaultLevels() {
        setPrivacyLevels(
            listOf(
                PrivacyLevel(
                    title = R.string.privacy_level_everyone,
                    subTitle = "Everyone",
                    allowsSelection = true
                ),
                PrivacyLevel(
                    title = R.string.privacy_level_doctors,
                    subTitle = "",
                    allowsSelection = true
                ),
                PrivacyLevel(
                    title = R.string.privacy_level_only_me,
                    subTitle = "Only Me",
                    allowsSelection = false
                )
            )
        )

    }

    private fun setupRecyclerView() {
        with(adapter) {
            // Must be called before the adapter is attached to the RecyclerView, because
            // RecyclerView.Adapter throws if stable ids change while observers are registered.
            setHasStableIds(true)
            with(binding.privacyLevelList) {
                this.adapter = this@DataPrivacyUserManagementView.adapter
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    fun updateDoctorFilter(filterType: DoctorSelectionView.DoctorFilterType?, selectedCount: Int) {
        // A null filter type leaves the list untouched; if no doctors entry exists, the current
        // list is still resubmitted unchanged.
        filterType ?: return

        val firstDoctorPrivacyLevel = privacyLevels.firstOrNull { it.title == R.string.privacy_level_doctors }
        if (firstDoctorPrivacyLevel != null) {
            val index = privacyLevels.indexOf(firstDoctorPrivacyLevel)
            // The entry is replaced at its own position with a copy from withFilter, so list order
            // is kept.
            privacyLevels[index] = firstDoctorPrivacyLevel.withFilter(filterType, selectedCount)
        }

        setPrivacyLevels(privacyLevels)
    }

    private fun setPrivacyLevels(levels: List<PrivacyLevel>) {
        // A fresh mutable copy is kept so that later replacements in updateDoctorFilter edit this
        // view's list, not the caller's list.
        privacyLevels = levels.toMutableList()
        adapter.submitList(levels)
    }
}
