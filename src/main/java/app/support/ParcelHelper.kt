/*
 * Converts Parcelable objects to byte arrays through a pooled Parcel and back again, with
 * createFromBytes combining unmarshall and a Creator.
 */
package app.support

import android.os.Parcel
import android.os.Parcelable

object ParcelHelper {

    fun marshall(parceable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parceable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    /**
     * A returned parcel belongs to the caller, who must recycle it.
     */
    fun unmarshall(bytes: ByteArray): Parcel? {
        if (bytes.isNotEmpty()) {
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // Unmarshalling leaves the position at the end, so reading would start past the data
            // without this reset.
            parcel.setDataPosition(0)
            return parcel
        }
        // An empty array yields null.
        return null;
    }

    fun <T> createFromBytes(bytes: ByteArray, creator: Parcelable.Creator<T>): T? {
        val parcel = unmarshall(bytes)
        val t = if (parcel != null) creator.createFromParcel(parcel) else null
        parcel?.recycle()
        return t;
    }
}
