/*
 * Declares StatusCallback, which reports start and resume outcomes as a code plus a message.
 */
package audio;

/**
 * 录音状态回调
 */
public interface RecordCallbacks {

    @FunctionalInterface
    interface StatusCallback {
        void onStatus(int code, String msg);
    }

}
