package theme;

import com.google.android.material.color.DynamicColors;

import util.ActiveList;

public final class ThemeConfig {

  public static final DynamicColors.Precondition DEFAULT_STYLE = (activity, theme) -> true;
  public static final DynamicColors.OnAppliedCallback ALTERNATE_STYLE = activity -> { };

  public final int flags;
  public final DynamicColors.Precondition startValue;
  public final DynamicColors.OnAppliedCallback endValue;

  /**
   * Takes flags and both values from info; the casts throw if info holds other types.
   */
  public ThemeConfig(ActiveList info) {
    this.flags = info.flags;
    this.startValue = (DynamicColors.Precondition) info.startValue;
    this.endValue = (DynamicColors.OnAppliedCallback) info.endValue;
  }
}
