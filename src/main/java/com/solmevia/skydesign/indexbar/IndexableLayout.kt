package com.solmevia.skydesign.indexbar

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.indexbar.SectionPosition
import index.IndexableEntity
import indexable.BottomPanelHost
import indexing.IndexItem
import pinyin.PinyinRules
import java.util.TreeMap
import java.util.concurrent.ExecutorService

/**
 * A list grouped under the first letter of each entity's pinyin, with an A-Z IndexBar on its end
 * edge, a letter tip beside the bar and the current letter pinned above the list. A subclass
 * builds the list, the bar, the tip and the executor.
 */
open class IndexableLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var recyclerView: RecyclerView
    lateinit var indexBar: IndexBar
    lateinit var rowAdapter: BottomPanelHost

    /** Grouping runs here, off the UI thread. */
    lateinit var executor: ExecutorService

    /** The letter tip; IndexBar shows and moves it while the bar is touched. */
    @JvmField
    var overlay: TextView? = null
    @JvmField
    var overlayGravity = Gravity.CENTER
    @JvmField
    var adjustWidth = false
    @JvmField
    var extraWidthStart = 0
    @JvmField
    var extraWidthEnd = 0
    @JvmField
    var layoutManager: RecyclerView.LayoutManager? = null
    @JvmField
    var smoothScroll = true

    /** Whether each letter gets a header row in the list. */
    var showAllLetter = true
    @JvmField
    var stickyEnable = true

    /** 1 orders the rows of a letter by pinyin, 0 by name; comparator wins when set. */
    var quickSortType = 0
    var comparator: Comparator<IndexItem>? = null
    var entityAdapter: IndexBarAdapter<*>? = null

    /** The pinned letter header, made by the entity adapter. */
    var headerHolder: RecyclerView.ViewHolder? = null

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() = refreshItems()
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager) {
        layoutManager = manager
        recyclerView.layoutManager = manager
    }

    fun setCompareMode(mode: Int) {
        quickSortType = mode
    }

    fun setAdapter(adapter: IndexBarAdapter<*>) {
        entityAdapter?.dataObservable?.unregisterObserver(dataObserver)
        entityAdapter = adapter
        rowAdapter.entityAdapter = adapter
        adapter.dataObservable.registerObserver(dataObserver)
        headerHolder?.let { removeView(it.itemView) }
        val holder = adapter.onCreateIndexViewHolder(this)
        // The header sits right above the list and below the bar and the tip.
        addView(holder.itemView, indexOfChild(recyclerView) + 1,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        holder.itemView.visibility = INVISIBLE
        headerHolder = holder
        refreshItems()
    }

    fun setStickyEnable(enable: Boolean) {
        stickyEnable = enable
        updateStickyHeader()
    }

    fun setShowRecyclerViewLetterItem(show: Boolean) {
        if (showAllLetter != show) {
            showAllLetter = show
            refreshItems()
        }
    }

    fun setIndexBarVisibility(visible: Boolean) {
        indexBar.visibility = if (visible) VISIBLE else GONE
    }

    /** Regroups the entity adapter's data on the executor, then shows it on the UI thread. */
    fun refreshItems() {
        val adapter = entityAdapter ?: return
        val entities = ArrayList(adapter.dataList)
        val withLetters = showAllLetter
        val order = comparator ?: if (quickSortType == 1) PinyinComparator() else compareBy<IndexItem> { it.name ?: "" }
        executor.execute {
            val items = groupByLetter(entities, withLetters, order)
            post { showItems(items) }
        }
    }

    private fun groupByLetter(
        entities: List<IndexableEntity>, withLetters: Boolean, order: Comparator<IndexItem>
    ): List<IndexItem> {
        // "#" (labels that start with no letter) comes after Z.
        val groups = TreeMap<String, MutableList<IndexItem>>(compareBy<String> { it == "#" }.thenBy { it })
        entities.forEachIndexed { position, entity ->
            val label = entity.label ?: ""
            val pinyin = PinyinRules.toPinyin(label)
            val letter = pinyin.firstOrNull()?.takeIf { it in 'a'..'z' || it in 'A'..'Z' }?.uppercase() ?: "#"
            groups.getOrPut(letter) { ArrayList() }.add(IndexItem().apply {
                name = label
                index = letter
                indexTitle = letter
                data = entity
                originalPosition = position
            })
        }
        val rows = ArrayList<IndexItem>()
        for ((letter, items) in groups) {
            if (withLetters) {
                rows.add(IndexItem().apply {
                    itemType = IndexItem.TYPE_INDEX
                    index = letter
                    indexTitle = letter
                })
            }
            rows.addAll(items.sortedWith(order))
        }
        return rows
    }

    private fun showItems(items: List<IndexItem>) {
        rowAdapter.dataList = items
        rowAdapter.notifyDataSetChanged()
        // The bar lists the letters in list order, each pointing at its section's first row.
        val letters = ArrayList<String>()
        val sections = HashMap<String, SectionPosition>()
        items.forEachIndexed { position, item ->
            val letter = item.index ?: return@forEachIndexed
            if (!sections.containsKey(letter)) {
                letters.add(letter)
                sections[letter] = SectionPosition(position)
            }
        }
        indexBar.indexList = letters
        indexBar.sectionPositions = sections
        if (indexBar.selectedLetterPosition >= letters.size) indexBar.selectedLetterPosition = 0
        indexBar.requestLayout()
        indexBar.invalidate()
        updateStickyHeader()
    }

    /** Pins the letter of the first visible row above the list and marks it on the bar. */
    fun updateStickyHeader() {
        val holder = headerHolder ?: return
        val items = rowAdapter.dataList
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        val item = items.getOrNull(if (first < 0) 0 else first)
        if (!stickyEnable || item == null) {
            holder.itemView.visibility = INVISIBLE
            return
        }
        val letter = item.indexTitle ?: ""
        @Suppress("UNCHECKED_CAST")
        (entityAdapter as IndexBarAdapter<RecyclerView.ViewHolder>?)?.bindHeader(holder, letter)
        holder.itemView.visibility = VISIBLE
        val letterPosition = indexBar.indexList.indexOf(letter)
        if (letterPosition >= 0 && letterPosition != indexBar.selectedLetterPosition) {
            indexBar.setSelectedLetterPosition(letterPosition)
        }
    }
}
