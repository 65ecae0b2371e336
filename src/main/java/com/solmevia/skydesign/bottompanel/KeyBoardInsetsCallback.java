package com.solmevia.skydesign.bottompanel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.solmevia.skyranger.cache.MultiTypeHolder;

import app.clock.helpers.AlarmClockHelper;

import j0.b2_2;
import j0.p1_2;
import j0.q0;
import j0.y0_2;

import java.util.WeakHashMap;

public final class KeyBoardInsetsCallback {
    public final KeyBoardTranslateHelper helper;

    public KeyBoardInsetsCallback(KeyBoardTranslateHelper keyBoardTranslateHelper) {
        this.helper = keyBoardTranslateHelper;
    }

    /**
     * Returns early when there is no input method manager or it is inactive. In that case neither
     * dismissPending nor the translation changes.
     */
    public final void updateImeState(p1_2 animation) {
        z5.f_2.j(animation, "animation");
        KeyBoardTranslateHelper keyBoardTranslateHelper = this.helper;
        InputMethodManager inputMethodManager = keyBoardTranslateHelper.inputMethodManager;
        if (inputMethodManager == null || !inputMethodManager.isActive()) {
            return;
        }
        WeakHashMap weakHashMap = y0_2.a;
        View view = keyBoardTranslateHelper.view;
        b2_2 insets = q0.a(view);
        // Stays 0 when either the insets or the IME insets are absent.
        int i = 0;
        if (insets != null) {
            int ime = WindowInsets.Type.ime();
            c0.c_2 imeInsets = insets.a.f(ime);
            if (imeInsets != null) {
                i = imeInsets.d;
            }
        }
        // The keyboard counts as small when it is visible and below a quarter of the screen height.
        boolean z = false;
        if (insets != null) {
            int ime2 = WindowInsets.Type.ime();
            // Worked example: on a display 2400px tall, the limit is 600px.
            if (insets.a.m(ime2) && i >= 0 && i < Resources.getSystem().getDisplayMetrics().heightPixels * 0.25f) {
                z = true;
            }
        }
        keyBoardTranslateHelper.dismissPending = z;
        // dismissPending is cleared whenever a translation is allowed. An inset of 0 moves the
        // view back, and any other inset moves it up.
        if (keyBoardTranslateHelper.shouldTranslate()) {
            keyBoardTranslateHelper.dismissPending = false;
            if (insets != null) {
                if (i == 0) {
                    keyBoardTranslateHelper.animateTranslationBack(true);
                } else {
                    KeyBoardTranslateHelper.animateTranslationUp(keyBoardTranslateHelper);
                }
            }
        }
    }

    /**
     * The offset is the difference between the IME bound's two edges minus the navigation bar
     * height. For example, a difference of 900px with a 120px bar gives an offset of 780px.
     */
    public final void applyImeBounds(p1_2 animation, MultiTypeHolder multiTypeHolder) {
        z5.f_2.j(animation, "animation");
        z5.f_2.j(multiTypeHolder, "bounds");
        KeyBoardTranslateHelper keyBoardTranslateHelper = this.helper;
        InputMethodManager inputMethodManager = keyBoardTranslateHelper.inputMethodManager;
        if (inputMethodManager == null || !inputMethodManager.isActive()) {
            return;
        }
        c0.c_2 imeInsets = (c0.c_2) multiTypeHolder.second;
        int i = imeInsets.d - imeInsets.b;
        View view = keyBoardTranslateHelper.view;
        Context context = view.getContext();
        z5.f_2.i(context, "view.context");
        keyBoardTranslateHelper.offset = i - AlarmClockHelper.getNavigationBarHeight(context);
        // An offset above the maximum keyboard height sets dismissPending. shouldTranslate then
        // refuses the same offset.
        keyBoardTranslateHelper.dismissPending = keyBoardTranslateHelper.offset > ((Number) keyBoardTranslateHelper.maxKeyboardHeight.getValue()).floatValue();
        if (keyBoardTranslateHelper.shouldTranslate()) {
            // Acts as a toggle: a view at rest moves up, and a view already moved goes back.
            if (view.getTranslationY() == 0.0f) {
                KeyBoardTranslateHelper.animateTranslationUp(keyBoardTranslateHelper);
            } else {
                keyBoardTranslateHelper.animateTranslationBack(true);
            }
        }
    }
}
