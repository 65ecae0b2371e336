/*
 * Inflates or wraps the alarm repeat list item layout and exposes its root touch-effect layout,
 * check box and name label as typed fields. Both inflate overloads end in bind. bind looks up each
 * child by ID and throws if any is absent. Only when all are found does it build the instance
 * through the private constructor, so every field is set once and is never null afterwards.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;
import com.solmevia.skydesign.checkbox.SkyCheckBox;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutAlarmRepeatListItemBinding implements ViewBinding {
  @NonNull
  private final SkyTouchEffectConstraintLayout rootView;

  @NonNull
  public final SkyCheckBox repeatCheckBox;

  @NonNull
  public final TextView repeatName;

  @NonNull
  public static LayoutAlarmRepeatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public SkyTouchEffectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmRepeatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while leaving
    // attachment to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alarm_repeat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutAlarmRepeatListItemBinding(@NonNull SkyTouchEffectConstraintLayout rootView,
      @NonNull SkyCheckBox repeatCheckBox, @NonNull TextView repeatName) {
    this.rootView = rootView;
    this.repeatCheckBox = repeatCheckBox;
    this.repeatName = repeatName;
  }

  @NonNull
  public static LayoutAlarmRepeatListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // IDs are checked in order, so when both views are absent the check box's ID is the one
    // reported.
    missingId: {
      id = R.id.repeat_check_box;
      SkyCheckBox repeatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (repeatCheckBox == null) {
        break missingId;
      }

      id = R.id.repeat_name;
      TextView repeatName = ViewBindings.findChildViewById(rootView, id);
      if (repeatName == null) {
        break missingId;
      }

      return new LayoutAlarmRepeatListItemBinding((SkyTouchEffectConstraintLayout) rootView,
          repeatCheckBox, repeatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
