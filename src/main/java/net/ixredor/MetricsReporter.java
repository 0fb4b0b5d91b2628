package net.ixredor;

/**
 * 网络指标上报；Callback 是 ReportTask 接收的上报回调。
 */
public interface MetricsReporter {

    interface Callback {
    }
}
