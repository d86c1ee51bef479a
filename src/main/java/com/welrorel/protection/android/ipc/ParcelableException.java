/*
 * A failure as it crosses from ProtectionService to the client: whether it was a network failure,
 * and its description. toProtectionException rebuilds it as NetworkFailureException or
 * InternalFailureException.
 */
package com.welrorel.protection.android.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.NetworkFailureException;
import com.welrorel.protection.exceptions.ProtectionException;

import java.io.IOException;

public class ParcelableException implements Parcelable {

    /**
     * True when the source exception was an IOException or a subclass. It decides which
     * ProtectionException toProtectionException rebuilds.
     */
    private final boolean network;
    /**
     * Throwable.toString text, e.g. an IOException with message "timeout" gives
     * "java.io.IOException: timeout".
     */
    private final String description;

    ParcelableException(boolean network, String description) {
        this.network = network;
        this.description = description;
    }

    /**
     * A null exception gives network false and the description "null".
     */
    public static ParcelableException from(Exception exception) {
        return new ParcelableException(exception instanceof IOException, String.valueOf(exception));
    }

    public ProtectionException toProtectionException() {
        if (network) {
            // Only the description crosses the parcel, so the rebuilt cause has a new stack trace,
            // not the original one.
            return new NetworkFailureException(new IOException(description));
        }
        return new InternalFailureException(new Exception(description));
    }

    public static final Parcelable.Creator<ParcelableException> CREATOR = new Parcelable.Creator<ParcelableException>() {
        @Override
        public ParcelableException createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: the int flag first, then the string.
            return new ParcelableException(in.readInt() == 1, in.readString());
        }

        @Override
        public ParcelableException[] newArray(int size) {
            return new ParcelableException[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel has no boolean write here, so 1 stands for true; createFromParcel treats only 1
        // as true.
        out.writeInt(network ? 1 : 0);
        out.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
