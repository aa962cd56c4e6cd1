/*
 * Pairs a target id with a muted flag, both fixed at construction.
 */
package app.room.data

class RoomMuteState(
    val targetId: Long,
    val isMuted: Boolean
)
