/*
 * Builds a completion signal that ends a stream at a chosen lifecycle event. c() converts the
 * Lifecycle's current state to an event and pushes it through the LifecycleEventsObservable. It
 * then takes an event from b.b.c() and maps it through a_5 to a stop signal. The result is that
 * observable with its first item skipped, cut off at the stop signal and reduced to completion
 * only.
 */
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import e4.k_2;
import e4.l_2;

import g4.b_2;
import g4.c_2;

import h4.d_2;

import java.util.Comparator;
import java.util.Objects;

import l4.o_2;

import app.recognize.i_2;

public final class a_2 implements l_2 {

  public final LifecycleEventsObservable b;
  public final g4.a_2<Lifecycle.Event> a_5;

  public a_2(Lifecycle lifecycle, g4.a_2<Lifecycle.Event> eventMapper) {
    this.b = new LifecycleEventsObservable(lifecycle);
    this.a_5 = eventMapper;
  }

  /**
   * The a_3 mapper returns the event passed here for any input, so the stop signal is always that
   * fixed event.
   */
  public static a_2 a(Lifecycle lifecycle, Lifecycle.Event event) {
    return new a_2(lifecycle, new a_3(event));
  }

  public static a_2 b(LifecycleOwner owner, Lifecycle.Event event) {
    return a(owner.getLifecycle(), event);
  }

  public static class a_3 implements g4.a_2 {

    public final Lifecycle.Event a;

    public a_3(Lifecycle.Event event) {
      this.a = event;
    }

    @Override
    public Object apply(Object event) throws k_2 {
      return this.a;
    }
  }

  @Override
  public d_2 c() {
    LifecycleEventsObservable lifecycleEvents = this.b;
    Objects.requireNonNull(lifecycleEvents);
    // INITIALIZED maps to ON_CREATE, CREATED to ON_START, STARTED and RESUMED to ON_RESUME, and
    // any other state, such as DESTROYED, to ON_DESTROY.
    Lifecycle.State state = lifecycleEvents.a.getCurrentState();
    Lifecycle.Event currentEvent;
    switch (state) {
      case INITIALIZED:
        currentEvent = Lifecycle.Event.ON_CREATE;
        break;
      case CREATED:
        currentEvent = Lifecycle.Event.ON_START;
        break;
      case STARTED:
      case RESUMED:
        currentEvent = Lifecycle.Event.ON_RESUME;
        break;
      default:
        currentEvent = Lifecycle.Event.ON_DESTROY;
    }
    lifecycleEvents.b.onNext(currentEvent);
    Lifecycle.Event untilEvent = this.b.b.c();
    g4.a_2<Lifecycle.Event> eventMapper = this.a_5;
    // c_2 is thrown when no event is available, before the mapper is called.
    if (untilEvent == null) {
      throw new c_2();
    }
    Object stopSignal;
    try {
      stopSignal = eventMapper.apply(untilEvent);
    } catch (Exception e) {
      // b_2 exceptions propagate; any other mapper failure is returned wrapped in a new q4.a_2
      // instead of a stream.
      if (e instanceof b_2) {
        throw e;
      }
      return new q4.a_2(e);
    }

    h4.l_2 source = this.b;
    Comparator<Comparable<Object>> comparator;
    // Lifecycle.Event is an enum and therefore Comparable, so with a_3 the i_2 listener built on
    // g4.d_2.a is used; the d_2 branch is taken only for non-Comparable signals.
    if (stopSignal instanceof Comparable) {
      comparator = g4.d_2.a;
    } else {
      comparator = null;
    }

    o_2 listener;
    if (comparator != null) {
      listener = new i_2(comparator, stopSignal);
    } else {
      listener = new androidx.camera.core.impl.d_2(stopSignal);
    }

    return source.skip((long) 1).takeUntil(listener).ignoreElements();
  }
}
