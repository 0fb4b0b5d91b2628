package calibration;

/**
 * Presenter of the central C calibration info (CentralCPresenter).
 */
public interface ICentralCPresenter {
}
