/*
 * Checks how MainViewModel turns a position name or a tab click into page, city-panel and
 * alarm-panel emissions. A small collector subscribes to the three flows and records each value.
 * Every call is followed by draining the main looper before the recorded lists are compared, and
 * the collector scope is cancelled at the end.
 */
package com.solmevia.clock.screens

import com.solmevia.clock.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private class Heard(vm: MainViewModel) {
        /**
         * Main.immediate starts each collector at once on the test's main thread, so all three are
         * subscribed before the first call.
         */
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val pages = mutableListOf<Int>()
        val cityPanels = mutableListOf<Boolean>()
        val alarmPanels = mutableListOf<Any?>()

        init {
            scope.launch { vm.pageIndexFlow.collect { pages += it } }
            scope.launch { vm.openCityPanelFlow.collect { cityPanels += it } }
            scope.launch { vm.openAlarmPanelFlow.collect { alarmPanels += it } }
        }
    }

    @Test
    fun positionsPickPagesAndPanels() {
        val vm = MainViewModel()
        val heard = Heard(vm)
        for (position in listOf("countDown", "alarm", "stopWatch", "selectCity", "addCity", "addAlarm", "nothing")) {
            vm.goToTable(position)
            ShadowLooper.idleMainLooper()
        }
        // Seven names give six pages, because "nothing" emits none. addCity reuses page 1 and
        // addAlarm reuses page 0, and only one name opens each panel.
        assertEquals(listOf(3, 0, 2, 1, 1, 0), heard.pages)
        assertEquals(listOf(true), heard.cityPanels)
        assertEquals(listOf<Any?>(null), heard.alarmPanels)
        assertEquals("alarm", vm.currentTab)
        heard.scope.cancel()
    }

    @Test
    fun aTabClickSwitchesOnceAndAgainOnTheSameTabDoesNothing() {
        val vm = MainViewModel()
        val heard = Heard(vm)
        vm.onBarItemClick(2, "stopWatch")
        ShadowLooper.idleMainLooper()
        vm.onBarItemClick(2, "stopWatch")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), heard.pages)
        assertEquals("stopWatch", vm.currentTab)
        heard.scope.cancel()
    }
}
