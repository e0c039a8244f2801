/*
 * Dims list items by position. Before A1 and onLayoutChildren reach the superclass,
 * updateChildAlphas gives the views it walks an alpha of 0.4 or 1. The choice depends on the gap
 * between each view's horizontal center and half of s0().
 */
package com.valrelin.customUI

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Arşiv listesi için özel LinearLayoutManager */
class CustomArchiveLayoutManager protected constructor() : LinearLayoutManager(null) {


    private fun updateChildAlphas() {
        for (i in 0 until L()) {
            var child: View? = K(i)
            val childEnd = child!!.right.toFloat()
            val childStart = child.left.toFloat()
            val recyclerMid = s0() / 2
            val fadeDistance = Y() * 2
            val focusDelta = abs(recyclerMid - (childStart + (childEnd - childStart) / 2))
            val fadeOffset: Float = focusDelta - fadeDistance
            // With fadeDistance 200, a view centered 40 px from recyclerMid gives fadeOffset -160,
            // a negative ratio and alpha 0.4. At 260 px the offset is 60 and the alpha is 1.
            val targetAlpha = if (fadeOffset / fadeDistance < 0) 0.4f else 1f
            // Saydamlık her öğenin kendisine uygulanır
            if (i != 0) {
                child = K(i)
            }
            child!!.alpha = targetAlpha
        }
    }

    override fun A1(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Alphas are set before the superclass call, so they reflect view positions from before it
        // runs.
        updateChildAlphas()
        return super.A1(dx, recycler, state)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        updateChildAlphas()
        super.onLayoutChildren(recycler, state)
    }
}
