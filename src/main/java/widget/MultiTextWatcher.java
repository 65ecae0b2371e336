/*
 * One TextWatcher whose mode picks both the target type and the behaviour. Mode 2 treats the
 * target as a SkySearchInputBar: it shows the clear button only for non-empty text and passes the
 * text to doOnSearchTextChange. Any mode other than 0, 1 and 2 treats the target as a SkyEditText,
 * including the 4 set by the SkyEditText constructor. After each edit it updates the alarm label
 * length tip, saves the label on the fragment and refreshes the clear button.
 */
package widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solmevia.clock.ui.fragments.addalarm.AddAlarmCallback;
import com.solmevia.clock.ui.fragments.addalarm.AddAlarmFragment;
import com.solmevia.skydesign.inputbar.SkySearchInputBar;
import com.solmevia.skydesign.text.SkyEditText;

import callback.InputCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public MultiTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public MultiTextWatcher(SkyEditText editText) {
        this.mode = 4;
        this.target = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            default:
                SkyEditText editText = (SkyEditText) this.target;
                InputCallback listener = editText.getInputCallback();
                if (listener != null) {
                    // The input callback must be an AddAlarmCallback; any other InputCallback type
                    // fails this cast.
                    AddAlarmCallback callback = (AddAlarmCallback) listener;
                    CharSequence text = editText.getText();
                    // Against the 24 limit, 23 characters give false, 24 or more give true, and
                    // null text gives false.
                    boolean isMaxReached = text != null && text.length() >= 24;
                    AddAlarmFragment fragment = callback.fragment;
                    // getClass() dereferences fragment, so a null fragment fails here before the
                    // tip or the label is touched.
                    fragment.getClass();
                    AddAlarmFragment.Companion.updateLengthTip(editText, isMaxReached);

                    Editable editable = editText.getText();
                    fragment.savedLabel = editable != null ? editable.toString() : "";
                }
                // Runs whether or not an input callback is set.
                editText.updateClearButton();
                return;
            case 2:
                Intrinsics.checkNotNull(s, "s");
                SkySearchInputBar bar = (SkySearchInputBar) this.target;
                // GONE also frees the button's layout space while the text is empty.
                bar.getSearchViewClearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                Function1<String, Unit> doOnSearchTextChange = bar.getDoOnSearchTextChange();
                if (doOnSearchTextChange != null) {
                    doOnSearchTextChange.invoke(s.toString());
                }
                return;
            // Mode 1 (TextInputLayout) reads the layout's internals: MultiTextWatcherLibraryModes.
            case 1:
                return;
            // Mode 0 (SearchView) works in onTextChanged only.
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
            // Mode 0 (SearchView) reads the view's internals: MultiTextWatcherLibraryModes.
            case 0:
            case 1:
            case 2:
                return;
            default:
                InputCallback listener = ((SkyEditText) this.target).getInputCallback();
                return;
        }
    }
}
