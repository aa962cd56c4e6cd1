package app.room.navigation

import android.content.Context
import android.content.Intent
import app.account.AccountManager
import app.account.UserPrefs
import app.im.message.ImSdkManager
import app.room.data.RoomSeatInfo
import app.room.data.gamerole.GameRoleList
import app.route.DeepLinkRouter
import app.route.RouteNavigator
import app.util.KvStore
import cn.seltarel.venus.SplashActivity
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import cn.seltarel.venus.debug.DebugActivity
import cn.seltarel.venus.module.creator.ui.config.GameConfigActivity
import cn.seltarel.venus.module.creator.ui.publish.GamePublishActivity
import cn.seltarel.venus.module.creator.ui.template.ChooseGameTemplateActivity
import cn.seltarel.venus.module.friend.find.FindFriendActivity
import cn.seltarel.venus.module.game.detail.ui.role.GameRoleDetailActivity
import cn.seltarel.venus.module.mine.setting.about.AboutVenusActivity
import cn.seltarel.venus.module.share.game.ShareGameDetailActivity
import cn.seltarel.venus.my.AccountSecurityActivity

object RoomNavigator {

    fun openRoomById(roleId: Long) {
        RouteNavigator.openUserInfo(roleId)
    }

    fun openCreateRoom(roomId: Long, title: String?) {
        val url = "venus://room/create?model_id=$roomId&model_name=$title"
        DeepLinkRouter.handleUrl(url, null)
    }

    fun openBloodList(roomId: Long, title: String?) {
        // Builds the same query shape as openCreateRoom, but on the blood_list path.
        val url = "venus://room/blood_list?model_id=$roomId&model_name=$title"
        DeepLinkRouter.handleUrl(url, null)
    }

    fun openChooseTemplate(context: Context) {
        val myIntent = Intent(context, ChooseGameTemplateActivity::class.java)
        context.startActivity(myIntent)
    }

    fun openDebug(context: Context) {
        val myIntent = Intent(context, DebugActivity::class.java)
        context.startActivity(myIntent)
    }

    fun openFindFriend(context: Context) {
        val myIntent = Intent(context, FindFriendActivity::class.java)
        context.startActivity(myIntent)
    }

    fun openPhoneLogin(context: Context) {
        val intent = Intent()
        // CLEAR_TASK only takes effect together with NEW_TASK, so the splash screen becomes the
        // root of a fresh task and the existing back stack is dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("args", "phone_login")
        intent.setClass(context, SplashActivity::class.java)
        // The Intent copy constructor carries over the flags, extras and component set above.
        context.startActivity(Intent(intent))
    }

    fun logout(context: Context) {
        // EventBus post delivers at once to subscribers in posting thread mode, so they run while
        // the IM and QChat sessions are still logged in.
        org.greenrobot.eventbus.EventBus.getDefault().post(RoomSeatInfo())
        ImSdkManager.logoutIm()
        ImSdkManager.logoutQChat()
        AccountManager.logout()
        // Only the verify key is removed from KvStore; other stored keys stay.
        KvStore.remove("verify")
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance(context).logout()
        UserPrefs.resetDialogFlags()
    }

    fun openNotAddStar(
        starId: Long?,
        avatar: String?,
        starName: String?,
        fromCreator: Boolean? = false
    ) {
        // bundleOf stores null arguments as null values under their keys, so a missing starId or
        // fromCreator still creates the key.
        RouteNavigator.navigate(
            "/main/not_add_star",
            androidx.core.os.bundleOf(
                "star_id" to starId,
                "STAR_AVATAR" to avatar,
                "STAR_NAME" to starName,
                "is_from_creator" to fromCreator
            )
        )
    }

    fun openShareGameDetail(context: Context, categoryId: Long, playTemplateId: Long) {
        val intent = Intent()
        intent.putExtra("bundle_game_category_id", categoryId)
        intent.putExtra("bundle_game_play_template_id", playTemplateId)
        intent.setClass(context, ShareGameDetailActivity::class.java)
        context.startActivity(intent)
    }

    fun openAccountSecurity(context: Context) {
        val myIntent = Intent(context, AccountSecurityActivity::class.java)
        context.startActivity(myIntent)
    }

    fun openCreatorTools() {
        // Passes a null bundle, so this route receives no arguments.
        RouteNavigator.navigate("/mine/creator_tools", null)
    }

    /**
     * When the caller omits playTemplateId it is -1, and the same two extra keys as
     * openShareGameDetail and openGamePublish are used.
     */
    fun openGameConfig(context: Context, categoryId: Long?, playTemplateId: Long? = -1) {
        val intent = Intent()
        intent.putExtra("bundle_game_category_id", categoryId)
        intent.putExtra("bundle_game_play_template_id", playTemplateId)
        intent.setClass(context, GameConfigActivity::class.java)
        context.startActivity(Intent(intent))
    }

    fun openGamePublish(context: Context, categoryId: Long, playTemplateId: Long) {
        val intent = Intent()
        intent.putExtra("bundle_game_category_id", categoryId)
        intent.putExtra("bundle_game_play_template_id", playTemplateId)
        intent.setClass(context, GamePublishActivity::class.java)
        context.startActivity(Intent(intent))
    }

    /**
     * The roles go to EventBus postSticky rather than into the intent, and this happens before the
     * activity starts.
     */
    fun openGameRoleDetail(context: Context, roles: ArrayList<GameTempIdentityBean>?) {
        // EventBus keeps a sticky event until it is removed, so a subscriber that registers later,
        // once the activity is running, still gets this latest GameRoleList.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(GameRoleList(roles))
        context.startActivity(Intent(context, GameRoleDetailActivity::class.java))
    }

    fun openAbout(context: Context) {
        context.startActivity(Intent(context, AboutVenusActivity::class.java))
    }
}
