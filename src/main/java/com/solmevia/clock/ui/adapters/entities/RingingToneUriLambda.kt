/*
 * Turns a ringing tone into a uri string: a MediaStore audio content uri with the tone id
 * appended, followed by the tone's title and type as query text.
 */
package com.solmevia.clock.ui.adapters.entities

import android.content.ContentUris
import android.provider.MediaStore

internal class RingingToneUriLambda(private val tone: RingingTone) : () -> String {
    // For id -3 the title itself is used as the uri
    override fun invoke(): String = if (tone.id == -3) {
        tone.title
    } else {
        // Type "music" picks external media storage, and any other type, including an unknown one,
        // picks internal storage.
        ContentUris.withAppendedId(
            when (tone.type) {
                "music" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Audio.Media.INTERNAL_CONTENT_URI
            }, tone.id.toLong()
        ).toString() + "?title=" + tone.title + "&type=" + tone.type
    }
}
