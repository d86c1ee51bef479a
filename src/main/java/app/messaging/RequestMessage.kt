/*
 * Parcelable holder for one request Bundle whose parceling is handed to RequestMessageCreator.
 */
package app.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

class RequestMessage(val requestBundle: Bundle) : AbstractSafeParcelable() {

    override fun writeToParcel(dest: Parcel, flags: Int) = RequestMessageCreator.write(this, dest, flags)

    companion object {
        // @JvmField makes CREATOR a real static field, which Android's Parcelable unmarshalling
        // looks up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<RequestMessage> = RequestMessageCreator()
    }
}
