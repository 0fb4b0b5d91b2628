/*
 * Both arguments are untyped Objects, so implementations cast them themselves.
 */
package detector;

/**
 * 钢琴音符检测器：按检测配置开始检测，结果交给回调。
 */
public interface NoteDetector {
    void start(Object config, Object callback);
}
