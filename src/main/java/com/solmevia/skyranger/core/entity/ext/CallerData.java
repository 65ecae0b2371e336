/*
 * Holds the pid, uid, package name and process name of whoever made the call being served; each
 * setter returns this, so all four values can be set in one chain.
 */
package com.solmevia.skyranger.core.entity.ext;

/**
 * Who made the call being served; read through SkyRanger.getCurrentCallerData.
 */
public class CallerData {

    /**
     * Each field stays 0 or null until its setter fills it.
     */
    private int pid;
    private int uid;
    private String packageName;
    private String processName;

    public int getPid() {
        return pid;
    }

    public CallerData setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public int getUid() {
        return uid;
    }

    public CallerData setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public CallerData setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getProcessName() {
        return processName;
    }

    public CallerData setProcessName(String processName) {
        this.processName = processName;
        return this;
    }
}
