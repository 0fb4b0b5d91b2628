/*
 * An id and name pair that can be passed between Android components as a Parcelable. writeToParcel
 * writes eventId and then eventName, and the Parcel constructor used by CREATOR reads them back in
 * that same order. A second constructor builds an instance directly from values.
 */
package com.normerex.cat_practice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventObject implements Parcelable {
    private int eventId;
    private String eventName;

    /**
     * Reads must follow the write order in writeToParcel; swapping them would read the string slot
     * as an int.
     */
    public EventObject(Parcel in){
        eventId = in.readInt();
        eventName = in.readString();
    }

    public static final Creator<EventObject> CREATOR = new Creator<EventObject>() {
        @Override
        public EventObject createFromParcel(Parcel in) {
            return new EventObject(in);
        }

        @Override
        public EventObject[] newArray(int size) {
            return new EventObject[size];
        }
    };

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventId);
        dest.writeString(eventName);
    }
    public EventObject(int id, String name){
        eventId = id;
        eventName = name;
    }

}
