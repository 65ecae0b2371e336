/*
 * Connects the fragment_dialog_alarm_repeat layout, whose root is a LinearLayout, to typed fields.
 * It holds a footer view, a day-info text, two recycler views, a round frame and an included title
 * bar. bind finds each child and, for the title bar, binds the found view again through
 * LayoutViewTitleBarBinding so the field exposes that nested binding's views. inflate feeds bind,
 * and getRoot returns the root afterwards.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.skydesign.round.layout.SkyRoundCircleFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentDialogAlarmRepeatBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, not a ConstraintLayout as in the other bindings, and bind
   * casts to match.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind only checks that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final TextView repeatDayInfo;

  @NonNull
  public final RecyclerView repeatList;

  @NonNull
  public final SkyRoundCircleFrameLayout repeatListArea;

  @NonNull
  public final RecyclerView repeatTypeList;

  /**
   * Holds a nested binding rather than a view. Callers reach the title bar's own children through
   * this object.
   */
  @NonNull
  public final LayoutViewTitleBarBinding titleBar;

  private FragmentDialogAlarmRepeatBinding(@NonNull LinearLayout rootView, @NonNull View footer,
      @NonNull TextView repeatDayInfo, @NonNull RecyclerView repeatList,
      @NonNull SkyRoundCircleFrameLayout repeatListArea, @NonNull RecyclerView repeatTypeList,
      @NonNull LayoutViewTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.footer = footer;
    this.repeatDayInfo = repeatDayInfo;
    this.repeatList = repeatList;
    this.repeatListArea = repeatListArea;
    this.repeatTypeList = repeatTypeList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAlarmRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used for layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAlarmRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. If attachToParent is true, a null
    // parent throws NullPointerException at addView in the next step.
    View root = inflater.inflate(R.layout.fragment_dialog_alarm_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAlarmRepeatBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // The ids are checked alphabetically from footer to title_bar, so the message names the first
    // missing one in that order.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.repeat_day_info;
      TextView repeatDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (repeatDayInfo == null) {
        break missingId;
      }

      id = R.id.repeat_list;
      RecyclerView repeatList = ViewBindings.findChildViewById(rootView, id);
      if (repeatList == null) {
        break missingId;
      }

      id = R.id.repeat_list_area;
      SkyRoundCircleFrameLayout repeatListArea = ViewBindings.findChildViewById(rootView, id);
      if (repeatListArea == null) {
        break missingId;
      }

      id = R.id.repeat_type_list;
      RecyclerView repeatTypeList = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after title_bar was found. Anything the nested bind throws passes straight out
      // of this method and does not produce the missing-id message below.
      LayoutViewTitleBarBinding binding_titleBar = LayoutViewTitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDialogAlarmRepeatBinding((LinearLayout) rootView, footer, repeatDayInfo,
          repeatList, repeatListArea, repeatTypeList, binding_titleBar);
    }
    // The numeric id from the failed step becomes a resource name such as one ending in
    // id/repeat_list, which names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
