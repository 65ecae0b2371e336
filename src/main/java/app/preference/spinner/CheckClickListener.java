/*
 * Click handler for two kinds of single-choice popup rows: type 0 drives SpinnerAdapter2 rows with
 * PopupMenuItem items, and any other type drives ItemAdapter rows with MenuItemData items. A click
 * toggles the row's check view, clears checkable on every item of the adapter, marks the clicked
 * item and refreshes the list. It then reports the click to the adapter's internal listener and
 * afterwards to its public listener.
 */
package app.preference.spinner;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.solmevia.skydesign.menu.MenuItemData;

import listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.spinner.ItemAdapter;
import app.spinner.PopupMenuItem;

public final class CheckClickListener implements View.OnClickListener {

    /**
     * Selects which set of casts onClick applies; holder, adapter and item must have the matching
     * types or the casts throw ClassCastException.
     */
    public final int type;
    public final Object holder;
    public final BaseAdapter adapter;
    public final Object item;
    /**
     * Passed unchanged to both item listeners.
     */
    public final int position;

    public CheckClickListener(Object holder, BaseAdapter adapter, Object item, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        int id = this.type;
        int position = this.position;
        Object obj = this.item;
        BaseAdapter baseAdapter = this.adapter;
        Object holder = this.holder;
        switch (id) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                SpinnerAdapter2 spinnerAdapter2 = (SpinnerAdapter2) baseAdapter;
                PopupMenuItem popupmenuitem = (PopupMenuItem) obj;
                // Kotlin null checks: a null holder, adapter or item throws, naming the parameter,
                // before any state changes.
                Intrinsics.checkNotNullParameter(itemViewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(spinnerAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(popupmenuitem, "$item");
                CompoundButton compoundbutton = itemViewHolder.checkView;
                if (compoundbutton != null) {
                    compoundbutton.toggle();
                    int count = spinnerAdapter2.getItems().size();
                    // Only the clicked item stays checked.
                    for (int i = 0; i < count; i++) {
                        PopupMenuItem popupmenuitem1 = spinnerAdapter2.getItem(i);
                        popupmenuitem1.menu.checkable = false;
                    }

                    // Set after the loop, since the loop also clears the clicked item.
                    popupmenuitem.menu.checkable = true;
                    // Asks the list to rebind its rows now that the flags have changed.
                    spinnerAdapter2.notifyDataSetChanged();
                    // The internal listener is called before the public one; either may be null
                    // and is then skipped.
                    ItemClickListener itemClickListener =
                            spinnerAdapter2.getInternalClickListener();
                    if (itemClickListener != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        itemClickListener.onItemClick(view, position);
                    }
                    ItemClickListener itemClickListener1 =
                            spinnerAdapter2.getClickListener();
                    if (itemClickListener1 != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        itemClickListener1.onItemClick(view, position);
                    }
                    return;
                }

                // Without a check view nothing changes and no listener runs; this call throws
                // UninitializedPropertyAccessException naming mCheckView, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mCheckView");
                throw null;
            default:
                // Any type other than 0 lands here, using the row holder and adapter from
                // app.spinner.
                app.spinner.ItemViewHolder itemViewHolder1 = (app.spinner.ItemViewHolder) holder;
                ItemAdapter itemAdapter = (ItemAdapter) baseAdapter;
                MenuItemData menuItemData = (MenuItemData) obj;
                Intrinsics.checkNotNullParameter(itemViewHolder1, "$viewHolder");
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                CompoundButton compoundbutton1 = itemViewHolder1.radioButton;
                if (compoundbutton1 != null) {
                    compoundbutton1.toggle();
                    int count = itemAdapter.getItems().size();
                    // Only the clicked item stays checked.
                    for (int i = 0; i < count; i++) {
                        itemAdapter.getItem(i).menu.checkable = false;
                    }

                    // Here the clicked MenuItemData itself gets checkable, while the loop cleared
                    // the menu of each adapter item.
                    menuItemData.checkable = true;
                    itemAdapter.notifyDataSetChanged();

                    ItemClickListener itemClickListener2 =
                            itemAdapter.getInternalClickListener();
                    if (itemClickListener2 != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        itemClickListener2.onItemClick(view, position);
                    }
                    ItemClickListener itemClickListener3 =
                            itemAdapter.getClickListener();
                    if (itemClickListener3 != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        itemClickListener3.onItemClick(view, position);
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCheckView");
                    throw null;
                }
        }

    }
}
