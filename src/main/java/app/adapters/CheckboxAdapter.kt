/*
 * Lists label/flag pairs as checkbox cards and reports user toggles to the given
 * CheckChangeListener. Cards are inflated with the constructor's context and bound from the
 * inherited items by position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.CheckCardBinding

class CheckboxAdapter(
    private val context: Context,
    private val appName: String,
    private val listener: CheckChangeListener
) : BaseItemAdapter<Pair<String, Boolean>, CheckCardBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<CheckCardBinding>,
        position: Int
    ) {
        val item = items[position]
        bindItem(holder, item, position)
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<CheckCardBinding> {
        val binding = CheckCardBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    private fun bindItem(
        holder: BindingViewHolder<CheckCardBinding>,
        item: Pair<String, Boolean>,
        position: Int
    ) {
        val binding = holder.binding
        // Cleared first because a recycled view still holds the previous row's listener, and
        // setting isChecked below would fire it.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.titleText.text = item.first
        binding.checkBox.isChecked = item.second
        // The callback gets the pair as bound, whose flag the toggle does not update, and the
        // bind-time position.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            listener.onCheckChanged(item, position, isChecked)
        }
    }
}
