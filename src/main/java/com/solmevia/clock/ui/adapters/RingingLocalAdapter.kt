/*
 * Lays out local ringtone rows as one rounded group on top of `RingingToneAdapter`. A single row
 * is rounded on all corners and gets both outer margins and its own padding. Otherwise the first
 * row takes the first two radii and the top margin, and the last row takes the last two radii and
 * the bottom margin. Each bind shapes the row, then calls the base `bindItem`.
 */
package com.solmevia.clock.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.clock.R
import com.solmevia.skydesign.round.layout.SkyRoundCircleConstraintLayout

class RingingLocalAdapter(
    private val context2: Context,
    dataList: List<Any>
) : RingingToneAdapter(
    context2,
    dataList,
    R.layout.layout_ringing_local_list_item
) {

    /**
     * Read once in pixels as a float and reused for every row.
     */
    private val cornerRadius = context2.resources.getDimension(R.dimen.sky_round_corner)

    /**
     * Sends every bind through `bindItem`, so each row is shaped before the base class fills it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val localHolder = holder as RingingToneViewHolder
        bindItem(localHolder, position)

    }

    /**
     * A lone row gets 20dp side and 12dp vertical padding; any other list size uses the base
     * padding.
     */
    override fun applyItemPadding(view: View, position: Int) {
        if (list.size == 1) {
            val padding = view.resources.getDimensionPixelOffset(
                R.dimen.dp_20
            )
            val bottom = view.resources.getDimensionPixelOffset(
                R.dimen.dp_12
            )

            view.setPadding(padding, bottom, padding, bottom)

        } else {
            super.applyItemPadding(view, position)
        }

    }

    /**
     * The size-one case is tested first, so a sole row at position 0 is fully rounded rather than
     * treated as a first row. Positions between first and last match no branch and are not changed
     * here.
     */
    override fun bindItem(holder: RingingToneViewHolder, position: Int) {
        val list = list
        val listSize = list.size
        val radius = cornerRadius
        when {
            listSize == 1 -> {
                (holder.itemView as SkyRoundCircleConstraintLayout).apply {
                    setRadii(radius, radius, radius, radius)
                    // The item view's parent must supply margin layout params, or this cast
                    // throws. Setting them back makes the new margins take effect.
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = context2.resources.getDimensionPixelSize(
                        R.dimen.RingToneListTopOffset
                    )

                    layoutParams.bottomMargin = context2.resources.getDimensionPixelSize(
                        R.dimen.dp_48
                    )

                    setLayoutParams(layoutParams)

                }

            }


            position == 0 -> {

                (holder.itemView as SkyRoundCircleConstraintLayout).apply {
                    setRadii(radius, radius, 0f, 0f)
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = context2.resources.getDimensionPixelSize(
                        R.dimen.RingToneListTopOffset
                    )
                    layoutParams.bottomMargin = 0
                    setLayoutParams(layoutParams)

                }


            }

            position + 1 == list.size -> {

                (holder.itemView as SkyRoundCircleConstraintLayout).apply {
                    setRadii(0f, 0f, radius, radius)
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = context2.resources.getDimensionPixelSize(
                        R.dimen.dp_48
                    )
                    setLayoutParams(layoutParams)

                }

            }

        }


        // Runs after the shaping so the base class fills the row's content.
        super.bindItem(holder, position)

    }

}
