/*
 * A token as it crosses from ProtectionService to the client: the token text, when it was
 * created and how long it lives (both elapsed-realtime milliseconds).
 */
package com.welrorel.protection.android.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableToken implements Parcelable {

    public final String token;
    public final long created;
    public final long lifetime;

    public ParcelableToken(String token, long created, long lifetime) {
        this.token = token;
        this.created = created;
        this.lifetime = lifetime;
    }

    public static final Parcelable.Creator<ParcelableToken> CREATOR = new Parcelable.Creator<ParcelableToken>() {
        @Override
        public ParcelableToken createFromParcel(Parcel in) {
            return new ParcelableToken(in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public ParcelableToken[] newArray(int size) {
            return new ParcelableToken[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeLong(created);
        out.writeLong(lifetime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
