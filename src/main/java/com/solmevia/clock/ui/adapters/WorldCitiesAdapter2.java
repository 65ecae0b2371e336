/*
 * World cities adapter variant. After the base header binding, it gives index header rows a
 * background taken from the skyColorBgBaseDefault theme attribute, with
 * sky_design_dynamic_color_bgBaseDefault passed as the default.
 */
package com.solmevia.clock.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;

import kotlin.jvm.internal.Intrinsics;
import theme.ThemeAttributes;

public final class WorldCitiesAdapter2 extends WorldCitiesAdapter {
    public final Context context;

    public WorldCitiesAdapter2(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
    }

    @Override // com.solmevia.clock.ui.adapters.WorldCitiesAdapter
    public final void bindHeader(RecyclerView.ViewHolder viewHolder, String header) {
        super.bindHeader(viewHolder, header);
        // Header holders of any other type keep only the base binding.
        if (viewHolder instanceof WorldCitiesIndexViewHolder) {
            int backgroundRes = ThemeAttributes.resolveResourceId(this.context, R.attr.skyColorBgBaseDefault, R.color.sky_design_dynamic_color_bgBaseDefault);
            TextView value = ((WorldCitiesIndexViewHolder) viewHolder).indexTv.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-indexTv>(...)");
            // The background is set again on every bind, so reused header rows keep the themed
            // value.
            value.setBackgroundResource(backgroundRes);
        }
    }
}
