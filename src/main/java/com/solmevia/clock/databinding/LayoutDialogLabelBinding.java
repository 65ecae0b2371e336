/*
 * Wraps the label dialog layout, a ConstraintLayout whose one required child is an edit text found
 * by the label_edit ID. inflate builds the view tree and passes it to bind. bind throws with that
 * ID's resource name when the child is absent, and otherwise returns an instance holding the root
 * and the edit text.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmevia.clock.R;
import com.solmevia.skydesign.text.SkyEditText;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutDialogLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkyEditText labelEdit;

  @NonNull
  public static LayoutDialogLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but is attached only by the
    // explicit addView below, and only when asked.
    View root = inflater.inflate(R.layout.layout_dialog_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutDialogLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkyEditText labelEdit) {
    this.rootView = rootView;
    this.labelEdit = labelEdit;
  }

  @NonNull
  public static LayoutDialogLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.label_edit;
      SkyEditText labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDialogLabelBinding((ConstraintLayout) rootView, labelEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
