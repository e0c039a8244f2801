/*
 * Base fragment that builds its view binding through the subclass's createBinding in onCreateView
 * and holds it only until onDestroyView. Once the view exists, it passes the optional viewModel to
 * collectErrors.
 */
package ch.klara.ehealth.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseFragment<T : ViewBinding> : Fragment() {
  private var binding: T? = null
  abstract fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) : T

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = createBinding(inflater, container, savedInstanceState)
    return requireBinding().root
  }

  override fun onDestroyView() {
    // Cleared before super, so requireBinding throws from here until the next onCreateView.
    binding = null
    super.onDestroyView()
  }

  /**
   * Throws NullPointerException if called before onCreateView or after onDestroyView.
   */
  fun requireBinding(): T = binding!!

  // Collects the flow only while the view lifecycle is at least STARTED.
  fun <T> Flow<T>.collectWhenStarted(action: suspend (T) -> Unit) {
    // Uses the view lifecycle, so this only works while a view exists, and collection is cancelled
    // when the view is destroyed.
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@collectWhenStarted.collect { action(it) }
      }
    }
  }

  /**
   * Null unless a subclass overrides it.
   */
  open val viewModel: BaseViewModel?
    get() = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    collectErrors(viewModel)
  }

}
