/*
 * Handles the task-reward response for the classroom screen. It resets the activity's two reward
 * slots and offers the first one or two returned rewards to the activity. It then shows the points
 * dialog for a popup reward, or falls back to the activity's own popup for a normal reward. All
 * state lives on ClassRoomActivity, reached through the host.
 */
package com.normerex.cat_practice.module.classroom;

import android.content.res.AssetFileDescriptor;
import android.support.v4.media.e_2;
import android.widget.TextView;

import com.normerex.cat_practice.bean.TaskReward;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import app.dialog.PointsRewardDialog;
import app.util2.AudioPlayer;
import classroom.callbacks.ClassRoomCallback;
import classroom.callbacks.RewardTextFormatter;

import java.util.List;

public class TaskRewardObserver extends ApiDisposableObserver {

  public final ClassAlertLoader.ClassRoomHost callback;

  /**
   * At runtime the host must be a ClassRoomCallback, because onResult casts it to reach the
   * activity.
   */
  public TaskRewardObserver(final ClassAlertLoader father, ClassAlertLoader.ClassRoomHost callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(Object response2) {
    BaseResponse<List<TaskReward>> response = (BaseResponse<List<TaskReward>>) response2;
    List<TaskReward> popups = response.getResult();
    ClassRoomCallback handler = (ClassRoomCallback) callback;
    ClassRoomActivity activity = handler.activity;
    // Both slots are cleared before pickPopupReward runs, so values left from an earlier response
    // are not read below.
    activity.popupReward = null;
    activity.normalReward = null;
    // Only indexes 0 and 1 are offered: a list of five still passes just its first two entries,
    // and an empty or null list passes none.
    if (popups != null && popups.size() > 0) {
      activity.pickPopupReward(popups, 0);
      if (popups.size() > 1) {
        activity.pickPopupReward(popups, 1);
      }
    }
    TaskReward reward = activity.popupReward;
    // A popup reward takes priority; normalReward is checked only when popupReward is still null.
    if (reward != null) {
      if (activity.tipDialog == null) {
        activity.tipDialog = new PointsRewardDialog(activity);
      }
      // If the reused dialog is already showing, this response is ignored and no sound plays.
      if (!activity.tipDialog.isShowing()) {
        // A missing or unreadable sound asset is caught and printed, so the dialog still appears.
        try {
          AssetFileDescriptor afd = activity.getAssets().openFd("task_complete_voice.wav");
          AudioPlayer.SingletonHolder.instance.play(afd);
        } catch (Exception e) {
          e.printStackTrace();
        }
        PointsRewardDialog dialog = activity.tipDialog;
        dialog.titleView.setText(reward.getTaskName() + "完成了");
        TextView rewardView1 = dialog.rewardView1;
        RewardTextFormatter.appendPoints(reward, e_2.a("+"), rewardView1);
        TextView rewardView2 = dialog.rewardView2;
        RewardTextFormatter.appendPoints(reward, e_2.a("+"), rewardView2);
        TextView rewardView3 = dialog.rewardView3;
        RewardTextFormatter.appendPoints(reward, e_2.a("+"), rewardView3);
        TextView rewardView4 = dialog.rewardView4;
        RewardTextFormatter.appendPoints(reward, e_2.a("+"), rewardView4);
        dialog.pointsView.setText(String.valueOf(reward.getLastPoints()));
        dialog.pointsView.post(new androidx.camera.core.impl.e_2(dialog, reward));
        PointsRewardDialog shownDialog = activity.tipDialog;
        // A new ClassRoomCallback built with argument 3 replaces any earlier listener on the
        // reused dialog.
        shownDialog.listener = new ClassRoomCallback(activity, 3);
        shownDialog.show();
      }
    } else if (activity.normalReward != null) {
      activity.showPopupDialog();
    }
  }
}
