/*
 * Holds one configured game role and lets Android components pass it around as a Parcelable.
 * Equality and hashing compare every constructor field, including the optional fake_role, which is
 * compared recursively. They ignore the isSelected flag inherited from Select. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. fake_role is written
 * inline after an int flag, so nested fake roles serialize recursively. isSelected is not
 * parceled, so a rebuilt instance starts unselected.
 */
package cn.seltarel.venus.bean.creator.game.config.role

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏配置-角色信息
 * @property role_name String
 * @property role_type Int
 * @property role_introduction String
 * @property skill_desc String
 * @property influence_role_config String?
 * @property belong_identity String
 * @property camp_label_enum String
 * @property config_fake_role Int
 * @property fake_role GameRoleInfoBean?
 * @constructor
 */
data class GameRoleInfoBean(
    val role_id: Long = 0,
    var role_icon: String = "",
    var role_name: String = "",
    var role_type: Int = 0,
    var role_introduction: String = "",
    var skill_desc: String = "",
    var influence_role_config: String? = "",
    var belong_identity: String = "",
    var belong_identity_index: Int = 0,
    var camp_label_enum: String = "",
    var config_fake_role: Int = 0,//是否配置假身份
    var fake_role: GameRoleInfoBean? = null,//假身份数据
    var serial_no: Int = 0,
    var type: String = ""
) : Select(false), Parcelable {

    /**
     * 重写equals方法
     * @param other Any?
     * @return Boolean
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameRoleInfoBean) return false

        // Fields are compared in constructor order, and isSelected from Select is left out, so two
        // roles that differ only in selection state are equal.
        if (role_id != other.role_id) return false
        if (role_icon != other.role_icon) return false
        if (role_name != other.role_name) return false
        if (role_type != other.role_type) return false
        if (role_introduction != other.role_introduction) return false
        if (skill_desc != other.skill_desc) return false
        if (influence_role_config != other.influence_role_config) return false
        if (belong_identity != other.belong_identity) return false
        if (belong_identity_index != other.belong_identity_index) return false
        if (camp_label_enum != other.camp_label_enum) return false
        if (config_fake_role != other.config_fake_role) return false
        // Uses the fake role's own equals, which recurses through any chain of nested fake roles;
        // two nulls count as a match.
        if (fake_role != other.fake_role) return false
        if (serial_no != other.serial_no) return false
        if (type != other.type) return false

        return true
    }

    /**
     * 重写hashCode方法
     * @return Int
     */
    override fun hashCode(): Int {
        // Folds the same fields that equals checks with a multiplier of 31, so equal roles get
        // equal hashes; Int fields are added as they are, e.g. role_type 3 adds 3 at its step.
        var result = role_id.hashCode()
        result = 31 * result + role_icon.hashCode()
        result = 31 * result + role_name.hashCode()
        result = 31 * result + role_type
        result = 31 * result + role_introduction.hashCode()
        result = 31 * result + skill_desc.hashCode()
        result = 31 * result + (influence_role_config?.hashCode() ?: 0)
        result = 31 * result + belong_identity.hashCode()
        result = 31 * result + belong_identity_index
        result = 31 * result + camp_label_enum.hashCode()
        result = 31 * result + config_fake_role
        // A null field adds 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (fake_role?.hashCode() ?: 0)
        result = 31 * result + serial_no
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * 重写toString方法
     * @return String
     */
    override fun toString(): String {
        return "GameRoleInfoBean(role_id=$role_id, role_icon=$role_icon, role_name=$role_name, role_type=$role_type, role_introduction=$role_introduction, skill_desc=$skill_desc, influence_role_config=$influence_role_config, belong_identity=$belong_identity, belong_identity_index=$belong_identity_index, camp_label_enum=$camp_label_enum, config_fake_role=$config_fake_role, fake_role=$fake_role, serial_no=$serial_no, type=$type)"
    }


    //-------------------------------------Parcelable实现----------------------------------------

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the read order in createFromParcel; adding, removing or
        // reordering a field on only one side shifts every later value.
        parcel.writeLong(role_id)
        parcel.writeString(role_icon)
        parcel.writeString(role_name)
        parcel.writeInt(role_type)
        parcel.writeString(role_introduction)
        parcel.writeString(skill_desc)
        parcel.writeString(influence_role_config)
        parcel.writeString(belong_identity)
        parcel.writeInt(belong_identity_index)
        parcel.writeString(camp_label_enum)
        parcel.writeInt(config_fake_role)
        // 假身份前写入标记位：1 表示存在，0 表示为空
        val fakeRole = fake_role
        // The flag tells the reader whether a nested role follows; e.g. a role without a fake role
        // writes 0, and the reader then passes null.
        if (fakeRole != null) {
            parcel.writeInt(1)
            fakeRole.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // isSelected is never written, so the rebuilt instance keeps the false value passed to
        // Select.
        parcel.writeInt(serial_no)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameRoleInfoBean> {
        override fun createFromParcel(parcel: Parcel): GameRoleInfoBean {
            // Arguments are positional and follow the write order; non-null string fields are
            // asserted with !!, while influence_role_config may come back null.
            return GameRoleInfoBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GameRoleInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
