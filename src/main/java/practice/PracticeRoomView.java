package practice;

/**
 * 练琴房视图（PracticeRoomFragment），PracticeRoomPresenter 转回 PracticeRoomFragment 使用。
 */
public interface PracticeRoomView {
}
