/*
 * Shows a static informational page whose image and texts are tinted with the "e_post" app key
 * through LibUtilities. Tapping the helper text shows a tooltip balloon with a fixed string
 * resource, anchored to that text.
 */
package ch.klara.epost_dev.fragment.formal_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentPageTwoBinding
import com.valrelin.utilities.utils.LibUtilities
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class PageTwoFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentPageTwoBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPageTwoBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewsColorAccordingToApp()
        // The tinting runs before the listener is attached, and the helper text is the only view
        // wired to onClick.
        binding.txtHelperText.setOnClickListener(this)
    }

    private fun setViewsColorAccordingToApp() {

        LibUtilities.setColorFilterByApp(binding.imgTop, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.txtTitle, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.txtDescription, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.txtHelperText, "e_post", requireContext())
        // The helper text gets both the link colour and the text and drawable tint, each with the
        // same app key.
        LibUtilities.setTextColorAndDrawableTint(binding.txtHelperText, "e_post", requireContext())


    }

    /**
     * Builds a new balloon on every call, tied to the activity's lifecycle and dismissed by a
     * touch outside it; the caller shows it.
     */
    private fun showToolTip(): Balloon {
        val balloon = Balloon.Builder(requireActivity()).apply {
            setWidthRatio(0.7f)
            c1(8)
            Z0(0.5f)
            a1(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setPadding(10)
            p1(12f)
            setDismissWhenTouchOutside(true)
            setTextSize(12f)
            setText(getString(R.string.tooltip_old_address))
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(requireActivity())
        }.build()
        return balloon
    }

    override fun onClick(v: View?) {

        // Only txtHelperText is registered, so clicks on any other view do nothing.
        if (v == binding.txtHelperText) {
            val balloon = showToolTip()
            balloon.M0(binding.txtHelperText)
        }

    }

}
