package audio;

/**
 * Options for building an AudioRecorder; callers pass none, so the recorder's defaults apply.
 */
public class AudioRecorderBuilder {
}
