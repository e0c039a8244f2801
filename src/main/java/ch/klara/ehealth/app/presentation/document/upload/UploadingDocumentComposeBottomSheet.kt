/*
 * Runs the multi-step document upload flow in a Material bottom sheet dialog whose content is
 * drawn with Compose. The fragment collects the current step from a ViewModel shared across the
 * upload navigation graph, resizes the sheet for each step, and passes callbacks into
 * UploadingDocumentHostPage for search navigation, previews, dialogs and dismissal. The host page
 * picks each step's content and bottom buttons from the step and the ViewModel's flows, and draws
 * dot indicators on the metadata steps. Value type search answers come back as a fragment result
 * and reach the ViewModel as a MetadataAction. Dismissing the sheet runs onDismiss, which deletes
 * the merged folder, completes the uploads and then opens the results screen, popping the whole
 * upload graph.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.content.DialogInterface
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.usecase.common.URLType
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.preview.PreviewFullScreenActivity
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.openUrl
import ch.klara.ehealth.core.base.setActivityProgress
import ch.klara.ehealth.core.base.showErrorDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import databinding.BottomSheetBinding
import usecase.GetExternalUrlUseCase
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import ch.klara.ehealth.app.R.plurals as PluralStrings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.model.medatadata.displayName
import ch.klara.ehealth.core.domain.DocumentError
import kotlinx.coroutines.launch
import theme.BodyStyles
import theme.HeaderSpacing
import theme.LabelStyles
import theme.Spacing
import theme.TitleStyles
import theme.accentColor
import theme.inactiveColor
import theme.textColor
import timber.log.Timber

/**
 * Hilt fills the lateinit fields below when the fragment attaches, so they are set before
 * buildView or any callback reads them.
 */
@AndroidEntryPoint
class UploadingDocumentComposeBottomSheet : Hilt_UploadingDocumentComposeBottomSheet() {

    /**
     * hiltNavGraphViewModels scopes the ViewModel to the upload navigation graph, so every
     * destination in that graph that asks for it gets the same instance while the graph stays on
     * the back stack; navigateToResults pops the graph, and this ViewModel goes with it.
     */
    override val viewModel: UploadDocumentComposeViewModel by hiltNavGraphViewModels(
        NavigationIds.uploadDocumentGraph
    )

    /**
     * Used here for the full-screen preview's file extension, and passed to the host page for the
     * preview step's extension and size.
     */
    @Inject
    lateinit var filesUtils: FilesUtils

    /**
     * Handed unchanged to the host page, which gives it to the tracking handlers and the cancel
     * action.
     */
    @Inject
    lateinit var firebaseAnalytics: AnalyticService

    /**
     * Only handleSecurityClick reads it, to get the URL for the security level type.
     */
    @Inject
    lateinit var getExternalUrlUseCase: GetExternalUrlUseCase

    /**
     * Settings returned to the base sheet: draggable, closable by an outside tap, collapsed state
     * skipped, and a peek ratio of 0.8, the same fraction applyStepHeight uses for the strategy
     * and analytics steps.
     */
    override fun isDraggable(): Boolean = true
    override fun isCancelableOnTouchOutside(): Boolean = true
    override fun getPeekHeightRatio() = 0.8F
    override fun isSkipCollapsed(): Boolean = true

