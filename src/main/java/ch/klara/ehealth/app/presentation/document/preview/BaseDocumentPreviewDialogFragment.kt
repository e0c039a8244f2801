package ch.klara.ehealth.app.presentation.document.preview

import androidx.fragment.app.DialogFragment

/** A document preview shown as a dialog over the current screen (the full-screen preview). */
abstract class BaseDocumentPreviewDialogFragment : DialogFragment()
