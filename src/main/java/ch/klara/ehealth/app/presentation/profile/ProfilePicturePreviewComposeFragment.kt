/*
 * Shows a full-screen translucent dialog that previews the profile picture and lets the user crop
 * a new one, re-crop the current one, or remove it after confirming in a bottom sheet. The
 * fragment keeps the avatar file path in a single Compose state that the crop callback writes and
 * the composable reads. ProfilePreviewView keeps no avatar state of its own and only reports
 * clicks through lambdas. Before every crop launch, camera permission is checked; if it is
 * missing, a request is made and pendingEdit records which crop to start once it is granted. On
 * destruction, the current path, or null after removal, is set as the fragment result.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.utils.compose.blur as backgroundBlur
import ch.klara.ehealth.app.presentation.view.bottomsheet.GenericBottomSheet
import coil.compose.rememberAsyncImagePainter
import theme.CornerRadius
import theme.HeadlineStyles
import theme.IconSizes
import theme.LabelStyles
import theme.Paddings
import theme.avatarBackgroundColor
import theme.disabledColor
import theme.primaryColor
import theme.surfaceColor
import androidx.fragment.app.DialogFragment

/**
 * Every change to the avatar, whether from the arguments, the cropper or the remove confirmation,
 * goes through the avatar state, so the Compose UI recomposes and onDestroy reports the latest
 * value.
 */
class ProfilePicturePreviewComposeFragment : Hilt_ProfilePicturePreviewComposeFragment() {
    @Inject
    lateinit var session: EHealthAppSession

    /**
     * Copies the cropped content uri into a local JPEG file; its nullable result is what lets the
     * crop callback keep the old avatar when copying fails.
     */
    @Inject
    lateinit var filesUtils: FilesUtils

