/*
 * Runs the screen that lists the users given access to the account and lets the user add, change
 * or remove them. onCreate wires the views, builds a UserProfileMgmtViewModel by hand, attaches
 * the list adapter, subscribes to the view model's LiveData and then requests the list. Row
 * actions pass through two chained dialogs: UserAccessDialog chooses between changing and
 * removing, and UserAccessDialog2 confirms the choice. A removal leaves the adapter at once but is
 * only sent to the view model once an UndoBar closes without undo; meanwhile the view model holds
 * the removed item and its position.
 */
package ch.klara.epost_dev.activities

import app.adapters.UserAccessAdapter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.GivenUserAccessList
import app.databinding.UserAccessManagementBinding
import app.dialogs.UserAccessDialog
import app.dialogs.UserAccessDialog2
import app.address.GiveAccessBottomSheet
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.UserProfileMgmtViewModel
import app.history.UndoBar

class UserAccessManagementActivity : BaseActivity() {

    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Inflated on first use, which is the setContentView call in onCreate, so every later binding
     * access reuses the same view tree.
     */
    private val binding by lazy { UserAccessManagementBinding.inflate(layoutInflater) }

    private lateinit var adapterUserAccessList: UserAccessAdapter

    /**
     * Reassigned each time a row's edit action opens the options dialog.
     */
    private lateinit var openUserOptionsBottomSheet: UserAccessDialog

    //############################## LIFE CYCLE FUNCTIONS ###########################################
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The header and profile buttons forward to this same handler, so every exit closes the
        // screen with the same fade transition.
        setBackPressedHandler {
            this.finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }

        setupTooltip()

        // The view model is created before observeViewModel and the first loadUserAccessList call,
        // both of which use it.
        initViewModel()

        setupViews()

        // Has to run before observeViewModel, because the list observer writes into the lateinit
        // adapter.
        setupAdapter()

        observeViewModel()

