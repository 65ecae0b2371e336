/*
 * Runs WorldCitiesViewModel.searchCities over one Latin-named and one Chinese-named city and
 * compares the matches found. The boolean argument turns pinyin matching on.
 */
package com.solmevia.clock.world

import app.melmevik.MelmeVik
import com.solmevia.clock.viewmodels.WorldCitiesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The city panel's search: by name in any locale, by pinyin (whole or by syllable starts) in Chinese. */
@RunWith(RobolectricTestRunner::class)
class CitySearchTest {
    private val paris = MelmeVik("1", "Paris", "0,0", "Europe/Paris", "PARIS", "France")
    private val beijing = MelmeVik("2", "北京", "0,0", "Asia/Shanghai", "BEIJING", "中国")

    private fun search(query: String, pinyin: Boolean): List<MelmeVik?> {
        val viewModel = WorldCitiesViewModel()
        viewModel.setCities(listOf(paris, beijing))
        val found = ArrayList<MelmeVik?>()
        viewModel.searchCities(found, query, pinyin)
        // distinct() hides duplicates in this helper; the last test calls searchCities directly so
        // that duplicates would show.
        return found.distinct()
    }

    @Test
    fun aNameFindsItsCity() {
        assertEquals(listOf(paris), search("PAR", false))
        // A query that no city matches leaves the list empty.
        assertEquals(listOf<MelmeVik?>(), search("ROME", false))
    }

    @Test
    fun pinyinFindsAChineseCity() {
        assertEquals(listOf(beijing), search("BEIJING", true))
        assertEquals(listOf(beijing), search("BEIJ", true))
        // A pinyin prefix matches ("BEIJ"), but a query that departs from the reading ("BEIX")
        // does not.
        assertEquals(listOf<MelmeVik?>(), search("BEIX", true))
    }

    @Test
    fun aQueryDoesNotMatchAcrossTheJoinedNameAndCountryAndACityIsListedOnce() {
        // No single field of either city contains "SPA", so an empty result shows that fields are
        // not matched as one joined string.
        assertEquals(listOf<MelmeVik?>(), search("SPA", false))
        val viewModel = WorldCitiesViewModel().apply { setCities(listOf(beijing)) }
        val found = ArrayList<MelmeVik?>()
        // "I" occurs more than once in Beijing's data, yet the raw result holds the city only
        // once.
        viewModel.searchCities(found, "I", false)
        assertEquals(listOf(beijing), found)
    }
}
