package com.renratra.pnlclass.tflitetools.tts;

import reactive.RxObservable;

import transform.RxFunction;

/**
 * 重试机制
 */
public class RetryWithDelayFunction implements RxFunction<RxObservable<? extends Throwable>, RxObservable<?>> {

    public int maxRetries = 1;
    public int delayMillis = 1000;
    public int attempts;

    public RetryWithDelayFunction(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public RxObservable<?> apply(RxObservable<? extends Throwable> throwableRxObservable) throws Exception {
        return throwableRxObservable.flatMap(new com.normerex.cat_practice.http.RetryDelayHandler(this));
    }

}
