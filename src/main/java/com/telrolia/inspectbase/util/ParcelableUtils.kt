/*
 * Converts Parcelable objects to raw Parcel bytes and back, using pooled Parcel instances that are
 * recycled after use.
 */
package com.telrolia.inspectbase.util

import android.os.Parcel
import android.os.Parcelable

object ParcelableUtils {

    fun marshall(parceable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parceable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    /**
     * Returns the parcel unrecycled, so the caller owns it and must recycle it; unmarshall leaves
     * the read position at the end, hence the rewind to 0.
     */
    fun unMarshall(bytes: ByteArray): Parcel {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0); // This is extremely important!
        return parcel
    }

    fun <T> unMarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = unMarshall(bytes)
        val result: T = creator.createFromParcel(parcel)
        parcel.recycle()
        return result
    }
}
