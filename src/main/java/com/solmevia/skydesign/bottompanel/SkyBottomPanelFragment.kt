package com.solmevia.skydesign.bottompanel

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.solmevia.clock.ui.fragments.FragmentHolder
import com.solmevia.skyranger.cache.MultiTypeHolder

/**
 * Hosts a SkyBottomPanelDialog; a theme of 0 selects the default bottom panel style. The panel
 * that holder names is handed the dialog and its template layout (first and second of a kind 21
 * MultiTypeHolder) before the dialog is returned.
 */
open class SkyBottomPanelFragment(private val theme: Int) : AppCompatDialogFragment() {

    var holder: FragmentHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SkyBottomPanelDialog(requireContext(), theme)
        dialog.behavior.stateCallback = ViewDragStateCallback(1, this)
        holder?.fragment?.onCacheUpdated(MultiTypeHolder(dialog.templateLayout, dialog, 21))
        return dialog
    }

    /**
     * Removes the panel, with its exit animation only when animate is true (not when it was
     * dragged out of sight or is being restored).
     */
    fun dismissWithAnimation(allowStateLoss: Boolean, animate: Boolean) {
        (dialog as? SkyBottomPanelDialog)?.animateOnDismiss = animate
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** Plays the panel's exit animation, then removes the fragment. */
    fun dismissPanel() {
        dismiss()
    }
}
