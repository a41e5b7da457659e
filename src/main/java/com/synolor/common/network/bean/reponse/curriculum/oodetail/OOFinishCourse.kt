/*
 * A page of finished courses: a list of NextCourse entries with a total count. Unlike the
 * JSON-based classes beside it, this parcels its fields directly: a marker int 1, the list, then
 * total. Its creator reads them back in that same order.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent

class OOFinishCourse: Marker,Parcelable {

    @SerializedName("list")
    var list: ArrayList<OOCurriculumContent.NextCourse>? = null

    @SerializedName("total")
    var total: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // writeList writes each NextCourse as a Parcelable, so every element goes through
        // NextCourse's own 1-then-JSON writeToParcel; a null list is written as null and read back
        // as null.
        dest.writeList(list)
        dest.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<OOFinishCourse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OOFinishCourse? {
            // Nonzero gives the list, each course read back by its own parcelling, and the total. 0 gives null.
            return if (parcel.readInt() != 0) OOFinishCourse().apply {
                // The class loader lets the framework find NextCourse's CREATOR. The cast is
                // unchecked because readArrayList returns an untyped list.
                list = parcel.readArrayList(OOCurriculumContent.NextCourse::class.java.classLoader) as ArrayList<OOCurriculumContent.NextCourse>?
                total = parcel.readInt()
            } else null
        }

        override fun newArray(size: Int): Array<OOFinishCourse?> {
            return arrayOfNulls(size)
        }
    }
}
