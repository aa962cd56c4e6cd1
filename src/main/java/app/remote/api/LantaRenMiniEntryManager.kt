/*
 * Shows a floating mini entry for the current LantaRen room on top of an activity's decor view,
 * and removes it again. One shared manager comes from the companion. showEntry inflates the item
 * into the window, loads the room cover and name, wires click, drag and close handling, then
 * starts the cover rotating and fades it in. removeEntry fades the item out, detaches it a second
 * later and keeps the rotation angle for the next show. The drag listener writes the visible flag
 * and the click handler reads it to tell a tap from a drag, while each assignment to isAdded is
 * passed to the registered listeners.
 */
package app.remote.api

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import app.account.AccountManager
import app.chat.helper.createTipParams
import app.chat.helper.dpToPx
import app.chat.helper.getSmallThumbnailUrl
import app.im.notify.LantaRenManager
import app.image.GlobalConfig
import app.route.RouteNavigator
import app.stats.EventTracker
import app.ui.binding.StarPhotoItemBinding
import app.util.ActivityUtils
import app.util.Logger
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.message.lantaren.rtc.create.CreateRoomActivity
import cn.seltarel.venus.message.lantaren.rtc.room.RTCRoomActivity
import cn.seltarel.venus.view.photoview.AlphaBgImageViewer
import cn.seltarel.venus.view.photoview.ImageViewer
import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LantaRenMiniEntryManager {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LantaRenMiniEntryManager? = null

        /**
         * Returns the shared manager, creating it on first use; the non-null assertion holds
         * because getOrCreate has just filled the field.
         */
        @Synchronized
        fun getInstance(): LantaRenMiniEntryManager = getOrCreate()!!

        private fun setInstance(value: LantaRenMiniEntryManager?) {
            instance = value
        }

        fun getOrCreate(): LantaRenMiniEntryManager? {
            if (instance == null) setInstance(LantaRenMiniEntryManager())
            return instance
        }

        /**
         * Resets the current manager, building one first if none exists, which removes its entry
         * and drops all listeners; then clears the field so the next getInstance starts fresh with
         * firstShow true.
         */
        fun release() {
            getOrCreate()?.reset()
            setInstance(null)
        }
    }

    /**
     * Lets the user drag the entry and decides whether a gesture counts as a tap by writing the
     * manager's visible flag.
     */
    class DragTouchListener(
        private val binding: StarPhotoItemBinding,
        private val entryManager: LantaRenMiniEntryManager,
        private val activity: Activity,
        private val roomData: LantaRenCombineInfo
    ) : View.OnTouchListener {

        private var downY = 0f

        private var downX = 0f

        private var startTranslationY = 0f

        private var startTranslationX = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates keep the offsets correct while the view itself moves
                    // under the finger.
                    downY = event.rawY
                    downX = event.rawX
                    //控件Y坐标
                    startTranslationY = binding.root.translationY
                    startTranslationX = binding.root.translationX

                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Posted so visible turns true only after this UP is handled: the UP is still
                    // consumed as a drag and the click handler still sees false, so a drag never
                    // opens the room.
                    binding.root.post { entryManager.visible = true }
                }

                MotionEvent.ACTION_MOVE -> {
                    val offsetX = event.rawX - downX
                    val offsetY = event.rawY - downY
                    // Once either offset exceeds 10 px the gesture is a drag and visible goes
                    // false; moving back within 10 px makes it true again.
                    entryManager.visible = !(abs(offsetX) > 10 || abs(offsetY) > 10)

                    val tx = startTranslationX + offsetX
                    // The entry only moves left of its laid-out spot and its left edge stays
                    // inside the parent: with left 800, tx must lie between -800 and 0.
                    if (tx < 0) {
                        if (tx > -binding.root.left) {
                            binding.root.translationX = tx
                        }
                    }

                    val ty = startTranslationY + offsetY
                    // It only moves up, and its top stays more than one view height below the
                    // parent's top: with top 1500 and height 200, ty must lie between -1300 and 0.
                    if (ty < 0) {
                        if (ty > -binding.root.top + binding.root.height) {
                            binding.root.translationY = ty
                        }
                    }
                }
            }
            // Consumes events while dragging; otherwise returns false so the view's own touch
            // handling can deliver the click.
            return !entryManager.visible
        }

    }

    /**
     * Screens of these classes never get the entry; showEntry compares by class name.
     */
    private val activityWhitelist = listOf(
        RTCRoomActivity::class.java.name,
        CreateRoomActivity::class.java.name,
        ImageViewer::class.java.name,
        AlphaBgImageViewer::class.java.name
    )
    /**
     * Each is called with the new isAdded value on every assignment to it.
     */
    private val listeners = mutableListOf<(Boolean) -> Unit>()

    private var binding: StarPhotoItemBinding? = null

    inner class VisibilityObserver(var initVisibility: Boolean) :
        ObservableProperty<Boolean>(initVisibility) {
        /**
         * ObservableProperty calls this after each set, even when the value is unchanged, so
         * listeners can hear the same state twice.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            listeners.forEach { it.invoke(newValue) }
        }
    }

    private var decorView: ViewGroup? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Angle saved by removeEntry so a later startRotation continues from where the cover stopped.
     */
    private var rotation = 0f

    //拖动时为false，屏蔽点击
    private var visible = true


    /**
     * Lets the page-start event be tracked once per instance, or again after removeEntry(true).
     */
    private var firstShow = true

    private val delegate = VisibilityObserver(false)
    private var isAdded by delegate

    private fun reset() {
        removeEntry(false)
        listeners.clear()
    }

    /**
     * Spins the cover one full turn every 6 s without easing until removeEntry cancels it; from a
     * saved angle of 200 it runs 200 to 560 degrees.
     */
    private fun startRotation() {
        binding ?: return
        rotationAnimator = ObjectAnimator.ofFloat(
            binding!!.photoIcon,
            "rotation",
            rotation,
            rotation + 360f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 6000
            start()
        }
    }

    /**
     * Action of the close icon: leaves the current room through LantaRenJoinHelper, passing true.
     */
    private fun openRoomPage() {
        LantaRenJoinHelper.exitCurrentRoom(true)
    }

    private fun jumpToRoom() {
        // Does nothing when no room is current; a missing room_detail sends room id 0, and
        // from_mini marks the jump as coming from this entry.
        val lantaRenCombineInfo = LantaRenManager.getCurrentRoom() ?: return
        RouteNavigator.openLantaRen(
            lantaRenCombineInfo,
            lantaRenCombineInfo.room_detail?.id ?: 0,
            bundleOf("from_mini" to true),
            null
        )
    }

    /**
     * Adds the entry only for a BaseActivity outside the whitelist, with a full profile, a current
     * room and no entry already added; any failing check returns silently.
     */
    fun showEntry(activity: Activity) {
        Logger.debug("LantaRenMiniEntryManager", "showEntry $activity")
        if (activity !is BaseActivity) return
        if (activityWhitelist.contains(activity::class.java.name)) return
        if (!AccountManager.hasFullProfile()) return
        val lantaRenCombineInfo = LantaRenManager.getCurrentRoom() ?: return

        if (isAdded) return
        if (firstShow) {
            EventTracker.trackPageStart(activity, -105, 21, "", "")
            firstShow = false
        }

        // Set before inflating so listeners learn the entry is shown and repeated calls return
        // early.
        isAdded = true

        val window = activity.window
        val windowDecorView = window.decorView
        decorView = windowDecorView as ViewGroup
        // Inflated straight into the window's decor view so it floats over the activity's content.
        binding = StarPhotoItemBinding.inflate(LayoutInflater.from(activity), decorView, true)
        val root = binding!!.root
        //计算出位于导航栏的上方
        (binding!!.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            (if (ActivityUtils.isNavBarShown(
                    activity,
                    window
                )
            ) ActivityUtils.getNavBarHeight(
                activity
            ) else 0) + dpToPx(
                60
            )
        // Lifts the entry a further 110 dp above its bottom margin; the drag listener takes this
        // as its starting translation.
        root.translationY = -dpToPx(110).toFloat()

        GlobalConfig.getInstance().loadUrlWithOptions(
            activity,
            binding!!.photoIcon,
            lantaRenCombineInfo.room_detail?.cover.getSmallThumbnailUrl(),
            createTipParams()
        )
        binding!!.titleText.text = lantaRenCombineInfo.room_detail?.name

        root.setOnClickListener {
            // False right after a drag, so releasing a drag does not open the room.
            if (visible) {
                EventTracker.trackPageEnd(activity, -105, 21)
                EventTracker.trackJumpFrom(activity, "mini")
                //打开房间
                jumpToRoom()
            }
        }
        root.setOnTouchListener(
            DragTouchListener(
                activity = activity,
                entryManager = this,
                binding = binding!!,
                roomData = lantaRenCombineInfo
            )
        )

        // Anchors get no close icon; other users can leave the room from it.
        if (lantaRenCombineInfo.isAnchor) {
            binding!!.closeIcon.visibility = View.GONE
        } else {
            binding!!.closeIcon.visibility = View.VISIBLE
            binding!!.closeIcon.setOnClickListener {
                EventTracker.trackPageEnd(activity, -106, 21)
                openRoomPage()
            }
        }
        startRotation()
        fadeIn(root)
    }

    //淡出
    private fun fadeOut(view: View) {
        ObjectAnimator.ofFloat(
            view,
            "alpha",
            1f,
            0f
        ).apply {
            duration = 1000L
            start()
        }
    }

    //淡入
    private fun fadeIn(view: View) {
        ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f,
            1f
        ).apply {
            duration = 1000L
            start()
        }
    }

    /**
     * Does nothing unless an entry is shown; killInstance true also restores firstShow so the next
     * show tracks page start again.
     */
    fun removeEntry(killInstance: Boolean = false) {
        if (!isAdded) return
        // Read before cancel so the current angle is kept for the next startRotation; falls back
        // to 0 with no animator.
        rotation = rotationAnimator?.animatedValue as? Float ?: 0f
        rotationAnimator?.cancel()
        //如果注销当前实例 清空firstShow
        if (killInstance) {
            firstShow = true
        }
        isAdded = false
        binding?.run {
            fadeOut(root)
            // The parent is captured because decorView is cleared below; the view is detached once
            // the 1000 ms fade-out ends.
            val parent = decorView
            root.postDelayed({ parent?.removeView(root) }, 1000L)
        }
        decorView = null
        binding = null
    }
}
