/*
 * Decides, for each error, whether to retry. The attempt counter lives on the shared
 * RetryWithDelayFunction and is increased on every call, never reset here.
 */
package com.normerex.cat_practice.http;

import com.renratra.pnlclass.tflitetools.tts.RetryWithDelayFunction;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * description: RetryWithDelayFunction 的重试判断：未超过 maxRetries 时延迟 delayMillis 后重试，否则把错误抛出
 */
public class RetryDelayHandler implements Function<Throwable, ObservableSource<?>> {
    private final RetryWithDelayFunction retry;

    public RetryDelayHandler(RetryWithDelayFunction retry) {
        this.retry = retry;
    }

    @Override
    public ObservableSource<?> apply(Throwable throwable) {
        // With maxRetries 3, errors one to three each get a timer and the fourth returns the error
        // itself.
        if (++retry.attempts <= retry.maxRetries) {
            return Observable.timer(retry.delayMillis, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
