/*
 * Supplies a list of fragments as ViewPager2 pages and lets the caller insert, replace or remove
 * pages by index. Each change is followed by the matching notify call so the pager updates.
 */
package ch.klara.epost_dev.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FormerAddressAdapter(
    fragmentManager: FragmentManager?,
    var fragments: ArrayList<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager!!, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    // Ids follow the fragment, not its position, so a page inserted, replaced or removed keeps no
    // fragment that stood at its position before.
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * The pager needs this alongside getItemId to tell which saved fragments are still in the list
     * and to drop the rest.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * The index must be between 0 and the list size, or add throws IndexOutOfBoundsException.
     */
    fun addFragment(index: Int,fragment: Fragment){
        fragments.add(index,fragment)
        notifyItemInserted(index)
    }

    fun refreshFragment(index: Int,fragment: Fragment){
        fragments.set(index, fragment)
        notifyItemChanged(index)
    }

    fun removeFragment(index: Int){
        fragments.removeAt(index)
        notifyItemRemoved(index)
    }
    
}
