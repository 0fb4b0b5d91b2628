package app.feedback;

/**
 * View side of the feedback page (FeedBackActivity), for FeedBackRepository.
 */
public interface FeedBackView {
}
