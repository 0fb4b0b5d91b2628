package app.recognize;

/**
 * 识别控制（RecognizePresenter），RecognizeDelegate 持有并转回 RecognizePresenter。
 */
public interface RecognizeController {
}
