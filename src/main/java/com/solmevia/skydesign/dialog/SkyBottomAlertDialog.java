/*
 * Builds an AlertDialog that shows at the bottom of the screen unless the theme says otherwise.
 * The constructor reads gravity, window animation, maximum width and a fallback content layout
 * from the theme, and the setters fill the shared AlertParams. create() puts in the fallback
 * layout when no custom view was set, then sets cancel behavior, gravity and animation on the
 * window. showWithCustomPanels() calls create(), shows the dialog and then reworks the shown
 * views: it reveals the custom panels, moves the list into the list panel, makes message links
 * clickable, pads the custom panel and caps the width.
 */
package com.solmevia.skydesign.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.activities.DialogActionListener;

import app.dialog.AlertDialogBuilder;
import app.dialog.AlertParams;
import app.dialog.DispatchRunnable;

import app.spinner.WrappedSpinnerAdapter;
import app.styles.StyleableIds;

public final class SkyBottomAlertDialog extends AlertDialogBuilder {
  /**
   * Last dialog built by create(); showWithCustomPanels reads it, so it is null until create() has
   * run.
   */
  public AlertDialog currentDialog;
  /**
   * Looked up only in showWithCustomPanels when a custom view is used; while null, the padding
   * step there is skipped.
   */
  public ViewGroup customPanel;
  public boolean hasMessage;
  /**
   * Set by setCustomView, or by create() when it falls back to the theme layout; it gates the
   * custom panel lookup after showing.
   */
  public boolean useCustomView;
  public boolean hasEditText;
  /**
   * 80 is Gravity.BOTTOM; the constructor replaces it with the theme value, which also defaults to
   * 80.
   */
  public int gravity = 80;
  public int windowAnimations;
  public final boolean cancelableOnTouchOutside;
  public final boolean cancelable;
  /**
   * Maximum width from the theme in pixels; 0 means no cap, because only values above 0 are
   * applied.
   */
  public final int maxWidth;
  /**
   * Layout resource from the theme, used as dialog content when no custom view is set; 0 means
   * none.
   */
  public final int customLayoutId;

  public SkyBottomAlertDialog(Context context) {
    this(context, R.style.SkyAlertDialog_Bottom);
  }

  public SkyBottomAlertDialog(Context context, int i) {
    super(new ContextThemeWrapper(context, i));
    // Default animation, kept when the theme leaves attribute index 6 unset.
    this.windowAnimations = R.style.SkyAlertDialog_BottomDialog;
    this.cancelableOnTouchOutside = true;
    this.cancelable = true;
    // Attributes resolve through the alertDialogStyle theme attribute and fall back to the
    // AlertDialogBuildStyle style.
    TypedArray obtainStyledAttributes = this.params.context.obtainStyledAttributes(null, StyleableIds.ALERT_DIALOG_ATTRS, R.attr.alertDialogStyle, R.style.AlertDialogBuildStyle);
    this.gravity = obtainStyledAttributes.getInt(0, 80);
    this.windowAnimations = obtainStyledAttributes.getResourceId(6, this.windowAnimations);
    this.maxWidth = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
    this.customLayoutId = obtainStyledAttributes.getResourceId(2, 0);
    obtainStyledAttributes.getBoolean(3, false);
    // Recycling returns the array to the system pool, so it must not be read after this.
    obtainStyledAttributes.recycle();
  }

  @Override
  public final AlertDialog create() {
    // The theme layout replaces the content only when setCustomView was never called; in that case
    // params.view is cleared and the layout id is used with no extra spacing.
    if (!this.useCustomView) {
      int i = this.customLayoutId;
      if (i != 0) {
        this.useCustomView = true;
        AlertParams ac2 = this.params;
        ac2.view = null;
        ac2.viewLayoutResId = i;
        ac2.viewSpacingSpecified = false;
      }
    }
    // The window exists only after the base builder makes the dialog, so gravity and animations
    // are applied after this call.
    AlertDialog dialog = super.create();
    dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
    dialog.setCancelable(this.cancelable);
    // Kept so that showWithCustomPanels works on this same dialog.
    this.currentDialog = dialog;
    Window window = dialog.getWindow();
    if (window != null) {
      window.setGravity(this.gravity);
      window.setWindowAnimations(this.windowAnimations);
    }
    return dialog;
  }

