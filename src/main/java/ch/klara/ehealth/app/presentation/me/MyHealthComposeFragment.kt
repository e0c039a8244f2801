/*
 * Shows a "my health" screen: a Compose layout inside a fragment with a profile header, optional
 * tabs for personal info and connections, and a bottom bar that opens an add-document sheet. The
 * fragment builds the Compose tree and passes it lambdas for navigation, file picking, recording
 * and image cropping. Screen state comes from the view model's uiStateFlow and profilePictureFlow,
 * and user edits go back through onUiEvent. A new profile image can arrive two ways: as a fragment
 * result under PROFILE_AVATAR, or from the crop launcher once permissions are granted. Both end in
 * saveProfileImage.
 */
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
import ch.klara.ehealth.app.domain.model.medatadata.displayName
import analytics.AnalyticsEvents as AnalyticEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.presentation.ehealth.LazyListScrollTracker
import ch.klara.ehealth.app.presentation.ehealth.ScrollDirection
import ch.klara.ehealth.app.presentation.profile.getInitials
import ch.klara.ehealth.app.presentation.view.bottomsheet.AddDocumentBottomSheet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import adddocument.AddDocumentItems
import profile.ConnectionFeature
import medata.BloodTypeModel
import medata.MeDataModel
import profile.ProfileFeature
import theme.BarBackground
import theme.EHBoldTypography
import theme.EHDimens
import theme.EHRegularTypography
import theme.EHTypography
import theme.Primary
import theme.TextPrimary
import theme.TextSecondary
import theme.TextTitle

/**
 * Fragment host for MyHealthScreen. It supplies the view model, FilesUtils and AnalyticService as
 * overrides to its inherited document-handling contract, and it turns profile image results into
 * view model calls.
 */
@AndroidEntryPoint
class MyHealthComposeFragment :
    Hilt_MyHealthComposeFragment() {

    /**
     * Scoped to the back stack entry of R.id.profileGraph, so every fragment in that graph that
     * asks the same way gets this instance, and its state lasts as long as the graph stays on the
     * back stack.
     */
    private val viewModel: MyHealthViewModel by hiltNavGraphViewModels(R.id.profileGraph)

    /**
     * Hands the same graph-scoped instance to the inherited document logic, typed as
     * BaseDocumentViewModel, so both sides share one state.
     */
    override fun getViewModel(): BaseDocumentViewModel = viewModel

    /**
     * Set by injection when the fragment attaches. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    override lateinit var analyticService: AnalyticService

    /**
     * Returns the injected instance, so it must not be called before injection has run.
     */
    override fun provideFilesUtils(): FilesUtils = filesUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Listens for results posted under the PROFILE_AVATAR request key. This runs on every view
        // creation, and registering again for the same key replaces the earlier listener rather
        // than adding a second one.
        setFragmentResultListener(PROFILE_AVATAR) { _, bundle ->
            val profileImagePath = bundle.getString(PROFILE_AVATAR)
            Timber.d("profileImageUri: $profileImagePath")
            if (profileImagePath != null) {
                val profileUri = Uri.fromFile(File(profileImagePath))
                viewModel.saveProfileImage(profileUri)
            } else {
                // A result without a path is still forwarded, as null, so the view model hears
                // about it either way.
                viewModel.saveProfileImage(null)
            }
        }

        // Each emission of the sync flow is only logged here; nothing in this fragment acts on its
        // value.
        viewModel.syncHealthDataFlow.collectWhenStarted {
            Timber.i("syncHealthDataFlow: $it")
        }

        // A new ComposeView is built each time the view is created. The callbacks below capture
        // the fragment, so they reach the current navigation controller and view model.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        // Connects every UI action to fragment behaviour. The scan action also
                        // goes to the inherited openFilePicker, called here with no argument.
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
                                    // The cast above throws if uiStateFlow holds anything other
                                    // than MeDataComposeUiModel. The current picture path goes out
                                    // under PROFILE_AVATAR, the same key the result listener
                                    // reads.
                                    putString(PROFILE_AVATAR, picture)
                                    // Passed as Serializable, so the profile model type has to be
                                    // serializable to fit in the bundle.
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
     * Inherited hook. Here a permission grant always goes straight to the crop flow.
     */
    override fun onPermissionsGranted() {
        startCrop()
    }

    private fun startCrop() {
        Timber.i("isPermissionsGranted: startCrop")
        // Falls back to a fixed label when the fragment has no context, so the crop options can
        // still be built.
        val saveTitle = context?.getString(R.string.save) ?: "Save"
        // Rectangular crop with a custom title on the crop button; the result is handled by
        // cropLauncher.
        val options = CropImageOptions(
            cropShape = CropImageView.CropShape.RECTANGLE,
            activityMenuTextColor = -1,
            cropMenuCropButtonTitle = saveTitle
        )
        // Launched with no source Uri, so the contract gets only the options.
        cropLauncher.launch(CropImageContractOptions(null, options))
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed. The activity result API throws IllegalStateException if a fragment registers
     * after it is created.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // use the returned uri
            val uriContent = result.uriContent
            // A successful result with no Uri is ignored, and the stored profile image stays as it
            // was.
            if (uriContent != null) {
                viewModel.saveProfileImage(uriContent)
            }
        } else {
            // an error occurred
            val exception = result.error
            // Failures are only logged. The user gets no message and the stored image does not
            // change.
            Timber.i("cropImage error: $exception")
        }
    }

    /**
     * Navigates by deep link to the profile destination, not by destination id.
     */
    private fun navigateToProfile() {
        // packageName is only read to check that a context exists. Without one the method returns
        // and nothing happens.
        if (context?.packageName == null) return
        val uri = Uri.parse("android-app://ch.klara.ehealth.app.profile/profile")
        // popUpTo with inclusive false pops every destination above profileGraph but keeps
        // profileGraph itself. The profile screen then sits directly on top of the graph entry,
        // with no stacked copies in between.
        findNavController().navigate(
            uri,
            NavOptions.Builder()
                .setPopUpTo(R.id.profileGraph, false)
                .build()
        )
    }
}

