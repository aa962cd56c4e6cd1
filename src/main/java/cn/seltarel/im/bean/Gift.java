/*
 * Read-only view of a gift: its name, icon and send count.
 */
package cn.seltarel.im.bean;

public interface Gift {
    String getName();

    String getIcon();

    int getSendNum();

}
