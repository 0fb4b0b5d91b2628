package com.normerex.cat_practice.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// base.App is not in the build yet (README): a plain Application hosts this test until it is
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptUtilsTest {

    @Test
    public void accountPathsAreEncryptedAndOthersAreNot() {
        assertTrue(EncryptUtils.isEncrypt("https://api.service.example/app-api/v1/login/sendSmsCode?x=1"));
        assertFalse(EncryptUtils.isEncrypt("https://api.service.example/app-api/v1/book/list"));
        assertFalse(EncryptUtils.isEncrypt(null));
    }
}
