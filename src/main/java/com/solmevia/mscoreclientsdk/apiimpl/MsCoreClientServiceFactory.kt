/*
 * Function object that builds a new MsCoreClientServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreClientServiceFactory : () -> MsCoreClientServiceImpl {
    override fun invoke(): MsCoreClientServiceImpl = MsCoreClientServiceImpl()
}
