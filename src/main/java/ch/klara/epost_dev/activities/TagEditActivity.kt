/*
 * Lets the user edit the tags of one letterbox document, passed in as JSON under "detailJson".
 * Each tag is drawn as a removable chip, followed by a text entry chip, and suggestions come from
 * a list of known tags kept in SecurePreferences2. onCreate reads the tenant, the known tags and
 * the document, builds the view model and suggestion adapter, then calls renderTags, which
 * rebuilds the whole chip group after every addition. Saving gathers the chip texts into tagList;
 * a document with an id goes through the view model's setLetter and returns when
 * "update_letter_success" arrives, while one without an id returns at once through returnResult.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.EntryChipBinding
import app.databinding.TagEditBinding
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import ch.klara.epost.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import java.util.Locale

class TagEditActivity : BaseActivity(), View.OnClickListener {

    /**
     * Raw known-tag string from preferences; onCreate strips its brackets and new tags are
     * appended as ", tag", so it stays a ", "-separated list.
     */
    private var tagListServerString = ""
    private lateinit var tagListServer : ArrayList<String>
    /**
     * Backing list of tagAdapter; the adapter holds this same object, so it is cleared and
     * refilled in place and never reassigned.
     */
    private lateinit var tagListFilter : ArrayList<String>
    /**
     * renderTags rebinds this to letterBoxItem.tags, so after a render both names refer to the
     * same list and changes to one show in the other.
     */
    private lateinit var tagList : ArrayList<String>
    private lateinit var letterBoxItem: LetterboxModel
    /**
     * Scratch reference reused while walking the chip group.
     */
    private lateinit var chipA : Chip

    private var tagAdapter : ArrayAdapter<String>? = null

    /**
     * Set on every add or remove; the back handler asks about saving only while this is true.
     */
    private var tagsChanged = false
    private lateinit var binding: TagEditBinding

    private var title = ""
    private var subtitle = ""
    private var detailJson = ""
    /**
     * Null or empty means saveTags skips the server call and returns the tags directly.
     */
    private var letterBoxId : String? = null
    private lateinit var viewModel: LetterBoxViewModel

    private  var type = ""
    private  var currency = ""
    private var amount = ""
    private lateinit var tenantId : String

    /**
     * Hides the keyboard first, then waits 500 ms before finishing with the fade transition, so
     * the keyboard is gone before the exit animation starts.
     */
    private fun closeAfterDelay() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        Handler(Looper.getMainLooper()).postDelayed({
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            finishAfterTransition()   // triggers exit animation
        }, 500)
    }

    /**
     * Reads tags back from the chips rather than from tagList, skipping blank ones; e.g. children
     * "Bank", "  ", entry give childCount 3, indices 0..1, and tagList ["Bank"].
     */
    @SuppressLint("SetTextI18n")
    private fun saveTags() {
        tagList.clear()
        // the last child is the entry field for new tags
        for (index in 0 until binding.tagGroupVertical.childCount - 1) {
            chipA = binding.tagGroupVertical.getChildAt(index) as Chip
            if (chipA.text.toString().trim().isNotEmpty() ) tagList.add(chipA.text.toString())
        }
        letterBoxItem.tags = null
        letterBoxItem.tags = tagList
        // With an id the result is returned only later, when observeViewModel sees
        // "update_letter_success".
        if  (letterBoxId.isNullOrEmpty()) returnResult()
        else viewModel.setLetter(tenantID = tenantId, document_id = letterBoxId!!, letterboxModel = letterBoxItem)
    }

    /**
     * Only premium users get the label refreshed on resume; setupViews sets it once for everyone.
     */
    private fun refreshSubtitle() {
        if (AppState.isPremium) {
            binding.layoutBottomMain.labelText.text = getProfileName()
        }
    }

    private fun setupViews() {
        binding.layoutBottomMain.bgMenu.setBackgroundResource(R.drawable.bg_bottom_menu)
        binding.layoutBottomMain.labelText.text = getProfileName()
        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuButton, "e_post", this)

        binding.layoutMenuArchive.menuButton.setOnClickListener(this)
        binding.layoutMenuArchive.fabButton.setOnClickListener(this)
        binding.layoutBottomMain.labelText.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
    }

    /**
     * The keyboard is hidden only if the view accepts focus; if requestFocus fails nothing
     * happens.
     */
    private fun hideKeyboard(view: View){
        val focusRequested = view.requestFocus()
        if (focusRequested) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Must run after setupViewModel, because it reads the viewModel field; only the two listed
     * toast messages are acted on and any other text is ignored.
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        viewModel.title.observe(this) { titleText ->
            showMessage(titleText)
        }
         viewModel.pageCount.observe(this) { count ->
             onPageCountChanged(count)
         }
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            }else{
                hideLoading()
            }
        }
        viewModel.toastMessage.observe(this) { message ->
            when (message) {
                "update_letter_success" -> {
                    returnResult()
                }
                "no-internet-connection" -> {
                    showNoInternet()
                }
            }
        }
    }

    private fun returnResult() {
        val resultIntent = Intent()
        // Returns whatever list letterBoxItem.tags holds; after saveTags that is tagList, an
        // ArrayList, so the cast holds.
        resultIntent.putStringArrayListExtra("changed_tag", letterBoxItem.tags as ArrayList<String>?)
        setResult(Activity.RESULT_OK, resultIntent)
        // Flags the shared AppState so other screens see the change and sync is allowed again.
        AppState.syncEnabled = true
        AppState.dirty = true
        closeAfterDelay()
    }

    /**
     * Removes every view and re-adds one chip per tag, then the entry chip last; saveTags and the
     * close-icon handler rely on the entry chip being the final child.
     */
    @SuppressLint("RtlHardcoded")
    private fun renderTags(letterBoxItem: LetterboxModel) {
        try {
            this.tagList = letterBoxItem.tags as ArrayList<String> //bind the previous tags with global list
            binding.tagGroupVertical.removeAllViews()
            tagList.forEach { str ->

                val mChipDrawable: ChipDrawable = ChipDrawable.createFromResource(binding.tagGroupVertical.context,R.xml.chip_with_right_cross_icon_klara)
                val chip =  Chip(binding.tagGroupVertical.context)
                chip.setChipDrawable(mChipDrawable)
                chip.setTextSize(18.0f)
                try {
                    val bgColor:Int
                    // Picks colours in three cases: a white title colour uses backgroundColor as
                    // the chip fill and the title colour as text, an unbranded item uses the app
                    // colours, and any other branded item swaps them. bgColor always ends up as
                    // the text colour, so the close icon matches the text.
                    if (letterBoxItem.titleColor.equals("#FFFFFF", ignoreCase = true)) {
                        chip.setChipBackgroundColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor)))
                        chip.setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor)))
                        bgColor = LibUtilities.parseColorSafe(letterBoxItem.titleColor)
                    } else if (!letterBoxItem.isBranded) {
                        chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.base_app_color))
                        chip.setTextColor(ContextCompat.getColor(this,R.color.base_app_text_color))
                        bgColor = ContextCompat.getColor(this,R.color.base_app_text_color)
                    }
                    else{
                        chip.setChipBackgroundColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor)))
                        chip.setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor)))
                        bgColor = LibUtilities.parseColorSafe(letterBoxItem.backgroundColor)
                    }
                    chip.closeIconTint = ColorStateList.valueOf(bgColor)
                }
                catch (e: Exception) {
                    chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.base_app_color))
                }

                chip.text = str
                chip.isCloseIconVisible = true
                // A tap on a chip is passed on to the group's own click handling.
                chip.setOnClickListener {
                    binding.tagGroupVertical.performClick()
                }
                // After removal, tagList is rebuilt from the remaining chips, skipping the entry
                // chip; because tagList is letterBoxItem.tags, the model's list changes too.
                chip.setOnCloseIconClickListener { v: View? ->
                    binding.tagGroupVertical.removeView(chip)
                    tagList.clear()
                    for (index in 0 until binding.tagGroupVertical.childCount - 1) {
                        chipA = binding.tagGroupVertical.getChildAt(index) as Chip
                        if (chipA.text.toString().isNotEmpty() ) tagList.add(chipA.text.toString())
                    }
                    tagsChanged = true
                }
                binding.tagGroupVertical.addView(chip)
            }
            //Enter new tag
            val inflater = LayoutInflater.from(this)
            // Inflated without attaching so it can be added explicitly as the last child of the
            // group.
            val newChip  = EntryChipBinding.inflate(inflater, binding.tagGroupVertical, false)
            binding.tagGroupVertical.addView(newChip.root)
            newChip.chipEditText.background = ContextCompat.getDrawable(this, R.drawable.letter_box_tags_bg_add)
            // Same three-way colour rule as the tag chips above.
            if (letterBoxItem.titleColor.equals("#FFFFFF", ignoreCase = true)) {
                newChip.chipEditText.backgroundTintList = ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
                newChip.chipEditText.setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor)))
            }
            else if (!letterBoxItem.isBranded) {
                newChip.chipEditText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.base_app_color))
                newChip.chipEditText.setTextColor(ContextCompat.getColor(this,R.color.base_app_text_color))
            }
            else{
                newChip.chipEditText.backgroundTintList = ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor))
                newChip.chipEditText.setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor)))
            }

            newChip.chipEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                @SuppressLint("NotifyDataSetChanged")
                override fun afterTextChanged(s: Editable?) {
                    // Refills the suggestions with known tags that contain the typed text,
                    // case-insensitively under Locale.ROOT; typing "ba" keeps "Bank" but not
                    // "Tax", and empty text keeps all of them.
                    tagAdapter.let {
                        tagListFilter.clear()
                        for (i in tagListServer.indices) {
                            if (tagListServer[i].lowercase(Locale.ROOT).contains(newChip.chipEditText.text.toString().lowercase(Locale.ROOT))) {
                                tagListFilter.add(tagListServer[i])
                            }
                        }
                        tagAdapter!!.notifyDataSetChanged()

                        // Waits 200 ms after the refresh before showing the dropdown only when
                        // suggestions remain and hiding it otherwise.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (tagAdapter!!.count > 0) {
                                binding.etAutocomplete.visibility = View.VISIBLE
                            } else {
                                binding.etAutocomplete.visibility = View.GONE
                            }
                        }, 200)
                    }
                }
            })

            // Only the Done action is handled and consumed; blank input just hides the keyboard.
            newChip.chipEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (newChip.chipEditText.text.toString().trim().isNotEmpty()){

                        // The text is added as typed, without trimming.
                        tagList.add(newChip.chipEditText.text.toString())

                        // A tag counts as already known when its text equals a known tag. With
                        // ", Bank, Tax" stored, entering "Tax" is not
                        // added again.
                        if  (tagListServer.contains(newChip.chipEditText.text.toString()) == false)
                        {
                            // New known tags are appended to the string and written back to
                            // preferences and the adapter is refreshed, so they are suggested on
                            // the next launch.
                            tagListServerString += ", ${newChip.chipEditText.text}"
                            tagListServer.add(newChip.chipEditText.text.toString())
                            SecurePreferences2.tagList = tagListServerString.toString() // saving for next launch
                            tagAdapter!!.notifyDataSetChanged()
                        }

                        this.letterBoxItem.tags = null
                        this.letterBoxItem.tags = tagList
                        // Re-rendering builds a fresh set of chips, including a new entry chip,
                        // from the updated tags.
                        renderTags(this.letterBoxItem)
                        newChip.chipEditText.setText("")
                        newChip.chipEditText.requestFocus() // After enter key keyboard will not be closed.
                        showKeyboard(newChip.chipEditText)
                        tagsChanged = true
                    }else{
                        hideKeyboard(newChip.chipEditText)
                    }
                    true
                }
                else {
                    false
                }
            }
            //Scroll down tag
            binding.scrollView.post(Runnable { binding.scrollView.fullScroll(View.FOCUS_DOWN) })
            newChip.chipEditText.requestFocus()
            newChip.chipEditText.setText("") // emptytext

            showKeyboard(newChip.chipEditText)
        }
        catch (ex : Exception){

        }
    }
    /**
     * Builds the view model by hand with a network helper and a repository; observeViewModel and
     * saveTags both depend on this having run.
     */
    private fun setupViewModel() {
        viewModel = LetterBoxViewModel(
            application = application,
            networkHelper = NetworkHelper(this),
            repository = ApiRepository(
                apiCalls = ApiClient.createApiCalls(),
                baseUrl = "https://app.example/"
            )
        )
    }

    /**
     * Like hideKeyboard, the keyboard is shown only when the view takes focus.
     */
    private fun showKeyboard(view: View){
        val focusRequested = view.requestFocus()
        if (focusRequested) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The menu button goes through the same back handler as the system back key, so unsaved
     * changes still prompt; the fab saves; the logo goes home.
     */
    override fun onClick(view: View?) {
        if (view == binding.layoutMenuArchive.menuButton) {
            backPressedHandler()?.handleOnBackPressed()
        }
        if (view == binding.layoutMenuArchive.fabButton) {
            saveTags()
        }
        if (view == binding.layoutBottomMain.logoButton) {
            navigateToHome()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TagEditBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // With unsaved changes a confirm dialog decides: yes saves (and closes through
        // returnResult), no finishes without saving; both reset tagsChanged first.
        setBackPressedHandler {
            if (tagsChanged) {
                AppUiHelper.showConfirmDialog(this,
                    "",
                    this.getString(R.string.do_you_want_to_save),
                    this.getString(R.string.lbl_yes),
                    this.getString(R.string.lbl_no),
                    object : AppUiHelper.ConfirmListener {
                        override fun onConfirm() {
                            tagsChanged = false
                            saveTags()
                        }
                        override fun onCancel() {
                            tagsChanged = false
                            finish()
                        }
                    })
            } else finish()
            // Runs right after the dialog is shown or finish is called, not after the dialog's
            // choice.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // Both values are required; a missing tenant id or tag list in preferences throws here.
        tenantId = SecurePreferences2.tenantId!!
        tagListServerString = SecurePreferences2.tagList!!

        // detailJson keeps its empty default when the extra is absent.
        if (intent.hasExtra("detailJson")) {
            detailJson = getIntent().extras?.getString("detailJson")!!
        }
        // Init
        val gson = Gson()
        tagListServer = ArrayList()
        tagListFilter = ArrayList()
        // An empty string or the literal "null" leaves no known tags; otherwise brackets are
        // removed and the rest is split on ", ", dropping blank pieces. For example, ", Bank, Tax"
        // splits into "", "Bank", "Tax" and keeps Bank and Tax.
        if (tagListServerString.isNotEmpty()){
            if  (tagListServerString != "null") {
                tagListServerString = tagListServerString.replace("[","").replace("]","")
                tagListServerString.split(", ").map { it: String -> if (it.trim().isNotEmpty()) tagListServer.add(it) }
            }
        }

        letterBoxItem = gson.fromJson(detailJson, LetterboxModel::class.java)
        letterBoxId = letterBoxItem.id
        title = letterBoxItem.title.toString()
        subtitle = letterBoxItem.subtitle.toString()
        currency = letterBoxItem.currency.toString()
        amount = letterBoxItem.amount.toString()
        // Uses the first entry of types, or "invoice" when there is none.
        type = if (!letterBoxItem.types.isNullOrEmpty()) letterBoxItem.types!![0]!! else "invoice"


        setupViews()
        setupViewModel()
        observeViewModel()

        // The dropdown starts with every known tag until the user types.
        tagListFilter.addAll(tagListServer)
        tagAdapter = ArrayAdapter(this, R.layout.select_dialog_item, R.id.tv_name, tagListFilter)
        binding.etAutocomplete.setAdapter(tagAdapter)

        // Picking a suggestion briefly highlights the row for 300 ms before restoring a
        // transparent background and the default text colour, then adds the tag and re-renders.
        binding.etAutocomplete.setOnItemClickListener { parent, view, position, id  ->

            val tvName = view.findViewById<View>(R.id.tv_name) as TextView
            view.setBackgroundColor(Color.TRANSPARENT)
            view.setBackgroundColor(Color.CYAN)

            // Unbranded items use the app colours for the highlight; branded ones use the item's
            // own background and title colours.
            if (!letterBoxItem.isBranded) {
                view.setBackgroundColor(this.getColor(R.color.base_app_color))
                tvName.setTextColor(this.getColor(R.color.base_app_text_color))
                Handler(Looper.getMainLooper()).postDelayed({
                    view.setBackgroundColor(Color.TRANSPARENT)
                    tvName.setTextColor(ContextCompat.getColor(this, R.color.kuiColorPostBlack))
                }, 300)
            } else {
                view.setBackgroundColor(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
                tvName.setTextColor(LibUtilities.parseColorSafe(letterBoxItem.titleColor))
                Handler(Looper.getMainLooper()).postDelayed({
                    view.setBackgroundColor(Color.TRANSPARENT)
                    tvName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.kuiColorPostBlack
                        )
                    )
                }, 300)
            }

            // Add the selected suggestion to the tag list
            tagList.add(tvName.text.toString())
            letterBoxItem.tags = null
            letterBoxItem.tags = tagList
            renderTags(letterBoxItem)
            tagsChanged = true
        }

        // First render of the document's current tags, after the adapter exists, because the entry
        // chip's watcher uses it.
        renderTags(letterBoxItem)
    }

    /**
     * Refreshes the label each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        refreshSubtitle()
    }
}
