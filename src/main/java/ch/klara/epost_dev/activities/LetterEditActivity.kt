/*
 * Keeps one mutable letter, letterBoxItem, that every show method reads and that save, the tag
 * result and the view model observers write into. The letter is parsed from the intent, rendered,
 * and then changed in two ways. Tag and reminder changes are applied to the letter and re-rendered
 * at once. Text edits reach the letter only when save copies the fields before sending it. Server
 * outcomes arrive as string keys on toastMessage; each key either updates the letter and view, or
 * returns the letter to the caller and finishes.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.LetterEditBinding
import app.dialogs.DateTimeSheet
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.DateUtils
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import ch.klara.epost.R
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel

/**
 * Edits one letter (detailJson): its title, description and sender, its tags (TagEditActivity) and
 * its reminder (DateTimeSheet, set or removed on the server at once). Save sends the letter and
 * returns it as detailJson with RESULT_OK; back leaves without saving the text fields.
 */
class LetterEditActivity : BaseActivity() {

    private lateinit var binding: LetterEditBinding
    lateinit var viewModel: LetterBoxViewModel
    /**
     * This is the copy that save sends and that the success result returns as JSON, so every
     * change to be kept must land here.
     */
    lateinit var letterBoxItem: LetterboxModel

    /** The pattern the reminder sheet delivers its date in. */
    var dateFormat: String = DateUtils.longDateTimePattern

    /** The reminder date last picked, in dateFormat. */
    var reminderDisplay: String = ""

    /**
     * This is registered as a property initializer because the launcher has to exist before the
     * activity is started.
     */
    private val tagLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val tags = result.data?.getStringArrayListExtra("changed_tag")
            // A cancelled tag editor, or a result without "changed_tag", keeps the old tags; an
            // empty list clears them.
            if (result.resultCode == RESULT_OK && tags != null) {
                letterBoxItem.tags = tags
                showTags()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LetterEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra parses "{}", so the fields Gson fills stay unset and save then sends an
        // empty letter id.
        letterBoxItem = Gson().fromJson(intent.getStringExtra("detailJson") ?: "{}", LetterboxModel::class.java)
        viewModel = LetterBoxViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        )
        // Both ways back finish without saving the text fields, but a reminder already set or
        // removed stays changed on the server.
        setBackPressedHandler { finish() }
        binding.layoutMenuArchive.backButton.setOnClickListener { finish() }
        binding.layoutMenuArchive.saveButton.setOnClickListener { save() }
        binding.layoutBottomMain.labelText.text = intent.getStringExtra("nameText") ?: getTitleText()
        binding.tvAddTags.setOnClickListener { openTagEditor() }
        binding.ivEditReminder.setOnClickListener { pickReminder() }
        binding.tvSetReminder.setOnClickListener { pickReminder() }
        // The view is not touched here; the reminder disappears only when
        // "delete_reminder_success" arrives.
        binding.ivCancelReminder.setOnClickListener { viewModel.deleteReminderOnServer(letterBoxItem) }
        observeViewModel()
        showLetter()
    }

    private fun showLetter() {
        binding.etTitle.setText(letterBoxItem.title)
        binding.etDesc.setText(letterBoxItem.subtitle)
        binding.etSenderName.setText(letterBoxItem.senderName)
        binding.tvLetterId.text = letterBoxItem.id
        binding.tvDocDate.text = DateUtils.reformatDateOrEmpty(
            letterBoxItem.referenceDate, DateUtils.sourceDateFormat, DateUtils.displayDateFormat
        )
        binding.layoutBrandedFolder.folderName.text = letterBoxItem.senderName
        showTags()
        showReminder()
        showSignatures()
    }

    private fun showTags() {
        // The chips are cleared first, so rendering again after the tag editor returns does not
        // duplicate them.
        binding.tagGroup.removeAllViews()
        letterBoxItem.tags?.forEach { tag ->
            binding.tagGroup.addView(Chip(this).apply { text = tag })
        }
    }

    private fun showReminder() {
        val reminder = letterBoxItem.reminderAt
        // Null and "" both count as no reminder: the label is emptied and hidden, the cancel icon
        // is hidden and the no-reminder text is shown.
        val hasReminder = !reminder.isNullOrEmpty()
        binding.lblReminder.text = if (hasReminder) {
            DateUtils.convertUtcToLocal(reminder.toString(), DateUtils.euDateTimeCommaPattern)
        } else {
            ""
        }
        binding.lblReminder.visibility = if (hasReminder) View.VISIBLE else View.GONE
        binding.ivCancelReminder.visibility = if (hasReminder) View.VISIBLE else View.GONE
        binding.lblNoReminder.visibility = if (hasReminder) View.GONE else View.VISIBLE
    }

    /** The people who signed, newest signature first. */
    private fun showSignatures() {
        val signatures = letterBoxItem.documentSignature?.signatures.orEmpty()
            .sortedWith(LetterEditActivitySignatureDateComparator())
        binding.groupSignature.visibility = if (signatures.isEmpty()) View.GONE else View.VISIBLE
        binding.tvSignatures.text = signatures.joinToString("\n") {
            // Only the name parts that are not null are joined, so a signer with only a first name
            // shows just that name, and one with neither shows an empty line.
            listOfNotNull(it.user?.firstName, it.user?.lastName).joinToString(" ")
        }
    }

    private fun pickReminder() {
        val sheet = DateTimeSheet(AppState.appName)
        sheet.setDatetimeFormat(dateFormat)
        sheet.setListener(LetterEditActivityReminderDateListener(sheet, this))
        sheet.show(supportFragmentManager, "reminder")
    }

    private fun openTagEditor() {
        val intent = Intent(this, TagEditActivity::class.java)
        // Text typed but not yet saved is not in letterBoxItem, so the tag editor receives the
        // title and description as they were last saved.
        intent.putExtra("detailJson", Gson().toJson(letterBoxItem))
        tagLauncher.launch(intent)
    }

    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) { key ->
            when (key) {
                "no-internet-connection" -> showNoInternetDialog()
                "create_reminder_success", "edit_reminder_success" -> {
                    // The reminder is stored only after the server confirms it: reminderDisplay is
                    // read in dateFormat and kept as a UTC string, which showReminder converts
                    // back to local time.
                    letterBoxItem.reminderAt = DateUtils.toUtcDateTimeString(reminderDisplay, dateFormat)
                    showReminder()
                }
                "delete_reminder_success" -> {
                    letterBoxItem.reminderAt = null
                    showReminder()
                }
                "update_letter_success" -> {
                    AppState.syncEnabled = true
                    // The caller receives the letter with the saved text, tags and reminder.
                    setResult(RESULT_OK, Intent().putExtra("detailJson", Gson().toJson(letterBoxItem)))
                    finish()
                }
                "update_letter_fail", "create_reminder_failure", "edit_reminder_failure" ->
                    showMessage(getString(R.string.letter_edit_failed))
            }
        }
        viewModel.loading.observe(this) { busy -> if (busy) showLoader() else hideLoader() }
    }

    private fun save() {
        // The fields are copied into the letter only here. The tenant id and letter id fall back
        // to "" when they are missing.
        letterBoxItem.title = binding.etTitle.text.toString()
        letterBoxItem.subtitle = binding.etDesc.text.toString()
        letterBoxItem.senderName = binding.etSenderName.text.toString()
        viewModel.setLetter(SecurePreferences2.getTenantId().orEmpty(), letterBoxItem.id.orEmpty(), letterBoxItem)
    }
}
