/*
 * Lets a subclass provide its view binding through inflateBinding, which the inherited
 * createBinding hook forwards to, and read it later through binding. The binding getter calls
 * requireBinding on every access rather than caching the result. collectWhenStarted passes a flow
 * and its action straight on to the flow's collectWhenStarted.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ch.klara.ehealth.core.base.BaseFragment
import kotlinx.coroutines.flow.Flow

/** A view-binding screen (data privacy) that inflates its binding and collects its model's flows while started. */
abstract class BindingFragment<VB : ViewBinding> : BaseFragment<VB>() {
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflateBinding(inflater, container, savedInstanceState)

    val binding: VB get() = requireBinding()

    /**
     * Java code sees this method under the name collectFlowWhenStarted.
     */
    @JvmName("collectFlowWhenStarted")
    fun <T> collectWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectWhenStarted(action)
}
