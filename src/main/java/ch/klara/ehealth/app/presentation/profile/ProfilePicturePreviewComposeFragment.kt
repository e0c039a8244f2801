package ch.klara.ehealth.app.presentation.profile

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import ch.klara.ehealth.app.R.string as AppStrings
import session.EHealthAppSession
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class ProfilePicturePreviewComposeFragment : DocumentListAction() {
    @Inject
    lateinit var session: EHealthAppSession

    @Inject
    lateinit var filesUtils: FilesUtils

    // Jetpack Compose state
    private val avatar = mutableStateOf<String?>(null)

    /**
     * Registered in a property initializer because launchers must be registered before the
     * fragment reaches STARTED. A failed or cancelled crop is only logged and leaves the avatar
     * unchanged.
     */
    private val cropLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // The avatar is replaced only when the cropper returns a uri; it is stored as a
                // local file path, not a content uri.
                val path = result.uriContent?.let { croppedUri ->
                    val file = filesUtils.resolveFile(croppedUri, null, FilesUtils.FileType.JPEG)
                    avatar.value = file.path
                    file.path
                }
                Timber.d("cropImage uriContent: $path")
            } else {
                result.error.let { error -> Timber.i("cropImage error: $error") }
            }
        }

    /**
     * Nothing happens unless every requested permission is granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                // Handle permission granted
                startCrop()
            }
        }

    private fun hasPermissions(): Boolean {
        return cameraPermissions().all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun cameraPermissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    private fun requestPermissions() {
        permissionLauncher.launch(cameraPermissions())
    }

    private fun startCrop() {
        val activityResultLauncher = cropLauncher
        val options = CropImageOptions().apply {
            cropShape = CropImageView.CropShape.RECTANGLE
            activityMenuTextColor = Color.WHITE
            // Falls back to a fixed title when the fragment has no context.
            cropMenuCropButtonTitle = context?.getString(AppStrings.save) ?: "Save"
        }
        activityResultLauncher.launch(CropImageContractOptions(null, options))
    }

    private fun startCropWithUri(imageUri: String?) {
        val activityResultLauncher = cropLauncher
        val options = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            outputCompressFormat = Bitmap.CompressFormat.JPEG
        }
        // The avatar holds a file path, so it is wrapped as a file uri; a null avatar gives a null
        // source.
        val uri = imageUri?.let { Uri.fromFile(File(it)) }
        activityResultLauncher.launch(CropImageContractOptions(uri, options))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so it applies before the dialog is built.
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        )
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialize avatar with argument
        arguments?.getString("profileAvatar")?.let {
            avatar.value = it
        }
        // A missing argument yields null; a value of another type throws.
        val profile = arguments?.getSerializable("profileUser") as ProfileModel?


        return ComposeView(requireContext()).apply {
            setContent {
                // Keeps the same state object across recompositions, so reading its value
                // recomposes when a crop or clear changes it.
                val avatarState = remember { avatar }
                ProfilePreviewView(
                    profile = profile,
                    profileAvatarFile = avatarState.value,

                    onClear = { avatar.value = null },

                    onUpdate = {
                        if (hasPermissions()) {
                            startCrop()
                        } else {
                            requestPermissions()
                        }
                    },
                    onUpdateWithUri = {
                        if (hasPermissions()) {
                            startCropWithUri(avatar.value)
                        } else {
                            requestPermissions()
                        }
                    },
                    onCancel = {
                        // Close the fragment
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * Runs on every way out (cancel, back, system dismissal), so the caller always gets the
     * current avatar path under the "profileAvatar" key, or null if it was cleared.
     */
    override fun onDestroy() {
        // Set the result with the profile avatar
        val result = Bundle()
        result.putString("profileAvatar", avatar.value)
        setFragmentResult("profileAvatar", result)
        super.onDestroy()
    }
}
