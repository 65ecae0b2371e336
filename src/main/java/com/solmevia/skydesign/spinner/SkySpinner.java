/*
 * A Spinner that swaps the platform dropdown for a popup list or a bottom alert dialog, chosen
 * once by the skySpinnerMode attribute. The constructor reads the mode, creates the popup for any
 * non-classic mode, and turns android:entries into PopupMenuItem rows held by an adapter matching
 * the mode. setAdapter wraps every adapter in a WrappedSpinnerAdapter, which the popup or the
 * default dialog displays. performClick opens the mode's UI unless one is already showing,
 * onDetachedFromWindow dismisses it, and setSelection marks only the chosen row as checkable.
 */
package com.solmevia.skydesign.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.solmevia.clock.R;
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog;
import com.solmevia.skydesign.menu.MenuItemData;
import com.solmevia.skydesign.menu.MenuListPopup;

import androidx.appcompat.app.AlertDialog;
import app.dialog.AlertParams;

import app.preference.spinner.SpinnerAdapter2;

import app.spinner.ItemAdapter;
import app.spinner.ItemClickListener;
import app.spinner.ItemSelectionCallback;
import app.spinner.PopupMenuItem;
import app.spinner.SpinnerPopup;
import app.spinner.WrappedSpinnerAdapter;

