/*
 * Finds and loads the TensorFlow Lite recognition model, then starts recording with it.
 * startRecognize wraps loadModel with a callback. loadModel asks ModelSelector for model info by
 * instrument type and model level, builds a TFLiteModelConfig and hands it to the shared
 * TFLiteLoader. The loader's result goes back to that callback, which either starts the recorder
 * or reports status 2. cachedModelInfo is process-wide static state, held in memory and mirrored
 * into SpManager per model version.
 */
package app.recognize;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.ModelInfoBean;
import com.normerex.cat_practice.http.RetrofitClient;

import audio.RecognizeTarget;
import audio.RecordCallbacks;
import app.util2.SpManager;
import app.startup.EnvConfig;
import logging.Logger;
import modelselect.ModelSelectCallback;
import modelselect.ModelSelector;
import app.piano.calibration.SpecXRecordManager;
import app.tflite.TFLiteByteBufferInfo;
import app.tflite.TFLiteLoader;
import app.tflite.TFLiteModelConfig;

import java.io.File;

public class ModelLoader {

    public static CentralCInfoBean centralConfig;

    public static ModelInfoBean cachedModelInfo;

    /**
     * Replaces the in-memory value, including with null. Non-null info is also persisted under
     * "model_info:" plus its version, so getCachedModelInfo can fall back to it while the static
     * field is null.
     */
    public static void setCachedModelInfo(@Nullable ModelInfoBean info) {
        cachedModelInfo = info;
        if (info != null) {
            SpManager.getInstance().putObject("model_info:" + info.getModelVersion(), info);
        }
    }

    /**
     * The in-memory value wins and is returned whatever modelVersion is asked for. Only when it is
     * null and the version is non-empty is the stored copy read. A missing entry, or one that is
     * not a ModelInfoBean, yields null.
     */
    public static ModelInfoBean getCachedModelInfo(String modelVersion) {
        if (cachedModelInfo == null && !TextUtils.isEmpty(modelVersion)) {
            //  做一层缓存
            Object obj = SpManager.getInstance().getObject("model_info:" + modelVersion);
            if (obj != null && obj instanceof ModelInfoBean) {
                return (ModelInfoBean) obj;
            }
        }
        return cachedModelInfo;
    }

    public static void startRecognize(Context context, Lifecycle lifecycle,
                                      SpecXRecordManager recorder, int sourceType,
                                      int instrumentType, float speedScale,
                                      int modelLevel,
                                      RecognizeTarget target,
                                      String tfLiteModel,
                                      RecordCallbacks.StatusCallback callback) {


        // Instrument type 1 records at scale 1f and every other type at speedScale, the same rule
        // LoadResultConsumer applies.
        final float scale = instrumentType == 1 ? 1f : speedScale;
        loadModel(context, lifecycle, new TFLiteLoader.LoadCallback() {
            @Override
            public void onLoaded(TFLiteByteBufferInfo tfLiteModel) {
                if (tfLiteModel != null) {
                    Logger.log("RecognizeRecorder", "onLoadSuccess: " + tfLiteModel.toString(), "D");
                    recorder.begin(
                            0,
                            sourceType,
                            instrumentType,
                            scale,
                            target,
                            null,
                            tfLiteModel.byteBuffer,
                            callback);
                } else {
                    // target is cast to RecognizePresenter, so any other RecognizeTarget throws
                    // ClassCastException here; a null target skips the message.
                    if (target != null && ((RecognizePresenter) target).view != null) {
                        ((RecognizePresenter) target).view.showMessage("onLoadSuccess but TFLiteByteBufferInfo is null ???");
                    }
                    // Status 2 is the failure code for both a null model and a load error;
                    // callback may be null.
                    if (callback != null) callback.onStatus(2, "tflite is null");
                    Logger.log("RecognizeRecorder", "onLoadSuccess but TFLiteByteBufferInfo is null ???", "E");
                }
            }

            @Override
            public void onError(String error) {
                Logger.log("RecognizeRecorder", "onLoadFailed: " + error, "E");
                if (target != null && ((RecognizePresenter) target).view != null) {
                    ((RecognizePresenter) target).view.showMessage("onLoadFailed");
                }
                if (callback != null) callback.onStatus(2, "tflite load failed");
            }
        }, null, instrumentType, modelLevel);
    }

    public static void loadModel(Context context, Lifecycle lifecycle,
                                 TFLiteLoader.LoadCallback callback,
                                 String tfLiteFileStoreRoot, int instrumentType,
                                 int modelLevel) {

        // 根据配置从服务器或本地加载 tflite 模型
        new ModelSelector(lifecycle, new ModelSelectCallback() {
            @Override
            public void onModelInfo(ModelInfoBean modelInfo) {
                TFLiteModelConfig.ModelOptions options = null;
                final File cacheDir;
                // The network path is the default; only a stored true for is_use_local_model turns
                // it off.
                final boolean isNetOn = !SpManager.getInstance().getBoolean("is_use_local_model", Boolean.FALSE);

                if (isNetOn) {
                    // The model URL and version come from the selected ModelInfoBean, used with
                    // the shared OkHttp client and the environment's API base URL.
                    options = new TFLiteModelConfig.ModelOptions(
                            RetrofitClient.getOkHttpClient(),
                            EnvConfig.apiUrl, modelInfo.getModelUrl(),
                            modelInfo.getModelVersion(), true);
                    String moduleName = instrumentType == 1 ? "piano" : "guzheng";
                    // Downloads are cached per instrument under the app cache dir:
                    // <cacheDir>/lite/piano for instrumentType 1 and <cacheDir>/lite/guzheng for
                    // any other type.
                    cacheDir = new File(context.getCacheDir(), "lite" + File.separator + moduleName);
                } else {
                    // In local mode, neither download options nor a cache directory is set.
                    cacheDir = null;
                }

                TFLiteModelConfig.ModelSource source = null;
                if (!TextUtils.isEmpty((String) null)) {
                    source = new TFLiteModelConfig.ModelSource((String) null, true);
                }
                // Every load goes through the one shared TFLiteLoader instance, and its result
                // reaches the callback passed to loadModel.
                TFLiteLoader tfLiteLoader = TFLiteLoader.Holder.INSTANCE;
                TFLiteModelConfig config = new TFLiteModelConfig();
                config.source = source;
                config.options = options;
                config.cacheDir = cacheDir;

                tfLiteLoader.loadModel(context, lifecycle, config, callback, instrumentType);
            }

            // When model selection fails, loading still goes ahead with no download options and no
            // cache directory, and the same callback receives the outcome.
            @Override
            public void onError(String message) {
                TFLiteModelConfig.ModelSource source = null;
                if (!TextUtils.isEmpty((String) null)) {
                    source = new TFLiteModelConfig.ModelSource((String) null, false);
                }
                TFLiteLoader tfLiteLoader = TFLiteLoader.Holder.INSTANCE;
                TFLiteModelConfig config = new TFLiteModelConfig();
                config.source = source;
                config.options = null;
                config.cacheDir = null;
                tfLiteLoader.loadModel(context, lifecycle, config, callback, instrumentType);
            }
        }).select(instrumentType, modelLevel);
    }
}
