/*
 * Shows the document-merge prompt as a bottom sheet and, on confirm, passes the upload URI list
 * and skip-type flag it was given on to the merge-file destination. onCreate records the id of the
 * current back stack entry's destination. When the view is built, the arguments are read into
 * fields. The merge callback uses both: it pops the back stack down to the recorded destination,
 * keeping that destination, then navigates. Cancel only dismisses the sheet.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.domain.model.document.DocumentUploadUriList
import theme.AppTheme
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds

class DocumentMergeFileComposeBottomSheetFragment :
    BaseBottomSheetFragment<BottomSheetBinding>() {
    /**
     * Null when the argument is missing or is not a DocumentUploadUriList, because of the safe
     * cast; it is forwarded unchanged either way.
     */
    private var uploadUriList: DocumentUploadUriList? = null
    private var skipTypeStep = false
    /**
     * Starts at 0 and is replaced in onCreate, where it becomes null if no back stack entry is
     * current.
     */
    private var destinationId: Int? = 0

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.apply {
            uploadUriList = getSerializable("DOCUMENT_URI_UPLOAD_LIST") as? DocumentUploadUriList
            skipTypeStep = getBoolean("DOCUMENT_UPLOAD_SKIP_TYPE_STEP", false)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Inclusive false keeps the recorded destination on the back stack and removes
                    // only the entries above it before the merge-file screen is pushed.
                    DocumentMergeFileScreen(
                        merge = {
                            val navOptions =
                                NavOptions.Builder().setPopUpTo(destinationId!!, false)
                                    .build()
                            val navArgs = Bundle().apply {
                                // Uses the same keys that were read from the arguments, so the
                                // next screen receives this sheet's inputs as they arrived.
                                putSerializable("DOCUMENT_URI_UPLOAD_LIST", uploadUriList)
                                putBoolean("DOCUMENT_UPLOAD_SKIP_TYPE_STEP", skipTypeStep)
                            }
                            findNavController().navigate(
                                NavigationIds.documentMergeFileFragment,
                                navArgs,
                                navOptions
                            )
                        },
                        cancel = { dismiss() }
                    )
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding {
        // The binding is inflated with attachToParent false, so the view is not added to container
        // here.
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Id of the current destination, used as the popUpTo target when merging
        destinationId = findNavController().currentBackStackEntry?.destination?.id
    }
}
