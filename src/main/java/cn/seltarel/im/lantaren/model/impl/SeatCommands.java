/*
 * Encodes seat requests as peer-to-peer custom notifications and decodes them on receipt. Each
 * builder puts a JSON object into the notification content holding a command code, usually the
 * seat index and mic name, and the member's toJson output. Apply, cancel and leave are addressed
 * to the room's reporter uid, while invite goes to a caller-given session. On the receiving side,
 * commandFrom reads the code, seatFrom turns apply, leave and cancel contents into a seat, and
 * memberFrom turns invite contents into a member. Builders return null on failure, and decoders
 * return null or 0 when content is empty, unparsable or of another command.
 */
package cn.seltarel.im.lantaren.model.impl;

import static cn.seltarel.im.lantaren.model.impl.SeatCommandDef.*;

import android.text.TextUtils;

import cn.seltarel.im.lantaren.model.LantaRenInfo;
import cn.seltarel.im.lantaren.model.LantaRenSeat;
import cn.seltarel.im.lantaren.model.LantaRenSeatUser;
import cn.seltarel.im.lantaren.model.LantaRenUser;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位通知
 */

public class SeatCommands {
    /**
     * For a seat at index 2 the content carries command 1, index 2, that seat's mic_name and the
     * member JSON. Any exception, not only a JSON one, makes this return null.
     */
    public static CustomNotification applySeat(LantaRenInfo roomInfo, LantaRenUser member, LantaRenSeat seat) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(COMMAND, APPLY_SEAT);
            jsonObject.put(INDEX, seat.getIndex());
            jsonObject.put(MIC_NAME, seat.mic_name);
            jsonObject.put(MEMBER, member.toJson());

            String content = jsonObject.toString();
            CustomNotification notification = new CustomNotification();
            // The reporter uid is turned into a string to serve as the P2P session id.
            notification.setSessionId(String.valueOf(roomInfo.getReporterUid()));
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setFromAccount(member.accid);
            notification.setContent(content);
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike apply and leave, no mic_name is put, so seatFrom later gives this seat an empty mic
     * name.
     */
    public static CustomNotification cancelSeatApply(LantaRenInfo roomInfo, LantaRenUser member, LantaRenSeat seat) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(COMMAND, CANCEL_SEAT_APPLY);
            jsonObject.put(INDEX, seat.getIndex());
            jsonObject.put(MEMBER, member.toJson());

            String content = jsonObject.toString();
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(String.valueOf(roomInfo.getReporterUid()));
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setFromAccount(member.accid);
            notification.setContent(content);
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CustomNotification leaveSeat(LantaRenInfo roomInfo, LantaRenUser member, LantaRenSeat seat) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(COMMAND, LEAVE_SEAT);
            jsonObject.put(INDEX, seat.getIndex());
            jsonObject.put(MIC_NAME, seat.mic_name);
            jsonObject.put(MEMBER, member.toJson());

            String content = jsonObject.toString();
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(String.valueOf(roomInfo.getReporterUid()));
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setFromAccount(member.accid);
            notification.setContent(content);
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The content carries no index, so seatFrom returns null for it and only memberFrom decodes
     * it. Only JSONException is caught here.
     */
    public static CustomNotification inviteSeat(LantaRenInfo roomInfo, LantaRenUser member, String sessionId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(COMMAND, INVITE_SEAT);
            jsonObject.put(MEMBER, member.toJson());

            String content = jsonObject.toString();
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(sessionId);
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setFromAccount(member.accid);
            notification.setContent(content);
            return notification;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 for empty or unparsable content or a missing command key, a value none of the four
     * commands uses.
     */
    public static int commandFrom(CustomNotification notification) {
        String content = notification.getContent();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return 0;
        }
        return jsonObject.optInt(COMMAND, 0);
    }

    public static LantaRenUser memberFrom(CustomNotification notification) {
        String content = notification.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return null;
        }
        int command = jsonObject.optInt(COMMAND, 0);
        JSONObject json = jsonObject.optJSONObject(MEMBER);
        // The member is parsed before the command is checked, and it is discarded unless the
        // command is INVITE_SEAT.
        LantaRenUser lantaRenMember = new LantaRenUser(json);
        switch (command) {
            case INVITE_SEAT:
                return lantaRenMember;

        }
        return null;
    }

    public static LantaRenSeat seatFrom(CustomNotification notification) {
        String content = notification.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return null;
        }
        int command = jsonObject.optInt(COMMAND, 0);
        // A missing index reads as -1 and ends decoding here, which is what happens for invite
        // notifications.
        int index = jsonObject.optInt(INDEX, -1);
        if (index < 0) {
            return null;
        }
        String mic_name = jsonObject.optString(MIC_NAME);

        JSONObject json = jsonObject.optJSONObject(MEMBER);
        // Only the seat-user keys are read from the member JSON, so the contract fields written by
        // LantaRenUser.toJson are dropped.
        LantaRenSeatUser lantaRenSeatUser = new LantaRenSeatUser(json);
        // A seat is built only for APPLY_SEAT, LEAVE_SEAT and CANCEL_SEAT_APPLY. It is stamped with
        // the local receive time, not the send time.
        switch (command) {
            case APPLY_SEAT:
            case LEAVE_SEAT:
            case CANCEL_SEAT_APPLY:
                return new LantaRenSeat(index, 0, 0, mic_name, lantaRenSeatUser, System.currentTimeMillis());
        }
        return null;
    }
}
