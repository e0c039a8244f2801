package ch.klara.epost_dev.activities

import android.content.Intent
import app.dialogs.UserTypeDialog
import app.state.AppState
import ch.klara.epost_dev.activities.auth.klp.KLPLoginActivity

/**
 * The registration's "account already exists" sheet: its button and its options open the sign-in
 * the e-mail already belongs to (status "klara_user", "klp_user" or "swizz_id_user").
 */
class AccountExistsListener(
    private val status: String,
    private val activity: RegisterActivity
) : UserTypeDialog.UserTypeListener {

    override fun onConfirmed() = openSignIn()

    override fun onOptionSelected() = openSignIn()

    private fun openSignIn() {
        val intent = when (status) {
            "klara_user" -> Intent(activity, KlaraLoginActivity::class.java)
            "klp_user" -> Intent(activity, KLPLoginActivity::class.java)
                .putExtra("login_type_klp_or_swiz", AppState.cacheKeyPrefix)
            else -> Intent(activity, KLPLoginActivity::class.java).putExtra("login_type_klp_or_swiz", "swissid")
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
