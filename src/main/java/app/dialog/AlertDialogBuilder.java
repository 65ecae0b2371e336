package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController.RecycleListView;

/**
 * Collects settings in AlertParams, and create() copies them onto a new dialog's controller.
 */
public class AlertDialogBuilder  {
    public final int themeResId;
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        super();
        int v = AlertDialog.resolveTheme(context, 0);
        // The params get a context wrapped in the resolved theme, so views inflated through them
        // use that theme.
        this.params = new AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveTheme(context, v)));
        this.themeResId = v;
    }

    public AlertDialog create() {
        AlertParams alertParams = this.params;
        AlertDialog alertDialog = new AlertDialog(alertParams.context, this.themeResId);
        AlertController controller = alertDialog.controller;
        View customTitleView = alertParams.customView;
        // A custom title view replaces the title text and icon. When it is set, the title and icon
        // in the params are ignored.
        if(customTitleView != null) {
            controller.customView = customTitleView;
        }
        else {
            CharSequence title = alertParams.title;
            if(title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                if(titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable drawable = alertParams.icon;
            if(drawable != null) {
                controller.icon = drawable;
                // Clearing iconId makes the drawable, not a resource id, the icon source.
                controller.iconId = 0;
                ImageView imageView = controller.iconView;
                if(imageView != null) {
                    // 0 is View.VISIBLE. The icon view is only shown when a drawable is supplied.
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence message = alertParams.message;
        if(message != null) {
            controller.message = message;
            TextView messageView = controller.messageView;
            if(messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = alertParams.positiveText;
        // Each button is added only if it has text. A listener given without text is dropped.
        if(positiveText != null) {
            controller.setButton(-1, positiveText, alertParams.positiveListener);
        }
        CharSequence negativeText = alertParams.negativeText;
        if(negativeText != null) {
            controller.setButton(-2, negativeText, alertParams.negativeListener);
        }
        CharSequence neutralText = alertParams.neutralText;
        if(neutralText != null) {
            controller.setButton(-3, neutralText, alertParams.neutralListener);
        }
        if(alertParams.adapter != null) {
            // The list is inflated without a parent, so its root's layout params are not applied
            // here.
            RecycleListView listView = (RecycleListView)alertParams.inflater.inflate(controller.listLayoutId, null);
            int itemLayoutId = alertParams.isSingleChoice ? controller.itemLayoutIdSingleChoice : controller.itemLayoutIdMultiChoice;
            ListAdapter listAdapter = alertParams.adapter;
            if(listAdapter == null) {
                listAdapter = new CheckedItemAdapter(alertParams.context, itemLayoutId, android.R.id.text1, null);
            }
            controller.adapter = listAdapter;
            // Copied as is, replacing the controller's default of -1.
            controller.checkedItem = alertParams.checkedItem;
            if(alertParams.onItemClickListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(alertParams, 0, controller));
            }
            if(alertParams.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE. For multi-choice lists the choice mode is left
                // unchanged.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        View view = alertParams.view;
        // A view instance wins over a layout id, and setting either clears the other in the
        // controller. Spacing is copied only when viewSpacingSpecified is true.
        if(view != null) {
            if(alertParams.viewSpacingSpecified) {
                int spacingLeft = alertParams.viewSpacingLeft;
                int spacingTop = alertParams.viewSpacingTop;
                int spacingRight = alertParams.viewSpacingRight;
                int spacingBottom = alertParams.viewSpacingBottom;
                controller.view = view;
                controller.viewLayoutResId = 0;
                controller.viewSpacingSpecified = true;
                controller.viewSpacingLeft = spacingLeft;
                controller.viewSpacingTop = spacingTop;
                controller.viewSpacingRight = spacingRight;
                controller.viewSpacingBottom = spacingBottom;
            }
            else {
                controller.view = view;
                controller.viewLayoutResId = 0;
                controller.viewSpacingSpecified = false;
            }
        }
        else {
            int viewLayoutResId = alertParams.viewLayoutResId;
            if(viewLayoutResId != 0) {
                controller.view = null;
                controller.viewLayoutResId = viewLayoutResId;
                controller.viewSpacingSpecified = false;
            }
        }
        // Cancelable and cancel-on-outside-touch are always on, and the cancel and dismiss
        // listeners are always cleared. Only the key listener is taken from the params.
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
