package app.home;

/**
 * 新手引导标记的接收方，GuideFlagsObserver、GuideQueryObserver 只持有它。
 */
public interface GuideView {
}
