/*
 * Resolves the dialog theme once from the caller's theme and keeps it beside a themed AlertParams,
 * which callers fill before calling create. create copies only the fields that are set, meaning
 * non-null text, views and listeners and a non-zero layout id, into an AppCompat
 * AlertDialog.Builder, so the builder's defaults hold for the rest. Custom-view spacing is applied
 * to the built dialog after builder.create(). Each dialog returned is cancelable, also by an
 * outside touch, and has no cancel or dismiss listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Collects settings in AlertParams, and create() hands them to a new AppCompat AlertDialog.
 */
public class AlertDialogBuilder  {
    public final int themeResId;
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        super();
        // The dialog theme is the context theme's alertDialogTheme.
        TypedValue outValue = new TypedValue();
        // resolveRefs is true, so resourceId holds the final theme id rather than a reference. The
        // wrapper themes the params context, and create passes that context together with the same
        // id to the builder.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        int v = outValue.resourceId;
        this.params = new AlertParams(new ContextThemeWrapper(context, v));
        this.themeResId = v;
    }

    public AlertDialog create() {
        AlertParams alertParams = this.params;
        AlertDialog.Builder builder = new AlertDialog.Builder(alertParams.context, this.themeResId);
        // A set customView becomes the custom title, and then title and icon are skipped even when
        // they are set.
        View customTitleView = alertParams.customView;
        if(customTitleView != null) {
            builder.setCustomTitle(customTitleView);
        }
        else {
            CharSequence title = alertParams.title;
            if(title != null) {
                builder.setTitle(title);
            }
            Drawable drawable = alertParams.icon;
            if(drawable != null) {
                // The icon view is only shown when a drawable is supplied.
                builder.setIcon(drawable);
            }
        }
        CharSequence message = alertParams.message;
        if(message != null) {
            builder.setMessage(message);
        }
        // A button is added only when its text is non-null; its listener may be null, and the
        // button is still shown.
        CharSequence positiveText = alertParams.positiveButtonText;
        if(positiveText != null) {
            builder.setPositiveButton(positiveText, alertParams.positiveButtonListener);
        }
        CharSequence negativeText = alertParams.negativeButtonText;
        if(negativeText != null) {
            builder.setNegativeButton(negativeText, alertParams.negativeButtonListener);
        }
        CharSequence neutralText = alertParams.neutralButtonText;
        if(neutralText != null) {
            builder.setNeutralButton(neutralText, alertParams.neutralButtonListener);
        }
        if(alertParams.adapter != null) {
            // A single-choice list starts with checkedItem marked; its clicks go to onClickListener.
            if(alertParams.isSingleChoice) {
                builder.setSingleChoiceItems(alertParams.adapter, alertParams.checkedItem, alertParams.onClickListener);
            }
            else {
                builder.setAdapter(alertParams.adapter, alertParams.onClickListener);
            }
        }
        View view = alertParams.view;
        // A view instance wins over a layout id. Spacing is applied only when viewSpacingSpecified
        // is true.
        if(view != null) {
            if(!alertParams.viewSpacingSpecified) {
                builder.setView(view);
            }
        }
        else {
            int viewLayoutResId = alertParams.viewLayoutResId;
            if(viewLayoutResId != 0) {
                builder.setView(viewLayoutResId);
            }
        }
        AlertDialog alertDialog = builder.create();
        // Only the spacing path reaches here, because the builder was given no view in that case;
        // the four spacings are passed in left, top, right, bottom order.
        if(view != null && alertParams.viewSpacingSpecified) {
            alertDialog.setView(view, alertParams.viewSpacingLeft, alertParams.viewSpacingTop, alertParams.viewSpacingRight, alertParams.viewSpacingBottom);
        }
        // These values are fixed whatever the params hold, and the cancel and dismiss listeners
        // are reset to null on each dialog built.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = alertParams.onKeyListener;
        if(onKeyListener != null) {
            alertDialog.setOnKeyListener(onKeyListener);
        }
        return alertDialog;
    }
}
