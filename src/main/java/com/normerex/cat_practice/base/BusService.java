/*
 * Bound service that lets other processes post events into this process's RxBus. Every bind
 * returns the same static stub. Its sendEvent drops null events and turns each other one into an
 * EventBean emitted on the bus subject.
 */
package com.normerex.cat_practice.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.normerex.cat_practice.BusAidlInterface;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.EventObject;

import bus.RxBus;
import io.reactivex.subjects.Subject;

/**
 * 事件总线service
 */

public class BusService extends Service {

    public static final Binder stubBinder = new BusAidlInterface.BusAidlStub() {
        @Override
        public void sendEvent(EventObject eventObject) {
            if (eventObject == null) return;
            //把消息发送到RxBus
            RxBus bus = RxBus.getInstance();
            // onNext runs on the Binder thread that delivered the call, so subscribers run there
            // unless they switch schedulers.
            EventBean bean = new EventBean(eventObject.getEventId(), eventObject.getEventName());
            ((Subject) bus.subject).onNext(bean);
        }
    };

    //事件总线
    @Override
    public IBinder onBind(Intent intent) {
        return stubBinder;
    }
}
