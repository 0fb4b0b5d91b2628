/*
 * Bound service whose every bind returns one static ClassBusAidlStub; the empty anonymous subclass
 * exists only because that class is abstract.
 */
package com.normerex.cat_practice.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.normerex.cat_practice.ClassBusAidlStub;

public class ClassBusService extends Service {

    public static final Binder binder = new ClassBusAidlStub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
