/*
 * Drives the swipe backgrounds of one letterbox row and turns finished swipes into archive or
 * delete calls on the adapter's listener. The sign of the drag position decides which background
 * is shown while dragging. On release, direction 2 archives the item, direction 1 shows the undo
 * layout and requests deletion, and other directions are ignored.
 */
package com.valrelin.adapter

import android.view.View
import com.valrelin.adapter.BaseItemAdapter.Companion.ViewHolder
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.LetterboxModel
import com.valrelin.viewmodel.LetterBoxViewModel
import databinding.ItemLetterboxBinding

class SwipeActionListener(
    private val binding: ItemLetterboxBinding,
    private val adapter: LetterBoxAdapter,
    private val itemData: LetterboxModel,
    private val holder: ViewHolder<ItemLetterboxBinding>
): SwipeLayout.SwipeListener {

    override fun onSwipeReset() {
        binding.archiveBackground.visibility = View.INVISIBLE
        binding.deleteBackground.visibility = View.INVISIBLE
    }

    override fun onSwipeDrag(dragPos: Int) {
        // A drag from -2 to -499 shows the delete background, and a drag from 2 to 499 shows the
        // archive background. For example, -120 shows delete. Values from -1 to 1, and those at or
        // beyond ±500, leave the visibility unchanged.
        if (dragPos < -1 && dragPos > -500) {
            binding.archiveBackground.visibility = View.INVISIBLE
            binding.deleteBackground.visibility = View.VISIBLE
            binding.undoLayout.visibility = View.INVISIBLE
            binding.deleteIcon.visibility = View.VISIBLE
        } else if (dragPos in 2..499) {
            binding.deleteBackground.visibility = View.INVISIBLE
            binding.archiveBackground.visibility = View.VISIBLE
        }
    }

    override fun onSwipeRelease(direction: Int, isContinuous: Boolean) {
        when (direction) {
            2 -> {
                binding.deleteBackground.visibility = View.INVISIBLE
                adapter.clickListener?.itemArchived(itemData, holder.adapterPosition)
            }

            1 -> {
                binding.deleteBackground.visibility = View.VISIBLE
                binding.undoLayout.visibility = View.VISIBLE
                binding.deleteIcon.visibility = View.INVISIBLE
                // Delete Action after swipe
                if (adapter.itemList.indexOf(itemData) != -1) {
                    // Deletion is requested only while the item is still in the list and no
                    // deletedLetters entry has this id as its first value, so releasing again does
                    // not delete the item twice.
                    if (LetterBoxViewModel.deletedLetters.find { it.first == itemData.id.toString() } == null) {
                        adapter.clickListener?.itemDeleted(itemData, holder.adapterPosition)
                    }
                }
            }
        }
    }
}
