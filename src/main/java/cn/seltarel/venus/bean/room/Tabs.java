/*
 * A tab with a numeric id and a display name, both set through the constructor.
 */
package cn.seltarel.venus.bean.room;

public class Tabs {
    public long id;
    public String name;

    public Tabs(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
