/*
 * Shows queued floating banner messages one at a time on top of the activity that is currently on
 * top of the activity stack. enqueue adds messages to a FIFO queue and, when no banner is
 * animating, polls one and hands it to show. show fills one reused banner view with background,
 * icon, highlighted text and a click target, attaches it to the content container, then slides it
 * in, holds it, optionally scrolls long text, and slides it out. The animating flag gates the
 * queue: show sets it, and each exit path clears it and calls showNext so the queue keeps
 * draining.
 */
package app.chat.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.im.emoji.EmojiDrawableLoader
import app.im.emoji.EmojiPatterns
import app.image.GlobalConfig
import app.route.DeepLinkRouter
import app.stats.EventTracker
import app.ui.binding.EmptyStateBinding
import app.util.ActivityStack
import app.util.ActivityUtils
import app.util.ScreenUtils
import app.util.StringUtils
import cn.seltarel.im.custom.command.FloatScreenMsgAttachment
import cn.seltarel.venus.MainApplication
import java.util.LinkedList
import java.util.regex.Pattern

/**
 * The constructor activity supplies the layout inflater and must be valid for show to proceed; the
 * banner itself is placed on the current top activity, which may be a different one.
 */
class FloatMessageController(private val activity: Activity) {

    /**
     * A single banner view, inflated once on first use and reused for every message, so show must
     * detach it from any earlier parent before adding it again.
     */
    private val binding: EmptyStateBinding by lazy { EmptyStateBinding.inflate(activity.layoutInflater) }
    /**
     * Full-width, wrap-content-height params, created once and passed to every addView of the
     * banner.
     */
    val marginParams by lazy(DefaultMarginParams)
    /**
     * Pending messages in arrival order: offer appends to the tail and poll takes from the head.
     */
    private val messageQueue = LinkedList<FloatScreenMsgAttachment>()
    /**
     * Screen width of the top activity, read on the first show and then cached; used as the slide
     * distance so the banner starts fully past the right edge and ends fully past the left.
     */
    private var slideWidth = 0f
    /**
     * While true, enqueue only stores new messages; it turns false through clearAnimating when the
     * animation ends or an exit path gives up on a message.
     */
    private var animating = false
    /**
     * The attach-state listener registered by the last show, kept with its container so the next
     * show can unregister it.
     */
    private var detachListener: View.OnAttachStateChangeListener? = null
    private var listenerContainer: ViewGroup? = null

    /**
     * 将attachment加入队列，如果当前没有消息显示，则链式显示下一个消息。
     */
    fun enqueue(attachment: FloatScreenMsgAttachment?) {
        // A null attachment adds nothing, which lets showNext reuse this method just to advance
        // the queue.
        attachment?.let { messageQueue.offer(it) }
        // Example: enqueue(A) while idle shows A at once; enqueue(B) during A leaves [B] queued;
        // when A ends, showNext polls and shows B.
        if (animating) return
        if (messageQueue.isEmpty()) return
        messageQueue.poll()?.let { show(it) }
    }

    /**
     * Advances the queue without adding anything; has no effect while animating is still true.
     */
    fun showNext() {
        enqueue(null)
    }

    /**
     * Must run before showNext on every exit path, otherwise enqueue returns early and the queue
     * stalls.
     */
    fun clearAnimating() {
        animating = false
    }

