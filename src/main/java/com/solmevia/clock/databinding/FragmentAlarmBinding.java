/*
 * Connects the fragment_alarm layout to typed, final fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child under that root and
 * hands them all to the private constructor, so a binding can only come from inflate or bind.
 * After that, getRoot returns the root and the public fields give direct access to the children.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.skydesign.fab.SkyFab;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skydesign.titlebar.SkyTitleBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the incoming view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alarmCrossLine;

  @NonNull
  public final SkySwipeRecyclerView alarmList;

  @NonNull
  public final SkyFab fabAdd;

  @NonNull
  public final ImageView noAlarmIcon;

  @NonNull
  public final ConstraintLayout noDataPage;

  @NonNull
  public final SkyOverScrollLayout overScrollLayoutAlarm;

  @NonNull
  public final SkyTitleBar titleBar;

  /**
   * Reached only from bind after every lookup succeeded, so each field is set exactly once with a
   * non-null view.
   */
  private FragmentAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alarmCrossLine, @NonNull SkySwipeRecyclerView alarmList,
      @NonNull SkyFab fabAdd, @NonNull ImageView noAlarmIcon,
      @NonNull ConstraintLayout noDataPage, @NonNull SkyOverScrollLayout overScrollLayoutAlarm,
      @NonNull SkyTitleBar titleBar) {
    this.rootView = rootView;
    this.alarmCrossLine = alarmCrossLine;
    this.alarmList = alarmList;
    this.fabAdd = fabAdd;
    this.noAlarmIcon = noAlarmIcon;
    this.noDataPage = noDataPage;
    this.overScrollLayoutAlarm = overScrollLayoutAlarm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is never attached to a container and gets no layout parameters
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // the parent without adding the root to it. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException
    // and bind is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return. The error path then
    // reads id, which still holds the id that just failed.
    missingId: {
      id = R.id.alarm_cross_line;
      ImageView alarmCrossLine = ViewBindings.findChildViewById(rootView, id);
      if (alarmCrossLine == null) {
        break missingId;
      }

      id = R.id.alarm_list;
      SkySwipeRecyclerView alarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmList == null) {
        break missingId;
      }

      id = R.id.fab_add;
      SkyFab fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.no_alarm_icon;
      ImageView noAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAlarmIcon == null) {
        break missingId;
      }

      id = R.id.no_data_page;
      ConstraintLayout noDataPage = ViewBindings.findChildViewById(rootView, id);
      if (noDataPage == null) {
        break missingId;
      }

      id = R.id.over_scroll_layout_alarm;
      SkyOverScrollLayout overScrollLayoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayoutAlarm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SkyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentAlarmBinding((ConstraintLayout) rootView, alarmCrossLine, alarmList,
          fabAdd, noAlarmIcon, noDataPage, overScrollLayoutAlarm, titleBar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing fab_add gives a message ending in id/fab_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
