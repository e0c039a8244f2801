package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** Base of a screen built in code around its view model (no binding). */
abstract class BaseViewModelFragment<VM : ViewModel> : Fragment() {
    abstract val viewModel: VM
}
