package lookup

import android.content.Context

/**
 * The application context that MsCoreManager was initialized with.
 */
object ProviderContext {

    @JvmStatic
    var applicationContext: Context? = null
}
