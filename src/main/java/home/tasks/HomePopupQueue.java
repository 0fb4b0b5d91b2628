/*
 * Builds the ordered list of home-screen popup tasks and the RefreshState they share. A second
 * constructor instead just holds a picture and its bounds in the same fields.
 */
package home.tasks;

import android.app.Activity;
import android.graphics.Picture;
import android.graphics.RectF;

import com.normerex.cat_practice.utils.AppUtils;

import app.util2.AppConstants;
import homepopup.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class HomePopupQueue {
    /**
     * These fields are typed Object so they can hold either the task lists or the graphics
     * objects; a reader must know which constructor ran before casting.
     */
    public Object tasks;
    public Object dialogTasks;
    public Object taskContext;

    public HomePopupQueue(Activity context) {
        tasks = new ArrayList<>();
        dialogTasks = new ArrayList<>();
        taskContext = new RefreshState(context);
        ((List) tasks).add(new ProtocolUpdateTask());
        ((List) tasks).add(new VersionUpdateTask());
        ((List) tasks).add(new RealNameAuthTask());
        String config = AppConstants.VALUE;
        // The music-share task is queued only for a logged-in user, so the order is protocol,
        // version, real-name, optional music share, then banner popup.
        if (AppUtils.isLogin()) ((List) tasks).add(new MusicShareTask());
        PopupTask popupTask = new PopupTask();
        ((List) tasks).add(popupTask);
        ((List) dialogTasks).add(popupTask);
    }

    // Holds a picture together with its bounds in the same fields
    public HomePopupQueue(Picture picture, RectF bounds) {
        taskContext = null;
        tasks = picture;
        dialogTasks = bounds;
    }
}
