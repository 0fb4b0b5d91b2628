/*
 * Click listener that ignores every click whatever its type; the two shared instances, NO_OP_FIRST
 * with type 0 and NO_OP_SECOND with type 1, differ only in the stored type value.
 */
package app.report;

import android.view.View;

public final class PerfectInfoNoOpClickListener implements View.OnClickListener {

  public static final PerfectInfoNoOpClickListener NO_OP_FIRST =
      new PerfectInfoNoOpClickListener(0);
  public static final PerfectInfoNoOpClickListener NO_OP_SECOND =
      new PerfectInfoNoOpClickListener(1);

  public final int type;

  @Override
  public final void onClick(final View view) {
    switch(this.type) {
      case 0:
      default: return;
    }
    // no op
  }

  public PerfectInfoNoOpClickListener(final int type) {
    this.type = type;
  }

}