    /**
     * Returns a ComposeView rather than the binding; the step flow is collected with the
     * fragment's lifecycle, so collection pauses below STARTED and the last value is kept.
     */
    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Everything below draws inside AppTheme. In showUploadLimit further down,
                // getQuantityString takes the quantity that selects the plural form, then the
                // value formatted into the message.
                AppTheme {
                    val step by viewModel.stepFlow.collectAsStateWithLifecycle()
                    // Called during composition, so the sheet height is applied again each time
                    // this content recomposes, which includes every step change.
                    handleStepChanged(step)
                    // Fragment-side work such as navigation, dialogs, the activity progress and
                    // dismissal is passed in as lambdas, so the composables never touch the
                    // fragment directly. onImagePreview hands the URI string and its file
                    // extension, or an empty string when none is found, to the full-screen
                    // preview. showError does nothing for a null error; otherwise it passes a
                    // click listener that dismisses the sheet.
                    UploadingDocumentHostPage(
                        viewModel = viewModel,
                        filesUtils = filesUtils,
                        openSearchValueType = {
                            findNavController().navigate(
                                NavigationIds.valueTypeSearchDestination,
                                Bundle().apply {
                                    // The chosen ValueType goes out as a serializable argument;
                                    // the search screen answers through the fragment result
                                    // registered in onCreate, not through this bundle.
                                    putSerializable(
                                        "DOCUMENT_VALUE_TYPE_SEARCH_TYPE",
                                        it
                                    )
                                }
                            )
                        },
                        onImagePreview = {
                            PreviewFullScreenActivity.start(
                                requireContext(),
                                it,
                                filesUtils.getFileExtension(Uri.parse(it)) ?: ""
                            )
                        },
                        currentStep = step,
                        onUploadingDocumentFailed = {
                            dismiss()
                        },
                        onUploadingDocumentFinished = {
                            setActivityProgress(true)
                        },
                        showError = {
                            it?.let { it1 ->
                                showErrorDialog(it1,
                                    DialogInterface.OnClickListener { _, _ ->
                                        dismiss()
                                    })
                            }
                        },
                        showConfirmSkip = {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(AppStrings.skipDocumentTitle)
                                .setMessage(AppStrings.skipDocumentMessage)
                                .setNegativeButton(AppStrings.skipDocumentNegativeButton) { dialog: DialogInterface, _: Int ->
                                    viewModel.removeLastUploadResult()
                                    // The negative button drops the last upload result and closes
                                    // only this dialog, leaving the sheet on the current document.
                                    dialog.dismiss()
                                }
                                .setPositiveButton(AppStrings.skipDocumentPositiveButton) { _, _ ->
                                    if (!viewModel.moveToNextDocument()) {
                                        // A false return means there is no document to move to, so
                                        // the sheet is dismissed, which leads through onDismiss to
                                        // the results screen.
                                        dismiss()
                                    }
                                }
                                .show()
                        },
                        showUploadLimit = {
                            val message: String = this.resources.getQuantityString(
                                PluralStrings.uploadLimitMessage,
                                2, 40
                            )
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(AppStrings.uploadLimitTitle)
                                .setMessage(message)
                                .setPositiveButton(AppStrings.ok) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        },
                        firebaseAnalytics = firebaseAnalytics,
                        onSafetyTagClicked = {
                            handleSecurityClick()
                        },
                    )
                }
            }
        }
    }

    /**
     * Inflates the binding without attaching it to container, leaving its placement to the caller.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Hands the same graph-scoped instance to the base class.
     */
    override fun provideViewModel(): UploadDocumentComposeViewModel {
        return viewModel
    }

    /**
     * Registering in onCreate puts the listener in place before the user comes back from the
     * search destination; the listener is lifecycle-aware and delivers once the fragment is
     * started. The list extra is cast, and only its first element, or null for an empty list, is
     * sent with the ValueType as a SpecialistSuggestionSelected action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve result from bundle
        // Handle the results
        setFragmentResultListener("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY") { _, bundle ->
            viewModel.onEvent(
                MetadataAction.SpecialistSuggestionSelected(
                    bundle.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE") as ValueType,
                    (bundle.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL") as List<ValueTypeModel>).firstOrNull(),
                )
            )
        }
    }

    /**
     * Sizes the sheet per step: the strategy and analytics steps take 0.8 of the screen height,
     * every other step 0.9. On a 2400 px tall display that is 1920 px or 2160 px.
     */
    private fun applyStepHeight(step: UploadingDocumentSteps) {
        val ratio = when (step) {
            UploadingDocumentSteps.UPLOAD_STRATEGY, UploadingDocumentSteps.ANALYTICS -> 0.8f
            else -> 0.9f
        }

        // Before the dialog exists there is nothing to size, so the call does nothing; later
        // recompositions call it again.
        if (dialog != null) {
            // design_bottom_sheet is the FrameLayout inside BottomSheetDialog that holds the
            // content and carries the BottomSheetBehavior.
            val sheet = (dialog as? BottomSheetDialog)
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The existing layout params are changed and assigned back, so the new height takes
            // effect on the next layout pass.
            sheet?.layoutParams = sheet?.layoutParams?.apply {
                height = (getScreenHeight() * ratio).toInt()
            }
            // The half-expanded state gets the same fraction as the height just set.
            BottomSheetBehavior.from(sheet!!).halfExpandedRatio = ratio
        }
    }

    /**
     * Reads the system Resources display metrics rather than this window's, so the height is that
     * of the default display.
     */
    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Dismissals from a swipe, an outside tap or a dismiss() call from the callbacks above all
     * pass here. super runs first; then the merged folder is removed, and once completeUploads
     * calls back, the results screen is opened.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.deleteMergedFolder()
        viewModel.completeUploads {
            handleResultsReturned()
        }
    }

    /**
     * Opens the URL that GetExternalUrlUseCase returns for SECURITY_LEVEL; reached from the safety
     * tag on the security level step.
     */
    private fun handleSecurityClick(){
        openUrl(getExternalUrlUseCase.getUrl(URLType.SECURITY_LEVEL))

    }

    /**
     * Reads uploadResults and passes that list on; the read comes before navigateToResults pops
     * the graph that owns the ViewModel.
     */
    private fun handleResultsReturned() {
        val result = viewModel.uploadResults

        navigateToResults(result)
    }

    private fun handleStepChanged(step: UploadingDocumentSteps) {
        applyStepHeight(step)
    }


    /**
     * ArrayList is Serializable, so the list fits in the bundle as is. popUpTo the upload graph
     * with inclusive true removes the graph itself and every destination in it from the back
     * stack, so Back from the results screen does not return into the upload flow.
     */
    private fun navigateToResults(result: ArrayList<DocumentUploadResult>) {
        val bundle = Bundle().apply {
            putSerializable("DOCUMENT_UPLOAD_RESULT_LIST", result)
        }

        val navOptions = NavOptions.Builder()
            .setPopUpTo(NavigationIds.uploadDocumentGraph, inclusive = true)
            .build()

        findNavController().navigate(
            NavigationIds.uploadResultDestination,
            bundle,
            navOptions
        )
    }
}

