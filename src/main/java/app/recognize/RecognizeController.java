package app.recognize;

/**
 * Drives recording and recognition for the recognize page (RecognizePresenter).
 */
public interface RecognizeController {
}
