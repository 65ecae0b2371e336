/*
 * Returns a copy of the Uri with all query parameters removed.
 */
package com.android.app_base.util

import android.net.Uri

fun Uri.clearQuery(): Uri {
    return this.buildUpon().clearQuery().build()
}
