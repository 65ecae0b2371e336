/*
 * Turns an indexed list into header rows and entity rows. dataList gives each row's type and data,
 * and the entity adapter creates and binds every view. entityAdapter must be set before any row is
 * created or bound, because adapter casts it and a null value throws.
 */
package indexable

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.skydesign.indexbar.IndexBarAdapter
import indexing.IndexItem

/**
 * The RecyclerView adapter of an IndexableLayout: shows its letter rows and entity rows through
 * the entity adapter's views, and reports taps on entity rows to its click listener.
 */
class BottomPanelHost : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataList: List<IndexItem> = ArrayList()
    var entityAdapter: IndexBarAdapter<*>? = null

    @Suppress("UNCHECKED_CAST")
    private val adapter: IndexBarAdapter<RecyclerView.ViewHolder>
        get() = entityAdapter as IndexBarAdapter<RecyclerView.ViewHolder>

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = dataList[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == IndexItem.TYPE_INDEX) adapter.onCreateIndexViewHolder(parent)
        else adapter.onCreateContentViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        val entity = item.data
        // A content row whose data is null is bound as a header. A null indexTitle gives an empty
        // title.
        if (item.itemType == IndexItem.TYPE_INDEX || entity == null) {
            adapter.onBindIndex(holder, item.indexTitle ?: "")
        } else {
            adapter.onBindContent(holder, entity)
            // The click reports originalPosition, the entity's place in the source data, not its
            // row position among the headers.
            holder.itemView.setOnClickListener { view ->
                adapter.contentClickListener?.onItemClick(view, entity, item.originalPosition)
            }
        }
    }
}
