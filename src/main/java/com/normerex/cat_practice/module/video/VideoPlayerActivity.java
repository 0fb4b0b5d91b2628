/*
 * Plays one video full screen. initViews reads the URL, title and source tag from the launching
 * Intent into a JZDataSource, sets up the VideoPlayer view with the IJKPlayMedia engine and starts
 * playback at once. The speed label and back button each get a VideoClickListener built with this
 * activity and a flag, 0 or 1. setPlaybackSpeed, from PlayerContract.SpeedListener, pushes a new
 * speed to the media interface, the data source and the player view. The completion panel's
 * buttons either replay or leave.
 */
package com.normerex.cat_practice.module.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.IJKPlayMedia;
import cn.jzvd.Jzvd;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseHActivity;

import listener.VideoClickListener;

import app.util2.StatusBarHelper;
import cn.jzvd.JZDataSource;

import contract.PlayerContract;

import toast.ToastUtils;

/**
 * 功能描述:视频播放页
 */
@SuppressLint("NonConstantResourceId")
public class VideoPlayerActivity extends BaseHActivity implements PlayerContract.SpeedListener {

    @BindView(R.id.jz_video)
    public VideoPlayer jzVideo;
    @BindView(R.id.layout_complete)
    public LinearLayout layoutComplete;
    /**
     * Serves both as the flag for the speed label's VideoClickListener and as the index into
     * mediaSource.objects that setPlaybackSpeed writes; objects is sized 1, so this index has to
     * stay 0.
     */
    public static final int initialFlag =0;

    public JZDataSource mediaSource;
    public PlayerContract presenter;
    public String videoFrom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initViews() {
        StatusBarHelper.applyFullScreen(this);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // A missing or empty title falls back to the fixed default label, while the VideoUrl
            // extra is passed on unchecked.
            mediaSource = new JZDataSource(intent.getStringExtra("VideoUrl"), TextUtils.isEmpty(title) ? "小星AI陪练视频" : title);
            mediaSource.objects = new Object[1];  // 存放倍速，见 setPlaybackSpeed
            videoFrom= intent.getStringExtra("video_from");
        }
        // setUp binds the source and the IJKPlayMedia engine class first, and startVideo follows
        // so playback begins as soon as the screen opens.
        jzVideo.setUp(mediaSource, 0, IJKPlayMedia.class);
        jzVideo.startVideo();

        jzVideo.speedText.setOnClickListener(new VideoClickListener(this, initialFlag));
        jzVideo.backButton.setOnClickListener(new VideoClickListener(this, 1));


        // The extra view is made visible and wired to onBackPressed only when video_from is
        // exactly "lightBar".
        if (!TextUtils.isEmpty(videoFrom) && "lightBar".equals(videoFrom)) {
            jzVideo.I0.setVisibility(View.VISIBLE);
            jzVideo.I0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Example: a speed of 1.5 calls setSpeed(1.5) on the media interface, stores {1.5} in
     * objects[0] over any earlier value, toasts "正在以1.5X倍速播放" and updates the player view.
     */
    public void setPlaybackSpeed(float speed) {

        Object[] rotation = {speed};
        jzVideo.mediaInterface.setSpeed(speed);
        mediaSource.objects[initialFlag] = rotation;  // 覆盖原有的倍速
        ToastUtils.show("正在以"+speed+"X倍速播放", Toast.LENGTH_SHORT);
        jzVideo.setSpeed(speed);

    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() reports that the player consumed the press, the activity stays
        // open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees every Jzvd player whenever this screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @OnClick({ R.id.tv_again, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Replay restarts the player, shows the extra view again and hides the completion
            // panel.
            case R.id.tv_again:
                jzVideo.startVideo();
                jzVideo.I0.setVisibility(View.VISIBLE);
                layoutComplete.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                layoutComplete.setVisibility(View.GONE);
                onBackPressed();
                break;
        }
    }
}
