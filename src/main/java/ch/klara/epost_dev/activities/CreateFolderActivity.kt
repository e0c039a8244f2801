/*
 * Lets the user create an archive folder, or rename and recolour an existing one, and reports the
 * result to whoever started it. The intent extras pick the mode: "detailJson" means edit mode with
 * folder data parsed by Gson, otherwise "parentsIdList" and "parentColor" can make the new folder
 * a subfolder. onCreate must set up the view model before its observers are attached. Saving
 * builds a NewFolderModel and calls createFolder or renameFolder. The LiveData observers then
 * either finish with a result or open the folder's detail screen.
 */
package ch.klara.epost_dev.activities

import app.ui.ColorAdapter
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.NewFolderModel
import app.databinding.ActivityCreateFolderBinding
import decoration.SpacingItemDecoration
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.ArchiveViewModel

class CreateFolderActivity : BaseActivity() {


    private val binding: ActivityCreateFolderBinding by lazy {
        ActivityCreateFolderBinding.inflate(layoutInflater)
    }

    /**
     * Null when neither extra is given. A non-empty list marks a subfolder, which hides the colour
     * picker, and only its last entry is sent on save.
     */
    private var parentFolderIds: ArrayList<String>? = null
    private var isEditMode = false
    private var colorsRecycler: RecyclerView? = null
    private var colorsAdapter: ColorAdapter? = null
    /**
     * Index into colorsList that is kept in step with selectedColor; the default 0 matches the
     * default colour below.
     */
    private var selectedPosition = 0
    private lateinit var viewModel: ArchiveViewModel
    private lateinit var tenantId: String
    /**
     * Set only in edit mode, and read only on paths reached in edit mode (renameFolder and the
     * edit-folder-success result).
     */
    private lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    /**
     * Set in edit mode or when parentsIdList is present; it is read only when parentFolderIds is
     * non-empty, which implies one of those paths ran.
     */
    private lateinit var parentColor: String
    private val colorsList = ArrayList<String>()
    private var selectedColor = "#ffffff"
    private var detailJson = ""
    /**
     * Stays empty unless the extra is given; the value "return_created_folder" makes the
     * folderDetail observer return the folder instead of opening it.
     */
    private var actionFlag = ""

    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        // Code ksa le keyboard dismiss
        currentFocus?.let { view ->
            AppUiHelper.dispatchTouchForKeyboard(this@CreateFolderActivity, ev, view)
        }
        // agli original behavior lai don na lage
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        LibUtilities.showKeyboardFor(binding.newFolderName)

        // Throws if no tenant id is stored, so this screen must only be opened after one is saved.
        tenantId = SecurePreferences2.getTenantId()!!

        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // The order matters, because adapter positions map straight to these indexes through
        // selectColor and the initial selectedPosition.
        colorsList.add("#ffffff")
        colorsList.add("#1186DB")
        colorsList.add("#953CB4")
        colorsList.add("#E67E22")
        colorsList.add("#D2B300")
        colorsList.add("#8D8D8D")
        colorsList.add("#C868E9")
        colorsList.add("#53C7FF")
        colorsList.add("#494949")
        val gson = Gson()

        if (intent.hasExtra("key_action_flag")) {
            actionFlag = intent.extras!!.getString("key_action_flag")!!
        }

        if (intent.hasExtra("detailJson")) {
            // The "!!" calls throw if the extra is present but holds null.
            detailJson = intent.extras!!.getString("detailJson")!!
            folderData = gson.fromJson(detailJson, ArchiveBrandedUnbrandedFolderData::class.java)
            isEditMode = true
            parentFolderIds = ArrayList()
            // The edited folder's own parent ids are copied, so editing a subfolder also hides the
            // colour picker.
            parentFolderIds!!.addAll(folderData.parentFolderIDS)
            // In edit mode this is the folder's own colour, so a subfolder keeps its current
            // colour when saved. It throws if the JSON has no colour.
            parentColor = folderData.backgroundColor!!
        } else {
            logScreenView("STORAGE_CREATE_FOLDER")
        }

