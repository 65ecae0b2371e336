/*
 * Reports whether a service under a provider is active, treating an unknown provider or service as
 * active.
 */
package com.solmevia.mscoreshare.common

internal object ResettableLazyProviderCheck : (String, String) -> Boolean {
    override fun invoke(providerName: String, serviceName: String): Boolean {
        // An unregistered provider yields true.
        val serviceNameSet = ServiceRegistry.servicesByProvider[providerName] ?: return true
        serviceNameSet.forEach {
            if(it.serviceName == serviceName){
                // The first entry with a matching serviceName decides the result.
                return it.isActive
            }
        }

        return true
    }
}
