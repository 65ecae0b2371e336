/*
 * Handles clicks for a SkyEditText, with the action index fixed at construction choosing what a
 * click does. Action 0 empties the inner text field. Action 1 toggles between hidden and plain
 * text when the config marks the field as cipher style, then refreshes the eye icon and puts the
 * caret at the end. Every other index only checks that the target is non-null and then returns.
 */
package com.solmevia.skydesign.text;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SkyEditActionListener implements View.OnClickListener {
    /**
     * Branch selector read on every click: 0 clears, 1 toggles cipher display, anything else does
     * nothing.
     */
    public final int action;
    public final SkyEditText target;

    public SkyEditActionListener(SkyEditText skyEditText, int i) {
        this.action = i;
        this.target = skyEditText;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SkyEditText editText = this.target;
        switch (i) {
            case 0:
                int i2 = SkyEditText.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editText, "this$0");
                // The inner field can be null, in which case clearing is skipped without error.
                TextView textView = editText.editText;
                if (textView != null) {
                    textView.setText("");
                    return;
                }
                return;
            case 1:
                int i3 = SkyEditText.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editText, "this$0");
                SkyEditConfig skyEditConfig = editText.config;
                // The config must be set before action 1 fires; a null config throws here.
                Intrinsics.checkNotNull(skyEditConfig);
                // areEqual treats a null isCipherStyle result as false, so a field with no cipher
                // setting ignores the toggle.
                if (Intrinsics.areEqual(skyEditConfig.isCipherStyle(), Boolean.TRUE)) {
                    // The flag is flipped before updateCipherIcon so the icon reflects the new
                    // state.
                    editText.plainText = !editText.plainText;
                    editText.updateCipherIcon();
                    EditText editText2 = editText.editText;
                    if (editText2 != null) {
                        // Moving the selection to the text length keeps the caret after the last
                        // character once the display mode changes.
                        editText2.setSelection(editText2.getText().length());
                        return;
                    }
                    return;
                }
                return;
            default:
                switch (i) {
                    case 2:
                        int i4 = SkyEditText.DEFAULT_VALUE;
                        Intrinsics.checkNotNullParameter(editText, "this$0");
                        return;
                    case 3:
                        int i5 = SkyEditText.DEFAULT_VALUE;
                        Intrinsics.checkNotNullParameter(editText, "this$0");
                        return;
                    case 4:
                        int i6 = SkyEditText.DEFAULT_VALUE;
                        Intrinsics.checkNotNullParameter(editText, "this$0");
                        return;
                    default:
                        int i7 = SkyEditText.DEFAULT_VALUE;
                        Intrinsics.checkNotNullParameter(editText, "this$0");
                        return;
                }
        }
    }
}
