/*
 * Plain holder for one room tag, its type code and display label.
 */
package app.lantaren.list

class RoomTag {

    /**
     * 房间标签的类型
     */
    var code = 0

    /**
     * 房间标签的名称
     */
    var label: String? = null

    companion object Marker
}
