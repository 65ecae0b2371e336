package com.solmevia.skyranger.api;

import java.lang.reflect.Method;

/**
 * A service that is asked before each of its methods runs for another app, and may change the
 * result.
 */
public interface ServiceInterceptor {

    boolean preServiceMethodInvoke(Method method);

    Object afterServiceMethodInvoke(Method method, Object result);
}
