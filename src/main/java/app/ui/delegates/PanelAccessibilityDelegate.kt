/*
 * Makes the bottom panel dismissable by accessibility services. Both methods read the dialog's
 * cancelable flag on each call, so a later change applies the next time the node is built or an
 * action arrives.
 */
package app.ui.delegates

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog

/**
 * Lets accessibility services dismiss the bottom panel, as long as its dialog is cancelable.
 */
class PanelAccessibilityDelegate(private val dialog: SkyBottomPanelDialog) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (dialog.isCancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
        }
        // Mirrors the same flag, so a non-cancelable dialog reports false.
        info.isDismissable = dialog.isCancelable
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && dialog.isCancelable) {
            dialog.cancel()
            return true
        }
        // Other actions, and a dismiss on a non-cancelable dialog, fall back to the default
        // handling.
        return super.performAccessibilityAction(host, action, args)
    }
}
