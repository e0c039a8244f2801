/*
 * Information screen about deleting data. It shows a message built from the origin label, opens
 * two FAQ links, and offers routes to the inbox, the archive or the navigation screen. Every
 * button goes to the single onClick handler, which picks a branch by comparing the clicked view's
 * identity with each bound view. The inbox and archive buttons start their screen and then close
 * this task's stack through finishAffinity.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityDeleteDataBinding
import com.valrelin.utilities.utils.LibUtilities

class DeleteDataActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityDeleteDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Back Press Event
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        setMenu()
        init()
        addListener()
    }

    private fun init() {
        // The same origin label fills both format arguments of the message string.
        binding.tvSubTitle.text = getString(
            R.string.lbl_delete_data_message,
            with(LibUtilities) { getOriginLabel() },
            with(LibUtilities) { getOriginLabel() }
        )
    }

    private fun setMenu() {
        //set designation
        binding.layoutBottomMain.btnProfile.text = getProfileName()
        binding.layoutBottomMain.btnProfile.setOnClickListener(this)
        binding.layoutBottomMain.btnKlara.setOnClickListener(this)

        binding.layoutMenuList.ivBack.setOnClickListener(this)
        LibUtilities.setColorFilterByApp(binding.layoutMenuList.ivBack, "e_post", this)
    }

    private fun addListener() {
        binding.llDeleteDataFaq.setOnClickListener(this)
        binding.llExportFileFaq.setOnClickListener(this)
        binding.btnGoToInbox.setOnClickListener(this)
        binding.btnArchive.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Views with no matching branch do nothing.
        when {
            view === binding.layoutMenuList.ivBack -> {
                backPressListener?.handleOnBackPressed()
            }
            view === binding.layoutBottomMain.btnProfile -> {
                startActivity(Intent(this, UserMenuActivity::class.java))
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
            view === binding.layoutBottomMain.btnKlara -> {
                navigateToNavigationScreenCommon()
            }
            view === binding.llDeleteDataFaq -> {
                val deleteFAQ = getString(R.string.lbl_delete_data_faq_url)
                // Hands the URL from string resources to LibUtilities.openUrl.
                LibUtilities.openUrl(this, deleteFAQ)
            }
            view === binding.llExportFileFaq -> {
                val deleteFAQ = getString(R.string.lbl_export_data_faq_url)
                LibUtilities.openUrl(this, deleteFAQ)
            }
            view === binding.btnGoToInbox -> {
                val intent = Intent(this, LetterBoxActivity::class.java)
                // After the inbox starts, finishAffinity closes this activity and the ones below
                // it that share its affinity, so pressing back in the inbox does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                finishAffinity()
            }
            view === binding.btnArchive -> {
                // Follows the same start-then-finishAffinity order as the inbox branch, but
                // targets the archive.
                val intent = Intent(this, ArchiveHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                finishAffinity()
            }
            view === binding.btnCancel -> {
                // Unlike btnKlara, this call passes false.
                navigateToNavigationScreenCommon(false)
            }
        }

    }
}
