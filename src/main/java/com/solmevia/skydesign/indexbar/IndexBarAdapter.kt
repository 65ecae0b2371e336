package com.solmevia.skydesign.indexbar

import android.database.DataSetObservable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import index.IndexableEntity

/**
 * Supplies the entities of an IndexableLayout and the views of its letter rows and entity rows.
 * The layout regroups dataList each time dataObservable reports a change.
 */
abstract class IndexBarAdapter<VH : RecyclerView.ViewHolder> {
    var dataList: List<IndexableEntity> = emptyList()
    val dataObservable = DataSetObservable()
    var contentClickListener: OnItemContentClickListener? = null
        private set

    fun setDatas(datas: List<IndexableEntity>) {
        dataList = datas
    }

    fun getDatas(): List<IndexableEntity> = dataList

    fun notifyAllDataSetChanged() = dataObservable.notifyChanged()

    fun setOnItemContentClickListener(listener: OnItemContentClickListener) {
        contentClickListener = listener
    }

    abstract fun onCreateIndexViewHolder(parent: ViewGroup): VH

    abstract fun onCreateContentViewHolder(parent: ViewGroup): VH

    abstract fun onBindIndex(holder: VH, text: String)

    abstract fun onBindContent(holder: VH, entity: IndexableEntity)

    /** Binds the pinned letter header above the list; by default like a letter row. */
    open fun bindHeader(holder: VH, header: String) = onBindIndex(holder, header)

    /** Told the tapped entity and its position in dataList. */
    fun interface OnItemContentClickListener {
        fun onItemClick(view: View, entity: IndexableEntity, position: Int)
    }
}
