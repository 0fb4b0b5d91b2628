/*
 * Gives model code the shared ModelConfig and a listener that logs TFLite model load failures.
 */
package model;

import android.util.Log;

import app.tflite.TFLiteLoader;

/**
 * 模型管理：持有模型配置；LoadListener 接收模型加载失败。
 */
public class ModelManager {
    public final ModelConfig config = ModelConfig.ModelConfigInstance.INSTANCE;

    public static class LoadListener implements TFLiteLoader.LoadFailureListener {
        /**
         * The manager this listener belongs to.
         */
        public final ModelManager this$0;

        public LoadListener(ModelManager manager) {
            this.this$0 = manager;
        }

        public void onError(String message) {
            // Failures are only logged under the "ModelManager" tag and are not retried or passed
            // on.
            Log.e("ModelManager", "model load failed: " + message);
        }
    }
}
