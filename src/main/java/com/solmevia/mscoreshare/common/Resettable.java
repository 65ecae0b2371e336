package com.solmevia.mscoreshare.common;

/**
 * 可重置的接口定义。
 */
public interface Resettable {
}
