/*
 * Lays out the body of the document detail screen inside the given padding. A box coloured with
 * BackgroundColor holds a progress indicator while the document or its metadata is loading. Once
 * documentDetailState(documentSelection) has a document, the box also holds a column with the
 * preview area and the document id beneath it. A downloaded document with a uri is shown by
 * ImagePreview, TextPreview, PdfPreview or MediaPreview, chosen from its content type through
 * FilesUtils. A document that is not downloaded shows DocumentNotDownloaded, whose retry action
 * goes through onOpen or the DownloadDocumentViewModel.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.app.presentation.view.CopyableText
import loading.LoadState
import q1.d1_2
import q1.m1_2
import q1.q1_2
import q1.u_2
import theme.AppSpacing
import theme.BackgroundColor
import theme.ProgressColor
import y0.p_2

internal class DocumentDetailScreenContent(
    private val documentSelection: m1_2,
    private val metadataSelection: m1_2,
    private val utils: FilesUtils,
    private val state: ScrollState,
    private val onOpen: () -> Unit,
    private val model: DownloadDocumentViewModel
) : (p_2, androidx.compose.runtime.a_2, Int) -> Unit {

    override fun invoke(paddingValues: p_2, composer: androidx.compose.runtime.a_2, changed: Int) {
        // dirty adds a flag for paddingValues only when the caller left those bits of changed at
        // zero: 4 if composer.p(paddingValues) is true, otherwise 2.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.p(paddingValues)) 4 else 2
        }
        // Worked case: changed = 16 with composer.p false gives dirty = 18, and 18 and 0x5b = 18,
        // so only composer.m() may run. With composer.p true, dirty is 20, 20 and 0x5b = 16, and
        // the body is drawn.
        if ((dirty and 0x5b) == 18 && composer.b()) {
            composer.m()
        } else {
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.S(
                    -1323228516, changed, -1,
                    "ch.klara.ehealth.app.presentation.document.preview.DocumentDetailScreen.<anonymous>.<anonymous> (DocumentPreviewComposeFragment.kt:515)"
                )
            }
            val modifier = androidx.compose.ui.b_2.a
            // BackgroundColor is applied before paddingValues in the modifier chain, so the colour
            // also covers the padded area.
            val boxModifier = PaddingKt.h(
                BackgroundKt.b(SizeKt.f(modifier, 0.0f, 1, null), BackgroundColor, null, 2, null),
                paddingValues
            )
            // Each composer.H opened in this method is closed later by a composer.R, with
            // composer.h ending each layout node, in reverse order of opening. Any new branch must
            // keep this pairing on every path, as the empty else branch for unknown content types
            // does.
            composer.H(733328855)
            val alignment = c2.c_2.a
            val boxPolicy = BoxKt.g(alignment.o(), false, composer, 0)

            // Emits the Box layout node
            composer.H(-1323940314)
            val boxKeyHash = q1.e_2.a(composer, 0)
            val boxLocals = composer.e()
            val node = ComposeUiNode.w0
            val boxFactory = node.a()
            val boxContent = LayoutKt.b(boxModifier)
            if (composer.w() !is q1.d_2) {
                q1.e_2.c()
            }
            composer.k()
            if (composer.u()) {
                composer.N(boxFactory)
            } else {
                composer.f()
            }
            val boxUpdater = q1_2.a(composer)
            q1_2.b(boxUpdater, boxPolicy, node.c())
            q1_2.b(boxUpdater, boxLocals, node.e())
            val setBoxKeyHash = node.b()
            if (boxUpdater.u() || boxUpdater.I() != boxKeyHash) {
                boxUpdater.B(boxKeyHash)
                boxUpdater.d(boxKeyHash, setBoxKeyHash)
            }
            boxContent.invoke(d1_2.a(d1_2.b(composer)), composer, 0)
            composer.H(2058660585)
            val boxScope = BoxScopeInstance.a
            composer.H(-944219283)
            // The indicator appears if either the document state is loading or the metadata load
            // state equals LoadState.Loading. It is placed in the same box as the column, not
            // instead of it.
            if (documentDetailState(documentSelection).isLoading ||
                loadState(metadataSelection) == LoadState.Loading
            ) {
                ProgressIndicatorKt.a(boxScope.a(modifier, alignment.e()), ProgressColor, 0.0f, 0L, 0, composer, 48, 28)
            }
            composer.R()
            // This single read of the document feeds the branches below; the id row further down
            // reads documentDetailState again.
            val documentModel = documentDetailState(documentSelection).document
            composer.H(-1987172639)
            if (documentModel != null) {
                val columnModifier = SizeKt.f(modifier, 0.0f, 1, null)
                composer.H(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.e_2.a(Arrangement.a.g(), alignment.k(), composer, 0)

                // Emits the Column layout node
                composer.H(-1323940314)
                val columnKeyHash = q1.e_2.a(composer, 0)
                val columnLocals = composer.e()
                val columnFactory = node.a()
                val columnContent = LayoutKt.b(columnModifier)
                if (composer.w() !is q1.d_2) {
                    q1.e_2.c()
                }
                composer.k()
                if (composer.u()) {
                    composer.N(columnFactory)
                } else {
                    composer.f()
                }
                val columnUpdater = q1_2.a(composer)
                q1_2.b(columnUpdater, columnPolicy, node.c())
                q1_2.b(columnUpdater, columnLocals, node.e())
                val setColumnKeyHash = node.b()
                if (columnUpdater.u() || columnUpdater.I() != columnKeyHash) {
                    columnUpdater.B(columnKeyHash)
                    columnUpdater.d(columnKeyHash, setColumnKeyHash)
                }
                columnContent.invoke(d1_2.a(d1_2.b(composer)), composer, 0)
                composer.H(2058660585)
                val columnScope = y0.e_2.a
                // isDownloaded picks between a preview and the not-downloaded view. A downloaded
                // document whose uri is null draws neither, only the id row.
                if (documentDetailState(documentSelection).isDownloaded) {
                    composer.H(975031307)
                    val path = documentModel.uri
                    if (path != null) {
                        // The path is passed together with DocumentDetailScreenResetPlayback,
                        // which calls playbackPosition.m(0L) when it runs.
                        u_2.e(path, DocumentDetailScreenResetPlayback(), composer, 72)
                        // A null content type becomes an empty string. The type is tested against
                        // the FilesUtils checks in order (image, text, PDF, media), and the first
                        // match wins; if none matches, nothing is shown.
                        val contentType = documentModel.document.contentType ?: ""
                        if (utils.isImage(contentType)) {
                            composer.H(1184728736)
                            // Image and text previews take weight 1 of the column, get
                            // AppSpacing.medium on three sides and zero on the fourth, and scroll
                            // with the ScrollState passed in at construction.
                            val weighted = y0.d_2.c(columnScope, modifier, 1.0f, false, 2, null)
                            ImagePreview(
                                path,
                                ScrollKt.d(
                                    PaddingKt.l(weighted, AppSpacing.medium, AppSpacing.medium, AppSpacing.medium, o3.h_2.g(0)),
                                    state, false, null, false, 14, null
                                ),
                                composer,
                                8
                            )
                            composer.R()
                        } else if (utils.isText(contentType)) {
                            composer.H(1184729594)
                            val weighted = y0.d_2.c(columnScope, modifier, 1.0f, false, 2, null)
                            TextPreview(
                                path,
                                ScrollKt.d(
                                    PaddingKt.l(weighted, AppSpacing.medium, AppSpacing.medium, AppSpacing.medium, o3.h_2.g(0)),
                                    state, false, null, false, 14, null
                                ),
                                composer,
                                8
                            )
                            composer.R()
                        } else if (utils.isPdf(contentType)) {
                            composer.H(1184730402)
                            // PDF and media previews get only the weighted modifier, with no
                            // padding or scroll added here.
                            PdfPreview(path, y0.d_2.c(columnScope, modifier, 1.0f, false, 2, null), composer, 8)
                            composer.R()
                        } else if (utils.isMedia(contentType)) {
                            composer.H(1184730738)
                            MediaPreview(path, y0.d_2.c(columnScope, modifier, 1.0f, false, 2, null), composer, 8)
                            composer.R()
                        } else {
                            composer.H(1184731028)
                            composer.R()
                        }
                    }
                    composer.R()
                } else {
                    composer.H(975034034)
                    // The not-downloaded view takes the remaining weight, has AppSpacing.large
                    // below it and BackgroundColor behind it. Its retry action captures this
                    // document, onOpen and the model.
                    DocumentNotDownloaded(
                        BackgroundKt.b(
                            PaddingKt.m(
                                y0.d_2.c(columnScope, modifier, 1.0f, false, 2, null),
                                0.0f, 0.0f, 0.0f, AppSpacing.large, 7, null
                            ),
                            BackgroundColor, null, 2, null
                        ),
                        DocumentDetailScreenRetryAction(
                            documentModel,
                            onOpen,
                            model
                        ),
                        composer,
                        0
                    )
                    composer.R()
                }
                val selected = documentDetailState(documentSelection).document
                // With no document or no id, the copyable row gets an empty string.
                val documentId = selected?.document?.id ?: ""
                // The label lambda receives the same documentId, so the label and the row text
                // come from one value.
                CopyableText(
                    PaddingKt.i(SizeKt.h(modifier, 0.0f, 1, null), o3.h_2.g(16)),
                    documentId,
                    0L,
                    false,
                    y1.b_2.b(composer, -960851687, true, DocumentDetailScreenLabelText(documentId)),
                    composer,
                    27654,
                    4
                )
                composer.R()
                composer.h()
                composer.R()
                composer.R()
            }
            composer.R()
            composer.R()
            composer.h()
            composer.R()
            composer.R()
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.R()
            }
        }
    }
}
