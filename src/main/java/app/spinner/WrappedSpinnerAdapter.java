/*
 * Lets a SpinnerAdapter serve as the ListAdapter of a popup list. Count, item, id, stable-id and
 * observer calls go to the wrapped adapter, with fixed fallbacks when it is null: 0, null, -1 and
 * false. Rows are built with getDropDownView even in getView, so the list shows drop-down rows
 * under a single view type. Enabled checks use the wrapped adapter only when it is an ItemAdapter,
 * and click-listener setup reaches it only when it implements ItemClickListenerSetter. Otherwise,
 * every item counts as enabled and setItemViewClickListener does nothing.
 */
package app.spinner;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class WrappedSpinnerAdapter extends BaseAdapter implements ListAdapter {

    public final SpinnerAdapter adapter;

    /**
     * Null unless the wrapped adapter implements ItemClickListenerSetter.
     */
    public ItemClickListenerSetter clickSetter;

    /**
     * Set only when the wrapped adapter is an ItemAdapter; it is used solely for the enabled
     * checks.
     */
    public ItemAdapter dropDownAdapter;

    public WrappedSpinnerAdapter(SpinnerAdapter spinnerAdapter) {
        adapter = spinnerAdapter;
        if (spinnerAdapter instanceof ItemAdapter) {
            dropDownAdapter = (ItemAdapter) spinnerAdapter;
        }
        if (spinnerAdapter instanceof ItemClickListenerSetter) {
            clickSetter = (ItemClickListenerSetter) spinnerAdapter;
        }
    }

    @Override
    public final boolean areAllItemsEnabled() {
        BaseAdapter baseAdapter = dropDownAdapter;
        // A null value means the adapter has no ItemAdapter, and every item then counts as
        // enabled.
        return baseAdapter == null || baseAdapter.areAllItemsEnabled();
    }

    @Override
    public final int getCount() {
        Adapter source = adapter;
        // The constructor accepts a null adapter; with none, the list shows no rows.
        if (source == null) {
            return 0;
        }
        return source.getCount();
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        SpinnerAdapter spinnerAdapter = adapter;
        if (spinnerAdapter == null) {
            return null;
        }
        return spinnerAdapter.getDropDownView(position, view, viewGroup);
    }

    @Override
    public final Object getItem(int position) {
        Adapter source = adapter;
        if (source == null) {
            return null;
        }
        return source.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        Adapter source = adapter;
        if (source == null) {
            // With no wrapped adapter, -1 is returned as the id.
            return -1L;
        }
        return source.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        // A single view type means the list may pass any recycled row as the view to
        // getDropDownView, whatever position it came from.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Normal rows are built the same way as drop-down rows.
        return getDropDownView(position, view, viewGroup);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        Adapter source = adapter;
        // Ids count as stable only when a wrapped adapter exists and reports them as stable.
        return source != null && source.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        // Built on getCount, so a null wrapped adapter counts as empty.
        return getCount() == 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        BaseAdapter baseAdapter = dropDownAdapter;
        // Without an ItemAdapter, every position is enabled.
        return baseAdapter == null || baseAdapter.isEnabled(position);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        Adapter source = adapter;
        if (source != null) {
            // Observers attach to the wrapped adapter itself, so its change notifications reach
            // the list directly.
            source.registerDataSetObserver(dataSetObserver);
        }
    }

    public void setItemViewClickListener(listener.ItemClickListener itemClickListener) {
        ItemClickListenerSetter setter = clickSetter;
        if (setter != null) {
            // Does nothing when the wrapped adapter cannot take a listener.
            setter.setItemViewInternalClickListener(itemClickListener);
        }
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        Adapter source = adapter;
        if (source != null) {
            source.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
