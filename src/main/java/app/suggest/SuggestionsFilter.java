/*
 * Cursor-backed filter for search suggestions: performFiltering asks the adapter for a suggestions
 * cursor, and publishResults installs that cursor on the adapter if it is new.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SearchSuggestionsAdapter;

public final class SuggestionsFilter extends Filter {
    /**
     * Must be a SearchSuggestionsAdapter that is also a BaseCursorAdapter, as the casts below
     * require.
     */
    public CursorFilterHost adapter;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SearchSuggestionsAdapter) this.adapter).convertToString(cursor);
    }

    @Override // android.widget.Filter
    public final FilterResults performFiltering(CharSequence charSequence) {
        CursorFilterHost client = this.adapter;
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) client;
        String string = charSequence == null ? "" : charSequence.toString();
        View view = suggestionsAdapter.searchView;
        int visibility = view.getVisibility();
        Cursor result = null;
        Cursor cursor;
        // 0 is View.VISIBLE; a hidden search view or window skips the query and yields an empty
        // result.
        if (visibility != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                result = suggestionsAdapter.getSuggestions(suggestionsAdapter.searchable, string);
                if (result != null) {
                    // getCount is called here so that any work it does runs on the filtering
                    // thread rather than at first use.
                    result.getCount();
                    cursor = result;
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorFilterHost client = this.adapter;
        Cursor cursor = ((BaseCursorAdapter) client).cursor;
        Object obj = filterResults.values;
        // Null results, or the cursor already in use, leave the adapter unchanged.
        if (obj != null && obj != cursor) {
            ((SearchSuggestionsAdapter) client).changeCursor((Cursor) obj);
        }
    }
}
