/*
 * Takes a seatLimit argument that, lacking val, is not kept as a property.
 */
package app.room.data

class RoomSeatLimit(
    seatLimit: Int
)
