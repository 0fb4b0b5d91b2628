/*
 * Keeps AppManager's shared activity stack in step with the activity lifecycle and logs lifecycle
 * events at debug level. Created activities are pushed onto AppManager.activityStack, and the
 * stack is made on first use. Destroyed activities are removed, so the stack holds the activities
 * created and not yet destroyed. Started and stopped events are ignored.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

import logging.Logger;
import app.util.AppManager;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // 记录到 Activity 栈
    AppManager.getInstance();
    // The stack is made lazily, so the first created activity starts it; onActivityDestroyed
    // relies on it already existing.
    if (AppManager.activityStack == null) {
      AppManager.activityStack = new Stack<>();
    }
    AppManager.activityStack.add(activity);
    Logger.log("ActivityLifecycleCallbacks", ">> onActivityCreated " + activity.getClass().getName(),
        "D");
  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

    Logger.log("ActivityLifecycleCallbacks", ">> onActivityResumed " + activity.getClass().getName(),
        "D");
  }

  @Override
  public void onActivityPaused(Activity activity) {

    Logger.log("ActivityLifecycleCallbacks", ">> onActivityPaused " + activity.getClass().getName(),
        "D");
  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Logger.log("ActivityLifecycleCallbacks", ">> onActivitySaveInstanceState " + activity.getClass().getName(),
        "D");
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // 从 Activity 栈中移除
    AppManager.getInstance();
    if (activity != null) {
      // Removal is by equality, so an activity that was never added leaves the stack unchanged.
      AppManager.activityStack.remove(activity);
    }
    Logger.log("ActivityLifecycleCallbacks", ">> onActivityDestroyed " + activity.getClass().getName(),
        "D");
  }
}
