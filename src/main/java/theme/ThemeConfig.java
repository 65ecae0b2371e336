package theme;

import app.ui.animators.SpringAction;
import config.ActiveList;

public final class ThemeConfig {

  public static final SpringAction DEFAULT_STYLE = new SpringAction(7);
  public static final SpringAction ALTERNATE_STYLE = new SpringAction(8);

  public final int flags;
  public final SpringAction startValue;
  public final SpringAction endValue;

  /**
   * Takes flags and both spring values from info; the casts throw if info holds other types.
   */
  public ThemeConfig(ActiveList info) {
    this.flags = info.flags;
    this.startValue = (SpringAction) info.startValue;
    this.endValue = (SpringAction) info.endValue;
  }
}
