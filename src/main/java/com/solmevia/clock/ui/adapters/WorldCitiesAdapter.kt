package com.solmevia.clock.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import indexbar.IndexBarAdapter

open class WorldCitiesAdapter(mContext: Context) : IndexBarAdapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)
    var currentIndex = ""
    /**
     * Index rows must use `IndexVH`. Any other holder makes the cast throw.
     */
    override fun onBindIndex(holder: RecyclerView.ViewHolder, text: String) {
        holder as IndexVH
        holder.indexTv.value.text = text
    }

}
