package widget;

import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * MultiTextWatcher's modes 0 (SearchView) and 1 (TextInputLayout): they read those library views'
 * private members, which no public API stands for, so this file stays out of the build
 * (compile-excludes.txt). Nothing in the app builds a watcher of these modes.
 */
final class MultiTextWatcherLibraryModes {

    static void afterTextChanged(Object target, Editable s) {
        TextInputLayout til = (TextInputLayout) target;
        // n runs only while t is set, and u only while B is set.
        til.t(!til.G0, false);
        if (til.t) {
            til.n(s);
        }
        if (til.B) {
            til.u(s);
        }
    }

    static void onTextChanged(Object target, CharSequence s) {
        SearchView searchView = (SearchView) target;
        // The current query is stored in h0 before visibility is decided from it.
        boolean empty = TextUtils.isEmpty(searchView.h0 = searchView.y.getText());
        searchView.w(!empty);
        // 8 is View.GONE and 0 is View.VISIBLE. F is shown, and D hidden, only when g0 is
        // set, W is not, and the text is empty.
        int visibility = 8;
        if (searchView.g0 && !searchView.W && empty) {
            searchView.D.setVisibility(8);
            visibility = 0;
        }
        searchView.F.setVisibility(visibility);
        searchView.s();
        searchView.v();
        s.toString();
        searchView.getClass();
    }
}
