package cn.seltarel.venus.view

import android.annotation.SuppressLint
import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

/**
 * Lint is silenced because the only constructor takes no AttributeSet.
 */
@SuppressLint("ViewConstructor")
class TagTextView protected constructor(context: Context) : AppCompatTextView(context)
