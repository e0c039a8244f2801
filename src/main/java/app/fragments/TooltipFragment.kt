package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost.R
import com.skydoves.balloon.Balloon
import tooltip.BalloonAlignment
import tooltip.BalloonAnimation
import app.prefs.SecurePreferences2
import app.databinding.AliasBottomSheetBinding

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
        binding.userEmail.text = SecurePreferences2.getUserEmail()
        binding.tvSubTitle.setOnClickListener { view ->
            showSubtitleTooltip(view)
        }
    }

    private fun showSubtitleTooltip(view: View) {
        val balloon = createTooltip()
        balloon.y0(binding.tvSubTitle, xOff = 10)
    }

    private fun createTooltip(): Balloon {
        val balloon = Balloon.Builder(requireActivity()).let {
            it.B1(0.7f)
            it.X0(8)
            it.U0(0.5f)
            it.V0(BalloonAlignment.ALIGN_ANCHOR)
            it.e1(8f)
            it.s1(10)
            it.j1(12f)
            it.h1(true)
            it.z1(12f)
            it.x1(getString(R.string.tooltip_cs_alias_text))
            it.y1(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            it.Z0(ContextCompat.getColor(requireActivity(), R.color.white))
            it.W0(BalloonAlignment.ALIGN_ANCHOR)
            it.b1(BalloonAnimation.FADE)
            it.o1(requireActivity())
            it.build()
        }
        return balloon
    }

}
