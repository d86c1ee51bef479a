/*
 * Parcelable holder for one response Bundle whose parceling is handed to ResponseMessageCreator.
 */
package app.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

class ResponseMessage(val responseBundle: Bundle) : AbstractSafeParcelable() {

    override fun writeToParcel(dest: Parcel, flags: Int) = ResponseMessageCreator.write(this, dest, flags)

    companion object {
        // @JvmField makes CREATOR a real static field, which Android's Parcelable unmarshalling
        // looks up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseMessage> = ResponseMessageCreator()
    }
}
