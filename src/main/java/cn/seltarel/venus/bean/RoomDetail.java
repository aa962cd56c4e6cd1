/*
 * Holds a room's id, a uid, and its bulletin, cover and name strings, with the strings defaulting
 * to empty.
 */
package cn.seltarel.venus.bean;

public class RoomDetail {
    public long uid;
    public long id;
    public String bulletin = "";
    public String cover = "";
    public String name = "";
}
