package app.room.data

/**
 * logout passes a new instance to q.b.a.c.d().a before the IM logouts.
 */
class RoomSeatInfo
