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
import base.BaseBottomSheetFragment as BaseBottomSheetDialogFragment2
import databinding.BottomSheetBinding
import usecase.GetExternalUrlUseCase
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import ch.klara.ehealth.app.R.plurals as PluralStrings

@AndroidEntryPoint
class UploadingDocumentComposeBottomSheet : BaseBottomSheetDialogFragment2<BottomSheetBinding>() {

    /**
     * Scoped to the upload navigation graph, so every destination inside that graph shares this
     * instance and its state until the graph is popped.
     */
    override val viewModel: UploadDocumentComposeViewModel by hiltNavGraphViewModels(
        NavigationIds.uploadDocumentGraph
    )

    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    lateinit var firebaseAnalytics: AnalyticService

    @Inject
    lateinit var getExternalUrlUseCase: GetExternalUrlUseCase

    override fun isDraggable(): Boolean = true
    override fun isCancelableOnTouchOutside(): Boolean = true
    override fun getPeekHeightRatio() = 0.8F
    override fun isSkipCollapsed(): Boolean = true

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val step by viewModel.stepFlow.collectAsStateWithLifecycle()
                    // Runs on every recomposition that reads step, so the sheet height is
                    // reapplied each time the step changes.
                    handleStepChanged(step)
                    UploadingDocumentHostPage(
                        viewModel = viewModel,
                        filesUtils = filesUtils,
                        openSearchValueType = {
                            findNavController().navigate(
                                NavigationIds.valueTypeSearchDestination,
                                Bundle().apply {
                                    // This argument key and the result keys read in onCreate pair
                                    // the search destination with the listener registered there.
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
                                    // Declining the skip drops the last upload result but keeps
                                    // the sheet open on the current document.
                                    dialog.dismiss()
                                }
                                .setPositiveButton(AppStrings.skipDocumentPositiveButton) { _, _ ->
                                    if (!viewModel.moveToNextDocument()) {
                                        // The sheet closes only when there is no next document,
                                        // which runs the completion logic in onDismiss.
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

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    override fun provideViewModel(): UploadDocumentComposeViewModel {
        return viewModel
    }

    /**
     * Registered in onCreate so the listener is in place before the search destination returns its
     * result.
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
     * Upload strategy and analytics use 80% of the screen, all other steps 90%; on a 2000 px
     * screen that is 1600 px or 1800 px.
     */
    private fun applyStepHeight(step: UploadingDocumentSteps) {
        val ratio = when (step) {
            UploadingDocumentSteps.UPLOAD_STRATEGY, UploadingDocumentSteps.ANALYTICS -> 0.8f
            else -> 0.9f
        }

        // Skipped while the fragment has no dialog.
        if (dialog != null) {
            val sheet = (dialog as? BottomSheetDialog)
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.layoutParams = sheet?.layoutParams?.apply {
                height = (getScreenHeight() * ratio).toInt()
            }
            BottomSheetBehavior.from(sheet!!).halfExpandedRatio = ratio
        }
    }

    private fun getScreenHeight(): Int {
        // Reads the display height from system resources, not from this fragment's context.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * The merged folder is deleted before uploads complete; navigation to results happens only in
     * the completion callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.deleteMergedFolder()
        viewModel.completeUploads {
            handleResultsReturned()
        }
    }

    private fun handleSecurityClick(){
        openUrl(getExternalUrlUseCase.getUrl(URLType.SECURITY_LEVEL))

    }

    private fun handleResultsReturned() {
        // Results are read before navigating, because popping the graph clears the graph-scoped
        // view model that holds them.
        val result = viewModel.uploadResults

        navigateToResults(result)
    }

    private fun handleStepChanged(step: UploadingDocumentSteps) {
        applyStepHeight(step)
    }


    private fun navigateToResults(result: ArrayList<DocumentUploadResult>) {
        val bundle = Bundle().apply {
            putSerializable("DOCUMENT_UPLOAD_RESULT_LIST", result)
        }

        // Popping the upload graph inclusively removes this sheet and its sibling destinations, so
        // Back from the results never returns into the upload flow.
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
