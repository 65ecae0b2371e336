/*
 * Typed access to a layout with one button and four text fields. inflate creates the view tree
 * from activity_anim_test and then calls bind. bind finds btn, then edt1 to edt4 in that order,
 * and fails with NullPointerException naming the first ID that is absent. The root is expected to
 * be a LinearLayout.
 */
package com.solmevia.clock.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAnimTestBinding implements ViewBinding {
    public final Button btn;
    public final EditText edt1;
    public final EditText edt2;
    public final EditText edt3;
    public final EditText edt4;
    private final LinearLayout rootView;

    private ActivityAnimTestBinding(LinearLayout rootView, Button btn, EditText edt1, EditText edt2, EditText edt3, EditText edt4) {
        this.rootView = rootView;
        this.btn = btn;
        this.edt1 = edt1;
        this.edt2 = edt2;
        this.edt3 = edt3;
        this.edt4 = edt4;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The LinearLayout cast of rootView comes last, only after all five children are found, so a
     * wrong root type still fails with ClassCastException.
     */
    public static ActivityAnimTestBinding bind(View rootView) {
        int missingId;
        Button btn = (Button) ViewBindings.findChildViewById(rootView, R.id.btn);
        if (btn != null) {
            EditText edt1 = (EditText) ViewBindings.findChildViewById(rootView, R.id.edt1);
            if (edt1 != null) {
                EditText edt2 = (EditText) ViewBindings.findChildViewById(rootView, R.id.edt2);
                if (edt2 != null) {
                    EditText edt3 = (EditText) ViewBindings.findChildViewById(rootView, R.id.edt3);
                    if (edt3 != null) {
                        EditText edt4 = (EditText) ViewBindings.findChildViewById(rootView, R.id.edt4);
                        if (edt4 != null) {
                            return new ActivityAnimTestBinding((LinearLayout) rootView, btn, edt1, edt2, edt3, edt4);
                        }
                        // Reached only when btn through edt3 were all found; if edt2 were also
                        // missing, the earlier branch would have named it instead.
                        missingId = R.id.edt4;
                    } else {
                        missingId = R.id.edt3;
                    }
                } else {
                    missingId = R.id.edt2;
                }
            } else {
                missingId = R.id.edt1;
            }
        } else {
            missingId = R.id.btn;
        }
        // Resolves the integer ID to its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityAnimTestBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the new root is left without layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityAnimTestBinding inflate(LayoutInflater layoutInflaterm, ViewGroup parent, boolean attachToParent) {
        // The third inflate argument is always false; the optional addView below is how attaching
        // happens.
        View inflate = layoutInflaterm.inflate(R.layout.activity_anim_test, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
