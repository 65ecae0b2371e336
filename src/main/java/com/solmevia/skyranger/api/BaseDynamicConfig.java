package com.solmevia.skyranger.api;

import com.solmevia.skyranger.core.entity.ext.BlackAndWhiteConfig;

/**
 * A service that hands in its white and black lists at run time instead of (or before) the
 * WhiteList/BlackList annotations.
 */
public interface BaseDynamicConfig {

    BlackAndWhiteConfig getServiceBlackAndWhiteConfig(String serviceName);

    BlackAndWhiteConfig getMethodBlackAndWhiteConfig(String serviceName, String methodName);
}
