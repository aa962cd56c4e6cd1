/*
 * Pairs a RelationBean with a user id, both read-only once constructed.
 */
package app.room.data

import cn.seltarel.venus.bean.RelationBean

class RoomRelationInfo(
    val relation: RelationBean,
    val userId: Long
)
