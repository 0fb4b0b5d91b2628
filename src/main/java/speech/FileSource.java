/*
 * Sets a local file as the MediaPlayer's data source through the owning TTSPlayer.
 */
package speech;

import android.media.MediaPlayer;

import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import java.io.File;

/**
 * 以本地文件作为 TTSPlayer 的数据源；kind 只标明来源：0 内存缓存，1 存储缓存，2 本地上传的文件。
 */
public final class FileSource implements TTSPlayer.PlayerConfigurer {
    public final TTSPlayer player;
    public final File file;
    public final int kind;

    public FileSource(TTSPlayer player, File file, int kind) {
        this.player = player;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void configure(MediaPlayer mediaPlayer) {
        // Only the file reaches the MediaPlayer; the player's setDataSourceFile does the actual
        // setting.
        player.setDataSourceFile(mediaPlayer, file);
    }
}
