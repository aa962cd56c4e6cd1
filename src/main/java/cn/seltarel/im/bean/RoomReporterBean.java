/*
 * Serializable holder of two nullable uids, reporter_uid and owner_uid.
 */
package cn.seltarel.im.bean;

import java.io.Serializable;

public class RoomReporterBean implements Serializable {
    public Long reporter_uid;
    public Long owner_uid;

}
