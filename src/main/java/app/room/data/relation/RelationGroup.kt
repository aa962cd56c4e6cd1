/*
 * Declares a class with no members, so instances carry no data.
 */
package app.room.data.relation

class RelationGroup
