/*
 * recordConnectAddress overwrites any earlier address; the field stays null until it is called.
 */
package connection;

import java.net.InetAddress;

/**
 * 一个请求的连接指标：实际连接到的地址。
 */
public class ConnectionMetrics {
    public InetAddress connectAddress;

    public void recordConnectAddress(InetAddress address) {
        this.connectAddress = address;
    }
}