        viewModel.loadUserAccessList()
    }

    private fun setupViews() {

        with(binding) {
            layoutBottomMain.profileButton.text = getProfileName()
            srLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.base_app_color))
            srLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    this@UserAccessManagementActivity, R.color.base_app_text_color
                )
            )
            // Starts without the refresh spinner; it is switched on and off later through
            // booleanEvent and the list observer.
            srLayout.isRefreshing = false
            layoutMenuArchive.topRightImage.visibility = View.VISIBLE
            tvHowToAccess.paintFlags = Paint.UNDERLINE_TEXT_FLAG

            tvHowToAccess.setOnClickListener {
                LibUtilities.openUrl(
                    this@UserAccessManagementActivity,
                    getString(R.string.url_how_do_i_give_access)
                )
            }
            btnUserAccess.setOnClickListener {
                showGiveAccessSheet()
            }

            layoutMenuArchive.topLeftImage.setOnClickListener {
                backPressListener?.handleOnBackPressed()
            }

            layoutMenuArchive.topRightImage.setOnClickListener {
                showGiveAccessSheet()
            }

            layoutBottomMain.profileButton.setOnClickListener {
                backPressListener?.handleOnBackPressed()
            }

            layoutBottomMain.logoButton.setOnClickListener { navigateToHome() }

            // A pull gesture only notifies the view model; the spinner is stopped when a new list
            // arrives or booleanEvent sends false.
            srLayout.setOnRefreshListener {
                viewModel.handleSwipe("pullToRefresh")
            }
        }
    }

    /*
      Shows the list while it has items, otherwise the empty view.
     */
    private fun updateEmptyState() {
        // Hides the swipe layout together with the list, so the empty view can't be pulled to
        // refresh.
        if (adapterUserAccessList.itemCount > 0) {
            binding.rvUserAccessList.visibility = View.VISIBLE
            binding.srLayout.visibility = View.VISIBLE
            binding.nestedScroll.visibility = View.GONE
        } else {
            binding.rvUserAccessList.visibility = View.GONE
            binding.srLayout.visibility = View.GONE
            binding.nestedScroll.visibility = View.VISIBLE
        }
    }

    private fun setupTooltip() {

        AppUiHelper.setIconTint(
            binding.layoutMenuArchive.topLeftImage, "e_post", this
        )
    }

    private fun setupAdapter() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvUserAccessList.layoutManager = layoutManager
        adapterUserAccessList = UserAccessAdapter(this, "e_post")
        binding.rvUserAccessList.adapter = adapterUserAccessList

        // A tap on a row resends the email to that user, while the edit action opens the options
        // dialog for that row.
        adapterUserAccessList.setOnUserActionListener(object : UserAccessAdapter.OnUserActionListener {
            override fun onUserSelected( itemData: GivenUserAccessList,position: Int) {
                viewModel.resendEmailToUser(itemData)
            }

            override fun onUserEdit(itemData: GivenUserAccessList, position: Int) {
                // Builds the display name from both parts joined by one space, for example "first"
                // and "last" give "first last".
                val userName = itemData.firstName + " " + itemData.lastName
                showUserOptionsSheet("e_post", userName, position, itemData)
            }
        })
    }

    private fun showGiveAccessSheet() {
        // After the sheet reports an item click, the list is loaded again so the new entry
        // appears.
        GiveAccessBottomSheet(this).also { bsFragment ->
            bsFragment.show(supportFragmentManager, "GiveAccessToUserFragment")
            bsFragment.setItemClickListener(object :
                GiveAccessBottomSheet.ItemClickListener {
                override fun onItemClick() {
                    viewModel.loadUserAccessList()
                }
            })
        }
    }

    private fun showUserOptionsSheet(
        appName: String,
        userName: String,
        position: Int,
        userAccessData: GivenUserAccessList
    ) {
        openUserOptionsBottomSheet = UserAccessDialog(appName, userName, userAccessData)
        openUserOptionsBottomSheet.setListener(object : UserAccessDialog.AccessActionListener {
            // The positive choice leads to the change-access confirmation and the negative choice
            // to the removal confirmation; both reuse the same row data and position.
            override fun onPositiveClick() {
                showRevokeSheet(
                    userAccessData,
                    position,
                    "changeAccess"
                )
            }

            override fun onNegativeClick() {
                showRevokeSheet(
                    userAccessData, position, "remove"
                )
            }
        })
        openUserOptionsBottomSheet.show(supportFragmentManager, "openUserOptionsBottomSheet")
    }

    /**
     * Builds the repository and view model directly, without a factory, so a new view model is
     * made on every onCreate.
     */
    private fun initViewModel() {
        val app = this.application
        val networkHelper = NetworkHelper(this)
        val apiService = ApiClient.createApiCalls()
        val baseUrl1 = "https://app.service.example/"
        val repository = ApiRepository(apiService, baseUrl1)
        viewModel = UserProfileMgmtViewModel(app, networkHelper, repository)
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { showErrorMessage(it) }
        // pageCount is handled as a string resource id and shown through the same error bar as
        // title.
        viewModel.pageCount.observe(this) { showErrorCode(it) }

        viewModel.loading.observe(this) {
            if (it) showLoader() else hideLoader()
        }

        viewModel.toastMessage.observe(this) {
            // Only this one message value opens a dialog; other toast values are ignored here.
            if (it == "no-internet-connection") showNoInternetDialog()
        }

        // Replaces the whole adapter content with the new list, then updates the empty state and
        // stops the refresh spinner.
        viewModel.givenUserAccessList.observe(this) { list ->
            adapterUserAccessList.clear()
            adapterUserAccessList.addAll(list)
            updateEmptyState()
            binding.srLayout.isRefreshing = false
        }

        // The emitted position is not used; the observer only updates the empty state after an
        // edit or removal.
        viewModel.editedAccessPosition.observe(this) { position ->
            updateEmptyState()
        }

        viewModel.booleanEvent.observe(this) {
            binding.srLayout.isRefreshing = it
        }

        // Nothing is shown for this result on this screen
        viewModel.revokeFcmResult.observe(this) { }

        // Any result of a give or change access call reloads the full list instead of patching one
        // row.
        viewModel.giveAccessResult.observe(this) { event ->
            viewModel.loadUserAccessList()
        }

    }

    private fun showErrorMessage(message: String) {
        UndoBar(this, "ERROR", binding.llDeleteLayout, message = message)
    }

    private fun showErrorCode(resId: Int) = showErrorMessage(getString(resId))

    /**
     * giveAccessType is passed on as the dialog's actionType; this screen passes "changeAccess" or
     * "remove".
     */
    private fun showRevokeSheet(
        accessData: GivenUserAccessList,
        position: Int,
        giveAccessType: String
    ) {
        val bs = UserAccessDialog2(
            userAccess = accessData,
            position = position,
            actionType = giveAccessType,
            appFlag = "e_post"
        )
        bs.setItemClickListener(object : UserAccessDialog2.UserAccessListener {
            override fun onRemoveUser(userEmail: String, userName: String, position: Int) {
                // The item and position are stored in the view model before the row is removed, so
                // an undo can put it back at the same index.
                viewModel.setSelectedGivenAccess(accessData,position)
                adapterUserAccessList.removeItemAt(position)
                // Editing stays off while the undo bar is open, so no other row changes while a
                // removal is pending.
                adapterUserAccessList.setEditable(false)

                // Both branches use the same label; the email takes the place of the name when the
                // name is empty.
                val removeUserAccessText = if (userName.isEmpty()) {
                    getString(R.string.lbl_remove_user_access, userEmail)
                } else {
                    getString(R.string.lbl_remove_user_access, userName)
                }
                UndoBar(
                    context = this@UserAccessManagementActivity,
                    action = "INFO",
                    viewBinding = binding.llDeleteLayout,
                    message = removeUserAccessText,
                    onDismissed = { isUndoClicked ->
                        if (isUndoClicked) {
                            // Undo block
                            adapterUserAccessList.setEditable(true)
                            // Reads the position stored by setSelectedGivenAccess, not the
                            // callback's position, because this lambda runs after the bar closes.
                            val position = viewModel.itemPosition
                            adapterUserAccessList.insertItem(position,viewModel.selectedGivenAccess!!)
                        } else {
                            // Delete block
                            adapterUserAccessList.setEditable(true)
                            // Only now is the removal sent to the view model; until then it has
                            // been applied to the adapter alone.
                            viewModel.editOrRemoveGivenAccess(userEmail, position)
                        }
                    }
                )

            }

            override fun onChangeAccess(accessData: GivenUserAccessList, position: Int) {
                // Switches the type between the two access levels, so a TRUSTED_USER entry is sent
                // as DIRECTORY_USER and the other way round.
                val giveAccessTypeTmp: String = when (accessData.type) {
                    "TRUSTED_USER" -> "DIRECTORY_USER"
                    "DIRECTORY_USER" -> "TRUSTED_USER"
                    else -> {""}
                }
                val changeAccessData = GiveAccessToOtherUser(accessData.email,giveAccessTypeTmp)
                // The result comes back through giveAccessResult, whose observer reloads the list.
                viewModel.giveAccessToOtherUser(changeAccessData,true)
            }
        })

        bs.show(supportFragmentManager, "UserAccessRevokeBottomSheetFragment")
    }

}
