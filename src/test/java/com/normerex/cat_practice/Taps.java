package com.normerex.cat_practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What a user does beside the taps on ids that Host offers: tapping what a screen shows (a list
 * row, a card), reading and tapping a pop-up window, going back to the screen before, and a
 * signed-in start on the home screen.
 */
public final class Taps {

    private Taps() {
    }

    /** Signs a new account in and skips the profile page: the home screen. */
    public static Activity home(Host host, String phone) {
        host.signIn(phone);
        host.tap("iv_skip");
        return host.run(1500);
    }

    /** From home, through the practice room's categories, to a book's score list. */
    public static Activity openBook(Host host, String series, String book) {
        host.tap("ll_series");
        host.run(1000);
        tapText(host, series);
        host.run(1000);
        tapText(host, book);
        return host.run(1500);
    }

    /**
     * From home: practises the first score of the first book (小星星) in step mode, skipping the
     * central-C calibration offered first, and comes back to home.
     */
    public static Activity practise(Host host) {
        quietMedia();
        ActivityController<? extends Activity> home = host.current;
        openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        host.tap("img_start");
        host.run(1500);
        ActivityController<? extends Activity> room = host.current;
        host.tap("enter_class_btn");    // the first tap closes the novice guide
        host.tap("enter_class_btn");
        host.run(1000);
        ShadowActivity.IntentForResult asked = shadowOf(room.get()).getNextStartedActivityForResult();
        host.tap("iv_skip");
        back(host, room);
        shadowOf(room.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        host.run(1000);
        return back(host, home);
    }

    /** Prompts that screens play are heard as short sounds. */
    public static void quietMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Taps the clickable view around the first visible text equal to this one, dialog first. */
    public static boolean tapText(Host host, String text) {
        Dialog dialog = Host.dialog();
        View found = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) {
            found = find(host.current.get().getWindow().getDecorView(), text);
        }
        return click(found);
    }

    /** Taps the clickable view around a text in the pop-up window that shows. */
    public static boolean tapInPopup(Host host, String text) {
        return click(find(popup(host).getContentView(), text));
    }

    /** The pop-up window last shown. */
    public static PopupWindow popup(Host host) {
        return shadowOf(host.app).getLatestPopupWindow();
    }

    /** The visible texts under a view, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    /** Back from the screen on top to the one given, which resumes. */
    public static Activity back(Host host, ActivityController<? extends Activity> to) {
        host.current.get().finish();
        host.current.pause().stop().destroy();
        host.current = to;
        to.pause().resume().windowFocusChanged(true);
        return host.run(1500);
    }

    private static boolean click(View found) {
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable()) {
                boolean tapped = v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return tapped;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
