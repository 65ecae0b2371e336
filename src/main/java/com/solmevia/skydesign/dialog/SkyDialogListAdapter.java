package com.solmevia.skydesign.dialog;

import androidx.recyclerview.widget.v0_2;

/**
 * Declares no members of its own.
 */
public abstract class SkyDialogListAdapter extends v0_2 {
}
