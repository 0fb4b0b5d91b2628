package app.feedback;

/**
 * 意见反馈页（FeedBackActivity），FeedBackRepository 转回 FeedBackActivity 使用。
 */
public interface FeedBackView {
}
