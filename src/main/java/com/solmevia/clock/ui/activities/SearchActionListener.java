package com.solmevia.clock.ui.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import callback.AlarmCallback;
import kotlin.jvm.internal.Intrinsics;

import com.solmevia.clock.databinding.ActivityMelmeVikSelectBinding;
import com.solmevia.skydesign.inputbar.SkySearchInputBar;

import insets.InsetsControllerCompat;
import insets.InsetsControllerImpl;
import keyboard.KeyboardControllerImpl;

/**
 * Editor-action handler. choice 0 serves the city search screen; other values serve the search
 * input bar. The return value tells the platform whether the action was consumed.
 */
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
                    ((ActivityMelmeVikSelectBinding) worldCitiesSelectActivity.getMDatabind()).searchInputBar.clearFocus();
                    // After focus is cleared, the soft keyboard is hidden through an insets
                    // controller built from the window and content view.
                    Window window = worldCitiesSelectActivity.getWindow();
                    View contentView = worldCitiesSelectActivity.findViewById(android.R.id.content);
                    InsetsControllerImpl insetsController = new InsetsControllerCompat(window, contentView).impl;
                    ((KeyboardControllerImpl) insetsController.keyboardController.impl).hide();
                    insetsController.controller.hide(0);
                }
                return handled;
            }
            default: {
                SkySearchInputBar skySearchInputBar = (SkySearchInputBar) this.target;
                int classInit = SkySearchInputBar.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(skySearchInputBar, "this$0");
                // Only key-down (action 0) submits, so one key press reaches the callback once. A
                // null event is not handled and returns false.
                if (keyEvent != null && keyEvent.getAction() == 0) {
                    AlarmCallback onSubmitSearch = skySearchInputBar.doOnSubmitSearch;
                    if (onSubmitSearch != null) {
                        EditText editText = skySearchInputBar.searchEditText;
                        if (editText != null) {
                            onSubmitSearch.invoke((Object) editText.getText().toString());
                        } else {
                            // Throws when the edit text was never set up.
                            Intrinsics.throwUninitializedPropertyAccessException("searchViewEditText");
                            throw null;
                        }
                    }
                    // The keyboard is hidden even when no submit callback is set.
                    skySearchInputBar.hideKeyboard();
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
