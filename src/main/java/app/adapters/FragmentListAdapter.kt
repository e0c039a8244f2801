package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Supplies ViewPager2 pages as new instances of the list's fragment at each position, with its
 * arguments. The page count equals the list size.
 */
class FragmentListAdapter(
    fragmentActivity: FragmentActivity,
    private var fragmentList: ArrayList<Fragment>
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val page = fragmentList[position]
        return page.javaClass.getDeclaredConstructor().newInstance().apply { arguments = page.arguments }
    }

     override fun getItemCount(): Int {
        return fragmentList.size
    }
}
