/*
 * Unchecked exception carrying an integer code alongside its message.
 */
package com.solmevia.mscoreshare.ex

class MsCoreException(val code: Int, private val msg: String) : RuntimeException(msg)
