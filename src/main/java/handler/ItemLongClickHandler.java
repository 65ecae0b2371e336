package handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.swipemenu.SwipeAdapterWrapper;

/** Kind 1: a long press on a row of a SwipeAdapterWrapper goes to its long-click listener with the row's position. */
public final class ItemLongClickHandler implements View.OnLongClickListener {
    public final SwipeAdapterWrapper owner;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickHandler(SwipeAdapterWrapper owner, int kind, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return owner.longClickListener.onItemLongClick(view, holder.itemView, holder.getAdapterPosition());
    }
}
