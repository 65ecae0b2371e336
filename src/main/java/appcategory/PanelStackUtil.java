/*
 * Removes a dialog from the shared stack of open bottom-panel dialogs and re-animates the dialog
 * just below it.
 */
package appcategory;

import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog;

import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

public final class PanelStackUtil {
    public static final void removeAndShowPrevious(SkyBottomPanelDialog skyBottomPanelDialog) {
        LinkedList<SkyBottomPanelDialog> linkedList = SkyBottomPanelDialog.Companion.getOpenDialogs();
        int indexOf = linkedList.indexOf(skyBottomPanelDialog);
        // A dialog not in the stack leaves the stack and every other dialog untouched.
        if (indexOf < 0) {
            return;
        }
        // The previous dialog is found before removal because removal shifts indices. At index 0,
        // getOrNull(-1) gives null, so no dialog is animated.
        SkyBottomPanelDialog skyBottomPanelDialog2 = (SkyBottomPanelDialog) CollectionsKt.getOrNull(linkedList, indexOf - 1);
        linkedList.remove(skyBottomPanelDialog);
        if (skyBottomPanelDialog2 != null) {
            // animatePanel is called with false on the dialog just below the removed one.
            SkyBottomPanelDialog.Companion.animatePanel(skyBottomPanelDialog2, false);
        }
    }
}
