/*
 * Describes the method a call or callback runs, through fluent setters filled from the Method
 * being invoked; the method name lives in the BaseWrapper name field.
 */
package com.solmevia.skyranger.core.entity.wrapper;

/**
 * The method a call runs: its name, return type and how it is run.
 */
public class MethodWrapper extends BaseWrapper {

    /**
     * True when the Method's return type is void.class.
     */
    private boolean isVoid;
    /**
     * Holds the return class's name, for example "int" or "java.lang.String", not the Class
     * object.
     */
    private String returnType;
    private boolean sync;
    /**
     * CallInvocationHandler sets this to its own pid for a oneway method and to 0 otherwise.
     */
    private int pid;
    private boolean oneway;

    public static MethodWrapper obtain() {
        return new MethodWrapper();
    }

    public MethodWrapper setMethodName(String methodName) {
        setName(methodName);
        return this;
    }

    public boolean isVoid() {
        return isVoid;
    }

    public MethodWrapper setVoid(boolean isVoid) {
        this.isVoid = isVoid;
        return this;
    }

    public String getReturnType() {
        return returnType;
    }

    public MethodWrapper setReturnType(String returnType) {
        this.returnType = returnType;
        return this;
    }

    public boolean isSync() {
        return sync;
    }

    public MethodWrapper setSync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public MethodWrapper setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public boolean isOneway() {
        return oneway;
    }

    public MethodWrapper setOneway(boolean oneway) {
        this.oneway = oneway;
        return this;
    }
}
