/*
 * RxJava function that replaces a failed remote model stream with the loader's asset stream, using
 * the stored context and model source.
 */
package app.tflite;

import android.content.Context;

import io.reactivex.functions.Function;

/**
 * Falls back to the asset model when the remote model could not be loaded.
 */
public final class TFLiteLoadFallback implements Function {

    public final TFLiteLoader loader;

    public final Context context;

    public final TFLiteModelConfig.ModelSource modelSource;

    public TFLiteLoadFallback(TFLiteLoader tFLiteLoader, Context context, TFLiteModelConfig.ModelSource modelSource) {
        this.loader = tFLiteLoader;
        this.context = context;
        this.modelSource = modelSource;
    }

    /**
     * The incoming error is ignored, so every failure, whether from the cache read or the
     * download, leads to the same asset load.
     */
    @Override
    public final Object apply(Object obj) {
        TFLiteLoader tFLiteLoader = this.loader;
        return tFLiteLoader.loadFromAssets(this.context, this.modelSource);
    }
}
