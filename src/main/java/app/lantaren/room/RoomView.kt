/*
 * Room view contract that is a LantaRenSeatListener for element type E.
 */
package app.lantaren.room

import app.im.notify.LantaRenSeatListener

interface RoomView<E> : LantaRenSeatListener<E>
