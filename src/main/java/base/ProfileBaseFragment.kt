package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** Base of the settings/profile tab screens, which hand out their (graph-scoped) view model. */
abstract class ProfileBaseFragment : Fragment() {
    abstract fun viewModel(): ViewModel
}
