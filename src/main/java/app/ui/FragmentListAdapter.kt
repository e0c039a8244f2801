package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * activity must not be null; the !! throws NullPointerException otherwise.
 */
class FragmentListAdapter(
    fragmentManager: FragmentManager,
    private var fragments: ArrayList<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Positions index the list directly; an out-of-range position throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun addFragment(position: Int, fragment: Fragment) {
        fragments.add(position, fragment)
        notifyItemChanged(position)
    }

    fun replaceFragment(position: Int, fragment: Fragment) {
        // Replacing shifts no other entry, so only this position is marked changed.
        fragments[position] = fragment
        notifyItemChanged(position)
    }

    fun removeFragment(position: Int) {
        fragments.removeAt(position)
        notifyItemRangeRemoved(position - 1, fragments.size)
    }
}
