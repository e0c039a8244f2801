/*
 * First Credit Suisse page of the add-account flow. Its single button logs an event through the
 * host PayNowActivity, then asks the parent AddAccountBottomSheetFragment to open the alias page.
 * The host is checked in onAttach and the parent in onViewCreated, so both exist before the button
 * can be tapped.
 */
package ch.klara.epost_dev.fragment.add_account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.activities.PayNowActivity
import ch.klara.epost_dev.bottomsheet.AddAccountBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentAccountPageOneCsBinding

class AddAccountPageOneCreditSuisseFragment : Fragment() {
    interface ItemClickListener {
        fun openUserAliasBottomSheet()
    }

    private var _binding: FragmentAccountPageOneCsBinding? = null
    private val binding get() = _binding!!

    private lateinit var addAccountBottomSheetFragment: AddAccountBottomSheetFragment
    private lateinit var payNowActivity: PayNowActivity



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosting this fragment in any other activity throws at attach time, before a view is
        // created.
        payNowActivity = (context as? PayNowActivity)
            ?: throw IllegalStateException("Parent context must be of type PayNowActivity")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAccountPageOneCsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is checked here, while the host is checked in onAttach; the fragment needs
        // both to work.
        addAccountBottomSheetFragment = (parentFragment as? AddAccountBottomSheetFragment)
            ?: throw IllegalStateException("Parent fragment is not of type AddAccountBottomSheetFragment")

        binding.btnLinkCSXAccount.setOnClickListener {
            // The event is logged before the parent switches to the alias page.
            payNowActivity.logEvent("PAYMENT_CREATE_CS_ACCOUNT")
            addAccountBottomSheetFragment.addCreditSuisseAlais()
        }
    }
}
