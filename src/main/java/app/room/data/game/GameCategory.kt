/*
 * Declares a member-less class; instances hold nothing beyond their type.
 */
package app.room.data.game

class GameCategory
