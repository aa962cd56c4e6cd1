/*
 * Defines the JSON keys and the command codes 1 to 4 exchanged in seat notifications by
 * SeatCommands.
 */
package cn.seltarel.im.lantaren.model.impl;

public interface SeatCommandDef {
    String INDEX = "index";//下标
    String MEMBER = "member";//用户
    String COMMAND = "command";
    String MIC_NAME = "mic_name";//麦位名称
    int APPLY_SEAT = 1;
    int LEAVE_SEAT = 2;
    int CANCEL_SEAT_APPLY = 3;
    int INVITE_SEAT = 4;
}
