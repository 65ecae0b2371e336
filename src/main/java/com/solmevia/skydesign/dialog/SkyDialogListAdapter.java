/*
 * Abstract RecyclerView adapter that adds nothing; subclasses implement every adapter method.
 */
package com.solmevia.skydesign.dialog;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SkyDialogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
