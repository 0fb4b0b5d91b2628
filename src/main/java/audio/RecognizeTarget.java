package audio;

/**
 * 识别结果的接收方（RecognizePresenter），录音、识别线程持有它并转回 RecognizePresenter。
 */
public interface RecognizeTarget {
}
