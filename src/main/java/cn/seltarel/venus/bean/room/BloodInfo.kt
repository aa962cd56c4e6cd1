/*
 * BloodInfo carries a game play template id, push template info and three lists across a Parcel by
 * writing them in a fixed order that Creator reads back in the same order. Each list goes out as
 * its size followed by its elements, and comes back through List(size), which calls the element
 * creator that many times. Nested objects are written inline with their own writeToParcel, so no
 * class name or null marker comes before them and none of them may be null.
 */
package cn.seltarel.venus.bean.room

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import cn.seltarel.venus.bean.creator.game.ActionSequenceTabBean
import cn.seltarel.venus.bean.creator.game.GameNumberConfigBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean

data class BloodInfo(
    val game_play_template_id: Long,
    val game_push_template_info_vo: GamePushTemplateInfoBean,
    val role_vo_list: List<GameTempIdentityBean>,
    val game_number_config_dto_list: List<GameNumberConfigBean>,
    val action_sequence_tab_dto:List<ActionSequenceTabBean>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(game_play_template_id)
        // Written inline, so Creator must read it at exactly this point through
        // GamePushTemplateInfoBean.CREATOR.
        game_push_template_info_vo.writeToParcel(dest, 0)
        // The count comes before the elements. For example, two roles are written as 2 and then
        // two role records.
        dest.writeInt(role_vo_list.size)
        for (item in role_vo_list) {
            item.writeToParcel(dest, 0)
        }
        dest.writeInt(game_number_config_dto_list.size)
        for (item in game_number_config_dto_list) {
            item.writeToParcel(dest, 0)
        }
        dest.writeInt(action_sequence_tab_dto.size)
        for (item in action_sequence_tab_dto) {
            item.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BloodInfo> {
        override fun createFromParcel(parcel: Parcel): BloodInfo {
            val gamePlayTemplateId: Long = parcel.readLong()
            val pushTemplateBean: GamePushTemplateInfoBean =
                GamePushTemplateInfoBean.CREATOR.createFromParcel(parcel)
            // List(n) runs the block n times in index order, so each call reads the next element.
            // A count of 0 yields an empty list.
            val createFromParcel: List<GameTempIdentityBean> = List(parcel.readInt()) {
                GameTempIdentityBean.CREATOR.createFromParcel(parcel)
            }
            val createFromIdentityConfigBean: List<GameNumberConfigBean> = List(parcel.readInt()) {
                GameNumberConfigBean.CREATOR.createFromParcel(parcel)
            }
            val createFromActionSequenceTabBean: List<ActionSequenceTabBean> = List(parcel.readInt()) {
                // Gets the creator through kotlinx.parcelize instead of a CREATOR field. It must
                // read exactly what ActionSequenceTabBean.writeToParcel wrote.
                parcelableCreator<ActionSequenceTabBean>().createFromParcel(parcel)
            }
            return BloodInfo(
                gamePlayTemplateId,
                pushTemplateBean,
                createFromParcel,
                createFromIdentityConfigBean,
                createFromActionSequenceTabBean
            )
        }

        override fun newArray(size: Int): Array<out BloodInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
