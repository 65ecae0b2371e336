/*
 * Gives an implementing service one generic entry point. A request names a method, and innerCall
 * finds that method on the implementation by reflection and invokes it with the unpacked
 * arguments. call drops the return value, while callWithResponse wraps it with
 * IpcCallResponse.create under the request's method name.
 */
package com.solmevia.cloud.common.ipc

import androidx.annotation.Keep
import com.solmevia.skyranger.annotation.type.AutoRecover
import com.solmevia.skyranger.annotation.type.ValidityCheck
import java.lang.reflect.InvocationTargetException

@AutoRecover
@ValidityCheck
@Keep
interface ICloudIpcService {

    @Keep
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun call(request: IpcCallRequest) {
        innerCall(request)
    }

    @Keep
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun callWithResponse(request: IpcCallRequest): IpcCallResponse {
        val invokeResult = innerCall(request)
        return IpcCallResponse.create(request.method, invokeResult)
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun innerCall(request: IpcCallRequest): Any? {
        // Only methods declared directly on the runtime class and marked @IpcCall match. With
        // overloads, the first one found by name is used.
        val method = javaClass.declaredMethods.find {
            it.isAnnotationPresent(IpcCall::class.java) && it.name == request.method
        } ?: throw NoSuchMethodException("${request.method} not found")

        // Arguments come back in the order they were packed, so their count and types must match
        // the target's signature or invoke throws.
        val parameters = with(IpcCallRequest) { request.parseParameters() }
        return method.invoke(this@ICloudIpcService, *parameters)
    }
}
