package lookup

import android.content.ComponentName
import app.log.Logger
import com.solmevia.mscoreshare.common.ServiceRegistry
import com.solmevia.skyranger.api.ProviderStateListener

/**
 * When a provider of another app restarts, its state and its services are marked inactive, so the
 * next use rebuilds the lookup (MsCoreManager.reConnectProvider) and the services
 * (ResettableLazy).
 */
class OtherProviderStateListener : ProviderStateListener {

    override fun onProviderStop(componentName: ComponentName) {
        val provider = componentName.className
        Logger.info("OtherProviderStateListener", "onProviderStop: $provider")
        ServiceRegistry.providers.filter { it.providerName == provider }.forEach { it.isActive = false }
        ServiceRegistry.servicesByProvider[provider]?.forEach { it.isActive = false }
    }
}
