/*
 * Defines a one-call Binder contract that carries an EventObject between processes. BusAidlProxy
 * writes the descriptor token, a presence flag and the event into a Parcel, then sends it with
 * code TRANSACTION_sendEvent. BusAidlStub.onTransact checks the token, rebuilds the event through
 * EventObject.CREATOR, hands it to the subclass's sendEvent and writes a no-exception reply, which
 * the proxy's readException consumes. Both sides must agree on the descriptor string, the
 * transaction code and the field order of EventObject's parcel form.
 */
package com.normerex.cat_practice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.normerex.cat_practice.bean.EventObject;

/** 事件aidl */
public interface BusAidlInterface extends IInterface {
    void sendEvent(EventObject eventObject) throws RemoteException;

    /** 事件aidl实现 */
    abstract class BusAidlStub extends Binder implements BusAidlInterface {

        public static final int FALLBACK_CODE = 0;

        /**
         * Proxy and stub must use this same code; FIRST_CALL_TRANSACTION is the lowest code
         * reserved for app calls.
         */
        private static final int TRANSACTION_sendEvent = IBinder.FIRST_CALL_TRANSACTION + 0;

        public BusAidlStub() {
            this.attachInterface(this, "com.normerex.cat_practice.IBusAidlInterface");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case INTERFACE_TRANSACTION:
                    parcel2.writeString("com.normerex.cat_practice.IBusAidlInterface");
                    return true;
                case TRANSACTION_sendEvent:
                    // Throws SecurityException when the caller wrote a different token. The token
                    // must be read first because the proxy writes it before the payload.
                    parcel.enforceInterface("com.normerex.cat_practice.IBusAidlInterface");
                    EventObject _arg0;
                    // Reads the flag the proxy wrote; a 0 here would pass a null event to
                    // sendEvent.
                    if (parcel.readInt() != 0) {
                        _arg0 = EventObject.CREATOR.createFromParcel(parcel);
                    } else {
                        _arg0 = null;
                    }
                    this.sendEvent(_arg0);
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** aidl代理对象 */
        public static class BusAidlProxy implements BusAidlInterface{
            public IBinder remote;
            public BusAidlProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public void sendEvent(EventObject eventObject) throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.normerex.cat_practice.IBusAidlInterface");
                    _data.writeInt(1);
                    eventObject.writeToParcel(_data, 0);
                    // Flags 0 makes the call synchronous: it blocks until the stub's onTransact
                    // returns and the reply is filled.
                    boolean _status = remote.transact(TRANSACTION_sendEvent, _data, _reply, 0);
                    if (!_status) {
                        int fallbackCode = BusAidlStub.FALLBACK_CODE;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }
}
