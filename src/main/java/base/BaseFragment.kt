package base

import androidx.lifecycle.ViewModel

/** Base of a Compose screen whose view model type the screen narrows. */
abstract class BaseFragment : BaseViewModelFragment<ViewModel>()
