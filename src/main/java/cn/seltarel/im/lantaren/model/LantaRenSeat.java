package cn.seltarel.im.lantaren.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One seat of a voice room, as kept in the chat room queue: the queue key is KEY_PREFIX plus the
 * seat index, the value is this seat's JSON.
 * status: 0 empty, 1 on seat, 2 locked, 3/4 on seat and muted by the room, 5 on seat with the occupant's own microphone off.
 */
public class LantaRenSeat implements Serializable {
    public static final String KEY_PREFIX = "seat_";
    private static final String INDEX_KEY = "index";
    private static final String STATUS_KEY = "status";
    private static final String REASON_KEY = "reason";
    private static final String MIC_NAME_KEY = "mic_name";
    private static final String MEMBER_KEY = "member";
    private static final String UT_KEY = "ut";
    private static final String MUTE_LOCAL_KEY = "mute_local";

    public int index;
    public int status;
    public int reason;
    public String mic_name;
    public LantaRenSeatUser user;
    /** update time: a queue item replaces a cached seat only when newer */
    public long ut;
    /** the occupant's own microphone switch */
    public boolean muteLocal;
    /** last speaker volume reported for the occupant */
    public int volume;
    /** picked in a seat-choosing list */
    public boolean select;

    public LantaRenSeat(int index) {
        this.index = index;
    }

    public LantaRenSeat(int index, int status, int reason, String mic_name, LantaRenSeatUser user, long ut) {
        this.index = index;
        this.status = status;
        this.reason = reason;
        this.mic_name = mic_name;
        this.user = user;
        this.ut = ut;
    }

    /** Whether a queue key names a seat entry. */
    public static boolean isValidKey(String key) {
        if (key == null || !key.startsWith(KEY_PREFIX)) {
            return false;
        }
        String number = key.substring(KEY_PREFIX.length());
        return !number.isEmpty() && TextUtils.isDigitsOnly(number);
    }

    /** Reads a seat from its queue value; null when the value is not a seat's JSON. */
    public static LantaRenSeat fromJson(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            if (!json.has(INDEX_KEY)) {
                return null;
            }
            JSONObject member = json.optJSONObject(MEMBER_KEY);
            LantaRenSeat seat = new LantaRenSeat(json.optInt(INDEX_KEY), json.optInt(STATUS_KEY),
                    json.optInt(REASON_KEY), json.optString(MIC_NAME_KEY, ""),
                    member == null ? null : new LantaRenSeatUser(member), json.optLong(UT_KEY));
            seat.muteLocal = json.optBoolean(MUTE_LOCAL_KEY);
            return seat;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getIndex() {
        return index;
    }

    /** The occupant's account (uid as text), or "" for an empty seat. */
    public String getAccount() {
        return user == null ? "" : String.valueOf(user.uid);
    }

    public boolean isSameAccount(String account) {
        return user != null && TextUtils.equals(getAccount(), account);
    }

    public boolean isOn() {
        return user != null && status != 0 && status != 2;
    }

    public boolean isCLose() {
        return status == 2;
    }

    /** Muted by the room. */
    public boolean isMute() {
        return status == 3 || status == 4;
    }

    /** Whether the occupant's microphone stays off. */
    public boolean isMuteLocal() {
        return muteLocal || status == 5 || isMute();
    }
}
