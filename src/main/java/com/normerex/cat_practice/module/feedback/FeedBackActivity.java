/*
 * Collects a problem report. The user ticks question types loaded from the feedback config, writes
 * a description with a live length counter against 200, and may attach photos. Submitting checks
 * types and text, then either submits directly or first uploads the photos through the shared
 * ImageUploadPresenter and submits the returned addresses. Leaving with any entered data asks for
 * confirmation, and adding photos goes through an explanation dialog until a stored flag is set,
 * then through a permission request.
 */
package com.normerex.cat_practice.module.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.upload.ImageUploadPresenter;
import app.upload.UploadCallback;
import app.upload.UploadProgressUtils;
import app.upload.UploadViewUtils;

import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.FeedBackQTBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.feedback.adapter.PhotoAdapter;
import com.normerex.cat_practice.module.feedback.adapter.QuestionTypeAdapter;
import com.normerex.cat_practice.module.upload.UploadContract;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.feedback.DismissClickListener;
import app.feedback.FeedBackActionHandler;
import app.feedback.FeedBackListObserver;
import app.feedback.FeedBackRepository;
import app.feedback.FeedBackView;
import app.feedback.PhotoRemoveListener;

import app.dialog.ConfirmCallbackDialog;
import app.dialog.InfoDialog;
import app.dialog.LoadingDialog;

import app.util2.SpManager;

import com.uber.autodispose.AutoDispose;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 问题反馈
 */
public class FeedBackActivity extends BaseVActivity implements FeedBackView, UploadContract.View {

  @BindView(2131296966)
  public RecyclerView rvFeed;
  @BindView(2131296513)
  public EditText etFeed;
  @BindView(2131297148)
  public TextView tvCounts;
  @BindView(2131296968)
  public RecyclerView rvPhoto;
  @BindView(2131296330)
  public ImageView addPhoto;
  /**
   * Photos picked so far, in pick order; their paths fill photoAdapter, and this list is what gets
   * uploaded on submit.
   */
  public List<LocalMedia> selectedMedia = new ArrayList<>();
  public QuestionTypeAdapter questionTypeAdapter;
  public PhotoAdapter photoAdapter;

  /**
   * Handed to FeedBackListObserver for the config request, and later performs the final submit.
   */
  public FeedBackRepository feedbackPresenter;
  public LoadingDialog loadingDialog;
  public static final int DEFAULT_TYPE = 0;
  public InfoDialog exitDialog;
  public ConfirmCallbackDialog permissionDialog;

  @Override
  public int getLayoutId() {
    return 2131492896;
  }

