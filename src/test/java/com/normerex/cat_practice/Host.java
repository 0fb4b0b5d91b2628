package com.normerex.cat_practice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.dialog.PrivacyPolicyDialog;
import app.util.AppManager;
import app.piano.calibration.PianoFreqDetector;
import app.piano.calibration.SpecXRecordManager;
import app.recognize.ModelLoader;
import app.util2.AudioPlayer;
import app.util2.SpManager;

import bus.RxBus;

import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.utils.AppUtils;
import com.renratra.pnlclass.specx.PianoCheckerManager;

import stubserver.StubServer;

/**
 * The host's part under Robolectric, for the launcher and the tests: the stub server beside the app,
 * the launcher activity started from the manifest, the main looper run in steps of host time, the
 * activities the app starts followed, and what each screen shows read off its views.
 */
public final class Host {

    public final Application app;
    public ActivityController<? extends Activity> current;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public Host() {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        app = RuntimeEnvironment.getApplication();
        // the process's own pid, as the app reads /proc/<pid>/status
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // a new run is a new process: the app's process-wide state starts empty
        SpManager.instance = null;
        RxBus.instance = null;
        AppUtils.currentUser = null;
        App.startupState = 0;
        App.enabled = true;
        PrivacyPolicyDialog.openInBrowser = false;
        AppManager.activityStack = new Stack<>();
        // the manifest's install-time permissions (Robolectric grants none: the app would read offline)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        PianoCheckerManager.instance = null;
        SpecXRecordManager.instance = null;
        PianoFreqDetector.instance = null;
        AudioPlayer.SingletonHolder.instance.player = null;
        ModelLoader.cachedModelInfo = null;
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(main);
    }

    /** Starts the activity the intent names; a live singleTask one gets the intent instead. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the screen below loses the window focus (its banner stops turning)
            if (current != null && !current.get().isDestroyed()) {
                current.windowFocusChanged(false);
            }
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<? extends Activity> live : started) {
                    if (live.get().getClass() == type && !live.get().isDestroyed()) {
                        current = live.newIntent(intent).windowFocusChanged(true);
                        return current.get();
                    }
                }
            }
            current = Robolectric.buildActivity(type, intent).setup();
            started.add(current);
            return current.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for the given time, in 100 ms steps of both the looper's clock and the
     * wall clock (the app reads both), letting background threads deliver; follows each activity
     * the app starts. Returns the activity on top at the end.
     */
    public Activity run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> previous = current;
                start(next);
                if (previous != null && previous.get().isFinishing() && started.remove(previous)) {
                    previous.pause().stop().destroy();
                }
            } else if (current != null && current.get().isFinishing() && started.remove(current)) {
                // the top one closed by itself: the live one below it is on top again
                current.pause().stop().destroy();
                started.removeIf(a -> a.get().isFinishing());
                current = started.isEmpty() ? current : started.get(started.size() - 1).windowFocusChanged(true);
            }
        }
        return current == null ? null : current.get();
    }

    /** The dialog on top, if one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the view with this id name, in the showing dialog first, else on the screen, and lets
     * the main looper run what the tap posted (as between two taps of a user).
     */
    public boolean tap(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null && current != null) {
            view = current.get().findViewById(id);
        }
        boolean tapped = view != null && view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tapped;
    }

    /** Types into the text field with this id name on the screen. */
    public void type(String idName, String text) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        ((TextView) current.get().findViewById(id)).setText(text);
    }

    /**
     * Signs in as a user would on a first run: agrees to the privacy dialog, asks for the SMS code,
     * reads it off the stub server's log, ticks the agreement and logs in. Returns the screen that
     * follows (home, or the profile page for a new account).
     */
    public Activity signIn(String phone) {
        launch();
        run(500);
        tap("tv_ok");
        run(1000);
        type("et_phone", phone);
        tap("btn_ver");
        run(1000);
        try {
            type("et_ver_code", StubServer.smsCode("+86" + phone));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tap("bt_check");
        tap("btn_login");
        return run(2000);
    }

    /** The texts of the visible views of the screen, and of the dialog over it. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (current != null) {
            Activity activity = current.get();
            sb.append("== ").append(activity.getClass().getSimpleName()).append('\n');
            texts(activity.getWindow().getDecorView(), sb);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            sb.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            texts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb);
            }
        }
    }

    public static List<String> lines(String screen) {
        List<String> lines = new ArrayList<>();
        for (String line : screen.split("\n")) {
            lines.add(line.trim());
        }
        return lines;
    }
}
