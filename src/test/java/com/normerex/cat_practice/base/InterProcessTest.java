/*
 * Checks how a second process reaches the main one: an event sent to BusService through its binder
 * proxy, a raw transaction to ClassBusService, and settings written through SpManager while the
 * process name reports the classroom process. Each bus test subscribes to RxBus before the binder
 * call, so the observer is in place when the event is republished. Only EventBean values are
 * counted, so other bus traffic cannot change the counts. Every test builds a new Host first, and
 * the settings test then reads preferences through its app.
 */
package com.normerex.cat_practice.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import app.util2.AppUtils;
import app.util2.SpManager;

import bus.RxBus;

import com.normerex.cat_practice.BusAidlInterface;
import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.EventObject;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The entry points the classroom process calls: the two event-bus services and the shared settings. */
@RunWith(RobolectricTestRunner.class)
public class InterProcessTest {

    @SuppressWarnings("unchecked")
    private static TestObserver<EventBean> busEvents() {
        // The cast lets ofType narrow the bus subject's stream to EventBean values, and test()
        // subscribes at once, recording each value for the count and id assertions.
        return ((Subject<Object>) RxBus.getInstance().subject).ofType(EventBean.class).test();
    }

    @Test
    public void classroomEventSentThroughBusServiceReachesTheMainBus() throws Exception {
        new Host();
        TestObserver<EventBean> events = busEvents();
        // onBind on the created service returns the binder the service hands to its clients, so
        // the proxy below marshals sendEvent into a Parcel and the service unmarshals it, as a
        // call from another process would.
        IBinder binder = Robolectric.buildService(BusService.class).create().get().onBind(new Intent());
        // a caller in another process holds only the binder, through the proxy
        new BusAidlInterface.BusAidlStub.BusAidlProxy(binder)
                .sendEvent(new EventObject(EventBean.EVENT_REFRESH_PIANO_ROOM, "backFromRoom"));
        // Exactly one event arrives, so one sendEvent call republishes once and keeps its event
        // id.
        events.assertValueCount(1);
        assertEquals(EventBean.EVENT_REFRESH_PIANO_ROOM, events.values().get(0).getEventId());
    }

    @Test
    public void classBusServiceCallOneRepublishesTheEvent() throws Exception {
        new Host();
        TestObserver<EventBean> events = busEvents();
        IBinder binder = Robolectric.buildService(ClassBusService.class).create().get().onBind(new Intent());
        // Builds the call by hand in the layout an AIDL stub reads: the interface token, then 1 to
        // mark a non-null parcelable, then the EventObject's own fields.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.normerex.cat_practice.IClassBusAidlInterface");
        data.writeInt(1);
        new EventObject(EventBean.EVENT_QUIT_ROOM, "quit").writeToParcel(data, 0);
        // Rewinds the parcel so the stub reads from the start; otherwise it would begin after the
        // bytes just written.
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        // Code 1 is FIRST_CALL_TRANSACTION, the first method of the interface; transact returns
        // true when the stub handled that code.
        assertTrue(binder.transact(1, data, reply, 0));
        events.assertValueCount(1);
        assertEquals(EventBean.EVENT_QUIT_ROOM, events.values().get(0).getEventId());

        // a call that carries no event republishes nothing
        data = Parcel.obtain();
        data.writeInterfaceToken("com.normerex.cat_practice.IClassBusAidlInterface");
        // A 0 in place of the marker is how AIDL sends a null parcelable, so the service receives
        // no event.
        data.writeInt(0);
        data.setDataPosition(0);
        reply = Parcel.obtain();
        assertTrue(binder.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        // readException throws if the service wrote an exception into the reply, so this line
        // shows a null event is handled without failing the call.
        reply.readException();
        // The count stays at the single earlier event.
        events.assertValueCount(1);
    }

    @Test
    public void settingsWrittenInTheClassroomProcessLandInTheMainOnes() {
        Host host = new Host();
        // After this, AppUtils.getProcessName reports the classroom name, and the next assertion
        // confirms that before any write.
        ShadowApplication.setProcessName("com.normerex.cat_practice:classroom");
        assertEquals("com.normerex.cat_practice:classroom", AppUtils.getProcessName());
        SpManager.getInstance().putString2("token", "t-1");
        SpManager.getInstance().putInt("music_label", 4);
        // Reading the file named sp_ai_practice directly shows that a value written from the
        // classroom process lands in that file.
        assertEquals("t-1", host.app.getSharedPreferences("sp_ai_practice", Context.MODE_PRIVATE).getString("token", ""));
        assertEquals("t-1", SpManager.getInstance().getString("token", ""));
        // The default 1 differs from the stored 4, so a pass shows the value was read and not
        // defaulted.
        assertEquals(4, SpManager.getInstance().getInt("music_label", 1));
        SpManager.getInstance().remove2("token");
        // After remove2, the read falls back to the default the caller gave, here the empty
        // string.
        assertEquals("", SpManager.getInstance().getString("token", ""));
        // a key never written reads as the default the caller gives, null too
        assertNull(SpManager.getInstance().getString("never_written", null));
    }
}
