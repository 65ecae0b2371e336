/*
 * Function object that builds a new MsCoreIActivateServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreIActivateServiceFactory : () -> MsCoreIActivateServiceImpl {
    override fun invoke(): MsCoreIActivateServiceImpl = MsCoreIActivateServiceImpl()
}
