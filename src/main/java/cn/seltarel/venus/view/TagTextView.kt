package cn.seltarel.venus.view

import android.annotation.SuppressLint

import androidx.appcompat.widget.AppCompatTextView

/**
 * Lint is silenced because the only constructor takes no Context or AttributeSet.
 */
@SuppressLint("ViewConstructor")
class TagTextView protected constructor() : AppCompatTextView(null)
