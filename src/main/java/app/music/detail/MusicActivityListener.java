/*
 * Routes RxJava events and list-row binding into one music detail activity. The kind given to the
 * constructor picks the branch of accept, so each instance expects one payload type: a file (1),
 * an error (2), membership or favorite events (3), a trace reset (4), a quit-room event (5), or,
 * for any other kind, a first-join event. bind moves the activity's selection to the item at the
 * given index and reveals the detail panel.
 */
package app.music.detail;

import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.music.MusicActivity;

import app.base.ActionHost;
import app.ui.callback.ViewHolderUpdater;
import app.dialog.FullScreenDialog;
import io.reactivex.functions.Consumer;
import app.util2.SpManager;

import java.io.File;

public final class MusicActivityListener
        implements ViewHolderUpdater, ActionHost.ActionCallback, Consumer {
    /**
     * 类型标志,用于区分匿名类代码路线。
     */
    public final int kind;
    /**
     * Activity实例引用。
     */
    public final MusicActivity musicActivity;

    public MusicActivityListener(MusicActivity musicActivity, int kind) {
        this.kind = kind;
        this.musicActivity = musicActivity;
    }

    @Override
    public void accept(Object param0) {
        switch (kind) {
            default: {
                MusicActivity musicActivity = this.musicActivity;
                EventBean eventBean = (EventBean) param0;
                // The guide dialog shows at most once. It needs a selected music id above zero and
                // an unset is_share_music_guide flag, and the flag is written before the dialog
                // opens, so a repeated event cannot show it again.
                if (eventBean.getEventId() == EventBean.EVENT_BACK_FIRST_JOIN_CLASS && musicActivity.selectedMusicId > 0
                        && !SpManager.getInstance().getBoolean("is_share_music_guide", false)) {
                    SpManager.getInstance().putBoolean("is_share_music_guide", true);
                    FullScreenDialog fullScreenDialog = new FullScreenDialog(musicActivity);
                    fullScreenDialog.show();
                }
                break;
            }
            case 2: {
                MusicActivity musicActivity = this.musicActivity;
                // Any error payload falls back to the preview page; the throwable itself is not
                // inspected.
                Throwable th = (Throwable) param0;
                musicActivity.loadPreviewPage();
                break;
            }
            case 4: {
                MusicActivity musicActivity = this.musicActivity;
                TraceIdBean traceIdBean = (TraceIdBean) param0;
                // A null bean, or one without isReset, leaves the trace id alone; a reset clears
                // it on both the activity and the current music.
                if (traceIdBean != null && traceIdBean.isReset) {
                    musicActivity.traceId = "";
                    if (musicActivity.currentMusic != null) {
                        musicActivity.currentMusic.setTraceId("");
                    }
                }
                break;
            }
            case 1: {
                MusicActivity musicActivity = this.musicActivity;
                File file = (File) param0;
                // The web view may be absent; the SVG list is shown and receives the file either
                // way.
                if (musicActivity.webView != null) {
                    musicActivity.webView.setVisibility(android.view.View.GONE);
                }
                musicActivity.recyclerSvg.setVisibility(android.view.View.VISIBLE);
                musicActivity.svgAdapter.addFile(file);
                break;
            }
            case 5: {
                MusicActivity musicActivity = this.musicActivity;
                EventBean eb = (EventBean) param0;
                if (eb.getEventId() == EventBean.EVENT_QUIT_ROOM) {
                    musicActivity.finish();
                }
                break;
            }
            case 3: {
                MusicActivity musicActivity = this.musicActivity;
                Object obj = param0;
                if (obj == null) {
                    return;
                }
                if (obj instanceof EventBean) {
                    EventBean eb = (EventBean) obj;
                    if (eb.getEventId() == EventBean.EVENT_SHOW_BUY_DIALOG) {
                        musicActivity.checkMember = true;
                    }
                } else if (obj instanceof MusicBean) {
                    // Only events for the music now shown flip the favorite flag, and only when
                    // they are not tagged with the detail presenter's default trackFrom value, so
                    // the screen's own broadcast cannot undo its own toggle. A flag other than 0
                    // or 1 is left as it is.
                    if (musicActivity.currentMusic != null && musicActivity.currentMusic.getId() == ((MusicBean) obj).getId() && !"乐谱详情".equals(((MusicBean) obj).getTrackFrom())) {
                        if (musicActivity.currentMusic.getIsFavorite() == 0) {
                            musicActivity.updateFavoriteState(1);
                        } else if (musicActivity.currentMusic.getIsFavorite() == 1) {
                            musicActivity.updateFavoriteState(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bind(ViewHolder holder, Object data, int index) {
        MusicBean musicBean = (MusicBean) data;
        musicActivity.selectedPosition = index;
        // Clears the select flag on every item before the chosen one becomes current, then the
        // whole list is redrawn.
        for (int i = 0; i < musicActivity.musicAdapter.data.size(); i++) {
            musicActivity.musicAdapter.data.get(i).setSelect(false);
        }
        musicActivity.currentMusic = musicBean;
        musicActivity.selectMusic(musicBean);
        musicActivity.musicAdapter.notifyDataSetChanged();
        // The first selection reveals the hidden detail panel and scrolls the list to the chosen
        // row; later selections leave the scroll position alone.
        if (musicActivity.layoutDetail.getVisibility() != View.VISIBLE) {
            musicActivity.layoutDetail.setVisibility(View.VISIBLE);
            musicActivity.rlMusic.smoothScrollToPosition(index);
        }
    }
}
