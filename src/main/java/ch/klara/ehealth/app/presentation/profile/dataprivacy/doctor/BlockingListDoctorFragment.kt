/*
 * Shows the blocked doctors kept in the session under cached_blocked_list_doctor_key and keeps
 * that cache, plus the list under cached_list_doctor_key, in step as doctors are added or removed.
 * onCreate builds the adapter and registers a fragment-result listener that appends doctors sent
 * back from another screen. onViewCreated runs setUpViews, which reloads the cached blocked list,
 * wires the buttons, RecyclerView and removal handler. The mutable doctors list is shared by all
 * these paths and is written back to the session after each change and when the view is destroyed.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DoctorListAdapter
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.doctor.DoctorListAction
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import timber.log.Timber

/**
 * [BlockingListDoctorFragment]. The fragment create the list of blocked doctor
 */

@Suppress("UNCHECKED_CAST")
class BlockingListDoctorFragment : Hilt_BlockingListDoctorFragment(),
    View.OnClickListener {

    private lateinit var blockingDoctorAdapter: DoctorListAdapter

    /**
     * Starts empty; setUpViews may replace it with the cached list, after which every add and
     * remove acts on that object.
     */
    private var doctors: ArrayList<DoctorModel> = arrayListOf()
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eHealthAppSession: EHealthAppSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockingDoctorAdapter = DoctorListAdapter(requireContext())

        setFragmentResultListener("request_doctor_item_callback_key") { requestKey, bundle ->
            if (requestKey == "request_doctor_item_callback_key") {
                val result = bundle.getSerializable("bundle_doctor_item_callback_key") as ArrayList<DoctorModel>

                // An empty result changes nothing. Entries are appended without removing
                // duplicates, so 2 returned doctors on top of 3 shown gives 5 saved and shown.
                if (result.isNotEmpty()){
                    Timber.d(">>>BlockingListDoctorFragment setFragmentResultListener : ${result.size}")

                    doctors.addAll(result)
                    eHealthAppSession.setDoctorListData("cached_blocked_list_doctor_key", doctors)

                    blockingDoctorAdapter.submitList(doctors)
                    // The list was changed in place, so notifyDataSetChanged makes every row
                    // rebind.
                    blockingDoctorAdapter.notifyDataSetChanged()
                }
            }

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }
    private fun setUpViews(){
        //for list doctors
        val newCachedDoctors : List<DoctorModel>? = eHealthAppSession.getListDoctor("cached_blocked_list_doctor_key")
        if (newCachedDoctors != null) {
            // Cast to ArrayList so the later add and remove calls work on this list. It is read
            // from the session a second time rather than reusing newCachedDoctors.
            doctors = eHealthAppSession.getListDoctor("cached_blocked_list_doctor_key") as java.util.ArrayList<DoctorModel>
            Timber.d(">>>BlockingListDoctorFragment onViewCreated${doctors.size}")
            blockingDoctorAdapter.submitList(doctors)
            blockingDoctorAdapter.notifyDataSetChanged()
        }
        else{
            // With no cache, doctors keeps whatever it already held.
            Timber.d(">>>BlockingListDoctorFragment onViewCreated NULL")
        }

        viewBinding.title.text = getString(AppStrings.blockingListDoctorTitle)
        viewBinding.information.text = getString(AppStrings.blockingListDoctorInformation)
        viewBinding.noteTitle.text = getString(AppStrings.blockingListDoctorNoteTitle)

        viewBinding.selectorBar.headerSelectorBarLowLevelButton.setOnClickListener(this)
        viewBinding.selectorBar.headerSelectorBarHighLevelButton.setOnClickListener(this)

        viewBinding.rvList.apply {
            adapter = blockingDoctorAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        }

        // A removed doctor leaves the blocked list, is saved, then is appended to the list under
        // cached_list_doctor_key. If that list is missing or empty, the doctor is not added
        // anywhere.
        blockingDoctorAdapter.setOnActionListener {
            if (it is DoctorListAction.DoctorRemoved) {
                // remove drops only the first element equal to the given doctor, judged by
                // DoctorModel equality.
                doctors.remove(it.doctor)
                Timber.d(">>>BlockingListDoctorFragment remove : ${doctors.size}")
                blockingDoctorAdapter.notifyDataSetChanged()
                eHealthAppSession.setDoctorListData("cached_blocked_list_doctor_key", doctors)

                //set to listDoctor
                val listDoctor: ArrayList<DoctorModel>? = eHealthAppSession.getListDoctor("cached_list_doctor_key") as ArrayList<DoctorModel>?

                if (!listDoctor.isNullOrEmpty()){
                    listDoctor.add(it.doctor)

                    eHealthAppSession.setDoctorListData("cached_list_doctor_key", listDoctor)
                    Timber.d(">>>BlockingListDoctorFragment listDoctor : ${listDoctor.size}")
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Matches the clicked view against the two header buttons. Any other view does nothing.
        when (view) {
            viewBinding.selectorBar.headerSelectorBarHighLevelButton -> {
                findNavController().navigateUp()
            }

            viewBinding.selectorBar.headerSelectorBarLowLevelButton -> {
                Timber.d("Go to DataPrivacyDoctorBottomSheetFragment")
                // The bottom sheet receives the BLOCKING screen value under
                // data_privacy_list_screen_key.
                val bundle = bundleOf(
                    "data_privacy_list_screen_key" to DataPrivacyFragment.PrivacyLevelScreen.BLOCKING.value
                )
                findNavController().navigate(NavigationIds.dataPrivacyDoctorBottomSheetFragment, bundle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the current list when the view goes away, even if nothing changed since the last
        // save.
        eHealthAppSession.setDoctorListData("cached_blocked_list_doctor_key", doctors)
    }
}
