/*
 * Receives a downloaded audio file, records its path in the player's cache under the URL, and
 * starts playing it with the original seek position, listener and progress tasks.
 */
package speech;

import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import java.io.File;

import app.recognize.TaskProgressCallback;
import io.reactivex.functions.Consumer;
import playback.PendingMessage;

/**
 * 网络音频下载完成：记入内存缓存后播放下载的文件。
 */
public final class TtsSubscriber implements Consumer<Object> {
    public final TTSPlayer player;
    public final String url;
    public final int seekToInAdvance;
    public final TTSPlayer.TtsListener listener;
    public final PendingMessage[] tasks;

    public TtsSubscriber(TTSPlayer player, String url, int seekToInAdvance, TTSPlayer.TtsListener listener,
                         PendingMessage[] tasks) {
        this.player = player;
        this.url = url;
        this.seekToInAdvance = seekToInAdvance;
        this.listener = listener;
        this.tasks = tasks;
    }

    @Override
    public void accept(Object o) {
        // The downloader must emit a File; any other object makes this cast throw.
        File file = (File) o;
        // Recorded before playback starts, keyed by the url and holding the file's absolute path.
        player.cache.put(url, file.getAbsolutePath());
        // Kind 1 marks the file as coming from the storage cache; seekToInAdvance travels inside a
        // TaskProgressCallback.
        player.play(new FileSource(player, file, 1), new TaskProgressCallback(player, seekToInAdvance), listener, tasks);
    }
}