/**
 * Shared key: the argument name sent to editProfile, the request key of the result listener, and
 * the bundle key the path is read from.
 */
internal const val PROFILE_AVATAR = "profileAvatar"

/**
 * Bottom bar: a back button and an add button in a rounded card. The add button opens a bottom
 * sheet of document actions, and the chosen action is sent to the matching callback. The
 * scanDocument parameter is never read here; scanning goes through startScanDocumentMlKit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyHealthActionBar(
    onBackPress: () -> Unit,
    scanDocument: () -> Unit,
    openFilePicker: (Boolean) -> Unit,
    startScanDocumentMlKit: () -> Unit,
    recordAudio: () -> Unit,
    recordVideo: () -> Unit,
    firebaseAnalytics: AnalyticService
) {
    // Kept with remember, not rememberSaveable, so an open sheet survives recomposition but is
    // closed again after a configuration change.
    var isSheetOpen by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet go straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(EHDimens.ScreenPadding),
        shape = RoundedCornerShape(30),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(BarBackground)
                .padding(vertical = EHDimens.ScreenPadding, horizontal = EHDimens.ContentPadding),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            IconButton(
                onClick = { onBackPress() },
                modifier = Modifier.size(48.dp)
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
            FilledIconButton(
                onClick = { isSheetOpen = true },
                modifier = Modifier
                    .size(48.dp)
                    .padding(4.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }

        if (isSheetOpen) {
            // The item list is requested each time the sheet is composed, and only while it is
            // open.
            val types = AddDocumentItems.items()
            AddDocumentBottomSheet(
                types,
                sheetState,
                scope,
                { isSheetOpen = false },
                { action ->
                    when (action) {
                        R.string.add_document_scan -> startScanDocumentMlKit()
                        R.string.record_audio -> recordAudio()
                        R.string.record_video -> recordVideo()
                        R.string.add_document_medical -> {
                            // The upload event is sent before the picker opens, and its
                            // document_type value tells medical uploads from vaccination uploads.
                            firebaseAnalytics.sendEvent(
                                AnalyticEvent.WizardEvent(
                                    "eh_document_upload",
                                    mapOf("document_type" to "document_type_medical")
                                )
                            )
                            // false marks a medical document; the vaccination branch passes true.
                            // The parameter is a plain Boolean, so the two flows differ only by
                            // this value.
                            openFilePicker(false)
                        }
                        R.string.add_document_vaccination -> {
                            firebaseAnalytics.sendEvent(
                                AnalyticEvent.WizardEvent(
                                    "eh_document_upload",
                                    mapOf("document_type" to "document_type_vaccination")
                                )
                            )
                            openFilePicker(true)
                        }
                    }
                    // Runs after any action, matched or not, so choosing an item always closes the
                    // sheet.
                    isSheetOpen = false
                }
            )
        }
    }
}

/**
 * Profile header: a 320dp image area showing the photo or, failing that, initials on a Primary
 * background, with an edit button in the bottom corner. Below it are the full name and an optional
 * QR code image.
 */
