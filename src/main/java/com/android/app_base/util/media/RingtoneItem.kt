/*
 * Mutable audio entry whose type stays empty unless it is set, for example to TYPE_MUSIC.
 */
package com.android.app_base.util.media

data class RingtoneItem(
    var id: Int,
    var title: String,
    var path: String,
    var type: String = ""
) {
    companion object {
        const val TYPE_MUSIC = "music"
    }
}
