package calibration;

/**
 * 中央C校准的 presenter（CentralCPresenter），使用处转回 CentralCPresenter。
 */
public interface ICentralCPresenter {
}
