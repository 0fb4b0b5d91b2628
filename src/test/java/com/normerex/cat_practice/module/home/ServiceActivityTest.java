/*
 * Checks that the contact page reached from the Mine tab shows the assistant's texts. Tapping its
 * call entry must start an ACTION_DIAL intent carrying the assistant's tel: number. Afterwards the
 * home feed's trial offer must lead to the same ServiceActivity. A dialer is registered with the
 * shadow package manager before any tap, so the dial intent can resolve.
 */
package com.normerex.cat_practice.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.normerex.cat_practice.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Contacting the customer service assistant. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ServiceActivityTest {

    @Test
    public void contactPageShowsTheAssistantAndDialsItsNumber() {
        Host host = HomeFeedTest.home("13800000701");
        // the phone has a dialer
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registering this ResolveInfo makes package manager queries for ACTION_DIAL find an
        // activity, as on a device with a dialer.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), dialer);

        host.tap("ll_mine");
        host.tap("layout_contact_us");
        host.run(1500);
        assertEquals(ServiceActivity.class, host.current.get().getClass());
        String page = host.screen();
        assertTrue(page, page.contains("小助手") && page.contains("添加小助手微信，获取练琴帮助"));

        host.tap("tv_call");
        // getNextStartedActivity returns the intent the page asked to start, without running any
        // dialer, so only its action and data are checked.
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // the home feed's trial offer has a way to the assistant too
        host.tap("img_back");
        host.run(500);
        host.tap("ll_home");
        // relative_right is the trial offer's entry on the home feed, and it must land on
        // ServiceActivity as the Mine tab's entry did.
        host.tap("relative_right");
        host.run(1000);
        assertEquals(ServiceActivity.class, host.current.get().getClass());
    }
}
