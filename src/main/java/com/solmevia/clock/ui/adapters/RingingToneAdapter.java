/*
 * Lists ringing tones from a list the caller supplies, inflating normal rows from a layout given
 * to the constructor. A click is reported as a position through onItemClick. When showFooter is
 * on, the last row uses a footer layout and is bound differently. Row types and padding come from
 * AlarmBaseAdapter.
 */
package com.solmevia.clock.ui.adapters;

import android.view.ViewGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.adapters.entities.RingingTone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class RingingToneAdapter extends AlarmBaseAdapter {
    public final Context context;
    public final int layoutRes;
    public final List list;
    public Function1<Integer, Unit> onItemClick;
    /**
     * Read both when a view is created and when it is bound, so it should be set before the list
     * is first shown.
     */
    public boolean showFooter;

    public RingingToneAdapter(Context context, List list, int layoutRes) {
        Intrinsics.checkNotNullParameter(list, "mDatas");
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RingingToneViewHolder) viewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        // Only a last-row type (33) with showFooter on gets the footer layout, and that view is
        // not padded. With a single tone the row has type 1, so it is inflated from layoutRes even
        // though bindItem treats it as the footer.
        if (!this.showFooter || viewType != 33) {
            view = LayoutInflater.from(context).inflate(this.layoutRes, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "it");
            applyItemPadding(view, viewType);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_ringing_list_item_footer, parent, false);
        }
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new RingingToneViewHolder(view);
    }

    /**
     * Public and not final, so a subclass can replace the binding.
     */
    public void bindItem(RingingToneViewHolder ringingToneViewHolder, int position) {
        int visibility = 0;
        List list = this.list;
        // An out-of-range position yields null, and the row is left unchanged with no click
        // listener attached.
        RingingTone ringingTone = position >= 0 && position < list.size() ? (RingingTone) list.get(position) : null;
        if (ringingTone == null) {
            return;
        }
        // With 5 tones and showFooter on, positions 0 to 3 take this branch and position 4 takes
        // the footer branch. With showFooter off, every row takes this branch.
        if (!this.showFooter || position + 1 != list.size()) {
            ringingToneViewHolder.getNameTv().setText(ringingTone.resolveName());
            ImageView statusIv = ringingToneViewHolder.getStatusIv();
            // Enabled tones show the status icon (0, VISIBLE), and the rest hide it (8, GONE).
            if (!ringingTone.enabled) {
                visibility = 8;
            }
            statusIv.setVisibility(visibility);
        } else {
            // footer item
            ringingToneViewHolder.getNameTv().setText(ringingTone.resolveName());
            // The footer always shows its icon: a check mark when the tone is enabled, otherwise
            // an arrow.
            ringingToneViewHolder.getStatusIv().setVisibility(0);
            // An empty title hides the name view, even though its text was set just above.
            if (ringingTone.title.length() == 0) {
                ringingToneViewHolder.getNameTv().setVisibility(8);
            } else {
                ringingToneViewHolder.getNameTv().setVisibility(0);
            }
            if (ringingTone.enabled) {
                ringingToneViewHolder.getStatusIv().setImageResource(R.drawable.icon_selected);
            } else {
                ringingToneViewHolder.getStatusIv().setImageResource(R.drawable.sky_preference_arrow_small);
            }
        }
        // Kind 1 sends the click to this adapter's onItemClick with this position.
        ListClickListener listClickListener = new ListClickListener(this, position, 1);
        ringingToneViewHolder.itemView.setOnClickListener(listClickListener);
    }
}
