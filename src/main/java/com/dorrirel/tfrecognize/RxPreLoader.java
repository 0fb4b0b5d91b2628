/*
 * Starts work eagerly: the constructor feeds an observable built from a PreLoadSubscriber, run on
 * the io scheduler, into a BehaviorSubject, so results produced before anyone listens are kept and
 * a later subscriber still receives the latest one. subscribeToSource observes that subject on the
 * main thread and collects each subscription in a CompositeDisposable, creating a new one when it
 * is missing or disposed.
 */
package com.dorrirel.tfrecognize;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import app.recognize.PreLoadSubscriber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;

public class RxPreLoader<T> implements LifecycleObserver {
    public Observable<T> source;
    public BehaviorSubject<T> subject;
    public Disposable disposable;
    public CompositeDisposable disposables = new CompositeDisposable();

    public RxPreLoader(Observable<T> rxObservable) {
        this.source = rxObservable;
        this.subject = BehaviorSubject.create();
        Observable.create(new PreLoadSubscriber(this, 0))
                .subscribeOn(Schedulers.io())
                .subscribe(subject);
    }

    public Disposable subscribeToSource(Consumer<T> callback, Consumer<Throwable> error) {
        // The disposable field keeps only the newest subscription; earlier ones are reachable only
        // through disposables.
        disposable = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(callback, error);
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
        return disposable;
    }
}
