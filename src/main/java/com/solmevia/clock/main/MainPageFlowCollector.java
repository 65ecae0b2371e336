/*
 * Reacts to values emitted on MainActivity's shared flows, with the choice fixed at construction
 * deciding the value type and the action: a page index, a Bundle for opening the add-alarm panel,
 * or a Boolean for opening the city panel. A page switch closes panels that belong to the page
 * being left before it moves the tab strip and the pager. Both panel openers dismiss any panel
 * still referenced before they create a fresh one. Each branch works synchronously on the
 * activity's fragments and returns Unit without suspending.
 */
package com.solmevia.clock.main;

import app.log.Logger;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.solmevia.clock.ui.fragments.AlarmFragment;
import com.solmevia.clock.ui.fragments.AlarmDismissListener;
import com.solmevia.clock.ui.fragments.BaseVMDialog;
import com.solmevia.clock.ui.fragments.WorldTimeFragment;
import com.solmevia.clock.ui.fragments.addalarm.AlarmAddContainerFragment;
import com.solmevia.clock.ui.fragments.worldtime.WorldCitiesDialogFragment;
import com.solmevia.skydesign.tabbars.bottom.SlidingTabStrip;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class MainPageFlowCollector implements FlowCollector {

    public final MainActivity activity;
    public final int choice;

    public /* synthetic */ MainPageFlowCollector(MainActivity mainActivity, int i) {
        this.choice = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        final MainActivity mainActivity = this.activity;
        switch (this.choice) {
            case 0: {
                int intValue = ((Number) obj).intValue();
                Logger.info("MainActivity", "go2Page " + intValue);
                // Leaving the alarm page (index 0) first exits edit mode if the delete button is
                // shown (visibility 0 is VISIBLE). It then closes the add-alarm panel and drops
                // the reference, so a later open starts from null.
                if (intValue != 0) {
                    if (mainActivity.getMDatabind().delBtn.getVisibility() == 0) {
                        AlarmFragment alarmFragment = mainActivity.alarmFragment;
                        if (alarmFragment != null) {
                            alarmFragment.setEditMode(false);
                        }
                    }
                    AlarmFragment alarmFragment = mainActivity.alarmFragment;
                    if (alarmFragment != null) {
                        BaseVMDialog alarmPanel = alarmFragment.addAlarmPanel;
                        if (alarmPanel != null) {
                            alarmPanel.dismissPanel();
                        }
                        alarmFragment.addAlarmPanel = null;
                    }
                }
                // Leaving the city page (index 1) closes its city select panel, but the panel
                // reference is not cleared here.
                if (intValue != 1) {
                    WorldTimeFragment worldTimeFragment = mainActivity.worldTimeFragment;
                    if (worldTimeFragment != null) {
                        BaseVMDialog cityPanel = worldTimeFragment.getCitySelectPanel();
                        if (cityPanel != null) {
                            cityPanel.dismissPanel();
                        }
                    }
                }
                // The selection is written straight into the tab strip before updateSelection, so
                // the bar shows the same index as the pager. The pager jump passes false, so it
                // switches without a scroll animation.
                SlidingTabStrip tabStrip = mainActivity.getTabBar().getValue().getTabStrip();
                tabStrip.selectedPosition = intValue;
                tabStrip.updateSelection();
                ViewPager2 content = mainActivity.getMDatabind().content;
                content.setCurrentItem(intValue, false);
                return Unit.INSTANCE;
            }
            case 1: {
                // A null Bundle opens the panel with no arguments, and a null alarmFragment means
                // nothing opens.
                Bundle bundle = (Bundle) obj;
                AlarmFragment alarmFragment = mainActivity.alarmFragment;
                if (alarmFragment != null) {
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    // Any panel still referenced is dismissed before the reference is replaced, so
                    // the old one is not left showing without a reference to it.
                    BaseVMDialog oldPanel = alarmFragment.addAlarmPanel;
                    if (oldPanel != null) {
                        oldPanel.dismissPanel();
                    }
                    (alarmFragment.addAlarmPanel = new AlarmAddContainerFragment())
                            .setOnDismissListener(new AlarmDismissListener(alarmFragment));
                    // Arguments are set before show because a fragment's arguments must be in
                    // place before it is added to the manager.
                    if (bundle != null) {
                        Fragment panelFragment = alarmFragment.addAlarmPanel;
                        if (panelFragment != null) {
                            panelFragment.setArguments(bundle);
                        }
                    }
                    BaseVMDialog panel = alarmFragment.addAlarmPanel;
                    if (panel != null) {
                        panel.show(supportFragmentManager, "AlarmFragment");
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Boolean) obj).booleanValue();
                // The Boolean value is read but has no effect. Every emission opens a new city
                // panel and replaces any panel already stored.
                WorldTimeFragment worldTimeFragment = mainActivity.worldTimeFragment;
                if (worldTimeFragment != null) {
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    BaseVMDialog oldPanel = worldTimeFragment.getCitySelectPanel();
                    if (oldPanel != null) {
                        oldPanel.dismissPanel();
                    }
                    // The new panel is stored on the fragment before show, so the page-change
                    // branch can later find and dismiss it.
                    WorldCitiesDialogFragment citySelectPanel = new WorldCitiesDialogFragment();
                    worldTimeFragment.setCitySelectPanel(citySelectPanel);
                    citySelectPanel.show(supportFragmentManager, "WorldTimeFragment");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
