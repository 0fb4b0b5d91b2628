package com.dorrirel.tfrecognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import app.dialog.ConfirmCallbackDialog;
import app.jsbridge.RecognizeJsInterface;
import app.recognize.MidiAuditionPlayer;
import app.recognize.ModelLoader;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.HostAudio;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** A note-reading practice session, the classroom H5 page and its native bridge. */
@RunWith(RobolectricTestRunner.class)
public class NoteRecognitionPracticeTest {

    private ShadowWebView page;
    private RecognizeJsInterface bridge;

    /**
     * Signs in, opens a free score's classroom and starts note-reading practice. A new account is
     * sent to central-C calibration first; the user skips it and the classroom goes on.
     */
    private RecognizeWebViewActivity enterPractice(Host host, String phone) {
        HostAudio.install();
        host.signIn(phone);
        host.tap("iv_skip");
        host.run(1500);
        MusicBean music = new MusicBean(1001);
        music.setMusicName("小星星");
        music.setBookId(101);
        music.setIsFree(1);
        music.setMusicLabel(1);
        ClassRoomActivity.openMusic(host.current.get(), music);
        host.run(2500);
        ActivityController<? extends Activity> room = host.current;
        // the first tap only closes the novice guide
        for (int i = 0; i < 2 && host.current == room; i++) {
            host.tap("enter_class_btn");
            host.run(800);
        }
        assertEquals(PianoCalibrationActivity.class, host.current.get().getClass());
        host.tap("iv_skip");
        assertTrue(host.current.get().isFinishing());
        // back in the classroom with the calibration's result
        host.current.pause().stop().destroy();
        host.current = room;
        ShadowActivity.IntentForResult calibration = shadowOf(room.get()).getNextStartedActivityForResult();
        shadowOf(room.get()).receiveResult(calibration.intent, Activity.RESULT_CANCELED, null);
        RecognizeWebViewActivity practice = (RecognizeWebViewActivity) host.run(2000);
        page = shadowOf((android.webkit.WebView) practice.webView.getView());
        bridge = (RecognizeJsInterface) page.getJavascriptInterface("MKAPPWebViewJavascriptBridge");
        return practice;
    }

    /** The page posts a message to the app and the main looper runs what it starts. */
    private String post(Host host, String key, String args) {
        bridge.postMessage("{\"key\":\"" + key + "\",\"args\":" + args + "}");
        host.run(500);
        return page.getLastEvaluatedJavascript();
    }

    @Test
    public void practiceSessionOpensThePageAnswersItAndPlaysMidi() {
        Host host = new Host();
        RecognizeWebViewActivity practice = enterPractice(host, "13800001401");
        String url = page.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://ic.service.example/web/?musicId=1001&"));
        assertTrue(url, url.contains("clientType=android") && url.endsWith("#/step"));

        String init = post(host, "getNativeInitialData", "{\"callJs\":\"onInit\"}");
        assertTrue(init, init.startsWith("javascript:onInit({"));
        assertTrue(init, init.contains("\"Jwt-Token\":\"" + SpManager.getInstance().getString("token", "") + "\""));
        assertTrue(init, init.contains("\"uid\":" + SpManager.getInstance().getLong("uid", -1L)));

        // recording: the microphone is explained once, then asked for
        post(host, "postRecordStart", "{\"callJs\":\"onRecord\"}");
        assertTrue(Host.dialog() instanceof ConfirmCallbackDialog);
        host.tap("confirm");
        assertTrue(SpManager.getInstance().getBoolean("key_is_first_click_permission_mic_recognize", false));
        ShadowActivity.PermissionsRequest request = shadowOf(practice).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        practice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        host.run(500);
        // allowed: recording starts with the model the server named (none is made here), and the
        // microphone is not asked for again
        assertSame(request, shadowOf(practice).getLastRequestedPermission());
        assertNotNull(ModelLoader.cachedModelInfo);
        assertEquals("javascript:onStop({\"success\":true,\"msg\":\"停止录音成功\"})",
                post(host, "postRecordEnd", "{\"callJs\":\"onStop\"}"));

        // a two-note audition through the synthesizer: each note's tick, then -1 at the end
        MidiAuditionPlayer player = MidiAuditionPlayer.InstanceHolder.instance;
        String midi = "{\"defaultMode\":0,\"tempos\":[{\"tempo\":120,\"measureId\":1}],"
                + "\"times\":[{\"beats\":4,\"beatType\":4,\"measureId\":1}],\"ticks\":["
                + "{\"tick\":0,\"notes\":[{\"pitch\":60,\"duration\":480,\"score\":{\"measureId\":1}}]},"
                + "{\"tick\":480,\"notes\":[{\"pitch\":64,\"duration\":480,\"score\":{\"measureId\":1}}]}],\"singData\":[]}";
        post(host, "postPlayMidiWithParams", midi);
        assertNotNull(player.synth);
        assertTrue(page.getLastEvaluatedJavascript().startsWith("javascript:callbackPlayMidiNextTick(\""));
        host.run(2500);
        assertEquals("javascript:callbackPlayMidiNextTick(\"-1\")", page.getLastEvaluatedJavascript());

        // the lesson's video over the page: the host never brings a video surface up, so it
        // stays at 0; the user leaves the app and comes back, and the page stops the video
        post(host, "postPlayVideo", "{\"url\":\"https://static.media-host.example/video/pianist-1.mp4\",\"endTime\":-1}");
        assertEquals("javascript:onTime(\"0\")", post(host, "getVideoCurrentTime", "{\"callJs\":\"onTime\"}"));
        host.current.pause().stop();
        host.current.start().resume();
        post(host, "postStopVideo", "{}");

        post(host, "postBack", "{\"classroom_type\":\"1\"}");
        assertTrue(practice.isFinishing());
    }

    @Test
    public void aRefusedMicrophoneIsToldToThePageAndAskedForAgainLater() {
        Host host = new Host();
        RecognizeWebViewActivity practice = enterPractice(host, "13800001402");
        post(host, "postRecordStart", "{\"callJs\":\"onRecord\"}");
        host.tap("confirm");
        ShadowActivity.PermissionsRequest request = shadowOf(practice).getLastRequestedPermission();
        practice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        host.run(500);
        assertEquals("javascript:callbackNotRecordPermission({\"success\":true,\"msg\":\"没有获取到录音权限\"})",
                page.getLastEvaluatedJavascript());

        // the explanation is not shown again: the page's next start asks Android directly
        post(host, "postRecordStart", "{\"callJs\":\"onRecord\"}");
        assertFalse(Host.dialog() instanceof ConfirmCallbackDialog);
        ShadowActivity.PermissionsRequest again = shadowOf(practice).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(Manifest.permission.RECORD_AUDIO, again.requestedPermissions[0]);
    }
}
