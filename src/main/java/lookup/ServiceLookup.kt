package lookup

import app.log.Logger
import com.solmevia.mscoreshare.common.ServiceRegistry
import com.solmevia.mscoreshare.core.BaseMsCoreServiceImpl
import com.solmevia.skyranger.exception.IPCException
import java.lang.reflect.InvocationTargetException

/**
 * Finds the services of one provider through the adapter registered for it in
 * [ServiceRegistry.adapters] (a [BaseMsCoreServiceImpl] that knows each service's class on the
 * serving side). The adapter connects when it is made; a provider whose app is missing gives null.
 */
class ServiceLookup(private val config: ServiceLookupConfig) {

    private var adapter: BaseMsCoreServiceImpl? = null

    fun <T : Any> getService(service: Class<T>): T? {
        return try {
            val current = adapter ?: ServiceRegistry.adapters[config.provider]?.let {
                try { it.getDeclaredConstructor().newInstance() } catch (e: InvocationTargetException) { throw e.targetException }
            }
            adapter = current
            current?.create(service)
        } catch (e: IPCException) {
            Logger.errorThrowable("ServiceLookup", e)
            null
        }
    }
}
