package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.UserAccessRevokeBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import res.R

/**
 * A bottom sheet that asks for confirmation before revoking a user's access.
 * Create it with [createInstance], passing the name of the user.
 */
class UserAccessRevokeBottomSheetFragment: BottomSheetDialogFragment() ,View.OnClickListener{

    companion object {
        /**
         * The key used to store the user name in the fragment's arguments.
         */
        const val ARG_USER_NAME = "userName"

        /**
         * Creates a new instance of UserAccessRevokeBottomSheetFragment with the provided user name.
         * @param userName The name of the user to be revoked.
         */
        fun createInstance(userName: String): UserAccessRevokeBottomSheetFragment {
            // The name goes into the arguments Bundle rather than a constructor, because Android
            // restores fragment arguments when it recreates the fragment.
            val fragment = UserAccessRevokeBottomSheetFragment()
            val args = Bundle()
            args.putString(ARG_USER_NAME, userName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * View binding object for the fragment layout.
     */
    private val binding by lazy { UserAccessRevokeBottomSheetBinding.inflate(layoutInflater) }

    /**
     * The name of the user to be revoked.
     */
    private lateinit var userName: String

    /**
     * Reads the user name from the arguments and returns the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // userName is set only when arguments exist, which createInstance ensures. A missing key
        // gives an empty name instead of null.
        arguments?.let {
            userName = it.getString(ARG_USER_NAME).orEmpty()
        }
        return binding.root
    }

    /**
     * Styles the views according to the app, sets the click listener and fills the texts with the user name.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(LibUtilities) { setTransparentBackground(isDraggable = false) }
        // The as? cast gives null if the host activity does not implement PositiveClickListener. A
        // click then only dismisses the sheet.
        listener = requireActivity() as? PositiveClickListener

        LibUtilities.setBackgroundByApp(binding.removeBtn, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorStateByApp(binding.removeBtn, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.crossBtn, LibConstants.appNameKey, requireContext())
        LibUtilities.setLinkTextColor(binding.title, LibConstants.appNameKey, requireContext())
        LibUtilities.setLinkTextColor(binding.subTitle, LibConstants.appNameKey, requireContext())
        binding.removeBtn.setOnClickListener(this)
        // The same userName fills the format argument of both the title and subtitle strings.
        binding.title.text = getString(R.string.user_access_revoke_title, userName)
        binding.subTitle.text = getString(R.string.user_access_revoke_subtitle, userName)
    }

    /**
     * When the remove button is clicked, dismisses the fragment and invokes the onPositiveBtnClick() method of the listener.
     */
    override fun onClick(view: View?) {
        // Only removeBtn is registered with this listener in onViewCreated, so other views never
        // reach this branch.
        if (view == binding.removeBtn) {
            dismiss()
            listener?.onPositiveBtnClick()
        }
    }

    /**
     * An interface that must be implemented by the activity that hosts this fragment to receive callbacks for the positive button click event.
     */
    interface PositiveClickListener {
        fun onPositiveBtnClick()
    }

    /**
     * This stays null until onViewCreated runs.
     */
    private var listener: PositiveClickListener? = null
}
