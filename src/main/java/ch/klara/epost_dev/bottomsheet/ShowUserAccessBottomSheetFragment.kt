/*
 * Tells the user about access they have given to another person. newInstance stores the
 * GivenUserAccessList as JSON in the arguments, onCreateView parses it back, and onViewCreated
 * puts its first name in the title. When the host is a BaseActivity, the profile button shows that
 * activity's profile name. The Great button dismisses the sheet and then notifies the registered
 * listener, and the sheet also dismisses itself when paused.
 */
package ch.klara.epost_dev.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.databinding.FragmentShowUserAccessBottomSheetBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.utilities.utils.LibUtilities.setTransparentBackground

class ShowUserAccessBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Inflated lazily from layoutInflater with no parent, so every onCreateView call returns the
     * same view.
     */
    private val binding by lazy { FragmentShowUserAccessBottomSheetBinding.inflate(layoutInflater) }
    /**
     * Set only when arguments exist; onViewCreated reads it, so the sheet has to be created
     * through newInstance.
     */
    private lateinit var userData: GivenUserAccessList
    private var itemClickListener: ItemClickListener? = null

    // Function to pass data from other activity/fragment to this bottom sheet
    companion object {
        fun newInstance(userData: GivenUserAccessList): ShowUserAccessBottomSheetFragment {
            val fragment = ShowUserAccessBottomSheetFragment()
            val gson = Gson()
            val bundle = Bundle()
            // The key must match the one onCreateView reads back.
            bundle.putString("objGivenUserAccessList", gson.toJson(userData))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            userData = Gson().fromJson(
                it.getString("objGivenUserAccessList"),
                GivenUserAccessList::class.java
            )
        }
        return binding.root
    }

    /**
     * Closes the sheet whenever the screen is left instead of keeping it across a pause.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTransparentBackground(
            height = 500,
            activity = requireActivity()
        )
        (requireActivity() as? BaseActivity)?.let {
            binding.btnProfile.text = it.getProfileName()
        }
        binding.tvUserAccessAccount.text = getString(
            R.string.lbl_user_access_navigation_title,
            userData.firstName, getString(R.string.app_name)
        )

        binding.btnGreat.setOnClickListener {
            // Dismisses before notifying, so the listener runs while the sheet is already closing.
            dismiss()
            itemClickListener?.onPositiveBtnClick()
        }
    }

    interface ItemClickListener {
        fun onPositiveBtnClick()
    }

    /**
     * Optional; when no listener is set, the Great button only dismisses the sheet.
     */
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
