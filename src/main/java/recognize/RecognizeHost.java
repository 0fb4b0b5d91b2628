package recognize;

/**
 * RecognizeDelegate 所在的页面（RecognizeWebViewActivity）。
 */
public interface RecognizeHost {
}
