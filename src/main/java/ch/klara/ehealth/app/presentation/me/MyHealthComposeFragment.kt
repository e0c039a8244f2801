package ch.klara.ehealth.app.presentation.me

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.document.BaseDocumentComposeFragment
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import ch.klara.ehealth.app.presentation.ehealth.LazyListScrollTracker.Companion.instance as ScrollTracker
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MyHealthComposeFragment :
    Hilt_MyHealthComposeFragment() {

    /**
     * Scoped to profileGraph, so this ViewModel is shared with the other destinations in that
     * graph, and the fragment must be hosted inside it or the lookup fails.
     */
    private val viewModel: MyHealthViewModel by hiltNavGraphViewModels(R.id.profileGraph)

    override fun getViewModel(): BaseDocumentViewModel = viewModel

    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    override lateinit var analyticService: AnalyticService

    override fun provideFilesUtils(): FilesUtils = filesUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null path in the result clears the profile image, while a failed or empty crop below
        // leaves it unchanged.
        setFragmentResultListener(PROFILE_AVATAR) { _, bundle ->
            val profileImagePath = bundle.getString(PROFILE_AVATAR)
            Timber.d("profileImageUri: $profileImagePath")
            if (profileImagePath != null) {
                val profileUri = Uri.fromFile(File(profileImagePath))
                viewModel.saveProfileImage(profileUri)
            } else {
                viewModel.saveProfileImage(null)
            }
        }

        viewModel.syncHealthDataFlow.collectWhenStarted {
            Timber.i("syncHealthDataFlow: $it")
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        MyHealthScreen(
                            modifier = Modifier.fillMaxSize(),
                            viewModel = viewModel,
                            openProfile = {
                                navigateToProfile()
                            },
                            openFilePicker = {
                                openFilePicker(it)
                            },
                            startScanDocumentMlKit = {
                                openFilePicker()
                            },
                            onBackPress = {
                                findNavController().popBackStack()
                            },
                            onScrollDirection = {
                                ScrollTracker.notifyScroll(it)
                            },
                            onCropPicture = {
                                val uiModel =
                                    (viewModel.uiStateFlow.value as MeDataComposeUiModel).data
                                val profileUser = uiModel?.meData?.profileModel
                                val picture = viewModel.profilePictureFlow.value
                                val bundle = Bundle().apply {
                                    // The picture may be null; the edit screen then receives no
                                    // avatar path under this key.
                                    putString(PROFILE_AVATAR, picture)
                                    // profileUser is null when the UI state holds no data yet.
                                    putSerializable("profileUser", profileUser)
                                }
                                findNavController().navigate(R.id.editProfile, bundle)
                            },
                            recordAudio = {
                                recordAudio()
                            },
                            recordVideo = {
                                requestCameraAndRecordVideo()
                            },
                            firebaseAnalytics = analyticService
                        )
                    }
                }
            }
        }
    }

    /**
     * Cropping starts only once the required permissions are granted.
     */
    override fun onPermissionsGranted() {
        startCrop()
    }

    private fun startCrop() {
        Timber.i("isPermissionsGranted: startCrop")
        // Falls back to a fixed label when the fragment is detached.
        val saveTitle = context?.getString(R.string.save) ?: "Save"
        val options = CropImageOptions(
            cropShape = CropImageView.CropShape.RECTANGLE,
            activityMenuTextColor = -1,
            cropMenuCropButtonTitle = saveTitle
        )
        cropLauncher.launch(CropImageContractOptions(null, options))
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires; registering later throws.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // use the returned uri
            val uriContent = result.uriContent
            // A successful result without a uri is ignored rather than clearing the image.
            if (uriContent != null) {
                viewModel.saveProfileImage(uriContent)
            }
        } else {
            // an error occurred
            val exception = result.error
            Timber.i("cropImage error: $exception")
        }
    }

    private fun navigateToProfile() {
        // Navigates only while the fragment is attached to a context.
        if (context?.packageName == null) return
        val uri = Uri.parse("android-app://ch.klara.ehealth.app.profile/profile")
        findNavController().navigate(
            uri,
            NavOptions.Builder()
                .setPopUpTo(R.id.profileGraph, false)
                .build()
        )
    }
}

/**
 * Used both as the fragment-result request key and as the bundle key for the avatar path.
 */
internal const val PROFILE_AVATAR = "profileAvatar"
