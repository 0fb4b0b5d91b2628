package androidx.appcompat.widget;

import android.media.AudioRecord;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;

import app.classroom.selector.FavoriteBooksPanel;
import app.classroom.selector.MusicSongsPanel;
import app.classroom.selector.RecentMusicPanel;
import audio.AudioRecorder;

import java.util.List;

/**
 * Compiler-made posted tasks that capture one value; the constructor picks the kind.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The popup is on screen: the favourite books are drawn again.
     */
    public b_2(FavoriteBooksPanel favoriteBooksPanel) {
        this.kind = 0;
        this.target = favoriteBooksPanel;
    }

    /**
     * The popup is on screen: the list scrolls to the piece that is open.
     */
    public b_2(RecentMusicPanel recentMusicPanel) {
        this.kind = 1;
        this.target = recentMusicPanel;
    }

    public b_2(MusicSongsPanel musicSongsPanel) {
        this.kind = 2;
        this.target = musicSongsPanel;
    }

    /**
     * The page asked to leave the classroom and the uploads are started: the page closes.
     */
    public b_2(RecognizeWebViewActivity recognizeWebViewActivity) {
        this.kind = 3;
        this.target = recognizeWebViewActivity;
    }

    /**
     * The recorder was paused: its AudioRecord stops until resume starts it again.
     */
    public b_2(AudioRecorder audioRecorder) {
        this.kind = 4;
        this.target = audioRecorder;
    }

    /**
     * A category page was picked: the adapter keeps it, so the next reload opens the same page.
     */
    public b_2(PracticeRoomFragment.PracticeRoomCallback practiceRoomCallback) {
        this.kind = 5;
        this.target = practiceRoomCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FavoriteBooksPanel) this.target).adapter.notifyDataSetChanged();
                break;
            case 1: {
                RecentMusicPanel panel = (RecentMusicPanel) this.target;
                int position = selectedIndex(panel.adapter.data);
                if (position != -1) {
                    RecentMusicPanel.scrollToSelected(panel, position);
                }
                break;
            }
            case 2: {
                MusicSongsPanel panel = (MusicSongsPanel) this.target;
                int position = selectedIndex(panel.adapter.data);
                if (position != -1) {
                    MusicSongsPanel.scrollToSelected(panel, position);
                }
                break;
            }
            case 3:
                ((RecognizeWebViewActivity) this.target).finish();
                break;
            case 4: {
                AudioRecord audioRecord = ((AudioRecorder) this.target).audioRecord;
                if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    try {
                        audioRecord.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                PracticeRoomFragment fragment = ((PracticeRoomFragment.PracticeRoomCallback) this.target).getFragment();
                fragment.adapter.selectedCategoryId = fragment.categoryId;
                break;
            }
        }
    }

    /**
     * Index of the entry marked selected, or -1.
     */
    private static int selectedIndex(List<MusicBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    return i;
                }
            }
        }
        return -1;
    }
}
