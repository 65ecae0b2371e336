/*
 * A clickable text span whose styling paints its text in the sky_design_dynamic_color_textDone
 * color with no underline.
 */
package com.solmevia.clock.ui.adapters;

import android.content.Context;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.R;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeColorSpan extends ClickableSpan {
    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The color is resolved through the application context each time the draw state is
        // updated, not through the widget's context.
        Context context = BaseApplication.Companion.getContext();
        textPaint.setColor(ContextCompat.getColor(context, R.color.sky_design_dynamic_color_textDone));
        // ClickableSpan underlines its text by default, so the underline is switched off here.
        textPaint.setUnderlineText(false);
    }
}