@Composable
fun MyHealthProfile(
    meData: MeDataModel,
    profilePicturePath: String?,
    editAvatar: () -> Unit,
    featureEnables: (Feature) -> Boolean
) {
    // First and last name joined with one space. First "A" and last "B" give "A B", and an empty
    // last name leaves a trailing space.
    val fullName = String.format("%s %s", meData.profileModel.firstName, meData.profileModel.lastName)
    // Computed on every composition; it is shown only when no picture path is set.
    val initials = getInitials(meData.profileModel)

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(320.dp)
        ) {
            // Both null and an empty string count as no picture and lead to the initials
            // placeholder.
            if (!profilePicturePath.isNullOrEmpty()) {
                // Coil loads the image from a local File at the given path, not from a URL,
                // without crossfade, and crops it to fill the 320dp area.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(File(profilePicturePath))
                        .crossfade(false)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(320.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Placeholder with the initials when no profile picture is set
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Primary)
                ) {
                    Text(
                        text = initials,
                        modifier = Modifier.align(Alignment.Center),
                        color = TextPrimary,
                        style = EHTypography.ProfileInitials
                    )
                }
            }

            // Declared after both branches, so it is drawn on top of the photo or placeholder at
            // the bottom end of the box.
            IconButton(
                onClick = { editAvatar() },
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                Icon(Icons.Default.Edit, contentDescription = null)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(EHDimens.ContentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the name take all width the QR image leaves free, keeping the image
            // at the row's end.
            Text(
                text = fullName,
                modifier = Modifier.weight(1f),
                color = TextPrimary,
                style = EHTypography.ProfileName
            )

            // The QR image appears only when the view model reports ProfileFeature.QR_CODE as
            // enabled.
            if (featureEnables(ProfileFeature.QR_CODE)) {
                Image(
                    painter = painterResource(R.drawable.qrcode),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .width(72.dp)
                        .height(72.dp)
                )
            }
        }
    }
}

/**
 * Full screen: a Scaffold with the action bar as its bottom bar. The body is a lazy list of
 * profile header, tabs and the selected tab's content, with a loading spinner laid over it. It
 * reads state from the view model and sends edits back as MeDataUiEvent values.
 */
