/*
 * Offers two actions inside a PaymentAccountSheet: create an account or connect an existing one.
 * Each tap logs an event through the host activity, which must be a PayNowActivity or the cast
 * throws. Creating asks the parent sheet to show its welcome page. Connecting opens a web page in
 * the device's default language.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.activities.PayNowActivity
import app.address.PaymentAccountSheet
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.databinding.AccountPageOneBinding

class CsAccountFragment() : Fragment() {
    /**
     * This casts the parent fragment on every access, so the fragment must be a direct child of a
     * PaymentAccountSheet.
     */
    private val addAccountSheet: PaymentAccountSheet get() = requireParentFragment() as PaymentAccountSheet
    private var _binding: AccountPageOneBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AccountPageOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The language is read once when the view is created and captured by the click lambda, so
        // a later language change applies only after the view is rebuilt.
        val languageToLoad = LibUtilities.getDefaultLanguageCode()
        binding.btnPositive.setOnClickListener(View.OnClickListener { v: View? -> onCreateAccountClick(v!!) })
        binding.btnNegative.setOnClickListener(View.OnClickListener { v: View? -> onConnectAccountClick(languageToLoad, v!!) })
    }

    private fun onCreateAccountClick(view: View) {
        (requireActivity() as PayNowActivity).logEvent("PAYMENT_CREATE_CS_ACCOUNT")
        addAccountSheet.showWelcome()
    }

    private fun onConnectAccountClick(languageToLoad: String, view: View) {
        (requireActivity() as PayNowActivity).logEvent("PAYMENT_CONNECT_CS_ACCOUNT")
        val csUrl: String
        // The comparison ignores case; any code besides en, fr, de and it returns without opening
        // anything, although the event has already been logged.
        if (languageToLoad.equals("en", ignoreCase = true)) {
            csUrl = "https://csx.credit-suisse.com/en/account-card/csx/my-life.html"
        } else if (languageToLoad.equals("fr", ignoreCase = true)) {
            csUrl = "https://csx.credit-suisse.com/fr/account-card/csx/my-life.html"
        } else if (languageToLoad.equals("de", ignoreCase = true)) {
            csUrl = "https://csx.credit-suisse.com/de/account-card/csx/my-life.html"
        } else if (languageToLoad.equals("it", ignoreCase = true)) {
            csUrl = "https://csx.credit-suisse.com/it/account-card/csx/my-life.html"
        } else {
            return
        }
        LibUtilities.openUrl(requireContext(), csUrl)
    }

}
