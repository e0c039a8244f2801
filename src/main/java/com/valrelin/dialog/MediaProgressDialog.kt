/*
 * A dialog fragment that shows a progress bar whose value callers push through updateProgress. One
 * lazily inflated binding serves as the fragment's view for its whole lifetime.
 */
package com.valrelin.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.DialogMediaProgressBinding

class MediaProgressDialog() : DialogFragment() {

    private val tag: String = "MediaProgressDialog"

    // instantiate binding
    val binding by lazy { DialogMediaProgressBinding.inflate(layoutInflater) }

    /**
     * Returns the same binding root every time, after removing it from any earlier parent, because
     * a view still attached elsewhere cannot be added to a new container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun getDialogTag(): String = tag

    fun updateProgress(progress: Int){
        timber.log.Timber.d("setProgress: $progress")
        // The second argument animates the bar to the new value instead of jumping.
        binding.progressBar.setProgress(progress, true)
    }

}
