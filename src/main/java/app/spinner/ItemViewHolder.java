/*
 * Holds the views of one spinner item row: radio button, text and icon.
 */
package app.spinner;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.solmevia.skydesign.checkbox.SkyRadioButton;

public final class ItemViewHolder {

    public SkyRadioButton radioButton;

    public TextView content;

    public ImageView icon;

    /**
     * Throws an uninitialized-property exception instead of returning null when content was never
     * assigned; the other fields have no such check.
     */
    public final TextView getContent() {
        TextView textView = content;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContent");
        throw null;
    }
}
