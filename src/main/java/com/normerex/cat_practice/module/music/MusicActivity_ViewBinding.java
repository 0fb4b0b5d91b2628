/*
 * Connects MusicActivity's inflated views to its fields and forwards the clicks of six views to
 * the activity's onClick. The constructor looks each view up by id, casts it to the field's type
 * and stores it. Three views get both a field and a debouncing listener, and three get only a
 * listener. Every handler passes the clicked View, so onClick has to branch on it.
 */
package com.normerex.cat_practice.module.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicActivity_ViewBinding implements Unbinder {
    /**
     * Runs on the main thread with the activity's content view already set. A missing id, or a
     * view of another class, throws IllegalStateException and leaves the later fields unassigned.
     */
    @UiThread
    public MusicActivity_ViewBinding(final MusicActivity musicActivity, View view) {
        musicActivity.rlMusic = Utils.castView(Utils.findRequiredView(view, 2131296948, "field 'rlMusic'"), 2131296948, "field 'rlMusic'", RecyclerView.class);
        musicActivity.imgCatTail = Utils.castView(Utils.findRequiredView(view, 2131296605, "field 'imgCatTail'"), 2131296605, "field 'imgCatTail'", ImageView.class);
        musicActivity.tvName = Utils.castView(Utils.findRequiredView(view, 2131297223, "field 'tvName'"), 2131297223, "field 'tvName'", TextView.class);
        musicActivity.tvMusicName = Utils.castView(Utils.findRequiredView(view, 2131297182, "field 'tvMusicName'"), 2131297182, "field 'tvMusicName'", TextView.class);
        // Each view that is both stored and clickable gets its own local, so one lookup result
        // feeds both the cast and setOnClickListener.
        View favView = Utils.findRequiredView(view, 2131297181, "field 'tvMusicFav' and method 'onClick'");
        musicActivity.tvMusicFav = Utils.castView(favView, 2131297181, "field 'tvMusicFav'", TextView.class);
        // A tap on this or any other debouncing listener is ignored if it arrives before the
        // previous tap's re-enable has run on the main thread.
        favView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                musicActivity.onClick(v);
            }
        });
        musicActivity.recyclerSvg = Utils.castView(Utils.findRequiredView(view, 2131296926, "field 'recyclerSvg'"), 2131296926, "field 'recyclerSvg'", RecyclerView.class);
        View startView = Utils.findRequiredView(view, 2131296398, "field 'ivStart' and method 'onClick'");
        musicActivity.ivStart = Utils.castView(startView, 2131296398, "field 'ivStart'", ImageView.class);
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                musicActivity.onClick(v);
            }
        });
        musicActivity.loadFail = Utils.castView(Utils.findRequiredView(view, 2131296784, "field 'loadFail'"), 2131296784, "field 'loadFail'", ConstraintLayout.class);
        musicActivity.layoutDetail = Utils.castView(Utils.findRequiredView(view, 2131296720, "field 'layoutDetail'"), 2131296720, "field 'layoutDetail'", ConstraintLayout.class);
        View closeView = Utils.findRequiredView(view, 2131296606, "field 'imgClose' and method 'onClick'");
        musicActivity.imgClose = Utils.castView(closeView, 2131296606, "field 'imgClose'", ImageView.class);
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                musicActivity.onClick(v);
            }
        });
        // The remaining three views are clickable but have no field, so the activity only sees
        // them as the View argument to onClick.
        Utils.findRequiredView(view, 2131296599, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                musicActivity.onClick(v);
            }
        });
        Utils.findRequiredView(view, 2131296682, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                musicActivity.onClick(v);
            }
        });
        Utils.findRequiredView(view, 2131297133, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                musicActivity.onClick(v);
            }
        });
    }

    /**
     * Nothing is stored here to release, and the activity's fields keep their views after this
     * call.
     */
    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
