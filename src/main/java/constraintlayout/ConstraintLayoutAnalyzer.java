/*
 * Adds nothing to b_2; its only constructor passes the h_2 layout straight to the superclass.
 */
package constraintlayout;

import androidx.constraintlayout.solver.widgets.analyzer.b_2;
import androidx.constraintlayout.solver.widgets.analyzer.h_2;

public final class ConstraintLayoutAnalyzer extends b_2 {

  public ConstraintLayoutAnalyzer(h_2 layout) {
    super(layout);
  }
}
