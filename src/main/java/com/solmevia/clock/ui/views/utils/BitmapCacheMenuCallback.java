package com.solmevia.clock.ui.views.utils;

import androidx.appcompat.widget.ActionMenuView;

import app.dialog.q0;

import h.a0_2;
import h.o_2;

import widget.m;

/**
 * The menu-presenter callback part of BitmapCache, written against appcompat's obfuscated
 * internals; it stays out of the build (compile-excludes.txt).
 */
final class BitmapCacheMenuCallback {
    public Object host;
    public boolean closing = false;

    @Override
    public final void d(o_2 menu, boolean allMenusAreClosing) {
        // Calls made while a close is already in progress return at once, until this call resets
        // closing.
        if (closing)
            return;
        closing = true;
        ActionMenuView mb = ((q0) host).a.a.c_3;
        if (mb != null) {
            m mp = mb.C;
            if (mp != null) {
                mp.f();
                a0_2 subMenu = mp.C;
                if (subMenu != null && subMenu.b()) {
                    subMenu.j.dismiss();
                }
            }
        }
        q0 parent = (q0) host;
        // 108: appcompat's support action bar feature id
        parent.b.onPanelClosed(108, menu);
        closing = false;
    }

    @Override
    public final boolean f(o_2 subMenu) {
        q0 parent = (q0) host;
        // Uses the same feature id 108 as onPanelClosed in d.
        parent.b.onMenuOpened(108, subMenu);
        return true;
    }

}
