/*
 * A framed text field built from XML attributes. The constructor picks a single-line or multi-line
 * layout from the line count, inflates it into itself and styles the inner EditText. Then,
 * depending on the number-indicator setting, it either turns the field into a search box with a
 * start icon or fits length filters and a live "count/limit" counter. The accessors and setters
 * below work on the EditText found there, so they need the view to have been built with
 * attributes.
 */
package cn.seltarel.venus.view.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.seltarel.venus.R

import androidx.core.content.ContextCompat

import app.chat.helper.createInputFilters
import app.chat.helper.createLengthFilters
import app.chat.helper.dpToPx
import app.core.common.span.SpanBuilder
import app.text.SimpleTextWatcher

class VenusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set only inside initView when attrs is non-null; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEditText: EditText
    /**
     * Kept so updateCounterText can look up its colors; it stays null until initView runs.
     */
    private var mContext: Context? = null
    private var counterView: TextView? = null

    init {
        initView(context, attrs)
    }

    @SuppressLint("InflateParams")
    fun initView(context: Context, attrs: AttributeSet?) {
        this.mContext = context
        // With null attrs nothing is inflated and the frame stays empty.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VenusEditText)
            try {
                val frameLayoutBackground = typedArray.getResourceId(0, 0)
                // Defaults: one line, limit 0 meaning no limit, indicator -1, start padding 15 dp.
                val maxLines = typedArray.getInt(6, 1)
                val editMaxLength = typedArray.getInt(8, 0)
                val showNumIndicator = typedArray.getInt(9, -1)
                val startDrawablePadding = typedArray.getInt(1, 15)
                // A line count of 1 picks the single-line layout; 3, for example, picks the
                // multi-line one.
                val layoutId = if (maxLines == 1) R.layout.layout_edit_text_single else R.layout.layout_edit_text
                val contentView = LayoutInflater.from(context).inflate(layoutId, this, true)
                contentView?.let {
                    // A resource id of 0 means none was given, so the layout's own guide-line
                    // background is kept.
                    if (frameLayoutBackground != 0) {
                        val guideLineImageView = it.findViewById<ImageView>(R.id.iv_layout_edit_text_guide_line)
                        guideLineImageView.setBackgroundResource(frameLayoutBackground)
                    }
                    val venusEditText = it.findViewById<EditText>(R.id.et_layout_venus)
                    applyTextAttributes(venusEditText, typedArray, maxLines)
                    // Indicator 0 gives the search setup with no length filter, and
                    // updateCounterVisibility then hides the counter. Any other value applies
                    // filters; for a limit of 20 the filter caps input at 20 and the watcher keeps
                    // the counter at "n/20".
                    if (showNumIndicator == 0) {
                        configureEditText(venusEditText, startDrawablePadding)
                    } else {
                        val maxLengthFilter = if (editMaxLength == 0) createInputFilters() else createLengthFilters(editMaxLength)
                        editMaxLength.takeIf { it != 0 }?.let {
                            this@VenusEditText.addLengthLimitWatcher(venusEditText, it)
                        }
                        venusEditText.filters = maxLengthFilter
                    }
                    this.mEditText = venusEditText
                    // counterView must be set before the next call, because updateCounterText
                    // reads the field and not the argument.
                    this.counterView = it.findViewById<TextView>(R.id.tv_layout_edit_counter_view)
                    this.updateCounterVisibility(this.counterView, showNumIndicator, editMaxLength)
                }
            } catch (e: Exception) {
                throw RuntimeException("\u3010VenusEditText\u3011Please check your input params!")
            } finally {
                // Recycling in finally returns the TypedArray even when the block throws.
                typedArray.recycle()
            }
        }
    }

    fun configureEditText(editText: EditText, paddingDp: Int) {
        val startDrawable = ContextCompat.getDrawable(this@VenusEditText.context, R.drawable.ic_default_edit)?.also {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum size.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        editText.apply {
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // The padding is given in dp and converted to pixels, so the default 15 becomes
            // dpToPx(15).
            compoundDrawablePadding = dpToPx(paddingDp)
            setCompoundDrawables(startDrawable, null, null, null)
        }
    }

    fun getEditTextContent(): String {
        // Returns an empty string when the field has no text.
        return mEditText.text?.toString() ?: ""
    }

    fun getEditTextView(): EditText {
        return mEditText
    }

    /** The same two, in the property form that other Kotlin callers read. */
    val editTextView: EditText @JvmName("editTextViewProperty") get() = mEditText
    val editTextContent: String @JvmName("editTextContentProperty") get() = getEditTextContent()

    fun setEditTextContent(content: CharSequence) {
        mEditText.setText(content)
    }

    fun setEditTextHint(stringRes: Int) {
        mEditText.setHint(stringRes)
    }

    /**
     * A limit of 0 removes the length cap and hides the counter. A nonzero limit only replaces the
     * filters and leaves the counter's visibility and text as they were.
     */
    fun setEditTextLimit(maxLength: Int) {
        val maxLengthFilter = if (maxLength == 0) {
            counterView?.visibility = GONE
            createInputFilters()
        } else {
            createLengthFilters(maxLength)
        }
        mEditText.filters = maxLengthFilter
    }

    @SuppressLint("Recycle")
    fun applyTextAttributes(editText: EditText, typedArray: TypedArray, maxLines: Int) {
        val hint = typedArray.getString(3)
        val hintColor = typedArray.getColor(4, 0)
        val textSize = typedArray.getInt(10, 0)
        val textColor = typedArray.getColor(7, 0)
        val inputType = typedArray.getInt(5, -1)
        val minEdTextHeight = typedArray.getInt(2, 0)

        if (minEdTextHeight > 0) {
            // New ConstraintLayout params replace the existing ones, so a height of 48 gives a
            // match-parent width and dpToPx(48) as the height.
            editText.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                height = dpToPx(minEdTextHeight)
            }
        }
        editText.hint = hint
        if (hintColor != 0) {
            editText.setHintTextColor(hintColor)
        }
        if (textColor != 0) {
            editText.setTextColor(textColor)
        }
        // setLines fixes the field at exactly this many lines.
        editText.setLines(maxLines)
        if (textSize > 0) {
            // The size attribute is a whole number read as sp.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
        // 0: phone, 1: number, anything else keeps the layout's input type
        val inputTypeValue = when (inputType) {
            1 -> InputType.TYPE_CLASS_NUMBER
            0 -> InputType.TYPE_CLASS_PHONE
            else -> -1
        }
        if (inputTypeValue != -1) {
            editText.inputType = inputTypeValue
        }
    }

    fun updateCounterVisibility(counterView: TextView?, showNumIndicator: Int, editMaxLength: Int) {
        counterView?.run {
            // The counter is hidden when there is no limit or in search mode. Otherwise it shows,
            // starting at "0/limit", e.g. "0/20". A negative limit shows it with no text set.
            val visibility = if (editMaxLength == 0 || showNumIndicator == 0) GONE else {
                if (editMaxLength > 0) updateCounterText(
                    "0",
                    editMaxLength.toString()
                )
                VISIBLE
            }
            this.visibility = visibility
        }
    }

    fun addLengthLimitWatcher(venusEditText: EditText, maxLength: Int) = venusEditText.addTextChangedListener(object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // A null Editable counts as length 0, so the counter reads "0/limit".
            updateCounterText((s?.length ?: 0).toString(), maxLength.toString())
        }
    })

    fun updateCounterText(currentLength: String, limitLength: String) {
        // Does nothing until both the context and the counter view are known.
        mContext?.let { context ->
            counterView?.let {
                // The count and the "/limit" part are added as two spans, each followed by
                // setForeColor with its own grey.
                val builder = SpanBuilder()
                builder.addSpan(currentLength)
                builder.setForeColor(ContextCompat.getColor(context, R.color.venus_grey_a0))
                builder.addSpan("/$limitLength")
                builder.setForeColor(ContextCompat.getColor(context, R.color.venus_grey_b1))
                it.text = builder.build()
            }
        }
    }
}
