package com.solmevia.cloud.common.ipc

/**
 * 标记该方法IPC调用
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IpcCall
