/*
 * Observer adapter that forwards each emitted item to ProgressCallBack.onSuccess and the terminal
 * error to onError; completion triggers nothing, so a stream that completes without emitting
 * reports neither.
 */
package com.normerex.cat_practice.http.download;

import io.reactivex.observers.DisposableObserver;

/**
 * description: 下载订阅者，把结果和错误交给 ProgressCallBack
 */
public class DownLoadSubscriber extends DisposableObserver<Object> {
    private final ProgressCallBack callBack;

    public DownLoadSubscriber(ProgressCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onNext(Object o) {
        callBack.onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        callBack.onError(e);
    }

    @Override
    public void onComplete() {

    }
}
