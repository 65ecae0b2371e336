/*
 * Holds one spinner row's icon, text and radio-button views; getContent never returns null and
 * throws UninitializedPropertyAccessException naming mContent when content was never assigned.
 */
package app.preference.spinner;

import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.skydesign.checkbox.SkyRadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder {

    public ImageView icon;
    public TextView content;

    public SkyRadioButton checkView;


    public final TextView getContent() {
        TextView mContent =
                this.content;
        if (mContent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            throw null;
        }
        return mContent;
    }
}
