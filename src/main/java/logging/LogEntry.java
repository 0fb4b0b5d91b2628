package logging;

/**
 * 一条日志，经 RxBus 交给 LogWriter 写入文件。
 */
public class LogEntry {
    public final String tag;
    /**
     * The level ("D", "I", "E" ...).
     */
    public final String source;
    public final String message;

    public LogEntry(String tag, String source, String message) {
        this.tag = tag;
        this.source = source;
        this.message = message;
    }
}
