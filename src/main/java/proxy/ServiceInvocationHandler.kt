package proxy

import app.log.Logger
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Forwards the calls of an MsCore facade proxy to its implementation, rethrowing what the
 * implementation throws.
 */
class ServiceInvocationHandler(private val impl: Any, private val name: String) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        return try {
            method.invoke(impl, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            Logger.error("ServiceInvocationHandler", "$name.${method.name}: ${e.targetException}")
            throw e.targetException
        }
    }
}
