/*
 * Parcelable creators of RequestMessage and ResponseMessage: each message is written as a safe-parcel object
 * whose field 1 is its Bundle, and read back the same way (unknown fields are skipped).
 */
package app.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Wraps the bundle in a safe-parcel object header; finishObjectHeader goes back to start and fills
 * in the object's size, so readBundle can find its end.
 */
private fun writeBundle(bundle: Bundle, dest: Parcel) {
    val start = SafeParcelWriter.beginObjectHeader(dest)
    SafeParcelWriter.writeBundle(dest, 1, bundle, false)
    SafeParcelWriter.finishObjectHeader(dest, start)
}

/**
 * Walks the fields up to the end recorded in the header, keeping field 1 and skipping the rest;
 * with no field 1 it returns an empty Bundle, and if field 1 repeats, the last one wins.
 */
private fun readBundle(parcel: Parcel): Bundle {
    val end = SafeParcelReader.validateObjectHeader(parcel)
    var bundle: Bundle? = null
    while (parcel.dataPosition() < end) {
        val header = SafeParcelReader.readHeader(parcel)
        if (SafeParcelReader.getFieldId(header) == 1) {
            bundle = SafeParcelReader.createBundle(parcel, header)
        } else {
            SafeParcelReader.skipUnknownField(parcel, header)
        }
    }
    // Fails unless reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end)
    return bundle ?: Bundle()
}

/**
 * build turns the read Bundle into the message; type is kept because T is erased and newArray must
 * create a real array of it.
 */
open class BundleMessageCreator<T>(private val build: (Bundle) -> T, private val type: Class<T>) :
    Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = build(readBundle(parcel))

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

class RequestMessageCreator : BundleMessageCreator<RequestMessage>(::RequestMessage, RequestMessage::class.java) {
    companion object {
        @JvmStatic
        fun write(message: RequestMessage, dest: Parcel, flags: Int) = writeBundle(message.requestBundle, dest)
    }
}

/**
 * Same as RequestMessageCreator, with responseBundle as field 1.
 */
class ResponseMessageCreator : BundleMessageCreator<ResponseMessage>(::ResponseMessage, ResponseMessage::class.java) {
    companion object {
        @JvmStatic
        fun write(message: ResponseMessage, dest: Parcel, flags: Int) = writeBundle(message.responseBundle, dest)
    }
}