@Composable
fun MyHealthScreen(
    modifier: Modifier,
    viewModel: MyHealthViewModel,
    openProfile: () -> Unit,
    openFilePicker: (Boolean) -> Unit,
    startScanDocumentMlKit: () -> Unit,
    onBackPress: () -> Unit,
    onScrollDirection: (ScrollDirection) -> Unit,
    onCropPicture: () -> Unit,
    recordAudio: () -> Unit,
    recordVideo: () -> Unit,
    firebaseAnalytics: AnalyticService
) {
    val scrollState = rememberScrollState()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen shows the latest value after it comes back.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val profilePicture by viewModel.profilePictureFlow.collectAsStateWithLifecycle()
    // Tab index kept across recompositions, starting at 0, the personal info tab.
    var selectedTab by remember { mutableIntStateOf(0) }

    // Logs on every recomposition of this function, not only when the picture changes.
    Timber.i("GetUserProfilePictureUseCaseImpl: $profilePicture")
    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .padding(start = EHDimens.ScreenPadding, top = 10.dp, end = EHDimens.ScreenPadding)
                    .fillMaxWidth()
            ) {
                MyHealthActionBar(
                    onBackPress = { onBackPress() },
                    scanDocument = startScanDocumentMlKit,
                    openFilePicker = { openFilePicker(it) },
                    startScanDocumentMlKit = { startScanDocumentMlKit() },
                    recordAudio = recordAudio,
                    recordVideo = recordVideo,
                    firebaseAnalytics = firebaseAnalytics
                )
            }
        }
    ) { paddings ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = paddings.calculateBottomPadding())
        ) {
            // Tabs are only shown when the required features are enabled
            val showTabs = viewModel.hasFeature(ProfileFeature.DOCUMENTS) &&
                (viewModel.hasFeature(ConnectionFeature.PRIMARY) || viewModel.hasFeature(ConnectionFeature.SECONDARY))
            // With showTabs false the title list is empty, so no tab items are drawn and
            // selectedTab stays at its initial 0.
            val tabTitles = if (showTabs) {
                listOf(stringResource(R.string.personal_info), stringResource(R.string.personal_connections))
            } else {
                emptyList()
            }
            val listState = rememberLazyListState()
            // Called during composition, so the direction from a tracker wrapping listState goes
            // to the fragment callback on each recomposition of this scope.
            onScrollDirection(LazyListScrollTracker(listState).scrollDirection)

            // The list is composed only when both data and meData are present. Otherwise the box
            // holds at most the loading indicator.
            uiState.data?.meData?.let { meData ->
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    item {
                        MyHealthProfile(
                            meData,
                            profilePicture,
                            onCropPicture,
                            { viewModel.hasFeature(it) }
                        )
                    }
                    item {
                        MyHealthTabs(tabTitles, selectedTab, { selectedTab = it })
                    }
                    item {
                        // Index 0 shows personal info and 1 shows connections. Any other value
                        // leaves this item empty.
                        when (selectedTab) {
                            0 -> {
                                // data is non-null here because meData was just read from it. The
                                // blood type callback repacks the selection into a BloodTypeModel
                                // from its displayName and code.
                                PersonalInfo(
                                    uiState.data!!,
                                    { viewModel.onUiEvent(MeDataUiEvent.BloodTypeChanged(BloodTypeModel(it.displayName, it.code))) },
                                    { viewModel.onUiEvent(MeDataUiEvent.WeightChanged(it)) },
                                    { viewModel.onUiEvent(MeDataUiEvent.HeightChanged(it)) },
                                    { viewModel.onUiEvent(MeDataUiEvent.AllergyAdded(it)) },
                                    { viewModel.onUiEvent(MeDataUiEvent.AllergyRemoved(it)) },
                                    { viewModel.onUiEvent(MeDataUiEvent.DiseaseAdded(it)) },
                                    { viewModel.onUiEvent(MeDataUiEvent.DiseaseRemoved(it)) },
                                    openProfile,
                                    { viewModel.hasFeature(it) },
                                )
                            }
                            1 -> {
                                // Gets only the MeDataModel, not the full uiState.data that
                                // personal info receives.
                                PersonalConnections(
                                    meDataModel = meData,
                                    featureEnables = { feature -> viewModel.hasFeature(feature) }
                                )
                            }
                        }
                    }
                    item {
                        ChildDetails(childs = emptyList(), notes = "")
                    }
                }
            }
            // Placed after the list in the same Box, so the spinner is drawn above the content,
            // centred, while loading is true.
            if (uiState.isLoading) {
                val progressColor = Primary
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = progressColor
                )
            }
        }
    }
}

/**
 * Tab row that reports the clicked index back to the caller. The selected tab uses bold primary
 * text and the others regular secondary text.
 */
@Composable
fun MyHealthTabs(
    titles: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    TabRow(selectedTabIndex = selectedTab) {
        // The tab index is the title's position in the list, so the order of titles sets which
        // index each tab reports.
        titles.forEachIndexed { i, title ->
            val isSelected = selectedTab == i
            Tab(
                selected = isSelected,
                onClick = { onTabSelected(i) },
                text = {
                    if (selectedTab == i) {
                        Text(
                            text = title,
                            color = TextPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = EHBoldTypography.Body
                        )
                    } else {
                        Text(
                            text = title,
                            color = TextSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = EHRegularTypography.Body
                        )
                    }
                }
            )
        }
    }
}

/**
 * Section heading using the title colour and title typography.
 */
@Composable
fun SectionTitle(title: String) {
    Text(text = title, color = TextTitle, style = EHTypography.Title)
}
