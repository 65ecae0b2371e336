/*
 * Concrete RecyclerView view holder that only wraps the given item view, with no fields of its
 * own.
 */
package com.solmevia.skydesign.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SkyDialogViewHolder extends RecyclerView.ViewHolder {
  public SkyDialogViewHolder(View view) {
    super(view);
  }
}
