/*
 * Collects the settings for a new room (name, who may post, encryption and an optional avatar) and
 * writes them into createRoomConfig on the activity-scoped CommunitiesViewModel. Other screens of
 * CreateRoomActivity therefore see the same values. The view model is fetched in onCreate and the
 * binding is created in onCreateView. Every listener and launcher callback relies on both being
 * set. Image choice goes through ChooseImageBottomSheet callbacks, which start either the gallery
 * picker or the camera; each result stores the uri and swaps the upload group for the
 * selected-image group.
 */
package ch.klara.epost_dev.fragment.create_room

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.CreateRoomActivity
import ch.klara.epost_dev.databinding.FragmentCreateRoomSettingsBinding
import ch.klara.epost_dev.utilities.matisse.engine.glide.GlideZoomImageEngine
import com.bumptech.glide.Glide
import com.valrelin.bottomsheet.ChooseImageBottomSheet
import com.valrelin.customUI.SegmentSelectionLayout
import app.state.AppLogger
import com.valrelin.utilities.utils.LibUtilities.setColorFilterByApp
import com.valrelin.utilities.utils.LibUtilities.setLinkTextColor
import com.valrelin.viewmodel.CommunitiesViewModel
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MatisseCaptureContract
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType

class CreateRoomSettingsFragment : Fragment(), ChooseImageBottomSheet.Listener {

    /**
     * One lazily created sheet is reused on every open, so its remove flag and listener are set
     * again before each show.
     */
    private val chooseImageBSF by lazy { ChooseImageBottomSheet() }
    private lateinit var binding: FragmentCreateRoomSettingsBinding
    /**
     * The host must be a CreateRoomActivity; the cast runs on first use, when the name text
     * changes.
     */
    private val parentActivity by lazy { activity as CreateRoomActivity }
    private lateinit var viewModel: CommunitiesViewModel

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. A
     * null or empty result is ignored, and only the first entry is used, matching maxSelectable =
     * 1.
     */
    private val mediaPickerLauncher = registerForActivityResult(MatisseContract()) { resource ->
        resource?.takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    viewModel.createRoomConfig.avatarUri = it.first().uri
                    updateUIOfRoomImageLayout(false)
                    Glide.with(requireContext())
                        .load(viewModel.createRoomConfig.avatarUri)
                        .into(binding.ivSelectedRoomImage)
                } catch (ex: Exception) {
                    // Any failure while storing or loading the image is shown as a message rather
                    // than propagated.
                    AppLogger.showMessage(requireContext(), ex.message!!)
                }
            }
    }

    /**
     * A null capture result leaves both the stored uri and the visible layout unchanged.
     */
    private val takePictureLauncher = registerForActivityResult(MatisseCaptureContract()) { resource ->
        resource?.let {
            try {
                viewModel.createRoomConfig.avatarUri = it.uri
                updateUIOfRoomImageLayout(false)
                Glide.with(requireContext())
                    .load(viewModel.createRoomConfig.avatarUri)
                    .into(binding.ivSelectedRoomImage)
            } catch (ex: Exception) {
                AppLogger.showMessage(requireContext(), ex.message!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateRoomSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are attached before the layout is reset, so the screen always starts on the upload
     * prompt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTheme()
        actionListeners()
        updateUIOfRoomImageLayout(true)
    }

    /**
     * The view model comes from requireActivity(), so it is shared with the other fragments of the
     * same activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
    }

    /**
     * When this page becomes visible, the name field is filled with selectedUsersNames. Through
     * the TextWatcher, this also writes roomName and refreshes the Done button.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible)
            binding.etRoomName.setText(viewModel.selectedUsersNames)
    }

    private fun actionListeners() {
        binding.etRoomName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each change copies the whole text into roomName; an empty field stores an empty
            // string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.createRoomConfig.roomName = s.toString()
                parentActivity.updateDoneBtnUI()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Only OPTION_TWO, the admin-broadcast label, sets onlyAdminCanMessage to true; the first
        // option sets it to false.
        binding.ssWhoCanContribute.configure(
            object : SegmentSelectionLayout.SelectionListener {
                override fun onSelectionChanged(option: SegmentSelectionLayout.SelectionOption) {
                    viewModel.createRoomConfig.onlyAdminCanMessage =
                        option == SegmentSelectionLayout.SelectionOption.OPTION_TWO
                }
            }, R.string.lbl_everyone, R.string.lbl_just_admin_broadcast
        )

        // Here the first option means encrypted, so OPTION_ONE gives isEncrypted = true and
        // OPTION_TWO gives false.
        binding.ssE2E.configure(
            object : SegmentSelectionLayout.SelectionListener {
                override fun onSelectionChanged(option: SegmentSelectionLayout.SelectionOption) {
                    viewModel.createRoomConfig.isEncrypted =
                        option == SegmentSelectionLayout.SelectionOption.OPTION_ONE
                }
            }, R.string.lbl_end_to_end_encrypted, R.string.lbl_not_encrypted
        )

        // The dotted circle shows while no image is chosen, so the remove choice is hidden; the
        // edit icon on a chosen image offers it.
        binding.ivDottedCircle.setOnClickListener {
            openChooseImageBottomSheet(false)
        }

        binding.ivEditImage.setOnClickListener {
            openChooseImageBottomSheet(true)
        }

    }

    private fun openChooseImageBottomSheet(showRemove: Boolean) {
        chooseImageBSF.setShowRemove(showRemove)
        chooseImageBSF.setListener(this)
        chooseImageBSF.show(childFragmentManager, "chooseImageBSF")
    }

    override fun onChooseImage() {
        mediaPickerLauncher.launch(
            Matisse(
                maxSelectable = 1,
                mediaFilter = DefaultMediaFilter(mimeTypeSet = MimeType.ofImage()),
                imageEngine = GlideZoomImageEngine(),
                false,
                null
            )
        )
    }

    override fun onTakePhoto() {
        takePictureLauncher.launch(MatisseCapture(strategy = MediaStoreCaptureStrategy()))
    }

    /**
     * The uri is cleared as well as the layout, so a removed avatar is no longer held in
     * createRoomConfig.
     */
    override fun onRemoveImage() {
        updateUIOfRoomImageLayout(true)
        viewModel.createRoomConfig.avatarUri = null
    }

    private fun setTheme() {
        binding.lblSelectSettings.setLinkTextColor("e_post", requireContext())
        binding.lblUploadImage.setLinkTextColor("e_post", requireContext())
        binding.lblConversationName.setLinkTextColor("e_post", requireContext())
        binding.lblSettings.setLinkTextColor("e_post", requireContext())
        binding.lblWhoCanContribute.setLinkTextColor("e_post", requireContext())
        binding.lblIsE2E.setLinkTextColor("e_post", requireContext())
        binding.ivAddImage.setColorFilterByApp("e_post", requireContext())
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(CommunitiesViewModel::class.java)
    }

    /**
     * true shows the upload prompt and false shows the chosen image; the two groups are always set
     * to opposite visibility.
     */
    private fun updateUIOfRoomImageLayout(isUploadImageLayoutVisible: Boolean) {
        if (isUploadImageLayoutVisible) {
            binding.groupUploadImage.visibility = View.VISIBLE
            binding.groupSelectedImage.visibility = View.GONE
        } else {
            binding.groupUploadImage.visibility = View.GONE
            binding.groupSelectedImage.visibility = View.VISIBLE
        }
    }

}
