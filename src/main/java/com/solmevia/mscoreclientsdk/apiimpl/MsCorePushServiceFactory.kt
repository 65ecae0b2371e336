/*
 * Function object that builds a new MsCorePushServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCorePushServiceFactory : () -> MsCorePushServiceImpl {
    override fun invoke(): MsCorePushServiceImpl = MsCorePushServiceImpl()
}
