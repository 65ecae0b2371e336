package com.solmevia.skylog;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract and holding only a static field, so it serves as a namespace.
 */
public abstract class LogFeatures {
  // Lazily created holder for the logcat feature printer.
  public static final Lazy logFeaturePrintln = LazyKt.lazy(LogcatProxyNLogFeaturePrintln2.INSTANCE);
}
