/*
 * Declares one public static boolean per feature, named FEATURE_ plus the same suffix as a TAG_
 * constant in FeatureTag, along with getFeature and setFeature, which take an int and return a
 * boolean. The flags have no initializer and are not final, so each starts false and any code can
 * reassign it directly without going through setFeature. In the bodies shown, the constructor,
 * getFeature and setFeature all throw RuntimeException, so calls into them fail at run time.
 */
package com.solmevia.feature;

public class FeatureControl {
    /**
     * All 59 flags follow the same alphabetical order as the constants in FeatureTag; keep the two
     * lists aligned when a feature is added or removed.
     */
    public static boolean FEATURE_ACTIVITYLEAKMONITOR;
    public static boolean FEATURE_ALARM;
    public static boolean FEATURE_AMUR;
    public static boolean FEATURE_APPLOCK;
    public static boolean FEATURE_APPMEMORYMONITOR;
    public static boolean FEATURE_APPRECORD;
    public static boolean FEATURE_ASYNCINFLATE;
    public static boolean FEATURE_AZUREVSYNC;
    public static boolean FEATURE_BATTERYSAVER;
    public static boolean FEATURE_BRIGHTNESS;
    public static boolean FEATURE_DECOUPLE;
    public static boolean FEATURE_DEFAULTGRANTPER;
    public static boolean FEATURE_DEXFIRSTUSE;
    public static boolean FEATURE_DEXOPTIMIZE;
    public static boolean FEATURE_DISPLAYRESOURCECONTROL;
    public static boolean FEATURE_DOZE;
    public static boolean FEATURE_FREEZE;
    public static boolean FEATURE_GCDISCARD;
    public static boolean FEATURE_GLOBALCONFIG;
    public static boolean FEATURE_GPS;
    public static boolean FEATURE_HUNGSF;
    public static boolean FEATURE_HUNGSYSTEMUI;
    public static boolean FEATURE_HUNGTASK;
    public static boolean FEATURE_HUNGWMSFROZEN;
    public static boolean FEATURE_INTENTFIREWALL;
    public static boolean FEATURE_JOBPOWER;
    public static boolean FEATURE_KEEPALIVE;
    public static boolean FEATURE_LOGUPLOAD;
    public static boolean FEATURE_LOOPERMONITOR;
    public static boolean FEATURE_NLOGGLOBAL;
    public static boolean FEATURE_ONEPIECE;
    public static boolean FEATURE_PERMISSIONCOMPATMBELOW;
    public static boolean FEATURE_POWERDATA;
    public static boolean FEATURE_POWERDOUBLETAP;
    public static boolean FEATURE_POWERTRIPLETAP;
    public static boolean FEATURE_PURE;
    public static boolean FEATURE_QUICK;
    public static boolean FEATURE_SCENE;
    public static boolean FEATURE_SECURITY;
    public static boolean FEATURE_SECURITYAPPRECORD;
    public static boolean FEATURE_SECURITYIME;
    public static boolean FEATURE_SECURITYKEYSTORE;
    public static boolean FEATURE_SECURITYPRIVACYPASSWORD;
    public static boolean FEATURE_SECURITYSSL;
    public static boolean FEATURE_SECURITYUNIFYDEVICEID;
    public static boolean FEATURE_SENSOR;
    public static boolean FEATURE_SKYUIBOOT;
    public static boolean FEATURE_SKYUIFREEFORMENABLE;
    public static boolean FEATURE_SLEEPPOWER;
    public static boolean FEATURE_SLEEPSCENE;
    public static boolean FEATURE_STABILITYREPORT;
    public static boolean FEATURE_STANDBY;
    public static boolean FEATURE_THERMALPROXY;
    public static boolean FEATURE_TOUCH;
    public static boolean FEATURE_VERIFICATIONCODE;
    public static boolean FEATURE_WAKELOCKSTAGE;
    public static boolean FEATURE_WATCHDOGJAVA;
    public static boolean FEATURE_WATCHDOGNATIVE;
    public static boolean FEATURE_ZHONGKUI;

    public FeatureControl() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Takes an int id and returns a boolean, but the body shown throws RuntimeException for every
     * input.
     */
    public static boolean getFeature(int i) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Declared to return a boolean, yet the body shown throws RuntimeException before any flag
     * changes, so no FEATURE_ field is touched here.
     */
    public static boolean setFeature(int i, boolean z) {
        throw new RuntimeException("Stub!");
    }
}
