/*
 * Declares an empty class that has no constructor parameters, fields or methods.
 */
package app.room.data

class RoomGiftRecord
