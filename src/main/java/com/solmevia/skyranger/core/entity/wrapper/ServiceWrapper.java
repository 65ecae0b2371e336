package com.solmevia.skyranger.core.entity.wrapper;

import android.os.Binder;
import android.os.IBinder;

/**
 * Which service a call targets and who calls it. Type 0 creates a new instance, 1 gets a singleton
 * through a static method, 3 and 4 call a method on an instance created before.
 */
public class ServiceWrapper extends BaseWrapper {

    /**
     * Sent to the serving side of a cross-app call, which links to it to learn when the caller dies.
     */
    public static final IBinder sBinder = new Binder();

    private long timeStamp;
    private Class<?> serviceInterfaceClass;
    private String callerPackageName;
    private String callerProcessName;
    private boolean sameProcess;
    private boolean crossApp;
    private int type;
    private IBinder proxyStateBinder;

    public static ServiceWrapper obtain() {
        return new ServiceWrapper();
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public ServiceWrapper setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public Class<?> getServiceInterfaceClass() {
        return serviceInterfaceClass;
    }

    public ServiceWrapper setServiceInterfaceClass(Class<?> serviceInterfaceClass) {
        this.serviceInterfaceClass = serviceInterfaceClass;
        return this;
    }

    public ServiceWrapper setServiceName(String serviceName) {
        setName(serviceName);
        return this;
    }

    public String getCallerPackageName() {
        return callerPackageName;
    }

    public ServiceWrapper setCallerPackageName(String callerPackageName) {
        this.callerPackageName = callerPackageName;
        return this;
    }

    public String getCallerProcessName() {
        return callerProcessName;
    }

    public ServiceWrapper setCallerProcessName(String callerProcessName) {
        this.callerProcessName = callerProcessName;
        return this;
    }

    public boolean isSameProcess() {
        return sameProcess;
    }

    public ServiceWrapper setSameProcess(boolean sameProcess) {
        this.sameProcess = sameProcess;
        return this;
    }

    public boolean isCrossApp() {
        return crossApp;
    }

    public ServiceWrapper setCrossApp(boolean crossApp) {
        this.crossApp = crossApp;
        return this;
    }

    public int getType() {
        return type;
    }

    public ServiceWrapper setType(int type) {
        this.type = type;
        return this;
    }

    public IBinder getProxyStateBinder() {
        return proxyStateBinder;
    }

    public ServiceWrapper setProxyStateBinder(IBinder proxyStateBinder) {
        this.proxyStateBinder = proxyStateBinder;
        return this;
    }
}
