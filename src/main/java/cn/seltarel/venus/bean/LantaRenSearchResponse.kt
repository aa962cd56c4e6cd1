/*
 * Holds one search result made of a room list and a user list, and moves it across an Android
 * Parcel. writeToParcel and the nested Creator must mirror each other. Rooms go before users, and
 * every int flag written is consumed by one readInt in the same position. Changing one side
 * without the other shifts every later read.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class LantaRenSearchResponse(
        val rooms: List<LantaRenListBean?>?,
        val users: List<SearchUserResponse?>?
) : Parcelable {

    // Each list is written as a presence flag, its size, then a presence flag per element
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rooms != null) {
            parcel.writeInt(1)
            parcel.writeInt(rooms.size)
            for (room in rooms) {
                if (room != null) {
                    parcel.writeInt(1)
                    // Each element is written right after its flag of 1, so the reader can pass
                    // the parcel straight to LantaRenListBean.CREATOR at that position.
                    room.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            // A null list writes only this 0 flag and no size, so the reader rebuilds it as null
            // rather than as an empty list.
            parcel.writeInt(0)
        }
        if (users != null) {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            for (user in users) {
                if (user != null) {
                    parcel.writeInt(1)
                    user.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LantaRenSearchResponse> {
        override fun createFromParcel(parcel: Parcel): LantaRenSearchResponse {
            var rooms: ArrayList<LantaRenListBean?>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                rooms = ArrayList(size)
                // Counts the stored size down to zero, reading one element flag per pass. A size
                // of 3 reads three flags, and a size of 0 gives an empty, non-null list.
                while (size != 0) {
                    rooms.add(if (parcel.readInt() != 0) LantaRenListBean.CREATOR.createFromParcel(parcel) as LantaRenListBean else null)
                    size--
                }
            }
            var users: ArrayList<SearchUserResponse?>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                users = ArrayList(size)
                while (size != 0) {
                    users.add(if (parcel.readInt() != 0) SearchUserResponse.CREATOR.createFromParcel(parcel) as SearchUserResponse else null)
                    size--
                }
            }
            return LantaRenSearchResponse(rooms, users)
        }

        override fun newArray(size: Int): Array<LantaRenSearchResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenSearchResponse> = Creator()
    }
}
