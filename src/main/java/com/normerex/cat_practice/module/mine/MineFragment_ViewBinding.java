/*
 * Connects the inflated views of MineFragment to its fields and sends every bound click to the
 * fragment's single onViewClicked method. The constructor does all the work in one pass. It looks
 * each view up by id in the source view, casts it to the field's declared type and stores it on
 * the target. For clickable views it also attaches a debouncing listener that forwards the clicked
 * View. Because twenty views share one handler, onViewClicked has to tell them apart from the View
 * it receives, and since this object keeps no state of its own, unbind has nothing to clear.
 */
package com.normerex.cat_practice.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread after the fragment's layout has been inflated into source,
     * because every lookup below is required. The first id that is not found, or is found with a
     * different view class, throws an IllegalStateException whose message carries the quoted
     * description, and the remaining bindings are not made.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Reused for each view that needs both a field and a listener, so one lookup result gets
        // both the cast and the click handler.
        View view;
        // Plain bindings look up and cast in one expression. The id and description are passed to
        // both steps so that either one can name the field in its error.
        target.imgHeader = Utils.castView(Utils.findRequiredView(source, 2131296613, "field 'imgHeader'"), 2131296613, "field 'imgHeader'", RoundedImageView.class);
        target.imgHeaderFrame = Utils.castView(Utils.findRequiredView(source, 2131296614, "field 'imgHeaderFrame'"), 2131296614, "field 'imgHeaderFrame'", ImageView.class);
        // The description names both the field and the handler because this one lookup serves
        // both. It only appears in the error message if the view is missing.
        view = Utils.findRequiredView(source, 2131297232, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, 2131297232, "field 'tvName'", TextView.class);
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. A second tap on this or any other bound
        // view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The same target method receives clicks from every bound view, so the View
                // argument is the only thing that distinguishes them.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131296609, "field 'imgEditUser' and method 'onViewClicked'");
        target.imgEditUser = Utils.castView(view, 2131296609, "field 'imgEditUser'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131297171, "field 'tvLoginTip' and method 'onViewClicked'");
        target.tvLoginTip = Utils.castView(view, 2131297171, "field 'tvLoginTip'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131296737, "field 'layoutNotLogin' and method 'onViewClicked'");
        target.layoutNotLogin = Utils.castView(view, 2131296737, "field 'layoutNotLogin'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here to tvRenewalDate the views are bound as fields only, with no listener. They
        // are still required, so a layout lacking any of them fails construction.
        target.layoutNotBuy = Utils.castView(Utils.findRequiredView(source, 2131296736, "field 'layoutNotBuy'"), 2131296736, "field 'layoutNotBuy'", RelativeLayout.class);
        target.tvExperiencePrice = Utils.castView(Utils.findRequiredView(source, 2131297157, "field 'tvExperiencePrice'"), 2131297157, "field 'tvExperiencePrice'", TextView.class);
        target.layoutExperienceOrExpire = Utils.castView(Utils.findRequiredView(source, 2131296725, "field 'layoutExperienceOrExpire'"), 2131296725, "field 'layoutExperienceOrExpire'", RelativeLayout.class);
        target.tvMemberTitle = Utils.castView(Utils.findRequiredView(source, 2131297176, "field 'tvMemberTitle'"), 2131297176, "field 'tvMemberTitle'", TextView.class);
        target.tvMemberDate = Utils.castView(Utils.findRequiredView(source, 2131297175, "field 'tvMemberDate'"), 2131297175, "field 'tvMemberDate'", TextView.class);
        target.tvVipTitle = Utils.castView(Utils.findRequiredView(source, 2131297237, "field 'tvVipTitle'"), 2131297237, "field 'tvVipTitle'", TextView.class);
        target.tvVipDesc = Utils.castView(Utils.findRequiredView(source, 2131297236, "field 'tvVipDesc'"), 2131297236, "field 'tvVipDesc'", TextView.class);
        target.tvVipPrice = Utils.castView(Utils.findRequiredView(source, 2131297194, "field 'tvVipPrice'"), 2131297194, "field 'tvVipPrice'", TextView.class);
        target.layoutVip = Utils.castView(Utils.findRequiredView(source, 2131296758, "field 'layoutVip'"), 2131296758, "field 'layoutVip'", RelativeLayout.class);
        target.tvRenewal = Utils.castView(Utils.findRequiredView(source, 2131297200, "field 'tvRenewal'"), 2131297200, "field 'tvRenewal'", TextView.class);
        target.tvRenewalDate = Utils.castView(Utils.findRequiredView(source, 2131297201, "field 'tvRenewalDate'"), 2131297201, "field 'tvRenewalDate'", TextView.class);
        // imgShare and layoutCenterC are the last two views that are both stored and clickable.
        view = Utils.findRequiredView(source, 2131296625, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, 2131296625, "field 'imgShare'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131296715, "field 'layoutCenterC' and method 'onViewClicked'");
        target.layoutCenterC = Utils.castView(view, 2131296715, "field 'layoutCenterC'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both tag images are stored only, with no click handling.
        target.imgTaskTag = Utils.castView(Utils.findRequiredView(source, 2131296631, "field 'imgTaskTag'"), 2131296631, "field 'imgTaskTag'", ImageView.class);
        target.imgShopTag = Utils.castView(Utils.findRequiredView(source, 2131296627, "field 'imgShopTag'"), 2131296627, "field 'imgShopTag'", ImageView.class);
        // From here to the end the views get a listener but no field, so the fragment can only
        // reach them through the View passed to onViewClicked. Fourteen views are bound this way.
        Utils.findRequiredView(source, 2131296724, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296714, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296717, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296416, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296761, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296746, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296739, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296723, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296740, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296726, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296707, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296747, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, 2131296752, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Last of the listener-only bindings. Counting the six stored clickable views, twenty
        // views in total forward to onViewClicked.
        Utils.findRequiredView(source, 2131296748, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Leaves the fields and click listeners set by the constructor in place on the target and its
     * views.
     */
    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
