package app.home;

/**
 * Screen that asked for the guide flags (GuideFlagsObserver, GuideQueryObserver).
 */
public interface GuideView {
}
