/*
 * Drives periodic chunk saving for a SpecXRecordManager's recording timer. As the filter, test
 * disposes of the timer once the manager is finished and then lets no more ticks through. As the
 * consumer, each tick flushes the current recording to a file, reopens the output with the same
 * encoding, pauses it, and queues any non-empty chunk for the upload thread, waking it with
 * message 1.
 */
package app.piano.calibration;

import java.io.File;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class RecordSaver implements Predicate, Consumer {
    public final SpecXRecordManager state;

    @Override
    public boolean test(Object param0) {
        Long interval = (Long) param0;
        SpecXRecordManager manager = state;
        if (manager.finished && manager.timerDisposable != null && !manager.timerDisposable.isDisposed()) {
            manager.timerDisposable.dispose();
        }
        return !manager.finished;
    }

    @Override
    public void accept(Object param0) {
        SpecXRecordManager manager = state;
        Long interval = (Long) param0;
        if (manager.writer != null) {
            File file = manager.writer.flushRecording();
            manager.writer.openOutputFile(manager.outputFile, manager.encoding);
            manager.writer.pauseRecording();

            if (file.length() > 0) {
                if (manager.uploadThread.pendingFiles != null) {
                    manager.uploadThread.pendingFiles.add(file);
                    manager.uploadThread.handler.sendEmptyMessage(1);
                }
            }
        }
    }

    public RecordSaver(SpecXRecordManager manager, int type) {
        this.state = manager;
    }
}
