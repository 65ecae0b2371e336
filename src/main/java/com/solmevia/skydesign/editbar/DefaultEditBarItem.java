/*
 * Stateless EditBarItem with one shared DEFAULT instance; the Context constructor ignores its
 * argument.
 */
package com.solmevia.skydesign.editbar;

import android.content.Context;

import app.editbar.EditBarItem;

public final class DefaultEditBarItem implements EditBarItem {

  public static final DefaultEditBarItem DEFAULT = new DefaultEditBarItem();

  public DefaultEditBarItem() {
  }

  public DefaultEditBarItem(Context context) {
    this();
  }
}