/**
 * Shared size of the illustration in both header variants.
 */
private val illustrationSize = 96.dp

/**
 * Header for steps whose texts are string resources. A null illustration, title or subtitle is
 * skipped. The close button appears only when the title resource is upload_step_title_closable,
 * and it then calls onBack; any other title is plain text.
 */
@Composable
fun DocumentUploadStepHeader(
    @DrawableRes illustration: Int?,
    @StringRes title: Int?,
    @StringRes subtitle: Int?,
    onBack: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(horizontal = Spacing.edge, vertical = HeaderSpacing.vertical).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        illustration?.let {

            Image(
                painterResource(illustration),
                "image_illus",
                modifier = Modifier.size(illustrationSize)
            )

        }

        // The fixed 8 dp adds to the spacedBy gap on each side, so illustration and title sit
        // itemGap + 8 dp + itemGap apart; with no illustration the spacer still pushes the title
        // down by 8 dp plus one gap.
        Spacer(modifier = Modifier.height(8.dp))

        title?.let {
            StepTitle(stringResource(it), showClose = it == R.string.upload_step_title_closable,
                onClose = onBack)
        }

        subtitle?.let {
            StepSubTitle(stringResource(it))
        }
    }
}

/**
 * Variant taking ready-made strings: it uses the wider wideEdge horizontal padding and never shows
 * a close button.
 */
