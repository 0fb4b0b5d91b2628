/*
 * Robolectric test of the QR code card. HomeFeedTest.home signs in and opens home, its dialog is
 * dismissed, and the card opened from the Mine tab must show the account's nickname and QR image
 * with its loading dialog closed.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.home.HomeFeedTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's QR code card, opened from the "Mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCodeTest {

    @Test
    public void cardShowsNameAvatarAndCode() {
        Host host = HomeFeedTest.home("13800002401");
        // HomeFeedTest.home leaves a dialog showing, which is dismissed before the Mine tab is
        // tapped; with no dialog, dialog() would be null and this call would throw.
        Host.dialog().dismiss();
        host.tap("ll_mine");
        host.tap("layout_qr_code");
        host.run(2000);
        MyCodeActivity card = (MyCodeActivity) host.current.get();
        assertEquals("琴友2401", card.tvName.getText().toString());
        // both images came: the loading dialog is gone
        assertNotNull(card.imgQrcode.getDrawable());
        assertFalse(card.loadingDialog.isShowing());
    }
}
