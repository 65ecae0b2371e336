/*
 * Handles a tap on a spinner item for two kinds of owner, chosen by kind: 0 treats target as a
 * SkySpinner shown through a dialog, and any other value treats it as a SpinnerPopup. Both paths
 * set the selection and call performItemClick only when the spinner has an onItemClickListener,
 * then close the dialog or popup.
 */
package app.spinner;

import android.view.View;

import com.solmevia.skydesign.spinner.SkySpinner;

import androidx.appcompat.app.AlertDialog;

public final class ItemClickListener implements listener.ItemClickListener {
    public final int kind;

    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // listener.ItemClickListener
    public final void onItemClick(View view, int position) {
        int which = kind;
        Object owner = target;
        switch (which) {
            case 0:
                SkySpinner skySpinner = (SkySpinner) owner;
                // Closes the dialog only when one is set; with no dialog, the selection and click
                // still take effect.
                int mode = SkySpinner.MODE_CLASSIC;
                skySpinner.setSelection(position);
                if (skySpinner.onItemClickListener != null) {
                    skySpinner.performItemClick(view, position, skySpinner.getAdapter().getItemId(position));
                }
                AlertDialog dialog = skySpinner.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // SpinnerPopup.showAsDropDown builds this listener with kind 1, so the target here
                // is that popup.
                SpinnerPopup popup = (SpinnerPopup) owner;
                SkySpinner popupSpinner = popup.spinner;
                popupSpinner.setSelection(position);
                if (popupSpinner.onItemClickListener != null) {
                    // The item id comes from the popup list's own adapter, not from the spinner's
                    // adapter.
                    popupSpinner.performItemClick(view, position, popup.getListView().getAdapter().getItemId(position));
                }
                popup.dismiss();
                return;
        }
    }
}
