/*
 * Filters the world city list as the user types in the city search box. After each edit, the
 * trimmed text decides whether the indexed list chrome is shown and sets the adapter's match key.
 * It then either runs a search through the view model or falls back to the full city list, toggles
 * the no-result message, and hands the result to the activity. Chinese locales search with the
 * PinyinUtils.removeSeparators form of the upper-cased text; other locales search with the
 * upper-cased text itself.
 */
package com.solmevia.clock.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

import com.solmevia.clock.common.utils.LocaleUtils;
import com.solmevia.clock.common.utils.PinyinUtils;
import com.solmevia.clock.database.managers.MelmeVikManager;
import com.solmevia.clock.ui.adapters.WorldCitiesAdapter;
import com.solmevia.clock.viewmodels.WorldCitiesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class CitySearchTextWatcher implements TextWatcher {

    public CitySearchTextWatcher(WorldCitiesSelectActivity worldCitiesSelectActivity) {
        this.activity = worldCitiesSelectActivity;
    }

    public final WorldCitiesSelectActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable leaves the list as it is.
        if (editable != null) {
            String searchKeyword = StringsKt.trim(editable.toString()).toString();
            Logger.debug("WorldCitiesSelectActivity", "Search " + searchKeyword);
            final WorldCitiesSelectActivity activity = this.activity;
            activity.getClass();
            // Empty text restores sticky headers, letter items and the index bar, and any typed
            // text hides all three.
            if (TextUtils.isEmpty(searchKeyword)) {
                activity.getMDatabind().idxLayout.setStickyEnable(true);
                activity.getMDatabind().idxLayout.setShowRecyclerViewLetterItem(true);
                activity.getMDatabind().idxLayout.setIndexBarVisibility(true);
            } else {
                activity.getMDatabind().idxLayout.setStickyEnable(false);
                activity.getMDatabind().idxLayout.setShowRecyclerViewLetterItem(false);
                activity.getMDatabind().idxLayout.setIndexBarVisibility(false);
            }
            final String upperCase = searchKeyword.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            final String removeSeparators = PinyinUtils.removeSeparators(upperCase);
            final ArrayList searchResults = new ArrayList();
            // matchedCities starts as the same list object as searchResults, so whatever
            // searchCities puts into searchResults is what gets counted and shown.
            List matchedCities = searchResults;
            final boolean isChineseLocale = LocaleUtils.isChineseLocale(activity);
            // When removeSeparators returns null, the adapter's currentIndex is left unchanged.
            if (removeSeparators != null) {
                if (isChineseLocale) {
                    WorldCitiesAdapter adapter = activity.mAdapter;
                    if (adapter != null) {
                        adapter.currentIndex = removeSeparators;
                    } else {
                        // An adapter that has not yet been set up throws here, so no search runs.
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                } else {
                    WorldCitiesAdapter adapter = activity.mAdapter;
                    if (adapter != null) {
                        adapter.currentIndex = upperCase;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                }
            }
            // A null or empty key replaces the result with the full list from
            // MelmeVikManager.getWorldCities, so clearing the box shows all cities.
            if (TextUtils.isEmpty(removeSeparators)) {
                matchedCities = MelmeVikManager.getWorldCities();
            } else if (isChineseLocale) {
                WorldCitiesViewModel viewModel = activity.getMViewModel();
                Intrinsics.checkNotNull(removeSeparators);
                viewModel.searchCities(searchResults, removeSeparators, true);
            } else {
                activity.getMViewModel().searchCities(searchResults, upperCase, false);
            }
            // Visibility 0 is VISIBLE and 8 is GONE, so the no-result text shows only when the
            // list to display is empty.
            if (matchedCities.size() == 0) {
                activity.getMDatabind().noResultTv.setVisibility(0);
            } else {
                activity.getMDatabind().noResultTv.setVisibility(8);
            }
            activity.setCities(matchedCities);
        }
    }
}
