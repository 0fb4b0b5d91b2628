package app.record;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Bundle;
import android.util.Log;

import app.audio.AacEncoderThread;
import app.audio.AudioRecorder;
import app.audio.Mp3RecordThread;
import app.audio.WavRecordThread;

import java.io.File;

/**
 * 录音写入线程的工厂，以及几个小的静态工具（异常转文字、读取渠道名）。
 */
public class RecordWriterFactory {

    /**
     * Picks the recording thread by encoding: "aac" and "mp3" write those formats, anything
     * else (the empty encoding of mode 1 included) writes WAV. The file goes into outputFolder,
     * named after tag and the start time.
     */
    public static AudioRecorder create(File outputFolder, String tag, int channelConfig, int audioFormat,
                                       int sampleRate, String encoding) {
        if ("aac".equals(encoding)) {
            return new AacEncoderThread(outputFolder, tag, 0, sampleRate, channelConfig, "aac");
        }
        if ("mp3".equals(encoding)) {
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            // A negative size is an error code: fall back to one second of samples.
            return new Mp3RecordThread(outputFolder, tag, bufferSize > 0 ? bufferSize : sampleRate, sampleRate,
                    channelConfig, "mp3");
        }
        return new WavRecordThread(outputFolder, tag, 0, sampleRate, channelConfig, "wav");
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * The build channel's name (e.g. "bbk", "xiaomi") from the manifest meta-data CHANNEL, or null
     * when the build names none.
     */
    public static String readChannel(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        return metaData == null ? null : metaData.getString("CHANNEL");
    }
}