import util.AppContextHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SkySpinner extends Spinner {
    public static final int MODE_CLASSIC = 0;
    /**
     * Fixed in the constructor, so a view never switches between popup and dialog during its life.
     */
    public final int mode;
    /**
     * Created only when mode is not MODE_CLASSIC; performClick depends on it being non-null in
     * that case.
     */
    public SpinnerPopup popup;
    /**
     * When set, classic mode shows this builder's dialog instead of building the default one.
     */
    public SkyBottomAlertDialog dialogBuilder;
    public AlertDialog customDialog;
    /**
     * customDialog holds the dialog from dialogBuilder and dialog holds the default one; both are
     * checked before opening so a second dialog never stacks on a visible one.
     */
    public AlertDialog dialog;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Replaced on every setAdapter call and null before the first; the default classic dialog
     * reads it.
     */
    public WrappedSpinnerAdapter wrapperAdapter;

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        // The popup receives the wrapper rather than the raw adapter, so both modes display the
        // same wrapped data.
        wrapperAdapter = new WrappedSpinnerAdapter(adapter);
        if (popup != null && mode != MODE_CLASSIC)
            popup.setMCustomAdapter(wrapperAdapter);

    }

    public SkySpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkySpinner, android.R.attr.spinnerStyle, 0);
        // The mode attribute defaults to 1 when unset, so only an explicit 0
        // gives MODE_CLASSIC.
        mode = ta.getInt(R.styleable.SkySpinner_skySpinnerMode, 1);
        if ((mode != MODE_CLASSIC)) {
            // Built before the entries are turned into an adapter, so the setAdapter call below
            // can hand the wrapper to it.
            popup = new SpinnerPopup(this, context);
        }
        CharSequence[] entries = ta.getTextArray(R.styleable.SkySpinner_android_entries);

        if (entries == null) {
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, R.styleable.SkySpinner, android.R.attr.spinnerStyle, 0);
            entries = ta.getTextArray(R.styleable.SkySpinner_android_entries);
            obtainStyledAttributes2.recycle();
        }
        if (entries != null) {
            ArrayList<PopupMenuItem> spinnerMenus = new ArrayList<PopupMenuItem>();
            // With entries {"A", "B"}, two rows are made at indices 0 and 1, and only index 0 gets
            // true as the third MenuItemData argument.
            for (int i = 0; i < entries.length; i++) {
                String string = entries[i].toString();
                MenuItemData itemData = new MenuItemData(string, true, i == 0);
                PopupMenuItem menuItem = new PopupMenuItem();
                menuItem.menu = itemData;
                spinnerMenus.add(menuItem);
            }
            ItemAdapter itemAdapter;
            SpinnerAdapter2 spinnerAdapter;
            // setSelection only updates the rows when this adapter type matches the mode,
            // ItemAdapter for popup modes and SpinnerAdapter2 for classic.
            if (mode != MODE_CLASSIC) {
                itemAdapter = new ItemAdapter(getContext(), spinnerMenus);
                setAdapter(itemAdapter);
            } else {
                spinnerAdapter = new SpinnerAdapter2(getContext(), spinnerMenus);
                setAdapter(spinnerAdapter);
            }
        }
        // Recycled only after every attribute read, including the entries fallback.
        ta.recycle();

        // Clear the drag-to-open forwarding listener; failures are ignored
        try {
            // A private field of the platform Spinner; if it is missing or inaccessible, the catch
            // leaves default behaviour in place.
            Field f = Spinner.class.getDeclaredField("mForwardingListener");
            f.setAccessible(true);
            f.set(this, null);
        } catch (Exception e) {
        }
        setGravity(Gravity.RIGHT);

    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only the UI that this mode can open is dismissed.
        if (mode != MODE_CLASSIC) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } else {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }


    @Override
    public final boolean performClick() {
        // Any visible popup or dialog consumes the click, so repeated taps do not open another.
        if (popup != null && popup.isShowing()) {
            return true;
        }
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        if (customDialog != null && customDialog.isShowing()) {
            return true;
        } else {

            if (mode != MODE_CLASSIC) {
                // popup is non-null here because the constructor creates it for every non-classic
                // mode.
                if (!popup.isShowing()) {
                    popup.show(this);
                }
            } else {
                if (dialogBuilder != null) {
                    // The supplied builder's dialog is shown as is, without the wrapper adapter or
                    // click listener attached below.
                    customDialog = dialogBuilder.showWithCustomPanels();
                } else {
                    AppContextHolder.hideSoftInput(this);
                    SkyBottomAlertDialog builder = new SkyBottomAlertDialog(getContext());
                    builder.setMessage(getPrompt());
                    // Passes the current position and this spinner along with the wrapped adapter,
                    // so the dialog lists the same items.
                    builder.setAdapter(wrapperAdapter, getSelectedItemPosition(), this);
                    String cancel = getResources().getString(R.string.sky_search_cancel);
                    AlertParams params = builder.params;
                    params.negativeButtonText = cancel;
                    params.negativeButtonListener = null;
                    dialog = builder.showWithCustomPanels();
                    // Row clicks go through an ItemClickListener bound to this spinner, installed
                    // after the dialog is shown.
                    wrapperAdapter.setItemViewClickListener(new ItemClickListener(0, this));

                }
            }
            return true;
        }
    }

    public void setDialogBuilder(SkyBottomAlertDialog skyBottomAlertDialog) {
        dialogBuilder = skyBottomAlertDialog;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // Kept in a public field as well as handed to the superclass.
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemSelectionCallback(ItemSelectionCallback selectionCallback) {
    }

    @Override
    public void setSelection(int position) {
        // The superclass records the position first, then the adapter rows are redrawn to match
        // it.
        super.setSelection(position);
        if (mode == MODE_CLASSIC) {
            if (getAdapter() instanceof SpinnerAdapter2) {
                SpinnerAdapter2 adapter2 = (SpinnerAdapter2) getAdapter();
                int size = adapter2.getItems().size();
                // With three rows and position 1, rows 0 and 2 become non-checkable, and row 1
                // becomes checkable and takes its content as its title.
                for (int i = 0; i < size; i++) {
                    if (i != position) {
                        adapter2.getItem(i).menu.checkable = false;
                    }
                }
                String content = adapter2.getItem(position).menu.content;
                adapter2.getItem(position).title = content;
                adapter2.getItem(position).menu.checkable = true;
                adapter2.notifyDataSetChanged();
            }

        } else {
            // Same marking for popup modes, applied to the ItemAdapter the popup shows.
            if (getAdapter() instanceof ItemAdapter) {
                ItemAdapter adapter2 = (ItemAdapter) getAdapter();
                int size = adapter2.getItems().size();
                for (int i = 0; i < size; i++) {
                    if (i != position) {
                        adapter2.getItem(i).menu.checkable = false;
                    }
                }
                String content = adapter2.getItem(position).menu.content;
                adapter2.getItem(position).title = content;
                adapter2.getItem(position).menu.checkable = true;
                adapter2.notifyDataSetChanged();
            }
        }
    }


}
