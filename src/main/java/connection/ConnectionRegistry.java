/*
 * One process-wide registry backed by a ConcurrentHashMap. getEntry returns the entry typed as
 * Object, or null for an unknown key.
 */
package connection;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按请求的键（url）登记连接记录，HttpMetricsInterceptor 据此写入连接指标。
 */
public class ConnectionRegistry {
    private static final ConnectionRegistry instance = new ConnectionRegistry();
    private final ConcurrentHashMap<String, ConnectionEntry> entries = new ConcurrentHashMap<>();

    public static ConnectionRegistry getInstance() {
        return instance;
    }

    public Object getEntry(String key) {
        return entries.get(key);
    }
}
