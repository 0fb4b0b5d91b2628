package record;

/**
 * Recording configuration hook of StubAudioCallback; nothing to apply.
 */
public class RecordConfig {

    public static void apply(Object config) {
    }
}
