/*
 * Bottom sheet that offers two temporary-access options, where picking either one shows a "Coming
 * soon!" toast and closes the sheet. Its view model comes from the givingAccessGraph navigation
 * graph, so it is the same instance the other screens in that graph use.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import ch.klara.ehealth.core.base.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.TemporaryAccessOptionBottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds

@AndroidEntryPoint
class FragmentTemporaryAccessOptionBottomSheet : Hilt_FragmentTemporaryAccessOptionBottomSheet() {
    // Shared with the other giving-access screens through the nav graph's back stack entry
    override val viewModel: TemporaryAccessViewModel by hiltNavGraphViewModels(NavigationIds.givingAccessGraph)

    /**
     * The layout is inflated with attachToRoot set to false because the dialog attaches the
     * returned view itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemporaryAccessOptionBottomSheetBinding {
        return TemporaryAccessOptionBottomSheetBinding.inflate(inflater, container, false)
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both option listeners lead to the same placeholder behaviour of toast plus dismissal.
        binding.firstOption.setOnClickListener {
            onFirstOptionClicked(it)
        }
        binding.secondOption.setOnClickListener {
            onSecondOptionClicked(it)
        }
    }

    private fun onFirstOptionClicked(view: View) {
        // The toast is shown before dismiss(), so requireContext() runs before the fragment is
        // removed.
        showComingSoon()
        dismiss()
    }

    private fun onSecondOptionClicked(view: View) {
        showComingSoon()
        dismiss()
    }

    private fun showComingSoon() {
        Toast.makeText(requireContext(), "Coming soon!", Toast.LENGTH_SHORT).show()
    }
}
