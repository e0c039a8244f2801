/*
 * The shared pick list LibConstants.chatPickedDocuments is both the input and the output of this
 * screen. The isSelected flags choose the starting document, and removals change the list in
 * place, so the chat room sees them directly. Every move goes through show. It clamps the
 * position, marks the one selected document, refreshes the counter, indicator and arrows, and
 * closes the screen once the list is empty.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityPreviewDocumentBinding
import com.valrelin.utilities.helper.LibConstants
import java.io.File

/**
 * Preview of the documents picked for a chat room (LibConstants.chatPickedDocuments), opened on
 * the selected one: a PDF in the viewer, HTML in the web view, a mail (.eml) as text. The arrows
 * step through the picked documents, Remove drops the shown one from the pick. Leaving returns
 * RESULT_OK so the room shows the pick as it now is. The room's title comes as chat_room_title.
 */
class PreviewDocumentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPreviewDocumentBinding
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvName.text = intent.getStringExtra("chat_room_title").orEmpty()
        // If no document is selected, -1 is returned and coerced to 0, the first document.
        index = LibConstants.chatPickedDocuments.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        binding.ivBack.setOnClickListener { close() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // System back also goes through close, so the RESULT_OK result is set on every way
            // out.
            override fun handleOnBackPressed() = close()
        })
        // Stepping past either end is harmless, because show clamps the position.
        binding.ivGoLeft.setOnClickListener { show(index - 1) }
        binding.ivGoRight.setOnClickListener { show(index + 1) }
        binding.btnRemove.setOnClickListener { removeShown() }
        show(index)
    }

    private fun show(position: Int) {
        val documents = LibConstants.chatPickedDocuments
        if (documents.isEmpty()) {
            close()
            return
        }
        // With three documents, a position of 3 becomes 2 and -1 becomes 0.
        index = position.coerceIn(0, documents.size - 1)
        // Exactly one document is left selected, so reopening the preview starts on it.
        documents.forEachIndexed { i, doc -> doc.isSelected = i == index }
        val file = documents[index].document
        binding.tvFileName.text = file.name
        binding.tvDocuments.text = resources.getQuantityString(R.plurals.preview_documents_count, documents.size, documents.size)
        binding.pageIndicator.count = documents.size
        // The indicator moves one step at a time, so it is stepped until its selection matches the
        // index.
        while (binding.pageIndicator.selected < index) binding.pageIndicator.swipeNext()
        while (binding.pageIndicator.selected > index) binding.pageIndicator.swipePrevious()
        // INVISIBLE keeps the space the arrow takes, so the layout does not shift at the ends.
        binding.ivGoLeft.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
        binding.ivGoRight.visibility = if (index < documents.size - 1) View.VISIBLE else View.INVISIBLE
        showContent(file)
    }

    private fun showContent(file: File) {
        // The name is lowercased so that ".PDF" and ".HTML" match as well.
        val name = file.name.lowercase()
        // All three views are hidden first, so only the one for this file type is left showing.
        binding.pdfView.visibility = View.GONE
        binding.smartLetterWeb.visibility = View.GONE
        binding.svMessageLetter.visibility = View.GONE
        when {
            name.endsWith(".pdf") -> {
                binding.pdfView.visibility = View.VISIBLE
                // The whole file is read into memory before it is handed to the viewer.
                binding.pdfView.fromBytes(file.readBytes()).enableSwipe(true).load()
            }
            name.endsWith(".html") -> {
                binding.smartLetterWeb.visibility = View.VISIBLE
                binding.smartLetterWeb.loadDataWithBaseURL(null, file.readText(), "text/html", "utf-8", null)
            }
            else -> {
                binding.svMessageLetter.visibility = View.VISIBLE
                binding.tvMessageLetter.text = file.readText()
            }
        }
    }

    private fun removeShown() {
        val documents = LibConstants.chatPickedDocuments
        // After removal the same index shows the next document. If the last one was removed, the
        // clamp goes back one: with three documents, removing index 2 shows index 1. An emptied
        // list closes the screen.
        if (index in documents.indices) documents.removeAt(index)
        show(index)
    }

    private fun close() {
        // RESULT_OK is set even when nothing was removed.
        setResult(RESULT_OK)
        finish()
    }
}
