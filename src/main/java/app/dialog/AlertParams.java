/*
 * Collects a dialog's settings as public, changeable fields with no logic of their own; the
 * builder sets them one at a time, and the finished object is passed on whole. Only context is
 * fixed when the object is made.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What an AlertDialogBuilder has been told so far; create() hands it to the dialog it builds.
 * context is wrapped in the dialog theme.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public Drawable icon;
    public View customView;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    /**
     * Starts at -1, which is not a list position; every other field keeps its Java default (null,
     * 0 or false) until it is set.
     */
    public int checkedItem = -1;
    public boolean isSingleChoice;
    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
    public int viewSpacingLeft;
    public int viewSpacingTop;
    public int viewSpacingRight;
    public int viewSpacingBottom;
    public DialogInterface.OnKeyListener onKeyListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
