package com.normerex.cat_practice.module.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.Host;

/**
 * The steps the settings, feedback, report and web-page tests share: a new account signed in from
 * the launcher, the profile page skipped, the home pop-up closed and the Mine tab open.
 */
public final class MineSteps {

    private MineSteps() {
    }

    /** Signs in as a new user and opens the Mine tab; returns the home activity. */
    public static Activity openMine(Host host, String phone) {
        host.signIn(phone);
        host.tap("iv_skip");
        host.run(1500);
        closeDialog();
        host.tap("ll_mine");
        host.run(1500);
        closeDialog();
        return host.current.get();
    }

    /** Taps an entry and follows the screen it opens. */
    public static Activity open(Host host, String idName) {
        if (!host.tap(idName)) {
            throw new AssertionError("no view " + idName + " on " + host.screen());
        }
        return host.run(1500);
    }

    /** Closes the dialog on top, as the user's close button would. */
    public static void closeDialog() {
        if (Host.dialog() != null) {
            Host.dialog().dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list at this position, laid out (Robolectric draws no frames). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}
