/*
 * Handles the two chip callbacks for one letterbox card. A chip tap is replayed as a tap on the
 * card's front layout, and an info tap is sent to the adapter's listener with the position
 * captured when the card was bound.
 */
package com.valrelin.adapter

import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.SetLetterBoxCardData
import databinding.ItemLetterboxBinding

class CardActionListener (private val binding: ItemLetterboxBinding, private val adapter: LetterBoxAdapter, private val itemData: LetterboxModel, private val position: Int) :
    SetLetterBoxCardData.ChipClickListener {
    override fun onChipClick() {
        // Going through the card's own click listener means LetterBoxAdapter's selection-mode
        // check applies here too.
        binding.cardLayout.root.performClick()
    }

    override fun onChipInfoClick() {
        adapter.clickListener?.incaTagClick(itemData, position)
    }
}
