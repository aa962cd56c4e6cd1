/*
 * Builds Android Bundles of screen arguments under fixed string keys, with one static factory per
 * kind of screen. Several factories delegate. createChatArgs and createPersonArgs fill in defaults
 * and end in createPersonArgsWithRoom, createUidArgs ends in createUserArgsWithFrom, and
 * createMediaListArgsDefault ends in createMediaListArgs. In the user factories, from and args are
 * stored only when non-empty, so readers must allow those keys to be absent.
 */
package app.svga.dialog.args;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class ArgsBundles {

    public static Bundle createChatArgs(String nickName, String avatar, String imId,
                                        long userId, Boolean isNeedBind) {
        // Chat always sets persist and skips the friend check; imId is stored under PARAMS_IM_ID,
        // and room_id ends up as an empty string.
        return ArgsBundles.createPersonArgs(true, nickName, avatar,
                imId, userId, false, isNeedBind);
    }

    /**
     * 创建web参数
     */
    public static Bundle createWebUrlArgs(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        return bundle;
    }

    public static Bundle createPositionArgs(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        return bundle;
    }


    public static Bundle createPersonArgs(boolean isPersist, String nickName, String avatar,
                                          String userId, long uid, boolean checkFriend, Boolean needBind) {
        // Passes an empty room id, so room_id is present but empty.
        return createPersonArgsWithRoom(isPersist, nickName, avatar, userId, uid, checkFriend, "", needBind);
    }


    /**
     * userId is the string stored under PARAMS_IM_ID, while uid is the numeric id under
     * PARAMS_UID.
     */
    public static Bundle createPersonArgsWithRoom(boolean isPersist, String nickName, String avatar,
                                                  String userId, long uid, boolean checkFriend, String roomId, Boolean needBind) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAMS_PERSIST", isPersist);
        bundle.putString("PARAMS_NICK_NAME", nickName);
        bundle.putString("PARAMS_AVATAR", avatar);
        bundle.putString("PARAMS_IM_ID", userId);
        bundle.putLong("PARAMS_UID", uid);
        bundle.putBoolean("PARAMS_CHECK_FRIEND", checkFriend);
        bundle.putString("room_id", roomId);
        // needBind is unboxed to a primitive here, so a null Boolean throws NullPointerException.
        bundle.putBoolean("PARAMS_NEED_BIND", needBind);
        return bundle;
    }

    public static Bundle createTabArgs(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_selected", index);
        return bundle;
    }

    public static Bundle createTrendArgs(long trendId) {
        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", trendId);
        return bundle;
    }

    public static Bundle createStarArgs(long starId, String starName, String starHead) {
        Bundle bundle = new Bundle();
        bundle.putString("STAR_NAME", starName);
        bundle.putString("STAR_AVATAR", starHead);
        bundle.putLong("star_id", starId);
        return bundle;
    }

    public static Bundle createUidArgs(long uid) {
        // The empty from is skipped by createUserArgsWithFrom, so the result holds only uid.
        return createUserArgsWithFrom(uid, "");
    }

    public static Bundle createUserArgs(long uid, String args, String from) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("from", from);
        }
        if (!TextUtils.isEmpty(args)) {
            bundle.putString("args", args);
        }
        return bundle;
    }


    public static Bundle createUserArgsWithFrom(long uid, String from) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("from", from);
        }
        return bundle;
    }

    public static Bundle createFromArgs(String from) {
        Bundle bundle = new Bundle();
        // Unlike the user factories, this stores from even when it is null or empty.
        bundle.putString("from", from);
        return bundle;
    }

    public static Bundle createMediaListArgs(ArrayList<? extends Parcelable> list, int position,
                                             boolean isDown) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("media_list", list);
        bundle.putInt("media_list_position", position);
        bundle.putBoolean("media_list_down", isDown);
        return bundle;
    }

    public static Bundle createMediaListArgsDefault(ArrayList<? extends Parcelable> list,
                                                    int position) {
        return createMediaListArgs(list, position, false);
    }

    public static Bundle createLantaRenArgs(Parcelable roomInfo, long roomUid, Bundle args) {
        Bundle bundle;
        if (args != null) {
            // Copies the caller's bundle, so the extras added below do not change the one passed
            // in.
            bundle = new Bundle(args);
        } else {
            bundle = new Bundle();
        }
        if (roomInfo != null) {
            bundle.putParcelable("voice_room_info", roomInfo);
        }
        if (roomUid > 0) {
            // Uses the same room_id key that createPersonArgsWithRoom fills with a string, but
            // here it holds a long. It is written only for positive ids, so for 0 or a negative id
            // any room_id copied from args stays as it was.
            bundle.putLong("room_id", roomUid);
        }
        return bundle;

    }

    /**
     * Writes the same position key as createPositionArgs, so the two produce identical bundles.
     */
    public static Bundle createIndexArgs(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        return bundle;
    }

    public static Bundle createStarApplyArgs(long starId, String starNmae, long categoryId,
                                             long channelId, int applyType) {
        Bundle bundle = new Bundle();
        // The star name goes under nick here, while createStarArgs stores it under STAR_NAME.
        bundle.putString("nick", starNmae);
        bundle.putLong("star_id", starId);
        bundle.putLong("STAR_CATEGORY_ID", categoryId);
        bundle.putLong("channel_id", channelId);
        bundle.putInt("STAR_APPLY_MODE", applyType);
        return bundle;
    }


}
