package app.tflite;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * tflite model config, included cache dir, model source,tflite remote model
 */

public class TFLiteModelConfig {

    /**
     * dir for cached remote models, defaults to the "lite" folder in the app cache dir
     */
    public File cacheDir;

    /**
     * default model asset
     */
    public ModelSource source;

    /**
     * remote model option
     */
    public ModelOptions options;

    public static class ModelSource {
        public String path;
        public boolean encrypted;

        public ModelSource(String path, boolean encrypted) {
            this.path = path;
            this.encrypted = encrypted;
        }
    }

    public static class ModelOptions {

        public OkHttpClient model;

        /**
         * 模型名字
         */
        public String name;

        /**
         * 模型hash
         */
        public String hash;

        /**
         * 模型下载地址
         */
        public String url;

        /**
         * the encrypted flag is not stored
         */
        public ModelOptions(OkHttpClient model, String name, String hash, String url, boolean encrypted) {
            this.model = model;
            this.name = name;
            this.hash = hash;
            this.url = url;
        }
    }
}
