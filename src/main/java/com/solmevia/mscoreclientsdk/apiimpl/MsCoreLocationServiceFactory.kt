/*
 * Function object that builds a new MsCoreLocationServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreLocationServiceFactory : () -> MsCoreLocationServiceImpl {
    override fun invoke(): MsCoreLocationServiceImpl = MsCoreLocationServiceImpl()
}
