/*
 * Applies one search query to the world-city dialog. It switches the alphabet index UI on for an
 * empty query and off for a typed one. It records the normalised query in the adapter, picks the
 * city list to show, toggles the "no result" label and hands the list to the fragment. The
 * fragment's mActivity and mAdapter must be set before run, or the Kotlin lateinit checks throw
 * UninitializedPropertyAccessException.
 */
package com.solmevia.clock.ui.fragments.worldtime;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.solmevia.clock.common.utils.LocaleUtils;
import com.solmevia.clock.common.utils.PinyinUtils;
import com.solmevia.clock.database.managers.MelmeVikManager;
import com.solmevia.clock.ui.adapters.WorldCitiesAdapter;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public final class WorldCitiesFilterTask implements Runnable {
    public final WorldCitiesDialogFragment fragment;
    public final String text;

    public WorldCitiesFilterTask(WorldCitiesDialogFragment worldCitiesDialogFragment, String text) {
        this.fragment = worldCitiesDialogFragment;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WorldCitiesDialogFragment worldCitiesDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(worldCitiesDialogFragment, "this$0");
        String str = this.text;
        Intrinsics.checkNotNullParameter(str, "$it");
        // Sticky headers, letter rows and the index bar only make sense over the full list, so
        // they show just for an empty query.
        if (TextUtils.isEmpty(str)) {
            worldCitiesDialogFragment.getMDatabind().idxLayout.setStickyEnable(true);
            worldCitiesDialogFragment.getMDatabind().idxLayout.setShowRecyclerViewLetterItem(true);
            worldCitiesDialogFragment.getMDatabind().idxLayout.setIndexBarVisibility(true);
        } else {
            worldCitiesDialogFragment.getMDatabind().idxLayout.setStickyEnable(false);
            worldCitiesDialogFragment.getMDatabind().idxLayout.setShowRecyclerViewLetterItem(false);
            worldCitiesDialogFragment.getMDatabind().idxLayout.setIndexBarVisibility(false);
        }
        // The query is upper-cased once. That same form goes to the adapter, the emptiness test
        // and the non-Chinese search.
        String upperCase = str.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        String removeSeparators = PinyinUtils.removeSeparators(upperCase);
        ArrayList arrayList = new ArrayList();
        List cities = arrayList;
        AppCompatActivity appCompatActivity = worldCitiesDialogFragment.mActivity;
        if (appCompatActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        boolean isChineseLocale = LocaleUtils.isChineseLocale(appCompatActivity);
        // In a Chinese locale the adapter gets the separator-stripped form, since that is what the
        // Chinese search is given below.
        if (isChineseLocale) {
            WorldCitiesAdapter worldCitiesAdapter = worldCitiesDialogFragment.mAdapter;
            if (worldCitiesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(removeSeparators, "<set-?>");
            worldCitiesAdapter.currentIndex = removeSeparators;
        } else {
            WorldCitiesAdapter worldCitiesAdapter2 = worldCitiesDialogFragment.mAdapter;
            if (worldCitiesAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            worldCitiesAdapter2.currentIndex = upperCase;
        }
        // An empty query shows all world cities. Otherwise cities stays the same ArrayList passed
        // to searchCities, so what that search leaves in it is counted and shown.
        if (TextUtils.isEmpty(upperCase)) {
            cities = MelmeVikManager.getWorldCities();
        } else if (isChineseLocale && removeSeparators.length() > 0) {
            worldCitiesDialogFragment.getMViewModel().searchCities(arrayList, removeSeparators, true);
        } else {
            worldCitiesDialogFragment.getMViewModel().searchCities(arrayList, upperCase, false);
        }
        // The label shows (VISIBLE, 0) only when the chosen list is empty, and hides (GONE, 8)
        // otherwise.
        if (cities.size() == 0) {
            worldCitiesDialogFragment.getMDatabind().noResultTv.setVisibility(0);
        } else {
            worldCitiesDialogFragment.getMDatabind().noResultTv.setVisibility(8);
        }
        Logger.debug("BaseVMDialog", "filter:" + upperCase.length() + "," + removeSeparators.length() + "," + cities.size());
        // The current world clocks go along with the cities, so the list is rebuilt against them.
        worldCitiesDialogFragment.refreshCityList(cities, MelmeVikManager.getWorldClocks());
    }
}
