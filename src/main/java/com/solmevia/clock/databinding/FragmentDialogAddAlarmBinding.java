/*
 * Connects the fragment_dialog_add_alarm layout to typed, final fields. The layout holds a header
 * (back image, name text, ok image inside a RelativeLayout), a time picker inside a round frame,
 * and three parallel groups named label, repeat and ringing. Each group has a touch-effect
 * container, an arrow image, a title text and a value text. inflate creates the tree, bind checks
 * all eighteen children in turn, and the private constructor stores them, after which getRoot
 * returns the root.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.SkyDateTimePicker;
import com.solmevia.skydesign.round.layout.SkyRoundCircleFrameLayout;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentDialogAddAlarmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout because bind casts the incoming
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The label, repeat and ringing fields below follow one pattern. Each group is found by four ids
   * that share a prefix: a layout, a right arrow, a title and a value text.
   */
  @NonNull
  public final SkyTouchEffectConstraintLayout labelLayout;

  @NonNull
  public final ImageView labelRightArrow;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelValueTv;

  @NonNull
  public final SkyTouchEffectConstraintLayout repeatLayout;

  @NonNull
  public final ImageView repeatRightArrow;

  @NonNull
  public final TextView repeatTitle;

  @NonNull
  public final TextView repeatValueTv;

  @NonNull
  public final SkyTouchEffectConstraintLayout ringingLayout;

  @NonNull
  public final ImageView ringingRightArrow;

  @NonNull
  public final TextView ringingTitle;

  @NonNull
  public final TextView ringingValueTv;

  /**
   * A SkyDateTimePicker under time_picker. A view with the same id name in another layout is bound
   * as a different type, so each binding's declared type must match its own layout.
   */
  @NonNull
  public final SkyDateTimePicker timePicker;

  @NonNull
  public final SkyRoundCircleFrameLayout timePickerLayout;

  @NonNull
  public final ImageView titleBack;

  /**
   * Unlike the alarm list binding, where title_bar is a SkyTitleBar, this layout's title_bar is a
   * plain RelativeLayout holding the back, name and ok views.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView titleOk;

  /**
   * Seven parameters are TextViews and five are ImageViews, so the compiler cannot catch two
   * swapped arguments of the same type. The argument order in bind's constructor call must match
   * this list exactly.
   */
  private FragmentDialogAddAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkyTouchEffectConstraintLayout labelLayout, @NonNull ImageView labelRightArrow,
      @NonNull TextView labelTitle, @NonNull TextView labelValueTv,
      @NonNull SkyTouchEffectConstraintLayout repeatLayout, @NonNull ImageView repeatRightArrow,
      @NonNull TextView repeatTitle, @NonNull TextView repeatValueTv,
      @NonNull SkyTouchEffectConstraintLayout ringingLayout, @NonNull ImageView ringingRightArrow,
      @NonNull TextView ringingTitle, @NonNull TextView ringingValueTv,
      @NonNull SkyDateTimePicker timePicker,
      @NonNull SkyRoundCircleFrameLayout timePickerLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleName, @NonNull ImageView titleOk) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.labelRightArrow = labelRightArrow;
    this.labelTitle = labelTitle;
    this.labelValueTv = labelValueTv;
    this.repeatLayout = repeatLayout;
    this.repeatRightArrow = repeatRightArrow;
    this.repeatTitle = repeatTitle;
    this.repeatValueTv = repeatValueTv;
    this.ringingLayout = ringingLayout;
    this.ringingRightArrow = ringingRightArrow;
    this.ringingTitle = ringingTitle;
    this.ringingValueTv = ringingValueTv;
    this.timePicker = timePicker;
    this.timePickerLayout = timePickerLayout;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.titleOk = titleOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAddAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is detached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_add_alarm, parent, false);
    // If parent is null while attachToParent is true, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAddAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // The ids are checked in alphabetical order, label_layout first and title_ok last. If both
    // label_title and title_ok are missing, the message names label_title, because the first
    // failure ends the search.
    missingId: {
      id = R.id.label_layout;
      SkyTouchEffectConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.label_right_arrow;
      ImageView labelRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (labelRightArrow == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.label_value_tv;
      TextView labelValueTv = ViewBindings.findChildViewById(rootView, id);
      if (labelValueTv == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      SkyTouchEffectConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.repeat_right_arrow;
      ImageView repeatRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatRightArrow == null) {
        break missingId;
      }

      id = R.id.repeat_title;
      TextView repeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTitle == null) {
        break missingId;
      }

      id = R.id.repeat_value_tv;
      TextView repeatValueTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatValueTv == null) {
        break missingId;
      }

      id = R.id.ringing_layout;
      SkyTouchEffectConstraintLayout ringingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringingLayout == null) {
        break missingId;
      }

      id = R.id.ringing_right_arrow;
      ImageView ringingRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ringingRightArrow == null) {
        break missingId;
      }

      id = R.id.ringing_title;
      TextView ringingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringingTitle == null) {
        break missingId;
      }

      id = R.id.ringing_value_tv;
      TextView ringingValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ringingValueTv == null) {
        break missingId;
      }

      // Each lookup's target type is taken from its variable. If the view under an id is of
      // another class, the assignment throws ClassCastException rather than reaching the
      // missing-id message.
      id = R.id.time_picker;
      SkyDateTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.time_picker_layout;
      SkyRoundCircleFrameLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_ok;
      ImageView titleOk = ViewBindings.findChildViewById(rootView, id);
      if (titleOk == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDialogAddAlarmBinding((ConstraintLayout) rootView, labelLayout,
          labelRightArrow, labelTitle, labelValueTv, repeatLayout, repeatRightArrow, repeatTitle,
          repeatValueTv, ringingLayout, ringingRightArrow, ringingTitle, ringingValueTv, timePicker,
          timePickerLayout, titleBack, titleBar, titleName, titleOk);
    }
    // id still holds the failed step's value, so getResourceName yields a name like one ending in
    // id/ringing_value_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
