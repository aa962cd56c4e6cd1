/*
 * Declares a member-less class; an instance holds nothing beyond its type.
 */
package app.room.data.game.tag

class GameTagList
