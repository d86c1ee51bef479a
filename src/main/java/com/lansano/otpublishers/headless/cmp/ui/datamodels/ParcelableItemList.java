/*
 * Parcelable wrapper whose only parcelled state is the value string; CREATOR rebuilds an instance
 * by reading that one string back, matching the single write in writeToParcel.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableItemList implements Parcelable {

    public final String value;
    /**
     * This list is never written to or read from the parcel, so an instance recreated through
     * CREATOR always starts with it empty.
     */
    public final ArrayList items = new ArrayList();

    // Parcelable implementation
    public int describeContents() {
        return 0;
    }

    // Parcelable implementation
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new Parcelable.Creator<ParcelableItemList>() {
        public ParcelableItemList createFromParcel(Parcel parcel) {
            return new ParcelableItemList(parcel);
        }

        public ParcelableItemList[] newArray(int size) {
            return new ParcelableItemList[size];
        }
    };

    public ParcelableItemList(Parcel parcel) {
        String string = parcel.readString();
        this.value = string;
    }
}
