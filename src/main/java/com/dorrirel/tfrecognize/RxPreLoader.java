package com.dorrirel.tfrecognize;

import androidx.lifecycle.LifecycleObserver;

import callback.ActionCallback;

import disposable.DisposableGroup;
import disposable.DisposableHandle;

import mainthread.MainScheduler;

import reactive.RxObservable;

import app.recognize.PreLoadSubscriber;

import schedulers.IoScheduler;

import subject.CachedSubject;

public class RxPreLoader<T> implements LifecycleObserver {
    public RxObservable<T> source;
    public CachedSubject<T> subject;
    public DisposableHandle disposable;
    public DisposableGroup disposables = new DisposableGroup();

    public RxPreLoader(RxObservable<T> rxObservable) {
        this.source = rxObservable;
        this.subject = new CachedSubject<>();
        // Loading starts in the constructor on the IO scheduler, not at first subscribe. Results
        // are pushed into subject, which subscribers read.
        RxObservable.create(new PreLoadSubscriber(this, 0))
                .subscribeOn(IoScheduler.INSTANCE)
                .subscribe(subject);
    }

    /**
     * Callbacks run on the main thread. A disposed group is replaced first, and disposable keeps
     * only the latest subscription.
     */
    public DisposableHandle subscribeToSource(ActionCallback<T> callback, ActionCallback<Throwable> error) {
        disposable = subject.observeOn(MainScheduler.mainThread()).subscribe(callback, error);
        if (disposables == null || disposables.disposed) {
            disposables = new DisposableGroup();
        }
        disposables.add(disposable);
        return disposable;
    }
}
