/*
 * Holds a tone row's name text and status icon. Each is looked up lazily the first time its getter
 * is called and reused after that.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RingingToneViewHolder extends RecyclerView.ViewHolder {
    public final Lazy nameTv;
    public final Lazy statusIv;

    public RingingToneViewHolder(View view) {
        super(view);
        this.nameTv = LazyKt.lazy(new RingingVHNameTv(view));
        this.statusIv = LazyKt.lazy(new RingingVHStatusIv(view));
    }

    /**
     * Both the normal and footer layouts are bound through these getters, so each layout must
     * contain the views looked up. A missing view throws NullPointerException naming the getter.
     */
    public final TextView getNameTv() {
        Object value = this.nameTv.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-nameTv>(...)");
        return (TextView) value;
    }

    public final ImageView getStatusIv() {
        Object value = this.statusIv.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-statusIv>(...)");
        return (ImageView) value;
    }
}
