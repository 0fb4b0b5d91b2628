/*
 * A TimerTask built from a MetricsReporter.Callback.
 */
package net.ixredor;

import java.util.TimerTask;

public class ReportTask extends TimerTask {
    public ReportTask(MetricsReporter.Callback callback) {}
    @Override
    public void run() {
    }
}
