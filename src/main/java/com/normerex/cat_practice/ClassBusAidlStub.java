/*
 * Receives events over Binder under its own descriptor and pushes each non-null one straight onto
 * the RxBus subject as an EventBean, so it has no abstract method to implement. Code 1 carries the
 * event in the same layout BusAidlStub reads: token, presence flag, then EventObject. The other
 * handled code answers with the descriptor, and any other code goes to Binder's default handling.
 */
package com.normerex.cat_practice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.EventObject;

import bus.RxBus;
import io.reactivex.subjects.Subject;

public abstract class ClassBusAidlStub extends Binder implements IInterface {
    public ClassBusAidlStub() {
        attachInterface(this, "com.normerex.cat_practice.IClassBusAidlInterface");
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            // Callers must write this descriptor, not BusAidlInterface's, or enforceInterface
            // throws SecurityException.
            parcel.enforceInterface("com.normerex.cat_practice.IClassBusAidlInterface");
            EventObject _arg0;
            if (parcel.readInt() != 0) {
                _arg0 = EventObject.CREATOR.createFromParcel(parcel);
            } else {
                _arg0 = null;
            }
            if (_arg0 != null) {
                RxBus bus = RxBus.getInstance();
                EventBean bean = new EventBean(_arg0.getEventId(), _arg0.getEventName());
                ((Subject) bus.subject).onNext(bean);
            }
            parcel2.writeNoException();
            return true;
        } else if (i == 1598968902) {
            parcel2.writeString("com.normerex.cat_practice.IClassBusAidlInterface");
            return true;
        } else {
            return super.onTransact(i, parcel, parcel2, i2);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
