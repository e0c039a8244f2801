/*
 * Shows the Credit Suisse alias page with the stored user email. Tapping the subtitle opens a
 * tooltip built with the Balloon library and anchored to that subtitle.
 */
package ch.klara.epost_dev.fragment.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.CsAliasBottomSheetBinding
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class AddAccountPageOneCSAliasFragment : Fragment() {
    private var _binding: CsAliasBottomSheetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CsAliasBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email is read from UserSharedPreference each time the view is created.
        binding.ttUserEmail.text = UserSharedPreference.getUserEmail()
        binding.tvSubTitle.setOnClickListener {
            // Each tap builds a new Balloon instead of reusing the previous one.
            val tooltip = showToolTip()
            tooltip.O0(
                binding.tvSubTitle,
                10
            )
        }
    }

    /**
     * Builds the tooltip against requireActivity(), which throws if the fragment is detached. It
     * uses the tooltip_cs_alias_text string and the app_text_color and white colors from
     * resources.
     */
    private fun showToolTip(): Balloon {
        return Balloon.Builder(requireActivity())
            .T1(0.7f)
            .c1(8)
            .Z0(0.5f)
            .a1(ArrowPositionRules.ALIGN_ANCHOR)
            .k1(8f)
            .J1(10)
            .p1(12f)
            .n1(true)
            .Q1(12.0f)
            .O1(getString(R.string.tooltip_cs_alias_text))
            .P1(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            .e1(ContextCompat.getColor(requireActivity(), R.color.white))
            .b1(ArrowPositionRules.ALIGN_ANCHOR)
            .h1(BalloonAnimation.FADE)
            .z1(requireActivity())
            .a()
    }
}
