/*
 * Writes a game template's update fields into a Parcel and rebuilds them in the same order. The
 * two nested tab objects each write themselves through their own writeToParcel after an int
 * presence flag, and they are rebuilt through their CREATORs. labels goes through the string-list
 * calls. The action-sequence tabs go through the generic writeList/readArrayList pair, which reads
 * with ActionSequenceTabBean's class loader. On read, a null string becomes "", so both enum
 * strings stay non-null.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

/**
 * The game-specific part of a game template being created or updated: its ids, labels and the
 * global config, role and action-sequence tabs. Sent as a draft's "blood_clock_tower_game_update_dto".
 */
class BloodClockTowerGameUpdateBean(
    var uid: Long = 0L,
    var push_status_enum: String = "",
    var category_enum: String = "",
    var game_category_id: Long = 0L,
    var game_play_type_id: Long = 0L,
    var game_play_template_id: Long = 0L,
    var labels: ArrayList<String>? = null,
    var global_config_tab_dto: GlobalConfigTabBean? = null,
    var role_tab_dto: RoleTabBean? = null,
    var action_sequence_tab_dto: ArrayList<ActionSequenceTabBean>? = null
) : Parcelable {
    override fun describeContents() = 0

    /** Field order must match createFromParcel; each nullable part is preceded by a 0/1 flag. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(push_status_enum)
        parcel.writeString(category_enum)
        parcel.writeLong(game_category_id)
        parcel.writeLong(game_play_type_id)
        parcel.writeLong(game_play_template_id)
        parcel.writeStringList(labels)
        val global = global_config_tab_dto
        // The flag is 1 when a config follows and 0 when none does. createFromParcel reads this
        // int before deciding whether to call GlobalConfigTabBean.CREATOR, so dropping the flag
        // would make the reader take config data as the flag.
        parcel.writeInt(if (global != null) 1 else 0)
        global?.writeToParcel(parcel, 0)
        val roles = role_tab_dto
        // This uses the same presence-flag scheme as the global config, and RoleTabBean.CREATOR
        // reads the data only when the flag is nonzero.
        parcel.writeInt(if (roles != null) 1 else 0)
        roles?.writeToParcel(parcel, 0)
        // writeList writes each element together with its type. The cast lets a null list be
        // written, and readArrayList reads it back as null.
        parcel.writeList(action_sequence_tab_dto as List<*>?)
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the class's static CREATOR field, and
     * this object is itself the Creator.
     */
    companion object CREATOR : Parcelable.Creator<BloodClockTowerGameUpdateBean> {
        /**
         * readArrayList returns an untyped list, so its cast to ArrayList<ActionSequenceTabBean>?
         * cannot be checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BloodClockTowerGameUpdateBean {
            return BloodClockTowerGameUpdateBean(
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) GlobalConfigTabBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) RoleTabBean.CREATOR.createFromParcel(parcel) else null,
                parcel.readArrayList(ActionSequenceTabBean::class.java.classLoader) as ArrayList<ActionSequenceTabBean>?
            )
        }

        override fun newArray(size: Int): Array<BloodClockTowerGameUpdateBean?> = arrayOfNulls(size)
    }
}
