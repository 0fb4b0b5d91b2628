/*
 * Turns an RxJava error stream into a retry signal stream by passing each emitted error through a
 * RetryDelayHandler. The handler is given this object, so it can read its public limit, delay and
 * attempt fields.
 */
package com.renratra.pnlclass.tflitetools.tts;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

/**
 * 重试机制
 */
public class RetryWithDelayFunction implements Function<Observable<? extends Throwable>, Observable<?>> {

    public int maxRetries = 1;
    public int delayMillis = 1000;
    /**
     * Starts at 0 and is not reset here, so one instance counts attempts across all its uses.
     */
    public int attempts;

    public RetryWithDelayFunction(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableRxObservable) throws Exception {
        // flatMap sends every error through the same handler, which shares this object's attempts
        // field.
        return throwableRxObservable.flatMap(new com.normerex.cat_practice.http.RetryDelayHandler(this));
    }

}
