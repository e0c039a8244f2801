/*
 * Shows the operation outcome screen inside a bottom sheet. The view it returns is a ComposeView,
 * not the inflated binding; that view draws DocumentOperationOutcomeScreen with a URL from the use
 * case and the sheet's own dismiss. When the view is torn down, the session's triggering document
 * id is cleared.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import ch.klara.ehealth.app.domain.usecase.common.URLType
import theme.AppTheme

import base.BaseBindingFragment

import databinding.BottomSheetBinding

import usecase.GetExternalUrlUseCase

import session.EHealthAppSession

import javax.inject.Inject

/**
 * Compose-based bottom sheet screen.
 */
class DocumentOperationOutcomeComposeBottomSheet : Hilt_DocumentOperationOutcomeComposeBottomSheet() {

    @Inject
    lateinit var getExternalUrlUseCase: GetExternalUrlUseCase

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * The URL is looked up inside setContent, so it is fetched when the content is composed rather
     * than when the view is built.
     */
    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            AppTheme {
                DocumentOperationOutcomeScreen(
                    url = getExternalUrlUseCase.getUrl(URLType.DOCUMENT_OPERATION_OUTCOME),
                    dismiss = { dismiss() }
                )
            }
        }

        return composeView
    }

    /**
     * The id is cleared before the base teardown runs, so it is reset whenever the view goes away,
     * whether through the button or some other way.
     */
    override fun onDestroyView() {
        eHealthAppSession.triggeringDocumentId = null
        super.onDestroyView()
    }
}
