/*
 * Runs a network diagnostic screen in three numbered sections: basic device and network info,
 * score-resource downloads, and a recognition-service round trip. Each step appends one text line
 * to resultList and redraws the RecyclerView. InternetCheckPresenter performs the requests and
 * reports through the InternetCheckView callbacks. Most callbacks start the next request through
 * checkHelper before logging their own result. The upload step sends a bundled MP3 through the
 * ImageUploadPresenter singleton under a 10-second timeout message, and showCheckError then
 * submits a bundled text file for scoring. allPassed gathers any failure and decides the verdict
 * that showScoreResult displays; Retry resets everything and starts over.
 */
package com.normerex.cat_practice.module.user;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.report.InternetCheckPresenter;
import app.report.UploadCallbackHandler;
import app.report.UploadResultObserver;
import io.reactivex.schedulers.Schedulers;
import app.upload.ImageUploadPresenter;
import app.util2.NetworkUtils;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.InternetCheckResourceBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.mine.InternetCheckAdapter;
import com.normerex.cat_practice.utils.ImageFileUtils;
import com.normerex.cat_practice.utils.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InternetCheckActivity extends BaseVActivity implements InternetCheckContract.InternetCheckView {

    @BindView(2131297196) public TextView tvProcess;
    @BindView(2131296921) public RecyclerView recyclerView;
    @BindView(2131297203) public TextView tvResult;
    @BindView(2131297204) public TextView tvRetry;

    public InternetCheckResourceBean resourceBean;
    public InternetCheckAdapter adapter;
    public List<String> resultList;
    /**
     * Starts true and is cleared by any step whose result is not the success literal.
     * showScoreResult uses it to choose green or red text and whether Retry appears.
     */
    public boolean allPassed;
    /**
     * True until showCheckError runs; the timeout message acts only while it is still true.
     */
    public boolean waitingUpload;
    /**
     * Set by the first showCheckError call, so a later caller, whether the upload callback or the
     * timeout, returns at once.
     */
    public boolean uploadDone;

    public InternetCheckPresenter checkHelper;
    public UserStatusHelper reportPresenter;
    private UploadCallbackHandler uploadCallback;

    /**
     * Message 100 is posted 10 s after the upload starts. If the upload has not reached
     * showCheckError by then, the timeout records a failure through it.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100 && waitingUpload) {
                showCheckError("失败", 0); //超时处理
            }
        }
    };

    /**
     * These are the same values the Retry button restores.
     */
    public InternetCheckActivity() {
        allPassed = true;
        waitingUpload = true;
        uploadDone = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_internet_check;
    }


    @Override
    public void initViews() {
        checkHelper = new InternetCheckPresenter(this);
        reportPresenter = new UserStatusHelper(this);
        checkHelper.fetchInternetCheckResource();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InternetCheckAdapter(this);
        recyclerView.setAdapter(adapter);
        startCheck();
    }

    public final void startCheck() {
        // A new list each time, so the log always starts with the section 1 heading, check time,
        // device type and OS release.
        resultList = new ArrayList<>();
        resultList.add("1 基本信息");
        resultList.add("检测时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        resultList.add("机器类型：" + "Android");
        resultList.add("系统版本：" + Build.VERSION.RELEASE);
        adapter.setNewData(resultList);
        tvProcess.setVisibility(View.VISIBLE);
    }

    @OnClick public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_retry: //重试
                // Cancels a pending timeout from the previous run so it cannot mark the new run
                // failed, resets the three flags, empties the log and hides the verdict and Retry
                // views.
                timeoutHandler.removeMessages(100);
                uploadDone = false;
                allPassed = true;
                waitingUpload = true;
                resultList.clear();
                adapter.setNewData(resultList);
                startCheck();
                checkHelper.fetchInternetCheckResource();
                tvResult.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Starts download B, using resourceBean's URL when the resource list was loaded and a fixed
     * literal address when it is null, then logs this step. The success literal "成功" with duration
     * 350 gives "下载曲谱资源：成功，耗时：350毫秒"; any other result is logged alone and clears allPassed.
     */
    @Override
    public void showCheckSlow(String index, long duration) {
        InternetCheckResourceBean model = resourceBean;
        if (model == null) {
            checkHelper.downloadModelB(this, "http://good.com/fjhdaslsf");
        } else {
            checkHelper.downloadModelB(this, resourceBean.getScoreModelResourceUrl());
        }
        if ("成功".equals(index)) {
            resultList.add("下载曲谱资源：" + index + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("下载曲谱资源：" + index);
            allPassed = false;
        }
        adapter.setNewData(resultList);
    }


    /**
     * Same pattern as showCheckSlow, but starts download C with the MIDI resource URL.
     */
    @Override
    public void showCheckTimeout(String index, long duration) {
        InternetCheckResourceBean model1 = resourceBean;
        if (model1 == null) {
            checkHelper.downloadModelC(this, "http://good.com/fjhdaslsf");
        } else {
            checkHelper.downloadModelC(this, resourceBean.getMidiResourceUrl());
        }
        if ("成功".equals(index)) {
            resultList.add("下载曲谱资源：" + index + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("下载曲谱资源：" + index);
            allPassed = false;
        }
        adapter.setNewData(resultList);
    }

    /**
     * Same pattern as showCheckSlow, but starts download F with getMmusicConfigResourceUrl.
     */
    @Override
    public void showCheckWarning(String index, long duration) {
        InternetCheckResourceBean model = resourceBean;
        if (model == null) {
            checkHelper.downloadModelF(this, "http://good.com/fjhdaslsf");
        } else {
            checkHelper.downloadModelF(this, resourceBean.getMmusicConfigResourceUrl());
        }
        if ("成功".equals(index)) {
            resultList.add("下载曲谱资源：" + index + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("下载曲谱资源：" + index);
            allPassed = false;
        }
        adapter.setNewData(resultList);
    }

    /**
     * Reached from the upload callback, the timeout, or the no-network path. uploadDone lets only
     * the first caller add the upload line and submit the score. Clearing waitingUpload makes a
     * later timeout message do nothing.
     */
    @Override
    public void showCheckError(String uploadState, long duration) {
        InputStreamReader xmlReader;
        BufferedReader xmlReader2;

        String xmlString = null;

        if (uploadDone) {
            return;
        }
        waitingUpload = false;
        if (!uploadDone) {
            uploadDone = true;

            if ("成功".equals(uploadState)) {
                resultList.add("识别服务上传数据：" + uploadState + "，耗时：" + duration + "毫秒");
            } else {
                resultList.add("识别服务上传数据：" + uploadState);
                allPassed = false;
            }

            adapter.setNewData(resultList);

        }

        // The asset predict_internet_check.txt is read line by line and joined with no separators.
        // If reading fails partway, xmlString stays null and submitScore is still called; if the
        // asset cannot be opened, submitScore is skipped.
        try {
            xmlReader = new InputStreamReader(getAssets().open("predict_internet_check.txt"));
            StringBuilder stringBuilder = new StringBuilder();

            try {
                xmlReader2 = new BufferedReader(xmlReader);

                for (String temp; (temp = xmlReader2.readLine()) != null; ) {
                    stringBuilder.append(temp);
                }
                xmlString = stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            xmlReader.close();
            checkHelper.submitScore(xmlString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showCheckSlow, but starts download G with getMmusicResourceUrl.
     */
    @Override
    public void showResourceSucceeded(String scoreResult, long duration) {
        InternetCheckResourceBean model = resourceBean;
        if (model == null) {
            checkHelper.downloadModelG(this, "http://good.com/fjhdaslsf");
        } else {
            checkHelper.downloadModelG(this, resourceBean.getMmusicResourceUrl());
        }
        if ("成功".equals(scoreResult)) {
            resultList.add("下载曲谱资源：" + scoreResult + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("下载曲谱资源：" + scoreResult);
            allPassed = false;
        }
        adapter.setNewData(resultList);
    }

    /**
     * Opens section 3, logs the config result and then uploads test audio unless there is no
     * network.
     */
    @Override
    public void showResourceFailed(String uploadResult, long duration) {
        resultList.add("3 识别服务检测");
        if ("成功".equals(uploadResult)) {
            resultList.add("识别服务获取配置：" + uploadResult + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("识别服务获取配置：" + uploadResult);
            allPassed = false;
        }

        adapter.setNewData(resultList);

        // When NetworkUtils reports "NULL", no upload is made and showCheckError records the
        // failure at once with duration 0.
        if ("NULL".equals(NetworkUtils.getNetworkType(this))) {
            showCheckError("失败", 0);
        } else {
            // The timeout is armed before the upload starts, so the step still ends if no callback
            // ever arrives.
            timeoutHandler.sendEmptyMessageDelayed(100, 10000);

            InternetCheckPresenter helper = checkHelper;
            File EXTERNAL_PRACTICE_RECORD = new File(ImageFileUtils.getExternalDir(this) + "/check", "internet_check_2021_4_19.mp3");
            if (EXTERNAL_PRACTICE_RECORD.exists()) {
                EXTERNAL_PRACTICE_RECORD.delete();
            }
            EXTERNAL_PRACTICE_RECORD.getParentFile().mkdirs();

            byte[] buf;
            try {
                // The asset internet_test.mp3 is copied into memory in 4096-byte chunks. If
                // reading fails, buf is null and the upload below still runs with it.
                InputStream samplePcmStream = getAssets().open("internet_test.mp3");
                ByteArrayOutputStream sampleBytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int len;
                while ((len = samplePcmStream.read(chunk)) != -1) {
                    sampleBytes.write(chunk, 0, len);
                }
                samplePcmStream.close();
                buf = sampleBytes.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                buf = null;
            }

            // The presenter and the start time go into the handler that the singleton uploader
            // calls back. The handler is also kept in a field so onDestroy can compare against it.
            long time = System.currentTimeMillis();
            uploadCallback = new UploadCallbackHandler(helper, time);
            ImageUploadPresenter.getInstance().callback = uploadCallback; //回调

            //上传测试数据
            ImageUploadPresenter.getInstance().upload(
                    buf,
                    "upload_internet_check",
                    1,
                    60,
                    false,
                    null
            );
        }

    }


    @Override
    public void showResourceResult(InternetCheckResourceBean model, String scoreResult, long duration) {
        // Saved for the later download URLs; a null model falls back to the literal address in
        // each download step and to an empty city here.
        this.resourceBean = model;

        resultList.add("所在城市：" + (model == null ? "" : model.getCity()));

        String carrier = "无运营商";
        //获取运营商信息
        if (!TextUtils.isEmpty(((TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator())) {
            String imsi = ((TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            if ("46001".equals(imsi) || "46006".equals(imsi) || "46009".equals(imsi)) {
                carrier = "中国联通";
            } else if ("46000".equals(imsi) || "46002".equals(imsi) || "46004".equals(imsi) || "46007".equals(imsi)) {
                carrier = "中国移动";
            } else if ("46003".equals(imsi) || "46005".equals(imsi) || "46011".equals(imsi)) {
                carrier = "中国电信";
            }
        }

        resultList.add("运营商：" + carrier);
        resultList.add("网络类型：" + NetworkUtils.getNetworkType(this));
        resultList.add("2 曲谱资源获取检测");

        if ("成功".equals(scoreResult)) {
            resultList.add("获取资源列表：" + scoreResult + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("获取资源列表：" + scoreResult);
            allPassed = false;
        }

        adapter.setNewData(resultList);

        // The first download of section 2 starts only after the list of resource URLs has been
        // stored.
        if (model == null) {
            checkHelper.downloadModelA(this, "http://good.com/fjhdaslsf");
        } else {
            checkHelper.downloadModelA(this, resourceBean.getShapeResourceUrl());
        }

    }

    /**
     * Last step: logs the scoring result, hides the in-progress text and shows the verdict. The
     * text is green when allPassed is still true; otherwise it is red and the Retry button
     * appears.
     */
    @Override
    public void showScoreResult(String result, long duration) {

        if ("成功".equals(result)) {
            resultList.add("识别服务获取成绩：" + result + "，耗时：" + duration + "毫秒");
        } else {
            resultList.add("识别服务获取成绩：" + result);
            allPassed = false;
        }

        adapter.setNewData(resultList);

        tvProcess.setVisibility(View.GONE);

        if (allPassed) {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setTextColor(getResources().getColor(R.color.line_green));
            tvResult.setText("检测完毕，网络正常");
        } else {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText("检测完毕，网络异常请重试");
            tvResult.setTextColor(getResources().getColor(R.color.line_red));
            tvRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports an upload_error event for the network_check page, adding the user's id and name when
     * one is stored and using type as the message. The request runs on the IO scheduler, and
     * UploadResultObserver with reportPresenter handles the result on the main thread.
     */
    @Override
    public void showProcess(String type) {
        HashMap<String, String> descMap = new HashMap<>();
        descMap.put("page", "network_check");
        descMap.put("event", "upload_error");
        descMap.put("os", "android");
        UserBean userProfile = AppUtils.getUser();
        if (userProfile != null) {
            descMap.put("userId", String.valueOf(userProfile.getId()));
            descMap.put("userName", String.valueOf(userProfile.getName()));
        }
        descMap.put("message", type);
        RetrofitClient.getApiService().eventReport(descMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadResultObserver(reportPresenter));
    }

    @Override
    public void onDestroy() {
        // Removing message 100 keeps the timeout from calling showCheckError after destroy. The
        // singleton's view is set to null only when it is this screen's upload callback.
        timeoutHandler.removeMessages(100);
        if (uploadCallback != null && ImageUploadPresenter.getInstance().view == uploadCallback) {
            ImageUploadPresenter.getInstance().view = null;
        }
        super.onDestroy();
    }

}
