package ch.klara.ehealth.app.presentation.vaccination

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import features.FeatureToggles
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.usecase.common.URLType
import ch.klara.ehealth.app.presentation.document.BaseDocumentComposeFragment
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.openUrl
import theme.surfaceBackground
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import usecase.GetExternalUrlUseCase
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession

@AndroidEntryPoint
class VaccinationComposeFragment : Hilt_VaccinationComposeFragment() {

    /**
     * Scoped to the vaccination navigation graph, so this instance lives as long as that graph is
     * on the back stack and is shared by any destination in the graph that asks for the same
     * scope.
     */
    @get:JvmName("listViewModel")
    private val viewModel: VaccinationListViewModel by hiltNavGraphViewModels(
        NavigationIds.vaccination_graph
    )

    /**
     * Activity-scoped, so download state survives moving between fragments, such as to the
     * download-all destination.
     */
    private val downloadDocumentViewModel: DownloadDocumentViewModel by activityViewModels()

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    lateinit var urlUseCase: GetExternalUrlUseCase

    @Inject
    override lateinit var analyticService: AnalyticService

    override fun provideFilesUtils(): FilesUtils = filesUtils
    override fun getViewModel(): VaccinationListViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs every time the view is recreated, for example when returning from the back stack,
        // not only once per fragment.
        observeOperationOutcome(eHealthAppSession.operationOutcome)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(color = surfaceBackground) {
                        VaccinationScreen(
                            viewModel = viewModel,
                            downloadDocumentViewModel = downloadDocumentViewModel,
                            openWebPortal = {
                                openUrl(urlUseCase(URLType.WEB_PORTAL))
                            },
                            openFilter = { openFilter() },
                            openDetails = { openDetails(it) },
                            analyzeVaccination = { analyzeVaccination() },
                            shareVaccination = { shareVaccination() },
                            scanDocument = { scanDocumentWithMlKit(it) },
                            openPreview = { navigateToPreview(it) },
                            onRefresh = { viewModel.refreshDocumentList() },
                            onScrollDirection = {},
                            onActionSelected = { action ->
                                onActionSelected(action)
                            },
                            firebaseAnalytics = analyticService,
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps each document-list action from the Compose screen to navigation or view-model calls.
     * Actions carrying a document list may receive an empty list.
     */
    fun onActionSelected(action: DocumentAction?) {
        when (action) {
            is DocumentAction.UploadAction -> openFilePicker(action.isVaccination)
            is DocumentAction.OpenFilePicker -> openFilePicker(action.multiple)
            is DocumentAction.RecordVideo -> requestCameraAndRecordVideo()
            is DocumentAction.RecordAudio -> recordAudio()
            is DocumentAction.ShareAction -> {
                // The save-to-device flag is set before the download starts, so this run is
                // treated as a share. The state is reset in between so that leftover state from an
                // earlier run is cleared first.
                downloadDocumentViewModel.setBatchDownload(false)
                downloadDocumentViewModel.clearDownloadState()
                downloadDocumentViewModel.download(action.documents)
            }

            DocumentAction.DownloadAll -> {
                findNavController().navigate(NavigationIds.download_all)
            }

            is DocumentAction.Download -> Unit

            is DocumentAction.RenameAction -> {
                // Only the first selected document is renamed. With an empty selection nothing
                // happens.
                action.documents.firstOrNull()
                    ?.let { document ->
                        val arguments = Bundle()
                        arguments.putString("documentItemId", document.id)
                        findNavController().navigate(NavigationIds.rename_document, arguments)
                    }
            }

            is DocumentAction.MarkReadAction -> {
                viewModel.markAsRead(
                    action.documents.map { document ->
                        document.id
                    },
                    action.read
                )
            }

            is DocumentAction.MarkFavoriteAction -> {
                viewModel.markAsFavourite(
                    action.documents.map { document ->
                        document.id
                    },
                    action.favourite
                )
            }

            is DocumentAction.ManageAccessAction -> {
                val arguments = Bundle()
                val documentIds = action.documents.map { document ->
                    document.id
                }
                // Wrapped in an ArrayList because putSerializable needs a Serializable, and the
                // List returned by map is not declared as one. The destination reads the list
                // under this exact key, and an empty selection still navigates.
                arguments.putSerializable(
                    "DOCUMENT_MODEL_ID_LIST",
                    ArrayList(documentIds)
                )
                findNavController().navigate(NavigationIds.manage_document_access, arguments)
            }

            is DocumentAction.DetailsAction -> {
                // Only the first selected document is shown. With an empty selection nothing
                // happens.
                action.documents.firstOrNull()
                    ?.let { document ->
                        val arguments = Bundle()
                        arguments.putString("documentItemId", document.id)
                        findNavController().navigate(NavigationIds.document_details, arguments)
                    }
            }

            is DocumentAction.EditAction -> {
                // Only the first selected document is edited. With an empty selection nothing
                // happens.
                action.documents.firstOrNull()
                    ?.let { document ->
                        val arguments = Bundle()
                        arguments.putSerializable("DOCUMENT_EDIT_META_DATA", document)
                        findNavController().navigate(NavigationIds.edit_document_meta_data, arguments)
                    }
            }

            is DocumentAction.FilterChanged -> {
                viewModel.resetDeleteDocumentResult()
            }

            is DocumentAction.RemoveAction -> {
                viewModel.deleteDocuments(
                    action.documents
                )
            }

            is DocumentAction.CancelDelete -> {
                viewModel.cancelDeleteDocument()
            }

            else -> {}
        }
    }

    private fun analyzeVaccination() {
        // Users with limited access only get a toast and never reach the analysis screen.
        if (eHealthAppSession.isLimitedAccess) {
            Toast.makeText(requireContext(), getString(AppStrings.common_vaccination_unavailable_toast), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (viewModel.hasFeature((FeatureToggles.vaccinationAnalysis))) {
            return
        }
        findNavController().navigate(NavigationIds.vaccination_analysis)
    }

    private fun openDetails(vaccination: VaccinationRecordModel) {
        val args = Bundle().apply {
            putSerializable(
                "VACCINE_DETAILS",
                vaccination
            )
        }
        findNavController().navigate(NavigationIds.vaccination_details, args)
    }

    private fun openFilter() {
        // The view model outlives this screen within the graph, so the pending filter is cleared
        // before the filter screen opens.
        viewModel.resetPendingFilter()
        findNavController().navigate(NavigationIds.vaccination_filter)
    }

    private fun navigateToPreview(documentModel: DocumentModel) {
        // Navigation happens only while the fragment has a context. A tap after detaching is
        // ignored.
        context?.packageName?.let {
            val uri =
                Uri.parse("android-app://ch.klara.ehealth.app.document/preview/${documentModel.id}")
            // Pops back to the vaccination graph while keeping it, because inclusive is false.
            // Back from the preview then returns to this graph.
            val navBuilder = NavOptions.Builder().setPopUpTo(
                NavigationIds.vaccination_graph, false
            ).build()
            findNavController().navigate(uri, navBuilder)
        }
    }

    private fun shareVaccination() {
        Toast.makeText(
            requireContext(),
            getString(AppStrings.common_vaccination_unavailable_toast),
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