    // Jetpack Compose state
    private val avatar = mutableStateOf<String?>(null)

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val cropLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // The avatar is replaced only when the cropper returns a uri whose picture can be
                // copied; it is stored as a local file path, not a content uri.
                val path = result.uriContent?.let { croppedUri ->
                    val file = filesUtils.resolveFile(croppedUri, null, FilesUtils.FileType.JPEG) ?: return@let null
                    // Writing the state triggers recomposition, so the preview switches to the new
                    // file at once.
                    avatar.value = file.path
                    file.path
                }
                // The logged path is null when the cropper gave no uri or the file could not be
                // resolved; the avatar is left unchanged in both cases.
                Timber.d("cropImage uriContent: $path")
            } else {
                // A failed crop only logs and leaves the avatar as it was.
                result.error.let { error -> Timber.i("cropImage error: $error") }
            }
        }

    /**
     * Set just before a permission request to record which button started it: true resumes
     * re-cropping the current file, false resumes picking a new picture.
     */
    private var pendingEdit = false

    /**
     * The crop resumes only when every requested permission is granted; for example, a result of
     * {CAMERA=false} does nothing and shows no message.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                // Handle permission granted
                if (pendingEdit) startCropWithUri(avatar.value) else startCrop()
            }
        }

    /**
     * Checks each entry of cameraPermissions; with the single CAMERA entry, this is true only when
     * the camera permission is granted.
     */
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

    /**
     * A null source uri leaves the choice of image to the cropper's own picker. The button title
     * falls back to "Save" when the fragment has no context.
     */
    private fun startCrop() {
        val activityResultLauncher = cropLauncher
        val options = CropImageOptions().apply {
            cropShape = CropImageView.CropShape.RECTANGLE
            activityMenuTextColor = Color.WHITE
            cropMenuCropButtonTitle = context?.getString(AppStrings.save) ?: "Save"
        }
        activityResultLauncher.launch(CropImageContractOptions(null, options))
    }

    /**
     * The path is a local file path, as stored by the crop callback, and is turned into a file
     * uri. A null path gives a null uri, so this then behaves like startCrop with different
     * options and opens the picker.
     */
    private fun startCropWithUri(imageUri: String?) {
        val activityResultLauncher = cropLauncher
        val options = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            outputCompressFormat = Bitmap.CompressFormat.JPEG
        }
        val uri = imageUri?.let { Uri.fromFile(File(it)) }
        activityResultLauncher.launch(CropImageContractOptions(uri, options))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The translucent full-screen theme lets the composable's blurred, semi-transparent
        // background cover the screen above the previous content.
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
        // The nullable cast turns a missing argument into a null profile, which yields empty
        // initials.
        val profile = arguments?.getSerializable("profileUser") as ProfileModel?


        return ComposeView(requireContext()).apply {
            setContent {
                // remember returns the same MutableState instance on each recomposition, and
                // reading its value here subscribes the content to avatar changes.
                val avatarState = remember { avatar }
                ProfilePreviewView(
                    profileModel = profile,
                    filePath = avatarState.value,

                    removeProfilePicture = { avatar.value = null },

                    changeProfilePicture = {
                        if (hasPermissions()) {
                            startCrop()
                        } else {
                            // Cleared so that, once the permission is granted, startCrop runs and
                            // not a re-crop.
                            pendingEdit = false
                            requestPermissions()
                        }
                    },
                    editAvatar = {
                        if (hasPermissions()) {
                            startCropWithUri(avatar.value)
                        } else {
                            // Set so that, once the permission is granted, the current avatar is
                            // re-cropped.
                            pendingEdit = true
                            requestPermissions()
                        }
                    },
                    onDismiss = {
                        // Close the fragment
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * The result is written at destruction, so the listener receives the final avatar, including
     * null after removal. The key "profileAvatar" is used for both the request and the bundle
     * entry.
     */
    override fun onDestroy() {
        // Set the result with the profile avatar
        val result = Bundle()
        result.putString("profileAvatar", avatar.value)
        setFragmentResult("profileAvatar", result)
        super.onDestroy()
    }
}

/**
 * The only local state is dialogueOpened. A non-empty filePath shows the image with an edit
 * button; otherwise an initials placeholder of the same size is shown.
 */
@Composable
fun ProfilePreviewView(
    profileModel: ProfileModel?,
    filePath: String?,
    removeProfilePicture: () -> Unit,
    changeProfilePicture: () -> Unit,
    editAvatar: () -> Unit,
    onDismiss: () -> Unit
) {
    val initials = getInitials(profileModel)
    var dialogueOpened by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .backgroundBlur(25.0f, 0.4f)
            .background(surfaceColor.copy(alpha = 0.80f))
            .padding(Paddings.medium),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Paddings.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (!filePath.isNullOrEmpty()) {
                val imageModifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(320.dp)

                // The image requires 382dp inside a box limited to 320dp in height; a required
                // size larger than the constraints is centred, so the image extends (382-320)/2 =
                // 31dp beyond the box at the top and at the bottom.
                val backgroundImageSize = Modifier
                    .requiredSize(382.dp)
                Box(modifier = imageModifier) {
                    Image(
                        painter = rememberAsyncImagePainter(File(filePath)),
                        contentDescription = "avatar",
                        modifier = backgroundImageSize.clip(RoundedCornerShape(CornerRadius.avatar)),
                        contentScale = ContentScale.Crop
                    )
                    // Aligned to the bottom end of the 320dp box, so the button sits over the
                    // lower corner of the image.
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd),
                        onClick = { editAvatar() },
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Edit,
                                contentDescription = null
                            )
                        })
                }

            } else {
                Box(
                    modifier = Modifier
                        .requiredSize(382.dp)
                        .clip(RoundedCornerShape(CornerRadius.avatar))
                        .background(avatarBackgroundColor)
                ) {
                    // For example, first name "Anna" and last name "Muster" give "AM".
                    Text(
                        initials,
                        color = primaryColor,
                        modifier = Modifier
                            .align(Alignment.Center),
                        style = HeadlineStyles.initials
                    )
                }

            }

            OutlinedButton(
                onClick = { changeProfilePicture() },
                shape = RoundedCornerShape(CornerRadius.button),
                border = BorderStroke(1.dp, primaryColor),
                content = { Text(text = stringResource(R.string.change_profile_picture)) })
            // Only opens or closes the confirmation sheet; the picture is removed only from the
            // sheet's agree action. The button is disabled when filePath is null.
            OutlinedButton(
                onClick = {
                    dialogueOpened = !dialogueOpened
                },
                enabled = if (filePath == null) false else true,
                shape = RoundedCornerShape(CornerRadius.button),
                border = BorderStroke(1.dp, if (filePath == null) disabledColor else primaryColor),
                content = {
                    Text(
                        color = if (filePath == null) disabledColor else primaryColor,
                        text = stringResource(R.string.remove_profile_picture),
                        style = LabelStyles.button)
                })
        }
        // onDismiss closes the fragment, which leads to onDestroy and so to the avatar result
        // being sent.
        FilledIconButton(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .requiredSize(IconSizes.button)
                .padding(Paddings.large),
            onClick = { onDismiss() },
            colors = IconButtonColors(
                containerColor = surfaceColor,
                contentColor = primaryColor,
                disabledContainerColor = surfaceColor,
                disabledContentColor = surfaceColor
            ),
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Localized description",
                    tint = primaryColor
                )
            })
        /**
         * When triggered, function opens a bottom dialogue for the user and asks for confirmation
         * on removing the profile picture.
         */
        if(dialogueOpened){
            // On agree, the picture is removed through the callback before the sheet closes;
            // cancel only closes the sheet.
            GenericBottomSheet(
                onAgreeClick = {
                    removeProfilePicture()
                    dialogueOpened = false
                                 },
                onCancelClick = { dialogueOpened = false },
                title = stringResource(R.string.remove_profile_picture_title),
                agreeText = stringResource(R.string.remove_profile_picture_confirm),
                cancelText = stringResource(R.string.remove_profile_picture_cancel),
            )
        }
    }
}


/**
 * Joins the first character of the first name and of the last name, skipping any that is missing.
 * A null model gives "", and first name "Lena" with no last name gives "L".
 */
internal fun getInitials(userModel: ProfileModel?): String {
    var initials = StringBuilder()
    initials.append(userModel?.firstName?.firstOrNull() ?: "")
    userModel?.lastName?.firstOrNull()?.let { initials.append(it) }
    return initials.toString()
}
