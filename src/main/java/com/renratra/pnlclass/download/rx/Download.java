/*
 * Holds a download's progress, total and state as plain ints and carries them across Parcels
 * through Android's Parcelable mechanism.
 */
package com.renratra.pnlclass.download.rx;

import android.os.Parcel;
import android.os.Parcelable;

public class Download implements Parcelable {
    public int progress;

    public int total;

    public int state;

    public Download() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.progress);
        dest.writeInt(this.total);
        dest.writeInt(this.state);
    }

    private Download(Parcel in) {
        this.progress = in.readInt();
        this.total = in.readInt();
        this.state = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays. It delegates to the private Parcel
     * constructor.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel source) {
            return new Download(source);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
