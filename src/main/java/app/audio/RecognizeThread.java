/*
 * A HandlerThread that hands queued files, one per NOTIFY message, to the view held by a
 * RecognizePresenter listener. Its handler, file list and listener are public fields assigned from
 * outside this class. ENCODE_END delivers whatever remains, clears all state and quits the looper.
 */
package app.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.recognize.RecognizePresenter;

import audio.RecognizeTarget;

import com.dorrirel.tfrecognize.RecognizeContract;

import java.io.File;
import java.util.ArrayList;

public class RecognizeThread extends HandlerThread {

    public RecognizeHandler handler;
    public ArrayList<File> pendingFiles;
    public RecognizeTarget listener;

    public RecognizeThread(String name) {
        super(name);
    }

    public static class RecognizeHandler extends Handler {
        public static final int NOTIFY     = 1;
        public static final int ENCODE_END = 2;
        public RecognizeThread owner;


        public RecognizeHandler(Looper looper, RecognizeThread owner) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == NOTIFY) {
                if (owner.listener != null) {
                    if (owner.pendingFiles != null && owner.pendingFiles.size() > 0) {
                        RecognizeTarget listener = owner.listener;
                        // remove(0) keeps delivery in queue order; the file is dropped even when
                        // the view is null.
                        File file = owner.pendingFiles.remove(0);
                        // The listener must be a RecognizePresenter; any other RecognizeTarget
                        // makes this cast throw ClassCastException.
                        RecognizeContract.View view = ((RecognizePresenter) listener).view;
                        if (view != null) {
                            view.onFileReady(file);
                        }
                    }
                }
            } else if (msg.what == ENCODE_END) {
                // Delivers the files still queued, one NOTIFY's worth per pass, until no listener is
                // set or no files remain.
                while (owner.listener != null && owner.pendingFiles != null && owner.pendingFiles.size() > 0) {
                    //keep while running until all files sent out
                    handleMessage(obtainMessage(NOTIFY));
                }
                // Discards NOTIFY messages still queued, since the list is emptied below.
                this.removeCallbacksAndMessages(null);
                // pendingFiles must be non-null here; files left over because no listener was set
                // are discarded.
                owner.pendingFiles.clear();
                owner.pendingFiles = null;
                owner.listener = null;
                this.getLooper().quit();
            }
        }
    }
}