        // The parent list is only read when creating; in edit mode it comes from the folder data
        // instead.
        if (!isEditMode) {
            if (intent.hasExtra("parentsIdList")) {
                // The TypeToken lets Gson build a typed ArrayList<String> from the JSON array.
                val listType = object : TypeToken<ArrayList<String>>() {}.getType()
                parentFolderIds = gson.fromJson(
                    intent.extras!!.getString("parentsIdList")!!,
                    listType
                )
                // The parent colour is required whenever a parent list is passed; the "!!" throws
                // without it.
                parentColor = intent.extras!!.getString("parentColor")!!
            }
        }

        // The lateinit viewModel must exist before observeViewModel subscribes to it.
        initViewModel()
        observeViewModel()

        if (isEditMode) {
            binding.folderType.setText(resources.getText(R.string.edit_folder))
            binding.newFolderName.setText(folderData.directory)
            binding.newFolderName.setSelection(binding.newFolderName.text.length)
            // For example, "#953CB4" gives index 2, so the picker opens with item 2 marked. A
            // colour not in the palette leaves position 0 and its colour selected.
            if (colorsList.contains(folderData.backgroundColor)) {
                selectedPosition = colorsList.indexOf(folderData.backgroundColor)
                selectedColor = colorsList[selectedPosition]
            }
        }

        colorsRecycler = findViewById<View>(R.id.colorsRecycler) as RecyclerView

