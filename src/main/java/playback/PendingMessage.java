package playback;

/**
 * 播放进度回调任务：第 index 个任务在播放到 duration 毫秒时回调；silent 的只排下一个、不回调。
 */
public class PendingMessage {
    public final int index;
    public final long duration;
    public boolean silent;

    public PendingMessage(int index, long duration) {
        this.index = index;
        this.duration = duration;
    }
}
