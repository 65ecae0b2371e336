/*
 * Holds the one shared AlarmAlertWindowManager, created when this class first initializes.
 */
package com.solmevia.clock.common.alarm;

public abstract class AlarmAlertHolder {

    public static final AlarmAlertWindowManager instance = new AlarmAlertWindowManager();


}