        // A subfolder takes its parent's colour, so the colour picker is hidden
        if (parentFolderIds != null && parentFolderIds!!.size > 0) {
            colorsRecycler?.visibility = View.GONE
            binding.tvColor.visibility = View.GONE
            selectedColor = parentColor
        } else {
            // The 24dp and 12dp spacings are converted to pixels for this screen. At density 2.0
            // they become 48 and 24 px.
            colorsRecycler!!.addItemDecoration(
                this@CreateFolderActivity.let {
                    SpacingItemDecoration(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            resources.displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12f,
                            resources.displayMetrics
                        ).toInt()
                    )
                })
            // Passing selectedPosition makes edit mode open with the folder's current colour
            // marked.
            colorsAdapter = ColorAdapter(this@CreateFolderActivity, colorsList, selectedPosition)
            val horizontalLayoutManagaer =
                LinearLayoutManager(this@CreateFolderActivity, LinearLayoutManager.HORIZONTAL, false)
            colorsRecycler!!.layoutManager = horizontalLayoutManagaer
            colorsRecycler!!.itemAnimator = DefaultItemAnimator()
            colorsRecycler!!.adapter = colorsAdapter
        }

        binding.layoutBottomMain.logoButton.setOnClickListener { onCloseClicked(it) }

        AppUiHelper.applyBranding(binding.layoutMenuArchive.menuButton, "e_post", this)

        // The profile button is reused as a cancel button; it and the logo button both finish
        // without setting a result.
        binding.layoutBottomMain.profileButton.setText(getString(R.string.cancel))
        binding.layoutMenuArchive.menuButton.setOnClickListener { onBackClicked(it) }
        binding.layoutMenuArchive.fabButton.setOnClickListener { onSaveClicked(it) }
        binding.layoutBottomMain.profileButton.setOnClickListener { onCancelClicked(it) }

        LibUtilities.hideKeyboardOnDone(this, binding.newFolderName, binding.layoutMenuArchive.fabButton)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showProgress() else hideProgress()
        }

        viewModel.title.observe(this) { message ->
            showMessage(message)
        }

        viewModel.pageCount.observe(this) { resId ->
            onPageCountChanged(resId)
        }

        // The values act as action codes, not text to show.
        viewModel.toastMessage.observe(this) { action ->
            when (action) {
                "no-internet-connection" -> {
                    showNoInternet()
                }

                "create-folder-success" -> {
                    // Finishes only when started with this extra; otherwise this branch does
                    // nothing, and the folderDetail observer is the other path that closes the
                    // screen.
                    if (intent.hasExtra("from_branded_unbranded_folder_activity")) {
                        AppState.setInboxLoaded(true)
                        AppState.setTrashLoaded(true)

                        setResult(RESULT_OK)
                        finish()
                    }
                }

                "edit-folder-success" -> {
                    // The returned folder is patched from the local inputs, not from a server
                    // response, before being sent back to the caller as JSON.
                    folderData.backgroundColor = selectedColor
                    folderData.directory = binding.newFolderName.getText().toString().trim()
                    detailJson = Gson().toJson(folderData)
                    AppState.setInboxLoaded(true)
                    AppState.setTrashLoaded(true)

                    val resultIntent = Intent()
                    resultIntent.putExtra("detailJson", detailJson)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }

        viewModel.folderDetail.observe(this) { data ->
            val detailJson = Gson().toJson(data)

            if (actionFlag == "return_created_folder") {
                val resultIntent = Intent()
                resultIntent.putExtra("detailJson", detailJson)

                setResult(RESULT_OK, resultIntent)
            } else {
                val intent = Intent(
                    this@CreateFolderActivity,
                    UnBrandedDetailsActivity::class.java
                )
                intent.putExtra("detailJson", detailJson)
                AppState.setTrashLoaded(true)

                // For a top-level folder the detail screen starts with NEW_TASK and CLEAR_TOP, so
                // activities above an existing instance of it in the task are cleared.
                if (parentFolderIds == null || parentFolderIds?.isEmpty() == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
            }

            // Runs for both branches, so the screen always closes once folder details arrive.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            finish()
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        // Goes through the dispatcher rather than calling finish, so any registered back callbacks
        // run.
        onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSaveClicked(view: View) {
        LibUtilities.hideKeyboard(this, binding.newFolderName)
        // The length check uses the raw text; the name sent is trimmed on the next step.
        if (binding.newFolderName.text.isNullOrBlank() ||
            binding.newFolderName.text.length < 3
        ) {
            showMessage("Please add Folder name with at least 3 characters")
            return
        }

        val folderName = binding.newFolderName.text.toString().trim()

        val newFolderModel: NewFolderModel = if (parentFolderIds != null &&
            parentFolderIds?.isEmpty() == false
        ) {
            // Only the last entry is sent, for example ["a","b","c"] gives ["c"].
            val ids = ArrayList<String>()
            ids.add(parentFolderIds!!.last())

            NewFolderModel(
                directory = folderName,
                backgroundColor = selectedColor,
                parentFolderIds = ids
            )
        } else {
            NewFolderModel(
                directory = folderName,
                backgroundColor = selectedColor
            )
        }

        // Both calls send the same model; renaming also sends the existing folder's id.
        if (!isEditMode) {
            viewModel.createFolder(
                folderData = newFolderModel,
                tenantId = tenantId
            )
        } else {
            viewModel.renameFolder(
                folderData = newFolderModel,
                tenantId = tenantId,
                folderId = folderData.id
            )
        }
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    private fun initViewModel() {
        // A new view model is built on each onCreate. Its repository gets the API calls and a
        // fixed base address.
        viewModel = ArchiveViewModel(
            application,
            NetworkHelper(this),
            ApiRepository(ApiClient.createApiCalls(), "https://portal.example/")
        )
    }

    /**
     * Public entry point for changing the colour. For example, position 3 gives "#E67E22" and
     * marks item 3. Any position outside 0..8 throws. notifyDataSetChanged redraws every item, so
     * the old mark is cleared too.
     */
    fun selectColor(position: Int) {
        selectedColor = colorsList[position]
        colorsAdapter?.setSelectedPosition(position)
        selectedPosition = position
        colorsAdapter?.notifyDataSetChanged()
    }
}
