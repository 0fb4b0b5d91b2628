/*
 * RxJava step that turns the previous stage's output into the model info the next stage loads. The
 * constructor used decides how apply reads its input: with a loader it expects a TFLiteBytesInfo
 * and copies its bytes into native-order direct memory; with a searchKey it expects a downloaded
 * File and wraps it with type 1. Passing the other kind of object fails at the cast.
 */
package com.normerex.cat_practice.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.tflite.TFLiteByteBufferInfo;
import app.tflite.TFLiteBytesInfo;
import app.tflite.TFLiteFileInfo;
import app.tflite.TFLiteLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * description: 模型加载的两步映射。用 TFLiteLoader 创建时把模型字节放进 direct ByteBuffer；
 * 用 searchKey（模型 md5）创建时把下载好的模型文件记为 type 1（downloaded）
 */
public class ModelResultMapper<R> implements Function<Object, Observable<R>> {
    public final TFLiteLoader loader;
    public final String searchKey;

    public ModelResultMapper(TFLiteLoader loader) {
        this.loader = loader;
        this.searchKey = null;
    }

    public ModelResultMapper(String searchKey) {
        this.loader = null;
        this.searchKey = searchKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<R> apply(Object o) {
        // The loader is only tested for null here; it selects the branch and is not called.
        if (loader != null) {
            TFLiteBytesInfo info = (TFLiteBytesInfo) o;
            if (info.bytes == null) {
                return Observable.error(new NullPointerException("model bytes is null"));
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(info.bytes.length).order(ByteOrder.nativeOrder());
            buffer.put(info.bytes);
            // put leaves the position at the end; rewind returns it to 0 so the consumer reads the
            // buffer from its first byte.
            buffer.rewind();
            return Observable.just((R) new TFLiteByteBufferInfo(buffer, info.type, info.path));
        }
        // The md5 of the file is not checked against searchKey.
        File file = (File) o;
        // searchKey appears only in this error text.
        if (file == null || !file.exists()) {
            return Observable.error(new FileNotFoundException("downloaded model not found, md5 " + searchKey));
        }
        return Observable.just((R) new TFLiteFileInfo(file, 1));
    }
}