  @Override
  public void initViews() {
    // The exit dialog is built once here and only shown later by onBackPressed. Its two buttons
    // get DismissClickListener with different arguments.
    exitDialog = new InfoDialog(this);
    exitDialog.titleView.setText("温馨提示");
    exitDialog.contentView.setText("退出后将不保留填写信息，确定退出吗？");
    exitDialog.rightButton.setOnClickListener(new DismissClickListener(this,  0));
    exitDialog.leftButton.setOnClickListener(new DismissClickListener(this, 1));

    feedbackPresenter = new FeedBackRepository(this);
    HashMap<String, Object> params = new HashMap<>();
    params.put("enterType", 1);
    RetrofitClient.getApiService().getFeedBackConfig(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FeedBackListObserver(feedbackPresenter));

    // Question types are laid out three per row.
    rvFeed.setLayoutManager(new GridLayoutManager(this, 3));
    questionTypeAdapter = new QuestionTypeAdapter(this);
    rvFeed.setAdapter(questionTypeAdapter);
    questionTypeAdapter.onItemClickListener = new FeedBackActionHandler(this, 1);

    rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    photoAdapter = new PhotoAdapter(this);
    rvPhoto.setAdapter(photoAdapter);
    // Taps on the child view with this id inside a photo item go to PhotoRemoveListener,
    // registered through the adapter's childClickViewIds and childClickListeners lists.
    CommonBaseAdapter adapter = photoAdapter;
    adapter.childClickViewIds.add(Integer.valueOf(2131296449));
    adapter.childClickListeners.add(new PhotoRemoveListener(this));

    etFeed.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Updates on every change; for example, 57 characters gives 57/200.
        tvCounts.setText(s.length() + "/200");
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @OnClick({2131296330, 2131296405, 2131296407})
  @SuppressLint("NonConstantResourceId")
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case 2131296330:
        // Until the stored flag is true, the explanation dialog is shown first and its
        // FeedBackActionHandler with argument 0 takes over. Once the flag is true, the permission
        // request starts straight away. The flag reads as false if it was never written.
        boolean isFirstOpenFeedBack = SpManager.getInstance().getBoolean("key_is_first_click_permission_camera_feedback", Boolean.FALSE);
        if (!isFirstOpenFeedBack) {
          permissionDialog = new ConfirmCallbackDialog(this, 5, new FeedBackActionHandler(this, 0));
          String message = this.getString(2131820579);
          permissionDialog.messageView.setText(message);
          permissionDialog.show();
        } else {
          requestCameraPermission();
        }
        break;
      case 2131296405:
        onBackPressed();
        break;
      case 2131296407:
        // Collects the ids of the checked types in list order. An empty selection or blank text
        // stops here with a toast, before any dialog is created.
        List<FeedBackQTBean> list_bean = questionTypeAdapter.data;
        final List<Integer> list = new ArrayList<>();
        for (int i = 0; i < list_bean.size(); i++) {
          if (list_bean.get(i).isCheck()) {
            list.add(list_bean.get(i).getId());
          }
        }
        if (list.size() == 0) {
          ToastUtils.show("请选择您遇到的问题类型", 0);
          return;
        }
        final String content = etFeed.getText().toString();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.show("请填写问题详情", 0);
          return;
        }
        // A new LoadingDialog is made on each submit; the field holds the latest one, so the
        // upload callbacks dismiss that one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        //无照片直接上传数据
        if (selectedMedia.size() == 0) {
          // The dialog is dismissed at once here, before submitFeedback, so it only stays up
          // during the photo upload path.
          loadingDialog.dismiss();
          feedbackPresenter.submitFeedback(content, list, new ArrayList<String>());
          return;
        }
        //有照片，先上传图片,获取图片地址，回调提交接口
        ImageUploadPresenter.getInstance().view = this;
        ImageUploadPresenter.getInstance().upload(selectedMedia, new UploadCallback() {
          @Override
          public void onSuccess(List<String> uploadPhoto) {
            loadingDialog.dismiss();
            feedbackPresenter.submitFeedback(content, list, uploadPhoto);
          }

          @Override
          public void onError(String msg) {
            // On error the message is toasted and nothing is submitted, so the typed text and
            // photos stay in place for another try.
            loadingDialog.dismiss();
            ToastUtils.show(msg, 0);
          }
        });
        break;
      default:
    }
  }

  /**
   * Requests camera and storage together. requestEachCombined emits one combined result, which
   * FeedBackActionHandler with argument 2 handles. AutoDispose ends the subscription at
   * ON_DESTROY, so the handler is not called on a destroyed activity.
   */
  public final void requestCameraPermission() {
    new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
        .subscribe(new FeedBackActionHandler(this, 2));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 188 with RESULT_OK is handled; new picks are appended to the earlier ones.
    if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
      List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
      if (list != null && list.size() > 0) {
        selectedMedia.addAll(list);
        // For example, 2 earlier photos plus 2 new ones gives 4 and hides the add button, while 3
        // in total keeps it visible.
        if (selectedMedia.size() >= 4) {
          addPhoto.setVisibility(View.GONE);
        } else {
          addPhoto.setVisibility(View.VISIBLE);
        }
        if (selectedMedia.size() > 0) {
          // The adapter receives a fresh list of every path, not just the new ones.
          List<String> photoList = new ArrayList<>();
          for (int i = 0; i < selectedMedia.size(); i++) {
            photoList.add(selectedMedia.get(i).getPath());
          }
          photoAdapter.setNewData(photoList);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    String content = etFeed.getText().toString();
    List<Integer> typeList = new ArrayList<Integer>();
    if (questionTypeAdapter.data != null && questionTypeAdapter.data.size() > 0) {
      for (int i = 0; i < questionTypeAdapter.data.size(); i++) {
        if (((FeedBackQTBean) questionTypeAdapter.data.get(i)).isCheck()) {
          typeList.add(((FeedBackQTBean) questionTypeAdapter.data.get(i)).getId());
        }
      }
    }
    // Finishes directly only when the text is empty, no photos are held and no type is checked;
    // any one of these brings up exitDialog instead.
    if (TextUtils.isEmpty(content) && !(selectedMedia.size() != 0) && typeList.size() == 0) {
      finish();
    } else {
      exitDialog.show();
    }
  }

  @Override
  public void onProgress(String path, double progress) {
    UploadProgressUtils.notifyProgress(this, path, progress);
  }

  @Override
  public void onUploadFinished(boolean loading) {
    UploadViewUtils.setViewLoading(this, loading);
  }

  @Override
  public void showUploadPath(String url) {

  }

  @Override
  public void showUploadError(int code, String message) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The identity check leaves the singleton alone if another screen registered itself after this
    // one.
    if (ImageUploadPresenter.getInstance().view == this) {
      ImageUploadPresenter.getInstance().view = null;
    }
  }
}
