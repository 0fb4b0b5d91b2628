/*
 * A page implementing SpeedListener is handed each new playback speed.
 */
package contract;

/**
 * 视频播放页的约定；SpeedListener 是接收播放倍速的页面。
 */
public interface PlayerContract {

    interface SpeedListener {
        void setPlaybackSpeed(float speed);
    }
}
