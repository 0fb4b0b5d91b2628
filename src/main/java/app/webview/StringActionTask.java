/*
 * When run, copies its text to the clipboard through MiscUtils; mode 0 and every other mode take
 * the same path.
 */
package app.webview;

import app.util2.MiscUtils;

public final class StringActionTask implements Runnable {
  public final int mode;
  public final String text;

  public StringActionTask(String text, int mode) {
    this.mode = mode;
    this.text = text;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        MiscUtils.copyToClipboard(text);
        break;
      default:
        MiscUtils.copyToClipboard(text);
        break;
    }
  }
}