    fun show(attachment: FloatScreenMsgAttachment) {
        try {
            // Returns before animating is set, so this message is dropped and the queue is not
            // advanced from here.
            if (!ActivityUtils.isValid(activity)) return
            val activityStack = ActivityStack.getInstance()
            val topActivity = activityStack.topActivity
            // With no usable top activity, this message is dropped and the next one is tried.
            if (!ActivityUtils.isValid(topActivity)) {
                clearAnimating()
                showNext()
                return
            }
            if (slideWidth == 0f) {
                slideWidth = ScreenUtils.getScreenWidth(topActivity).toFloat()
            }
            // From here on, every way out of show must clear this flag; the catch block covers
            // thrown exceptions.
            animating = true

            val rootLayout = binding.rootView
            (rootLayout.parent as? ViewGroup)?.removeView(binding.rootView)
            // A null or empty bg_image falls back to a bundled drawable resource; otherwise the
            // URL is loaded into the background.
            if (attachment.bg_image.isNullOrEmpty()) {
                binding.bgIv.setImageResource(2131231046)
            } else {
                GlobalConfig.getInstance().loadUrlWithOptions(topActivity, binding.bgIv, attachment.bg_image, createZeroParams())
            }

            val ivIcon: ImageView = binding.ivIcon
            if (!TextUtils.isEmpty(attachment.icon)) {
                ivIcon.visibility = View.VISIBLE
                GlobalConfig.getInstance().loadUrlWithOptions(topActivity, ivIcon, attachment.icon, createZeroParams())
            } else {
                ivIcon.visibility = View.GONE
            }
            // Empty text hides the message view; otherwise it gets the colored, clickable and
            // emoji spans from buildHighlightText.
            if (!TextUtils.isEmpty(attachment.message)) {
                val textView = binding.tvMessage
                textView.visibility = View.VISIBLE
                textView.text = buildHighlightText(attachment.message, attachment.hl_texts)
            } else {
                binding.tvMessage.visibility = View.GONE
            }

            // The handler is cleared when there is no schema so a previous message's click target
            // does not stay on the reused view.
            if (!TextUtils.isEmpty(attachment.schema)) {
                binding.csContent.setOnClickListener(SchemaClickListener(topActivity, attachment))
            } else {
                binding.csContent.setOnClickListener(null)
            }

            // The banner is added to the android.R.id.content container of the top activity's
            // window; without it the message is skipped.
            val rootView = topActivity?.window?.decorView
            val container = rootView?.findViewById<View>(android.R.id.content) as? ViewGroup
            if (container == null) {
                clearAnimating()
                showNext()
                return
            }
            // When the content view leaves its window, drop the click handler and the banner; the
            // previous listener is removed first and each listener removes itself, so listeners
            // do not pile up across messages.
            detachListener?.let { listenerContainer?.removeOnAttachStateChangeListener(it) }
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                // Runs when the container leaves its window, clearing the stored listener state so
                // the next show does not try to unregister it again.
                override fun onViewDetachedFromWindow(v: View) {
                    binding.csContent.setOnClickListener(null)
                    container.removeOnAttachStateChangeListener(this)
                    detachListener = null
                    listenerContainer = null
                    (binding.rootView.parent as? ViewGroup)?.removeView(binding.rootView)
                }
            }
            detachListener = listener
            listenerContainer = container
            container.addOnAttachStateChangeListener(listener)
            EventTracker.trackViewDefault(topActivity, -272, 10)
            // Resets any scroll offset left on the text by a previous long message.
            binding.tvMessage.translationX = 0f
            container.addView(binding.rootView, marginParams)
            // Posted so it runs after layout, when measuredWidth of the text and its container are
            // known.
            container.post {
                val anim1 = ObjectAnimator.ofFloat(binding.rootView, "translationX", slideWidth, 0f).apply {
                    duration = 1000
                }
                val anim2 = ObjectAnimator.ofFloat(binding.rootView, "translationX", 0f, -slideWidth).apply {
                    duration = 1000
                }
                val animatorSet = AnimatorSet()
                val textWidth = binding.tvMessage.measuredWidth
                val parentWidth = binding.containerFl.measuredWidth
                // The slide-out waits for the slide-in to finish and for duration_ms to pass.
                // Example: with duration_ms 3000, the slide-in runs 0–1000 ms, the banner holds,
                // and the slide-out runs 3000–4000 ms.
                val animBuilder = animatorSet.play(anim2).after(anim1).after(attachment.duration_ms)
                // Long text scrolls left by its overflow. Example: text 900 px in a 600 px frame
                // scrolls 300 px from 1000 ms to 3500 ms, and the slide-out also waits for that
                // end.
                if (textWidth > parentWidth) {
                    val anim3 = ObjectAnimator.ofFloat(binding.tvMessage, "translationX", 0f, -(textWidth - parentWidth).toFloat()).apply {
                        interpolator = LinearInterpolator()
                        duration = 2500
                        startDelay = 1000
                    }
                    animBuilder.after(anim3)
                }
                (binding.tvMessage.layoutParams as? FrameLayout.LayoutParams)?.gravity = if (textWidth > parentWidth) {
                    Gravity.START
                } else {
                    Gravity.CENTER
                }
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.rootView.visibility = View.VISIBLE
                    }

                    // This is the normal path that releases the gate and pulls the next queued
                    // message.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        clearAnimating()
                        showNext()
                    }
                })
                animatorSet.start()
            }
        } catch (exception: Exception) {
            // Any failure while building or attaching the banner drops this message and moves on
            // to the next.
            exception.printStackTrace()
            clearAnimating()
            showNext()
        }
    }

    /**
     * For each highlight entry with non-empty text, every literal occurrence is found with a
     * regex-escaped pattern, so characters such as '.' match only themselves, and gets a
     * HighlightSpan in the parsed color. The emoji pass runs inside that loop, so a message
     * without such entries keeps its emoji as plain text.
     */
    fun buildHighlightText(originMessage: String, spans: List<FloatScreenMsgAttachment.HighlightBean>?): SpannableString {
        val spannableString = SpannableString(originMessage)
        if (!spans.isNullOrEmpty()) {
            spans.forEach {
                if (!TextUtils.isEmpty(it.text)) {
                    val pattern = Pattern.compile(StringUtils.escapeRegex(it.text))
                    val matcher = pattern.matcher(originMessage)
                    while (matcher.find()) {
                        val color = parseColor(it.color)
                        // Zero is the skip value, so an empty color, or a color that parses to
                        // fully transparent black, leaves the text unstyled.
                        if (color != 0) {
                            // Example: in "win 50 coins" with text "50", the span covers indices 4
                            // to 6.
                            spannableString.setSpan(HighlightSpan(color, it), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    val emojiPattern = EmojiPatterns.pattern()
                    val emojiMatcher = emojiPattern.matcher(originMessage)
                    while (emojiMatcher.find()) {
                        val start = emojiMatcher.start()
                        val end = emojiMatcher.end()
                        val key = originMessage.substring(start, end)
                        val drawable: Drawable? = EmojiDrawableLoader.load(MainApplication.getAppContext(), key, 0.25f)
                        // Emoji keys with no drawable stay as text.
                        if (drawable != null) {
                            spannableString.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
        return spannableString
    }

    /**
     * Accepts hex with or without a leading '#', e.g. "FF0000" becomes "#FF0000". Input that
     * Color.parseColor rejects throws, and show's catch then drops the message.
     */
    fun parseColor(color: String): Int {
        var parseColor = 0
        if (!TextUtils.isEmpty(color)) {
            parseColor = if (!color.startsWith("#")) {
                Color.parseColor("#$color")
            } else {
                Color.parseColor(color)
            }
        }
        return parseColor
    }

    /**
     * A function object used as the lazy initializer for marginParams.
     */
    private object DefaultMarginParams : () -> ViewGroup.MarginLayoutParams {
        override fun invoke(): ViewGroup.MarginLayoutParams {
            return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Draws the matched text in the given color without an underline, and opens the entry's schema
     * on click; routing errors are logged and not rethrown.
     */
    private class HighlightSpan(private val color: Int, private val bean: FloatScreenMsgAttachment.HighlightBean) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (!TextUtils.isEmpty(bean.schema)) {
                try {
                    DeepLinkRouter.handleUrl(bean.schema, null)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * Records a click event before routing to the message's schema; routing errors are logged and
     * not rethrown.
     */
    private class SchemaClickListener(private val activity: Activity, private val attachment: FloatScreenMsgAttachment) : View.OnClickListener {

        override fun onClick(v: View) {
            EventTracker.trackClickDefault(activity, -272, 10)
            try {
                DeepLinkRouter.handleUrl(attachment.schema, null)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
