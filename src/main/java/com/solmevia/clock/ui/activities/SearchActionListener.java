/*
 * Handles editor actions from search fields in two places, chosen at construction. For
 * WorldCitiesSelectActivity, only the keyboard search action is consumed: the input bar loses
 * focus and the soft keyboard is hidden. For SkySearchInputBar, a key-down or keyless action
 * passes the current text to the bar's submit callback, if one is set, and hides the keyboard.
 * Returning true marks the action as consumed, while false lets the TextView apply its default
 * handling.
 */
package com.solmevia.clock.ui.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.solmevia.skydesign.inputbar.SkySearchInputBar;

public final class SearchActionListener implements TextView.OnEditorActionListener {

    public final int choice;
    public final KeyEvent.Callback target;

    public /* synthetic */ SearchActionListener(KeyEvent.Callback callback, int i) {
        this.choice = i;
        this.target = callback;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;
        switch (this.choice) {
            case 0: {
                WorldCitiesSelectActivity worldCitiesSelectActivity = (WorldCitiesSelectActivity) this.target;
                Intrinsics.checkNotNullParameter(worldCitiesSelectActivity, "this$0");
                // 3 is the search action of the keyboard
                if (i != 3) {
                    handled = false;
                } else {
                    // This path submits nothing; it only clears focus and hides the keyboard, then
                    // returns true.
                    worldCitiesSelectActivity.getMDatabind().searchInputBar.clearFocus();
                    Window window = worldCitiesSelectActivity.getWindow();
                    View contentView = worldCitiesSelectActivity.findViewById(android.R.id.content);
                    new WindowInsetsControllerCompat(window, contentView).hide(WindowInsetsCompat.Type.ime());
                }
                return handled;
            }
            default: {
                SkySearchInputBar skySearchInputBar = (SkySearchInputBar) this.target;
                Intrinsics.checkNotNullParameter(skySearchInputBar, "this$0");
                // Only key-down (action 0) submits, so one key press reaches the callback once. A
                // null event comes from the soft keyboard action and also submits.
                if (keyEvent == null || keyEvent.getAction() == 0) {
                    // Without a submit callback the text is not sent, but the keyboard is still
                    // hidden and true is returned.
                    Function1<String, Unit> onSubmitSearch = skySearchInputBar.getDoOnSubmitSearch();
                    if (onSubmitSearch != null) {
                        EditText editText = skySearchInputBar.getSearchEt();
                        onSubmitSearch.invoke(editText.getText().toString());
                    }
                    skySearchInputBar.hideKeyboard();
                } else {
                    // Key-up and other event actions return false, so they are not treated as
                    // handled.
                    handled = false;
                }
                return handled;
            }
        }
    }
}
