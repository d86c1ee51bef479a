/*
 * Carries a URL, an optional debug key and a biometrics switch between processes as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order: url, then debugKey, then the
 * flag as an int.
 */
package com.welrorel.protection.android.ipc;

import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

public class ProtectionParams implements Parcelable {

    public String url;
    public String debugKey;
    public boolean enableBiometrics;

    public ProtectionParams(String url, String debugKey, boolean enableBiometrics) {
        this.url = url;
        this.debugKey = debugKey;
        this.enableBiometrics = enableBiometrics;
    }

    public static final Parcelable.Creator<ProtectionParams> CREATOR = new Parcelable.Creator<ProtectionParams>() {
        @Override
        public ProtectionParams createFromParcel(Parcel in) {
            // Reads follow writeToParcel's order exactly; reordering either side swaps the two
            // strings.
            String url = in.readString();
            String debugKey = in.readString();
            int iBiometrics = in.readInt();
            // Only 1 maps to true; 0 or any other int reads as false.
            boolean enableBiometrics = iBiometrics == 1;
            
            // A parcel without a URL is rejected, while debugKey may stay null.
            if (url == null) {
                throw new ParcelFormatException();
            }
     
            return new ProtectionParams(url, debugKey, enableBiometrics);
        }
     
        @Override
        public ProtectionParams[] newArray(int size) {
            return new ProtectionParams[size];
        }
    };

    // Write the object's data to the passed-in Parcel
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeString(debugKey);
        out.writeInt(enableBiometrics ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
