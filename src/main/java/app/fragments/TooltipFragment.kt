package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import app.prefs.SecurePreferences2
import app.databinding.AliasBottomSheetBinding

/**
 * Shows the stored user email and, on a tap on the subtitle, pops up a Balloon tooltip under that
 * subtitle. A new tooltip is built on each tap from a string resource and app colours. It closes
 * when tapped and is tied to the view's lifecycle, so it does not outlive the view. The binding is
 * created in onCreateView and used by the later callbacks.
 */
class TooltipFragment : Fragment() {

    private var _binding: AliasBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AliasBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email is read from the preferences once per view creation; a change while the view
        // is visible is not shown.
        binding.ttUserEmail.text = SecurePreferences2.getUserEmail()
        binding.tvSubTitle.setOnClickListener { view ->
            showSubtitleTooltip(view)
        }
    }

    private fun showSubtitleTooltip(view: View) {
        val balloon = createTooltip()
        // The tooltip is anchored below the subtitle and offset horizontally by 10.
        balloon.showAlignBottom(binding.tvSubTitle, xOff = 10)
    }

    private fun createTooltip(): Balloon {
        val balloon = Balloon.Builder(requireActivity()).let {
            // The width is 0.7 of the screen width. The arrow starts centred (0.5), but the
            // anchor-alignment rules let the library move it toward the anchor.
            it.setWidthRatio(0.7f)
            it.setArrowSize(8)
            it.setArrowPosition(0.5f)
            it.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            it.setCornerRadius(8f)
            it.setPadding(10)
            it.elevation = 12f
            it.setDismissWhenClicked(true)
            it.setTextSize(12f)
            it.setText(getString(R.string.tooltip_cs_alias_text))
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            it.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            it.setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            it.setBalloonAnimation(BalloonAnimation.FADE)
            // The view lifecycle owner, not the fragment, lets the library dismiss the balloon
            // when the view is destroyed, such as on back navigation.
            it.setLifecycleOwner(viewLifecycleOwner)
            it.build()
        }
        return balloon
    }

}
