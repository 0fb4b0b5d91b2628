package practice;

/**
 * View side of the practice room (PracticeRoomFragment), for PracticeRoomPresenter.
 */
public interface PracticeRoomView {
}
