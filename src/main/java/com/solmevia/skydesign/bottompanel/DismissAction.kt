/*
 * Runs the dialog's base dismiss, logging and printing any exception it throws, then always clears
 * the dialog's dismissing flag.
 */
package com.solmevia.skydesign.bottompanel

import android.util.Log

internal class DismissAction(private val dialog: SkyBottomPanelDialog) : () -> Unit {
    override fun invoke() {
        try {
            SkyBottomPanelDialog.callSuperDismiss(dialog)
        } catch (e: Exception) {
            Log.e("SkyBottomPanelDialog", e.message.toString())
            e.printStackTrace()
        }
        dialog.dismissing = false
    }
}
