/*
 * Function object that builds a new MsCoreUpdateServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreUpdateServiceFactory : () -> MsCoreUpdateServiceImpl {
    override fun invoke(): MsCoreUpdateServiceImpl = MsCoreUpdateServiceImpl()
}
