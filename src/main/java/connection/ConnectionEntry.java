/*
 * Holds the ConnectionMetrics filled in for one registered request.
 */
package connection;

/**
 * ConnectionRegistry 中一个请求的记录。
 */
public class ConnectionEntry {
    public ConnectionMetrics metrics;
}
