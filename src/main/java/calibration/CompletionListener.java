/*
 * Reacts to the end of media playback in one of two modes, chosen by the constructor used. In
 * calibration mode the finished file name is mapped to a step. That step decides whether to resume
 * recording and fetch a threshold, close the activity, or play a long-press prompt. In TTS mode it
 * tells every state listener that playback is complete, records state 6 and calls the completion
 * listener if one was given.
 */
package calibration;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.camera.core.n_2;

import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.renratra.pnlclass.specx.PianoCheckerManager;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import audio.AudioRecorder;
import app.util2.AudioPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CompletionListener(PianoCalibrationActivity pianoCalibrationActivity, String str) {
        this.kind = 0;
        this.target = pianoCalibrationActivity;
        this.argument = str;
    }

    public CompletionListener(TTSPlayer tTSPlayer, TTSPlayer.TtsListener ttsListener) {
        this.kind = 1;
        this.target = tTSPlayer;
        this.argument = ttsListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                PianoCalibrationActivity activity = (PianoCalibrationActivity) this.target;
                String fileName = (String) this.argument;
                // Starts at 6 so the long-press-do file, whose case leaves it unchanged, gets the
                // same handling as long-press-c. Unknown names become -1 and do nothing.
                int step = 6;
                switch (fileName) {
                    case "press_c.mp3":
                        step = 0;
                        break;
                    case "calibration_praise.mp3":
                        step = 1;
                        break;
                    case "press_do.mp3":
                        step = 2;
                        break;
                    case "advice_adjust.mp3":
                        step = 3;
                        break;
                    case "calibration_long_press_c.mp3":
                        step = 4;
                        break;
                    case "quiet.mp3":
                        step = 5;
                        break;
                    case "calibration_long_press_do.mp3":
                        break;
                    default:
                        step = -1;
                        break;
                }
                switch (step) {
                    // Steps 4 and 6 highlight the key and fetch the threshold, then fall through
                    // into the recording branch, where fetchThreshold runs again only if the
                    // checker is not already checking.
                    case 4:
                    case 6:
                        activity.keyboard.setKeyHighlighted(true);
                        activity.fetchThreshold();
                        // falls through
                    case 0:
                    case 2: {
                        PianoCheckerManager manager = PianoCheckerManager.getInstance(activity.getApplicationContext());
                        n_2 callback = n_2.k;
                        AudioRecorder detector = manager.recorder;
                        // Recording resumes only when the manager has a recorder; either way the
                        // step still checks for a fetch and resets the timeout.
                        if (detector != null) {
                            detector.resume(manager.appContext, new androidx.camera.core.impl.d_2(callback));
                        }
                        if (!PianoCheckerManager.getInstance(activity.getApplicationContext()).checking.get()) {
                            activity.fetchThreshold();
                        }
                        activity.resetTimeout();
                        break;
                    }
                    case 1:
                    case 3: {
                        activity.handler.removeMessages(30);
                        activity.handler.removeMessages(30);
                        AudioPlayer.SingletonHolder.instance.stop();
                        activity.setResult(0);
                        TaskInfoBean taskInfo = activity.taskInfo;
                        // An unfinished task (isDone other than 1) shows the tip, plays the
                        // completion voice and finishes after 2000 ms. A null or done task hides
                        // the tip and finishes at once.
                        if (taskInfo != null && taskInfo.getIsDone() != 1) {
                            // 0 is View.VISIBLE; the 8 below is View.GONE.
                            activity.layoutTip.setVisibility(0);
                            activity.playAudioAsset("task_complete_voice.wav");
                            activity.handler.postDelayed(new ActivityFinisher(activity), 2000L);
                            break;
                        }
                        activity.layoutTip.setVisibility(8);
                        activity.finish();
                        break;
                    }
                    case 5:
                        // After quiet.mp3, the sing music type plays the do prompt and any other
                        // type plays the C prompt. Each prompt then comes back here as step 6 or
                        // 4.
                        if (activity.musicType.equals("sing")) {
                            activity.playAudioAsset("calibration_long_press_do.mp3");
                            break;
                        }
                        activity.playAudioAsset("calibration_long_press_c.mp3");
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                TTSPlayer player = (TTSPlayer) this.target;
                TTSPlayer.TtsListener listener = (TTSPlayer.TtsListener) this.argument;
                Log.d("TTSPlayer", "onCompletion");
                // Listeners are notified before the state field changes, and each receives the
                // same code 6 that state then takes.
                for (TTSPlayer.StateListener playbackListener : player.listeners) {
                    playbackListener.onStateChanged(player.mediaPlayer, 6, "player state complete", "");
                }
                player.state = 6;
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
        }
    }
}
