package com.solmevia.skylog;

import a6.c_2;

/**
 * Abstract and holding only a static field, so it serves as a namespace.
 */
public abstract class LogFeatures {
  // Lazily created holder for the logcat feature printer.
  public static final c_2 logFeaturePrintln = kotlin.a_2.c(LogcatProxy$nLogFeaturePrintln$2.INSTANCE);
}
