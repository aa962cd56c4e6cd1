package app.room.data

/**
 * logout passes a new instance to EventBus post before the IM logouts.
 */
class RoomSeatInfo
