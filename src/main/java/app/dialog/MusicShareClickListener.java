/*
 * Handles the close (type 0) and action (any other type) buttons of MusicSharePopupDialog. Before
 * acting, it logs an analytics click that carries the popup's book and score ids and names.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.normerex.cat_practice.module.music.MusicActivity;

import app.util2.AnalyticsUtils;

public final class MusicShareClickListener implements View.OnClickListener {
    public final int type;

    public final MusicSharePopupDialog owner;

    public MusicShareClickListener(MusicSharePopupDialog owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Without a bean, close still dismisses the dialog but sends no analytics event.
                if (owner.popupBean != null) {
                    AnalyticsUtils.trackAppClick("竖版首页", "关闭",
                            new String[]{"element_type", "竖版首页老师分享乐谱弹窗"},
                            new String[]{"teaching_book_id", owner.popupBean.getBookId() + ""},
                            new String[]{"teaching_book_name", owner.popupBean.getBookName()},
                            new String[]{"music_score_id", owner.popupBean.getMusicId() + ""},
                            new String[]{"music_score_name", owner.popupBean.getMusicName()}
                    );
                }
                owner.dismiss();
                break;
            }

            default: {
                // A null bean means there is no score to open, so the action button just closes
                // the dialog, with no analytics or navigation.
                if (owner.popupBean == null) {
                    owner.dismiss();
                    return;
                }
                AnalyticsUtils.trackAppClick("竖版首页", "查看乐谱",
                        new String[]{"element_type", "竖版首页老师分享乐谱弹窗"},
                        new String[]{"teaching_book_id", owner.popupBean.getBookId() + ""},
                        new String[]{"teaching_book_name", owner.popupBean.getBookName()},
                        new String[]{"music_score_id", owner.popupBean.getMusicId() + ""},
                        new String[]{"music_score_name", owner.popupBean.getMusicName()}
                );
                // Opens MusicActivity in mode 104 with the shared score preselected. The int music
                // id is passed as a long extra, and the book name is used as the title.
                Intent intent = new Intent(owner.context, MusicActivity.class)
                        .putExtra("param_type", 104)
                        .putExtra("param_selected_music_id", (long) owner.popupBean.getMusicId())
                        .putExtra("param_title", owner.popupBean.getBookName())
                        .putExtra("param_book_id", owner.popupBean.getBookId());
                owner.context.startActivity(intent);
                // The popup closes after the activity has started, so it is gone when the user
                // comes back.
                owner.dismiss();
                break;
            }
        }
    }
}
