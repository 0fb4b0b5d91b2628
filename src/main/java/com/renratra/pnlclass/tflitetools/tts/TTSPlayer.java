/*
 * Wraps one MediaPlayer for TTS playback and sends timed progress callbacks from a background
 * HandlerThread. play resets and configures the player, then starts async preparation, and
 * PreparedListener is given the duration points. Each progress message (what 17) carries a
 * PendingMessage. Handling one pops the next from durationStack and schedules it by the gap
 * between their durations, so one message leads to the next. An int state code is sent to
 * StateListeners on each change, and stop runs on the lifecycle ON_DESTROY event.
 */
package com.renratra.pnlclass.tflitetools.tts;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.camera.core.u_2;
import androidx.collection.LruCache;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import calibration.CompletionListener;

import app.recognize.CallbackDispatcher;

import playback.ErrorListener;
import playback.PendingMessage;
import playback.PreparedListener;

public class TTSPlayer implements LifecycleObserver {

    /**
     * Held only while setState writes state.
     */
    public final Object lock = new Object();
    /**
     * Lets the duration thread move progress callbacks onto the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Lifecycle lifecycle;
    /**
     * The first play creates and starts it, and later calls reuse it; stop does not quit it.
     */
    public HandlerThread durationThread;
    public Stack<PendingMessage> durationStack;
    public Handler timerHandler;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public LruCache<String, String> cache = new LruCache<>(100);
    /**
     * Uses notifyState's code table: 1 idle, 2 started, 4 stopped, 5 error. It starts as idle.
     */
    public int state = 1;
    public int elapsed;
    public MessageCallback handlerCallback;
    public final List<StateListener> listeners = new ArrayList<>();

    /**
     * The holder argument is not used; this just runs the private no-arg constructor.
     */
    public TTSPlayer(PlayerHolder holder) {
        this();
    }

    private TTSPlayer() {
    }

    /**
     * 播放过程 回调
     */
    public interface TtsListener {
        void onComplete();


        @MainThread
        void onProgress(int totalCount, long current, long duration);


        void onError(int what, String message);
    }

    /**
     * 播放状态监听
     */
    public interface StateListener {
        void onStateChanged(MediaPlayer mediaPlayer, int state, String message, String tag);

        void onProgressChanged(int progress,int total);
        void onReady();
    }

    @FunctionalInterface
    public interface PlayerConfigurer {
        void configure(@NonNull MediaPlayer mediaPlayer);
    }

    public interface PendingTarget {
    }

