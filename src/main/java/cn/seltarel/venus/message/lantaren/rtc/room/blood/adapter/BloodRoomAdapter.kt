/*
 * Reuses RecommendRoomAdapter's binding with the blood-room list item layout and no initial data.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import cn.seltarel.venus.R
import cn.seltarel.venus.main.adapter.RecommendRoomAdapter

class BloodRoomAdapter : RecommendRoomAdapter(R.layout.list_item_blood_rooms, null)
