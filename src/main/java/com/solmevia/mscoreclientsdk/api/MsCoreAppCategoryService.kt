/*
 * Declares the app category client contract: IAppCategoryService plus a restart hook, with
 * initService taking a context and a ServiceLookup that may be null.
 */
package com.solmevia.mscoreclientsdk.api

import android.content.Context
import androidx.annotation.Keep
import lookup.ServiceLookup
import com.solmevia.appcategoryapi.IAppCategoryService
import lifecycle.restart.Restartable

@Keep
interface MsCoreAppCategoryService : IAppCategoryService, Restartable {

    fun initService(context: Context, serviceLookup: ServiceLookup?)

    override fun reStart()
}
