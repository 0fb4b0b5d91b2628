package com.normerex.cat_practice.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dialog.ClassAlertDialog;
import app.dialog.ExchangeCodeDialog;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.home.HomeFeedTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Redeeming an exchange code from the "Mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeTest {

    /** Opens the redeem dialog from the Mine tab and submits the code. */
    static ExchangeCodeDialog redeem(Host host, String code) {
        host.tap("layout_exchange_code");
        ExchangeCodeDialog dialog = (ExchangeCodeDialog) ShadowDialog.getLatestDialog();
        dialog.codeInput.setText(code);
        dialog.submitButton.performClick();
        host.run(1000);
        return dialog;
    }

    @Test
    public void redeemedClassCodeThanksAndShowsTheClassOffer() {
        Host host = HomeFeedTest.home("13800002301");
        Host.dialog().dismiss();
        host.tap("ll_mine");

        ExchangeCodeDialog dialog = redeem(host, "CLASS7");
        assertFalse(dialog.isShowing());
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        // order type 2: the class offer follows
        assertTrue(Host.dialog() instanceof ClassAlertDialog);
        Host.dialog().dismiss();

        // a used code is refused with the server's reason, an empty one before asking; the dialog stays
        dialog = redeem(host, "CLASS7");
        assertTrue(dialog.isShowing());
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());
        dialog.codeInput.setText("");
        dialog.submitButton.performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