@Composable
fun DocumentUploadStepHeader(
    @DrawableRes illustration: Int?,
    title: String?,
    subtitle: String?
) {
    Column(
        modifier = Modifier.padding(horizontal = Spacing.wideEdge, vertical = HeaderSpacing.vertical).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        illustration?.let {

            Image(
                painterResource(illustration),
                "image_illus",
                modifier = Modifier.size(illustrationSize)
            )

        }

        Spacer(modifier = Modifier.height(8.dp))
        title?.let {
            StepTitle(it)
        }

        subtitle?.let { it ->
            StepSubTitle(it)
        }

    }
}

/**
 * Centered body text used for the subtitle in both headers.
 */
@Composable
fun StepSubTitle(title: String) {
    Text(text = title, color = textColor, textAlign = TextAlign.Center, style = BodyStyles.medium)
}

/**
 * showClose is nullable, and only true selects the row with a close icon; false and null both give
 * the plain title.
 */
@Composable
fun StepTitle(title: String, showClose: Boolean? = false, onClose: (() -> Unit)? = null) {
    if (showClose == true) {
        // The title box has weight 1 and the icon button 0.1, so the title takes most of the row
        // and is centered within its own box rather than across the full width.
        Row(
            modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {

                Text(text = title, color = textColor, textAlign = TextAlign.Center, style = TitleStyles.large)
            }

            // With onClose null the button still shows, but a click does nothing. The icon has no
            // content description.
            IconButton(modifier = Modifier.weight(0.1f).size(24.dp), onClick = { onClose?.invoke() }) {

                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)

            }
        }
    } else {
        Text(text = title, color = textColor, textAlign = TextAlign.Center, style = TitleStyles.large)
    }
}

/**
 * Bottom button row. On the preview step (isPrimary) there is one filled button. On every other
 * step there is an outlined back or cancel button, followed by a filled forward button unless
 * isFinishVisible is true.
 */
@Composable
fun UploadingDocumentBottomActions(
    enabled: Boolean,
    actionBack: () -> Unit,
    actionContinue: () -> Unit,
    actionFinish: () -> Unit,
    isFirstStep: Boolean,
    isContinueVisible: Boolean,
    isPrimary: Boolean,
    isFinishVisible: Boolean,
    isFinishButton: Boolean,
    isFinishEnabled: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Divider()
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                start = Spacing.edge,
                top = Spacing.edge,
                end = Spacing.edge,
                bottom = Spacing.wideEdge
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.edge)
        )


        {
            // Preview step: with another document waiting (isFinishButton, from hasNextDocument)
            // the button reads action_next_document and calls actionContinue; otherwise it reads
            // action_upload_full and calls actionFinish.
            if (isPrimary) {



                    Button(
                        { if (isFinishButton) actionContinue() else actionFinish() },
                        Modifier.weight(1f),
                        enabled = enabled,
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = accentColor)
                    ) {
                        Text(
                            stringResource(if (isFinishButton) R.string.action_next_document else R.string.action_upload_full),
                            color = textColor,
                            style = LabelStyles.large
                        )
                    }


            } else {
                    // This button takes no enabled flag, so it stays clickable while an upload
                    // runs; it reads action_cancel on the steps marked as first and action_back
                    // elsewhere.
                    OutlinedButton(
                        { actionBack() },
                        Modifier.weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        border = BorderStroke(1.dp, textColor)
                    ) {
                        Text(
                            stringResource(if (isFirstStep) R.string.action_cancel else R.string.action_back),
                            color = textColor,
                            style = LabelStyles.large
                        )
                    }


                // On the analytics and upload strategy steps isFinishVisible is true, so only the
                // outlined button is drawn there.
                if (!isFinishVisible) {


                        // Follows enabled, which the host page sets false while uploading; it
                        // reads action_confirm on the security level step (isContinueVisible) and
                        // action_continue_full otherwise.
                        Button(
                            { actionContinue() },
                            Modifier.weight(1f),
                            enabled = enabled,
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = accentColor)
                        ) {
                            Text(
                                stringResource(if (isContinueVisible) R.string.action_confirm else R.string.action_continue_full),
                                color = textColor,
                                style = LabelStyles.large
                            )
                        }


                }
            }
        }
    }
}

