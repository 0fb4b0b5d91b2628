/*
 * Polls every 300 ms in an endless loop and exits the app through AppManager once either the
 * platform debugger check or MiscUtils.isDebuggerAttached reports a debugger. Start it on its own
 * background thread, because run never returns.
 */
package app.startup;

import android.os.Debug;

import com.normerex.cat_practice.base.App;

import app.util.AppManager;
import app.util2.MiscUtils;

public class DebugWatchdog implements Runnable {

  public DebugWatchdog(App app) {

  }

  @Override
  public void run() {
    while (true) {
      try {
        Thread.sleep(300L);
        if (Debug.isDebuggerConnected()) {
          // 检测到调试器，退出应用
          AppManager.getInstance().exitApp();
        }
        if (MiscUtils.isDebuggerAttached()) {    // 反调试检测（自定义方法）
          AppManager.getInstance().exitApp();
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