    /**
     * Removes pending timer messages, empties the stack and detaches the callback target, so a
     * message already being handled finds no target and does nothing. MediaPlayer.stop throws
     * IllegalStateException in states such as idle, which is caught. The state becomes 4 and is
     * sent only if it was not 4 already.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void stop() {
        if (lifecycle != null) lifecycle.removeObserver(this);
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
        if (durationStack != null) durationStack.clear();
        if (handlerCallback != null) handlerCallback.target = null;
        durationStack = null;
        lifecycle = null;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        setState(4, "stop");
    }


    /**
     * The first call builds the Handler and its MessageCallback. Later calls reuse the Handler and
     * only swap in a new target for the new listener.
     */
    public final void play(@NonNull PlayerConfigurer configurer, PlayerConfigurer postPreparePlayerConfigurer, TtsListener listener, PendingMessage[] durations) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (durationThread == null) {
                durationThread = new HandlerThread("play tts duration Thread");
                durationThread.start();
            }
            PendingTarget target = new CallbackDispatcher(this, listener);
            if (timerHandler == null) {
                handlerCallback = new MessageCallback(target);
                timerHandler = new Handler(durationThread.getLooper(), handlerCallback);
            } else {
                handlerCallback.target = target;
            }
            // A new player starts idle, so state is reset to 1 to match.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                state = 1;
            }
            // Reset puts the player back to idle, so the configurer can set a fresh data source
            // before prepareAsync.
            mediaPlayer.reset();
            elapsed = 0;
            if (configurer != null) configurer.configure(mediaPlayer);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(new ErrorListener(this, listener));
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, postPreparePlayerConfigurer, durations));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new CompletionListener(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError(5, e.getMessage());
        }
    }


    /**
     * Maps codes -1 to 8 to text, and any other code gets the default text. The text is worked out
     * again for each listener, and with no listeners nothing happens.
     */
    public final void notifyState(MediaPlayer mediaPlayer, int state, String extra) {
        String s;
        for (StateListener listener : listeners) {
            switch (state) {
                case -1:
                    s = "player state unknown";
                    break;
                case 0:
                    s = "player state released";
                    break;
                case 1:
                    s = "player state idle";
                    break;
                case 2:
                    s = "player state started";
                    break;
                case 3:
                    s = "player state paused";
                    break;
                case 4:
                    s = "player state stopped";
                    break;
                case 5:
                    s = "player state error";
                    break;
                case 6:
                    s = "player state complete";
                    break;
                case 7:
                    s = "player download success";
                    break;
                case 8:
                    s = "player download failed";
                    break;
                default:
                    s = "unknown status if u define";
            }
            listener.onStateChanged(mediaPlayer, state, s, extra);
        }
    }


    public static final class MessageCallback implements Handler.Callback {
        public PendingTarget target;

        public MessageCallback(PendingTarget target) {
            this.target = target;
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages other than 17 return false, so the Handler's own handleMessage can still
            // deal with them.
            if (msg.what == 17) {
                if (msg.obj instanceof PendingMessage) {
                    PendingMessage pendingMessage = (PendingMessage) msg.obj;
                    if (target != null) {
                        CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                        TTSPlayer player = (TTSPlayer) dispatcher.target;
                        TtsListener listener = (TtsListener) dispatcher.arg;
                        if (pendingMessage != null && listener != null) {
                            // 未处于播放状态时不再继续回调
                            if (player.state != 2) {
                                MediaPlayer mediaPlayer = player.mediaPlayer;
                                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                                    return true;
                                }
                            }
                            // The next point is scheduled before this one is reported, so silent
                            // points still move the chain on.
                            player.postNextCallback(pendingMessage.duration);
                            if (!pendingMessage.silent) {
                                u_2 progressTask = new u_2(player, listener, pendingMessage);
                                // This Handler runs on the duration thread, so the task is
                                // normally posted to the main thread, which onProgress expects. It
                                // runs in place only when already on the main looper.
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    player.mainHandler.post(progressTask);
                                } else {
                                    progressTask.run();
                                }
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        }
    }


    /**
     * The delay is relative to the point just handled. If the previous duration was 1500 and the
     * popped one is 4000, the next message fires 2500 ms later. A null or empty stack ends the
     * chain.
     */
    public final void postNextCallback(long preDuration) {
        if (durationStack != null && !durationStack.isEmpty()) {
            PendingMessage pop = durationStack.pop();
            Log.d("TTSPlayer", String.format("postNextDurationCallBack: index:%d, duration:%s, preDuration:%s", pop.index, pop.duration, preDuration));
            scheduleMessage(pop, pop.duration - preDuration);
        }
    }


    /**
     * Needs timerHandler, which only exists after play has run once.
     */
    public final void scheduleMessage(PendingMessage message, long delay) {
        Message msg = timerHandler.obtainMessage();
        msg.what = 17;
        msg.obj = message;
        timerHandler.sendMessageDelayed(msg, delay);
    }


    /**
     * A missing file or an IOException is only sent to listeners as code 5. It does not change
     * this.state, and the player is left without a source.
     */
    public final void setDataSourceFile(MediaPlayer player, @NonNull File file) {
        try {
            if (file != null && file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    player.setDataSource(fis.getFD());
                }
            } else {
                notifyState(player, 5, file != null ? file.getAbsolutePath() + " is not exists" : "file is null");
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyState(player, 5, e.getMessage());
        }
    }


    /**
     * Setting the same state twice returns early and sends nothing, so repeated stop calls notify
     * only once.
     */
    public final void setState(int state, String extra) {
        if (this.state == state) return;
        synchronized (lock) {
            this.state = state;
        }
        notifyState(mediaPlayer, state, extra);
    }


    // 静态内部类的形式实现单例模式
    public static class Holder {
        /**
         * The JVM creates the instance when Holder is first used, and class initialization makes
         * this happen only once across threads.
         */
        public static final TTSPlayer instance = new TTSPlayer(null);
    }

}