  public final void setDeleteButton(String str, DialogActionListener dialogActionListener) {
    // The delete action takes the positive button slot, and its text gets the delete style through
    // a span over the whole string.
    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this.params.context, R.style.DialogDelButtonTextStyle);
    String str2 = str;
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2);
    // Flag 34 makes the span exclusive at the start and inclusive at the end, so text appended at
    // the end would also take the style.
    spannableStringBuilder.setSpan(textAppearanceSpan, 0, str2.length(), 34);
    AlertParams ac2 = this.params;
    ac2.positiveButtonText = spannableStringBuilder;
    ac2.positiveButtonListener = dialogActionListener;
  }

  /**
   * Turns the dialog into a single-choice list with item i checked; clicks go to onClickListener.
   */
  public final void setAdapter(WrappedSpinnerAdapter wrappedSpinnerAdapter, int i, DialogInterface.OnClickListener onClickListener) {
    AlertParams ac2 = this.params;
    ac2.adapter = wrappedSpinnerAdapter;
    ac2.onClickListener = onClickListener;
    ac2.checkedItem = i;
    ac2.isSingleChoice = true;
  }

  public final SkyBottomAlertDialog setMessage(CharSequence charSequence) {
    // True only for text that is neither null nor empty.
    this.hasMessage = !TextUtils.isEmpty(charSequence);
    this.params.message = charSequence;
    return this;
  }

  public final SkyBottomAlertDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
    this.params.positiveButtonText = text;
    this.params.positiveButtonListener = listener;
    return this;
  }

  public final SkyBottomAlertDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
    this.params.negativeButtonText = text;
    this.params.negativeButtonListener = listener;
    return this;
  }

  /**
   * The view takes the place of the theme's custom layout, with the given spacing around it.
   */
  public final void setCustomView(View view, int left, int top, int right, int bottom) {
    this.useCustomView = true;
    AlertParams ac2 = this.params;
    ac2.view = view;
    // Only one of view and layout id is set at a time, the mirror of what create() does when it
    // picks the theme layout.
    ac2.viewLayoutResId = 0;
    ac2.viewSpacingSpecified = true;
    ac2.viewSpacingLeft = left;
    ac2.viewSpacingTop = top;
    ac2.viewSpacingRight = right;
    ac2.viewSpacingBottom = bottom;
  }

  /** The theme-wrapped context that the dialog's views are inflated with. */
  public final Context getContext() {
    return this.params.context;
  }

  public final AlertParams getAlertParams() {
    return this.params;
  }

  public final AlertDialog showWithCustomPanels() {
    // The dialog's panels exist in the window only once it is shown, so every lookup below follows
    // show().
    AlertDialog create = create();
    create.show();
    AlertDialog alertDialog = this.currentDialog;
    View listView = null;
    Window window = alertDialog.getWindow();
    if (this.useCustomView) {
      // The outer custom panel and the inner custom container are both set to visible (0); a
      // missing match or one that is not a ViewGroup is skipped.
      View findViewById = window.findViewById(R.id.customPanel);
      ViewGroup viewGroup = findViewById instanceof ViewGroup ? (ViewGroup) findViewById : null;
      this.customPanel = viewGroup;
      if (viewGroup != null) {
        viewGroup.setVisibility(0);
      }
      View findViewById2 = window.findViewById(R.id.custom);
      ViewGroup viewGroup2 = findViewById2 instanceof ViewGroup ? (ViewGroup) findViewById2 : null;
      if (viewGroup2 != null) {
        viewGroup2.setVisibility(0);
      }
    }
    AlertDialog alertDialog2 = this.currentDialog;
    View findViewById3 = alertDialog2 != null ? alertDialog2.findViewById(R.id.listPanel) : null;
    ViewGroup viewGroup3 = findViewById3 instanceof ViewGroup ? (ViewGroup) findViewById3 : null;
    AlertDialog alertDialog3 = this.currentDialog;
    if (alertDialog3 != null) {
      listView = alertDialog3.getListView();
      if (listView != null) {
        // 0 turns off every scroll indicator on the list.
        listView.setScrollIndicators(0);
      }
    }
    // Moves the list into the list panel so it sits below the message with top padding
    if (!(viewGroup3 == null || alertDialog3 == null || listView == null)) {
      ViewParent parent = listView.getParent();
      ViewGroup viewGroup4 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
      if (viewGroup4 != null) {
        // A view can have only one parent, so the list is detached first; otherwise addView would
        // throw.
        viewGroup4.removeView(listView);
      }
      // -1 is MATCH_PARENT in both directions, so the list fills the panel.
      viewGroup3.addView(listView, new ViewGroup.LayoutParams(-1, -1));
      ViewGroup.LayoutParams layoutParams = viewGroup3.getLayoutParams();
      ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
      if (marginLayoutParams != null) {
        // The top margin goes on the list panel itself and uses the same vertical padding
        // dimension as the custom panel.
        marginLayoutParams.topMargin = listView.getResources().getDimensionPixelOffset(R.dimen.sky_alert_dialog_content_panel_vertical_padding);
      }
    }
    View findViewById4 = create.findViewById(android.R.id.message);
    TextView textView = findViewById4 instanceof TextView ? (TextView) findViewById4 : null;
    if (textView != null) {
      // The runnable is posted to run later on the UI thread; LinkMovementMethod makes link spans
      // tappable, and the transparent highlight hides the press color.
      textView.post(new DispatchRunnable(this, 12, textView));
      textView.setMovementMethod(LinkMovementMethod.getInstance());
      textView.setHighlightColor(textView.getContext().getColor(R.color.color_transparent));
    }
    ViewGroup viewGroup5 = this.customPanel;
    if (viewGroup5 != null) {
      // getDimension is cast to int, dropping the fraction, e.g. 15.75 px becomes 15 px.
      int dimension = (int) viewGroup5.getResources().getDimension(R.dimen.sky_alert_dialog_content_panel_vertical_padding);
      int dimension2 = (int) viewGroup5.getResources().getDimension(R.dimen.sky_alert_dialog_content_panel_horizontal_padding);
      viewGroup5.setPadding(dimension2, dimension, dimension2, dimension);
    }
    AlertDialog alertDialog4 = this.currentDialog;
    Window window2 = alertDialog4.getWindow();
    // The cap is applied only when the root panel is a SkyAlertDialogMaxLinearLayout.
    if (this.maxWidth > 0) {
      View findViewById5 = window2 != null ? window2.findViewById(R.id.parentPanel) : null;
      SkyAlertDialogMaxLinearLayout skyAlertDialogMaxLinearLayout = findViewById5 instanceof SkyAlertDialogMaxLinearLayout ? (SkyAlertDialogMaxLinearLayout) findViewById5 : null;
      if (skyAlertDialogMaxLinearLayout != null) {
        skyAlertDialogMaxLinearLayout.setMaxWidth(this.maxWidth);
      }
    }
    return create;
  }
}
