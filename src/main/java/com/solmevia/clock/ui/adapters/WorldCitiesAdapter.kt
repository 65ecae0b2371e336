package com.solmevia.clock.ui.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.clock.R
import com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable
import com.solmevia.skydesign.indexbar.IndexBarAdapter
import index.IndexableEntity
import java.util.Locale

open class WorldCitiesAdapter(mContext: Context) : IndexBarAdapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)

    /** The search text; the part of a city's name that matches it is shown in the theme color. */
    @JvmField
    var currentIndex = ""

    override fun onCreateIndexViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        WorldCitiesIndexViewHolder(inflater.inflate(R.layout.layout_indexbar_index, parent, false))

    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        WorldCitiesContentViewHolder(inflater.inflate(R.layout.layout_world_city_item, parent, false))

    /**
     * Index rows must use `WorldCitiesIndexViewHolder`. Any other holder makes the cast throw.
     */
    override fun onBindIndex(holder: RecyclerView.ViewHolder, text: String) {
        holder as WorldCitiesIndexViewHolder
        holder.indexTv.value.text = text
    }

    override fun onBindContent(holder: RecyclerView.ViewHolder, entity: IndexableEntity) {
        holder as WorldCitiesContentViewHolder
        entity as MelmeVikIndexable
        val label = entity.label
        val name = SpannableString(label)
        val start = if (currentIndex.isEmpty()) -1 else label.uppercase(Locale.ROOT).indexOf(currentIndex)
        if (start >= 0) {
            name.setSpan(ThemeColorSpan(), start, start + currentIndex.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.nameTv.value.text = name
        // A city that already has a world clock carries the added mark.
        holder.statusIv.value.visibility = if (entity.melmeVik.index > 0) View.VISIBLE else View.GONE
    }
}
