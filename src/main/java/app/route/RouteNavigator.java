/*
 * Static entry points for opening screens. Link strings go to DeepLinkRouter.handleUrl, and the
 * other methods build argument bundles and navigate through ARouter path strings. openChat picks a
 * single or stranger chat path and adds a flag for whether the account has no phone. openLantaRen
 * first checks an optional CancelCheck so the caller can abandon the launch.
 */
package app.route;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.seltarel.venus.bean.LantaRenCombineInfo;

import app.account.AccountManager;
import app.svga.dialog.args.ArgsBundles;

/**
 * 页面路由入口。
 */
public class RouteNavigator {
    /**
     * The bundle reaches the target only for links whose handleUrl branch forwards it.
     */
    public static void openRoute(String url, Bundle bundle) {
        DeepLinkRouter.handleUrl(url, bundle);
    }

    /**
     * Despite its name, the argument is treated as a full link, so it must carry a scheme that
     * handleUrl recognises.
     */
    public static void openPath(String path) {
        openRoute(path, null);
    }

    /**
     * Always opens the full web screen, with no popup check, unlike web URLs sent through
     * handleUrl.
     */
    public static void openWebPage(String url) {
        navigate("/web/activity", ArgsBundles.createWebUrlArgs(url));
    }

    public static boolean isAllowedUrl(String url) {
        return DeepLinkRouter.isAllowedUrl(url);
    }

    /**
     * Same ARouter call as DeepLinkRouter.navigate.
     */
    public static void navigate(String path, Bundle args) {
        ARouter.getInstance().build(path).with(args).navigation();
    }

    public static void openSingleChat(String nick, String avatar, String nimId, long uid) {
        // Fixes useSingle true, stranger false and chatEnable true, so the path is always the
        // single chat screen.
        openChat(true, false, true, nick, avatar, nimId, uid);
    }

    public static void openUserInfo(long uid) {
        navigate("/me/info", ArgsBundles.createUidArgs(uid));
    }

    public static void openChat(boolean useSingle,
                                boolean stranger,
                                boolean chatEnable,
                                String nick,
                                String avatar,
                                String nimId,
                                long uid) {
        String path = useSingle ? "/chat/single" : "/chat/stranger";
        // The last argument is true when the signed-in account has an empty phone.
        Bundle args = ArgsBundles.createPersonArgs(
                chatEnable,
                nick,
                avatar,
                nimId,
                uid,
                stranger,
                Boolean.valueOf(TextUtils.isEmpty(AccountManager.getPhone()))
        );
        navigate(path, args);
    }

    public static void openChatRoom(long roomId, long imRoomId, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_id", roomId);
        bundle.putLong("im_room_id", imRoomId);
        bundle.putString("nick", nickName);
        navigate("/chat/chat_room", bundle);
    }

    public static void openGiftWall(long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        navigate("/me/gift_wall", bundle);
    }

    /**
     * 语音房入口，允许调用方传入取消回调，以便在拉起之前放弃。
     */
    public static void openLantaRen(LantaRenCombineInfo combineInfo,
                                     long myUid,
                                     Bundle args,
                                     CancelCheck cancelCheck) {
        // A null cancelCheck means the room always opens. Otherwise the room opens only while
        // isCancelled returns false at call time.
        if (cancelCheck != null && cancelCheck.isCancelled()) {
            return;
        }
        navigate("/chat/voice_room", ArgsBundles.createLantaRenArgs(combineInfo, myUid, args));
    }

    public static void openQChatChannel(long serverId,
                                        String name,
                                        long categoryId,
                                        long channelId,
                                        int unreadCount) {
        navigate("/main/Q_CHAT_CHANNEL",
                ArgsBundles.createStarApplyArgs(serverId, name, categoryId, channelId, unreadCount));
    }

    /**
     * 用于调用方在拉起页面之前判定是否已被取消。
     */
    public interface CancelCheck {
        /**
         * Checked once, just before navigating. Returning true stops the launch.
         */
        boolean isCancelled();
    }
}