/**
 * Picks the content for currentStep and wires its actions to the ViewModel. State comes from the
 * ViewModel's flows, collected with the lifecycle so that each emission recomposes this page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadingDocumentHostPage(
    viewModel: UploadDocumentComposeViewModel,
    filesUtils: FilesUtils,
    openSearchValueType: (ValueType) -> Unit,
    onImagePreview: (String) -> Unit,
    currentStep: UploadingDocumentSteps,
    onUploadingDocumentFailed: () -> Unit,
    onUploadingDocumentFinished: () -> Unit,
    showError: (DocumentError?) -> Unit,
    showConfirmSkip: () -> Unit,
    showUploadLimit: () -> Unit,
    firebaseAnalytics: AnalyticService,
    onSafetyTagClicked: (() -> Unit)?
) {
    val step = currentStep
    // Every search callback ignores its step argument and opens the search for the ViewModel's
    // current ValueType.
    val openSearch = { _: UploadingDocumentSteps -> openSearchValueType(viewModel.getValueType()) }
    // an upload error: with more documents to go the user may skip this one, else the error is shown
    val onUploadError = { error: DocumentError? -> if (viewModel.hasMultipleDocuments()) showConfirmSkip() else showError(error) }

    val metadata by viewModel.metadata.collectAsStateWithLifecycle()
    val ui by viewModel.uiState.collectAsStateWithLifecycle()
    val enabled by viewModel.enabledContinue.collectAsStateWithLifecycle()
    val uploading by viewModel.uploadingFlow.collectAsStateWithLifecycle()
    val uriList by viewModel.uploadUriList.collectAsStateWithLifecycle()
    val options by viewModel.documentsFlow.collectAsStateWithLifecycle()
    val currentIndex by viewModel.currentIndex.collectAsStateWithLifecycle()
    // stepCount is a plain read, not a collected flow, so a change to it shows only when this page
    // recomposes for another reason.
    val count = viewModel.stepCount
    val authorNames by viewModel.authorSuggestions.collectAsStateWithLifecycle()
    // scope and scaffoldState serve only the tap handler below.
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberBottomSheetScaffoldState()

    // enabled && !uploading keeps the forward buttons disabled during an upload. actionFinish
    // dismisses the sheet through onUploadingDocumentFailed, which calls dismiss() in the
    // fragment. NextStepAction gets, in order, a callback that shows the activity progress and
    // then dismisses the sheet, one that calls showError with null, and onUploadError twice.
    // ANALYTICS, BASIC_INFORMATION and UPLOAD_STRATEGY count as first steps for the cancel label.
    Scaffold(
        bottomBar = {
            UploadingDocumentBottomActions(
                enabled = enabled && !uploading,
                actionBack = UploadCancelAction(step, firebaseAnalytics, onUploadingDocumentFailed, viewModel),
                actionContinue = NextStepAction(step, viewModel, { onUploadingDocumentFinished(); onUploadingDocumentFailed() },
                    { showError(null) }, onUploadError, onUploadError),
                actionFinish = { onUploadingDocumentFailed() },
                isFirstStep = step == UploadingDocumentSteps.ANALYTICS ||
                    step == UploadingDocumentSteps.BASIC_INFORMATION ||
                    step == UploadingDocumentSteps.UPLOAD_STRATEGY,
                isContinueVisible = step == UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL,
                isPrimary = step == UploadingDocumentSteps.DOCUMENT_PREVIEW,
                isFinishVisible = step == UploadingDocumentSteps.ANALYTICS ||
                    step == UploadingDocumentSteps.UPLOAD_STRATEGY,
                isFinishButton = viewModel.hasNextDocument(),
                isFinishEnabled = !uploading
            )
        },
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(it).padding(bottom = Spacing.itemGap)
        ) {
            // rememberNestedScrollInteropConnection forwards nested scrolling from this Compose
            // column to the enclosing views, so the view-based BottomSheetBehavior can take part
            // in drags that start here.
            Column(
                modifier = Modifier.padding(bottom = Spacing.edge)
                    .weight(1f)
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .pointerInput(Unit) {
                        // The tap callback cannot suspend, so partialExpand is launched in the
                        // remembered scope.
                        detectTapGestures {
                            scope.launch { scaffoldState.bottomSheetState.partialExpand() }
                        }
                    },
                verticalArrangement = Arrangement.spacedBy(Spacing.edge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BottomSheetDefaults.DragHandle()

                // Until ui.data is set, only the drag handle is drawn here; the progress indicator
                // sits in the same Box, so it stays hidden until the data arrives as well.
                if (ui.data != null) {
                    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        if (ui.data != null) {
                            // Steps without a branch draw nothing in the box.
                            when (step) {
                                UploadingDocumentSteps.UPLOAD_STRATEGY -> {
                                    Timber.i("Original Document List: $uriList")
                                    // The strategy step receives how many URIs were picked; the
                                    // merge action also gets showUploadLimit to open the limit
                                    // dialog.
                                    DocumentUploadStrategyComposeContent(
                                        uriList.uploadDocumentUris.size,
                                        StartMergeUploadAction(viewModel, showUploadLimit),
                                        IndividualUploadStart(viewModel)
                                    )
                                }

                                UploadingDocumentSteps.ANALYTICS -> DocumentAnalyticsComposeContent()

                                UploadingDocumentSteps.BASIC_INFORMATION -> {
                                    // Each option's uri string is parsed into a Uri, and
                                    // currentIndex is passed alongside; a preview tap hands the
                                    // Uri back as a string to onImagePreview.
                                    DocumentBasicInformationComposeContent(
                                        options.map { Uri.parse(it.uri) },
                                        currentIndex,
                                        metadata,
                                        viewModel.getValueType(),
                                        metadata.documentCulture,
                                        TitleChanged(viewModel),
                                        ValueTypeChosen(viewModel),
                                        { openSearch(UploadingDocumentSteps.BASIC_INFORMATION) },
                                        { onImagePreview(it.toString()) }
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_TYPE -> {
                                    // This step and the selection steps after it each take the
                                    // ViewModel's selectable values and current ValueType, a
                                    // handler built from analytics and the ViewModel, the matching
                                    // metadata field, and the shared search callback.
                                    DocumentTypeComposeContent(
                                        viewModel.getSelectableValues(),
                                        TypeCategoryTrack(firebaseAnalytics, viewModel),
                                        viewModel.getValueType(),
                                        metadata.documentType,
                                        { openSearch(UploadingDocumentSteps.DOCUMENT_TYPE) },
                                        firebaseAnalytics
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_WHERE_TREATED -> {
                                    DocumentWhereTreatedComposeContent(
                                        viewModel.getSelectableValues(),
                                        FacilityTrack(firebaseAnalytics, viewModel),
                                        viewModel.getValueType(),
                                        metadata.documentFacilityType,
                                        { openSearch(UploadingDocumentSteps.DOCUMENT_WHERE_TREATED) }
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_WHICH_SPECIALIST -> {
                                    DocumentWhichSpecialistComposeContent(
                                        viewModel.getSelectableValues(),
                                        SpecialistSuggestionHandler(firebaseAnalytics, viewModel),
                                        viewModel.getValueType(),
                                        metadata.documentPractice,
                                        { openSearch(UploadingDocumentSteps.DOCUMENT_WHICH_SPECIALIST) }
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME -> {
                                    // The author name step is the only one given the collected
                                    // authorSuggestions and separate first-name and last-name
                                    // handlers.
                                    DocumentAuthorNameComposeContent(
                                        metadata,
                                        FirstNameAction(viewModel),
                                        LastNameChanged(viewModel),
                                        authorNames,
                                        AuthorSelected(viewModel),
                                        ValueTypeSelected(viewModel),
                                        viewModel.getSelectableValues(),
                                        { openSearch(UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME) }
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER -> {
                                    DocumentAuthorOtherComposeContent(
                                        viewModel.getSelectableValues(),
                                        ValueTypeChosen(viewModel),
                                        viewModel.getValueType(),
                                        metadata.authorSpeciality,
                                        { openSearch(UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER) }
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL -> {
                                    // onSafetyTagClicked reaches the fragment's
                                    // handleSecurityClick, which opens the security level URL.
                                    DocumentSecurityLevelComposeContent(
                                        viewModel.getSelectableValues(),
                                        ConfidentialityTrack(firebaseAnalytics, viewModel),
                                        viewModel.getValueType(),
                                        metadata.documentSecurity,
                                        { openSearch(UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL) },
                                        onSafetyTagClicked
                                    )
                                }

                                UploadingDocumentSteps.DOCUMENT_PREVIEW -> {
                                    // The document URI is parsed once, then used for both the
                                    // extension and the size lookup.
                                    val uri = Uri.parse(metadata.documentUri)
                                    // Fallbacks keep nulls out of the preview: the security code
                                    // defaults to NORMALLY_ACCESSIBLE_DOCUMENTS, and a missing
                                    // date or display name becomes an empty string.
                                    DocumentUploadPreviewComposeContent(
                                        metadata.documentTitle,
                                        metadata.documentDateCreated.orEmpty(),
                                        emptyList(),
                                        metadata.documentSecurity?.getSecurityCode()
                                            ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS,
                                        filesUtils.getFileExtension(uri).orEmpty(),
                                        filesUtils.formatFileSize(filesUtils.getFileSize(uri)),
                                        metadata.documentType?.displayName.orEmpty(),
                                        metadata.documentCategory?.displayName.orEmpty(),
                                        metadata.documentCulture?.displayName.orEmpty(),
                                        metadata.documentFacilityType?.displayName.orEmpty(),
                                        metadata.documentPractice?.displayName.orEmpty()
                                    )
                                }

                                else -> Unit
                            }
                        }

                        // Busy indicator while metadata is loading or a document is uploading
                        if (ui.isLoading || uploading) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = accentColor
                            )
                        }
                    }
                }
            }

            // Dots appear only on the metadata steps; preview, analytics and upload strategy have
            // none.
            if (step != UploadingDocumentSteps.DOCUMENT_PREVIEW && step != UploadingDocumentSteps.ANALYTICS &&
                step != UploadingDocumentSteps.UPLOAD_STRATEGY
            ) {
                // step.index must use the same numbering as the dots drawn by
                // UploadingDocumentTabs, or the highlighted dot will not match the current step.
                // Without the type step there is one dot fewer, so the later steps sit one dot back.
                val skipped = count <= UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL.index && step.index > UploadingDocumentSteps.DOCUMENT_TYPE.index
                // Example: if DOCUMENT_TYPE had index 3 and count were at most the security level
                // index, a step with index 5 would light dot 4, while steps at index 3 or below
                // keep their own index.
                UploadingDocumentTabs(count, if (skipped) step.index - 1 else step.index)
            }
        }
    }
}

/**
 * Draws count dots and fills the one at selected with the accent colour; a selected value outside
 * 0 until count leaves every dot inactive. With count 5 and selected 2, the third of five dots is
 * highlighted, and a count of zero or less draws nothing.
 */
@Composable
fun UploadingDocumentTabs(count: Int, selected: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = Spacing.itemGap),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {

        for (index in 0 until count) {
            if (index == selected) {

                Icon(
                    painterResource(R.drawable.ic_tab_selected),
                    contentDescription = "selected",
                    modifier = Modifier.padding(horizontal = Spacing.indicatorGap),
                    tint = accentColor
                )

            } else {
                Icon(
                    painterResource(R.drawable.ic_tab),
                    contentDescription = "unselected",
                    modifier = Modifier.padding(horizontal = Spacing.indicatorGap),
                    tint = inactiveColor
                )
            }

        }
    }
}
