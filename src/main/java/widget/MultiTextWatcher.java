package widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.solmevia.clock.ui.fragments.addalarm.AddAlarmCallback;
import com.solmevia.clock.ui.fragments.addalarm.AddAlarmFragment;
import com.solmevia.skydesign.inputbar.SkySearchInputBar;
import com.solmevia.skydesign.text.SkyEditText;

import functions.SingleArgFunction;
import input.TextInputCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * The mode picks the target type: 0 SearchView, 1 TextInputLayout, 2 SkySearchInputBar, and any
 * other value SkyEditText.
 */
public final class MultiTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public MultiTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 4 falls into the default branches of both switches.
     */
    public MultiTextWatcher(SkyEditText editText) {
        this.mode = 4;
        this.target = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            default:
                SkyEditText editText = (SkyEditText) this.target;
                TextInputCallback listener = editText.inputCallback;
                if (listener != null) {
                    AddAlarmCallback callback = (AddAlarmCallback) listener;
                    CharSequence text = editText.getText();
                    // A length of 24 or more counts as the maximum. A 24-character label shows the
                    // limit tip, and 23 does not.
                    boolean isMaxReached = text != null && text.length() >= 24;
                    int defaultValue = AddAlarmFragment.DEFAULT_VALUE;
                    AddAlarmFragment fragment = callback.fragment;
                    // Throws NullPointerException when the callback has no fragment.
                    fragment.getClass();
                    AddAlarmFragment.updateLengthTip(editText, isMaxReached);

                    Editable editable = editText.getText();
                    // A null text is saved as the empty string.
                    fragment.savedLabel = editable != null ? editable.toString() : "";
                }
                // The clear button is updated whether or not an input callback is set.
                editText.updateClearButton();
                return;
            case 2:
                Intrinsics.checkNotNull(s, "s");
                SkySearchInputBar bar = (SkySearchInputBar) this.target;
                // The clear button is shown only for non-empty text. The search hook gets the text
                // as a String.
                bar.getSearchViewClearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                SingleArgFunction doOnSearchTextChange = bar.getDoOnSearchTextChange();
                if (doOnSearchTextChange != null) {
                    doOnSearchTextChange.invoke(s.toString());
                }
                return;
            case 1:
                TextInputLayout til = (TextInputLayout) this.target;
                // n runs only while t is set, and u only while B is set.
                til.t(!til.G0, false);
                if (til.t) {
                    til.n(s);
                }
                if (til.B) {
                    til.u(s);
                    return;
                }
                return;
            // Mode 0 does all its work in onTextChanged, so nothing happens here.
            case 0:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                SearchView searchView = (SearchView) this.target;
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
                return;
            case 1:
            case 2:
                return;
            // The callback is read but not used.
            default:
                TextInputCallback listener = ((SkyEditText) this.target).inputCallback;
                return;
        }
    }
}
