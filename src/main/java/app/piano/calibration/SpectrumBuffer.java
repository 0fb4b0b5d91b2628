package app.piano.calibration;

/**
 * Window of spectrum frames fed to the model: frameCount frames, of which leftContext and
 * rightContext are context only; the frames between them are the valid output, and the window
 * moves on by hopCount frames.
 */
public class SpectrumBuffer {
    public int frameCount;
    public int hopCount;
    public int leftContext;
    public int rightContext;

    public SpectrumBuffer() {
        set(8, 3, 3);
    }

    public void set(int frameCount, int leftContext, int rightContext) {
        this.frameCount = frameCount;
        this.leftContext = leftContext;
        this.rightContext = rightContext;
        this.hopCount = validFrames();
    }

    /**
     * Frames of a window whose output is used: e.g. 8 frames with 3 + 3 context give 2.
     */
    public int validFrames() {
        return Math.max(0, frameCount - leftContext - rightContext);
    }

    /**
     * Frames the model outputs for one window.
     */
    public int outputFrameCount() {
        return frameCount;
    }

    @Override
    public String toString() {
        return "SpectrumBuffer{frameCount=" + frameCount + ", hopCount=" + hopCount
                + ", leftContext=" + leftContext + ", rightContext=" + rightContext + '}';
    }
}
